/*
 * Shows a list of phone contacts as rows and lets the user invite contacts who aren't registered
 * or send friend requests to those who are. Each row holder chooses its labels from flags on its
 * Contact and sends its own server requests through ServerRequest, with itself as the ApiCallback
 * and a string tag naming the request. A status lookup runs for contacts whose check flag is set.
 * Its response writes the server's values back into the shared contactList, matched by phone
 * number, and refreshes the affected rows. Holders and callers all work on this one list instance,
 * so edits made in a callback show up on the next bind.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.api.contact.Contact
import com.garbeza.upca.models.data.invite.InviteStatusResponse as ContactUpdate
import com.garbeza.upca.models.data.invite.InviteStatusResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.urls.InviteUrls
import com.garbeza.upca.urls.ShareUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty
import org.json.JSONException
import org.json.JSONObject

class ContactListAdapter2(
    val context: Context,
    private val contactList: MutableList<Contact>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoadingAdded = false

    /**
     * Inner, so that callbacks can read and change the adapter's contactList and call
     * notifyItemChanged; every request a holder sends reports back to that same holder, and the
     * tag string picks the branch.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        private val name: AppCompatTextView = itemView.findViewById(ViewIds.name)
        private val phone: AppCompatTextView = itemView.findViewById(ViewIds.phone)
        private val emailid: AppCompatTextView = itemView.findViewById(ViewIds.emailid)
        private val shortName: AppCompatTextView = itemView.findViewById(ViewIds.short_name)
        private val thumbnail: CircleImageView = itemView.findViewById(ViewIds.thumbnail)
        private val imageLayout: RelativeLayout = itemView.findViewById(ViewIds.image_layout)
        private val statusLayout: RelativeLayout = itemView.findViewById(ViewIds.status_layout)
        private val inviteStatus: AppCompatTextView = itemView.findViewById(ViewIds.invite_status)
        private val sendRequest: AppCompatTextView = itemView.findViewById(ViewIds.send_request)

        /**
         * Holders are recycled, so each view's visibility and text is set in both directions here,
         * and the click listeners are replaced so that they act on the contact now bound.
         */
        fun bindContact(contact: Contact) {
            // The random colour is saved on the contact, so the same contact keeps its colour when
            // it is bound again or lands in another holder.
            if(contact.colorhexa == null){
                contact.colorhexa = FontUtils.randomColorResource()
                imageLayout.setBackgroundResource(contact.colorhexa)
            }else{
                imageLayout.setBackgroundResource(contact.colorhexa)
            }

            // The invite_friend_contact response sets check to false, so the lookup stops after
            // one answer; any rebind before that answer sends the request again.
            if(contact.check){
                if(contact.number != null){
                    inviteContact(contact.number!!)
                }
            }

            // For a registered contact: a friend gets no actions, a pending request shows
            // "Requested", and anyone else shows "Add Friend". For an unregistered contact,
            // checkInvite true means no invite has been sent yet, which shows "Invite"; false
            // shows "Invited".
            if(contact.isStatusVisible){
                if (contact.registered == 1){
                    if (contact.friend == 1) {
                        statusLayout.visibility = View.GONE
                        inviteStatus.visibility = View.GONE
                        sendRequest.visibility = View.GONE
                    } else if (contact.requested == 1){
                        sendRequest.text = "Requested"
                        statusLayout.visibility = View.VISIBLE
                        inviteStatus.visibility = View.GONE
                        sendRequest.visibility = View.VISIBLE
                    } else {
                        sendRequest.text = "Add Friend"
                        statusLayout.visibility = View.VISIBLE
                        inviteStatus.visibility = View.GONE
                        sendRequest.visibility = View.VISIBLE
                    }
                }else {
                    if (contact.checkInvite){
                        statusLayout.visibility = View.VISIBLE
                        inviteStatus.visibility = View.VISIBLE
                        inviteStatus.text = "Invite"
                        sendRequest.visibility = View.GONE
                    }else{
                        statusLayout.visibility = View.VISIBLE
                        inviteStatus.visibility = View.VISIBLE
                        inviteStatus.text = "Invited"
                        sendRequest.visibility = View.GONE
                    }
                }
            } else {
                // Only the container is hidden; its children keep whatever visibility they had
                // before, which has no effect while the parent is gone.
                statusLayout.visibility = View.GONE
            }

            // checkInvite is set to false before the POST goes out, so a second tap shows the
            // toast and posts nothing.
            inviteStatus.setOnClickListener {
                if(contact.checkInvite){
                    getInviteStatus().text = "Invited"
                    contact.checkInvite = false
                    val url = InviteUrls.addInviteUrl()
                    val postData = JSONObject()
                    try {
                        // The user id is kept as a string in preferences and sent here as an
                        // integer.
                        postData.put("id", ZPreferences.getuserId(itemView.context)!!.toInt())
                        postData.put("phone", contact.number)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The reply comes back under check_invite_status, and onRequestSuccess shows
                    // the server's message from it.
                    ServerRequest(itemView.context, Request.Method.POST, url, "check_invite_status", this,
                        RequestHelper.getHeaders(), postData.toString())
                }
                else {
                    getInviteStatus().text = "Invited"
                    Toasty.normal(
                        itemView.context,
                        "Invite to this conatct is Already done.",
                        5
                    ).show()
                }

            }

            // The label, the requested flag and the success toast are all changed before the
            // request is sent, and the sent_friend_request reply is never read.
            sendRequest.setOnClickListener {
                if(contact.requested == 1){
                    getSendRequest().text = "Requested"
                    Toasty.normal(
                        itemView.context,
                        "Friend request is already sent.",
                        5
                    ).show()
                }else{
                    getSendRequest().text = "Requested"
                    contact.requested = 1
                    Toasty.normal(
                        itemView.context,
                        "Friend request sent successfully.",
                        5
                    ).show()
                    // userid comes from the status lookup response, copied into the contact in
                    // onRequestSuccess.
                    sendFriendRequest(contact.userid!!)
                }
            }

            if (contact.photo != null) {
                shortName.visibility = View.GONE
                thumbnail.visibility = View.VISIBLE
                thumbnail.setImageBitmap(contact.photo)
            } else {
                shortName.visibility = View.VISIBLE
                thumbnail.visibility = View.GONE
                // For example, a name of "Maria" gives "M", while a null or empty name gives an
                // empty label.
                val shortletterStr = contact.name?.firstOrNull()?.toString().orEmpty()
                shortName.text = shortletterStr
            }

            // Name, phone and email each follow one rule: the view is hidden when the value is
            // null or empty.
            if (contact.name != null && contact.name!!.isNotEmpty()) {
                name.visibility = View.VISIBLE
                name.text = contact.name
            } else {
                name.visibility = View.GONE
            }

            if (contact.number != null && contact.number!!.isNotEmpty()) {
                phone.visibility = View.VISIBLE
                phone.text = contact.number
            } else {
                phone.visibility = View.GONE
            }

            if (contact.email != null && contact.email!!.isNotEmpty()) {
                emailid.visibility = View.VISIBLE
                emailid.text = contact.email
            } else {
                emailid.visibility = View.GONE
            }


        }

        /**
         * The click listeners use these accessors to change labels on the holder's own views.
         */
        fun getInviteStatus(): AppCompatTextView {
            return inviteStatus
        }

        fun getSendRequest() : AppCompatTextView{
            return sendRequest
        }

        /**
         * No tag needs any action when a request starts.
         */
        override fun onRequestStarted(tag: String?) {
            when(tag){

                "invite_friend_contact"->{

                }

                "sent_friend_request"->{

                }

                "check_invite_status"->{

                }
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            when(tag){

                "invite_friend_contact"->{
                    // ContactUpdate is an import alias of InviteStatusResponse, so this branch and
                    // check_invite_status cast the reply to the same class.
                    val res = response as? ContactUpdate
                    if (res != null) {
                        // Every contact with the same number is updated, duplicates included. A
                        // registered contact also loses its invite option, so it switches to the
                        // friend actions.
                        for (i in 0 until contactList.size){
                            if(contactList[i].number != null && contactList[i].number == res.number) {
                                contactList[i].friend = res.friend
                                contactList[i].requested = res.requested
                                contactList[i].isStatusVisible = res.statusVisible
                                contactList[i].registered = res.registered
                                contactList[i].userid = res.userid
                                contactList[i].check = false
                                if(res.registered == 1){
                                    contactList[i].checkInvite = false
                                }
                                // On the rebind this triggers, check is false, so no new lookup is
                                // sent for this row.
                                notifyItemChanged(i)
                            }
                        }

                        // The signed-in user's own contact gets no invite or friend actions
                        for (i in 0 until contactList.size){
                            // This compares each contact's userid with the signed-in id stored in
                            // ZPreferences, and each match triggers a full list refresh.
                            if(contactList[i].userid != null) {
                                if(contactList[i].userid == ZPreferences.getuserId(context)) {
                                    contactList[i].isStatusVisible = false
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }

                "sent_friend_request"->{

                }

                "check_invite_status"->{
                    // Status 1 shows a normal toast and status 0 an error toast, and both then
                    // call FontUtils.onInviteStatusChecked; any other status, or a reply that
                    // fails the cast, does nothing.
                    val res = response as? InviteStatusResponse
                    if(res  != null){
                        if(res.status == 1) {
                            Toasty.normal(
                                itemView.context,
                                res.message,
                                5
                            ).show()
                            FontUtils.onInviteStatusChecked(itemView.context)
                        }
                        if(res.status == 0) {
                            Toasty.error(
                                itemView.context,
                                res.message,
                                5
                            ).show()
                            FontUtils.onInviteStatusChecked(itemView.context)
                        }
                    }
                }
            }
        }

        /**
         * No tag handles errors, so labels and flags already changed by a click stay as they are.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when(tag){

                "invite_friend_contact"->{

                }

                "sent_friend_request"->{

                }

                "check_invite_status"->{

                }
            }
        }

        /**
         * A GET whose URL carries the contact's number; bindContact calls it for contacts flagged
         * with check.
         */
        fun inviteContact(contactNumber: String) {
            val url = ShareUrls.contactStatusUrl(contactNumber)
            ServerRequest(itemView.context, Request.Method.GET, url, "invite_friend_contact", this, RequestHelper.getHeaders())
        }

        /**
         * Any exception while building or sending the request is caught and dropped, and the
         * adapter's context is passed rather than the row's.
         */
        private fun sendFriendRequest(id: Int) {
            try {
                val url = UserUrls.addFriendUrl()
                val postData = JSONObject()
                postData.put("user_id", id)
                ServerRequest(context, Request.Method.POST, url, "sent_friend_request", this, RequestHelper.getHeaders(), postData.toString())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the list the adapter itself holds, so a caller that changes it must call a notify
     * method before the rows update.
     */
    fun getContactList(): MutableList<Contact> {
        return contactList
    }

    // Every position is shown as a contact row, including the last one
    override fun getItemViewType(position: Int): Int {
        return if (position == contactList.size - 1 && isLoadingAdded)
            TYPE_RESULT
        else TYPE_RESULT
    }

    /**
     * Both view types inflate the same contact row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> inflateContactView(parent)
            else -> {
                inflateContactView(parent)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    private fun inflateContactView(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        val view = layoutInflater.inflate(R.layout.contact_list_item, parent, false)
        return ContactViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    /**
     * Only TYPE_RESULT is bound. The cast always holds, because inflateContactView is the only
     * place holders are created, and it always returns a ContactViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> {
                val contactViewHolder = holder as ContactViewHolder
                contactViewHolder.bindContact(contactList[position])
            }
        }
    }

    companion object {
        private var TYPE_RESULT = 1
        private var TYPE_LOADING = -1
    }
}
