/*
 * Shows a RecyclerView of friends in which each row opens that friend's profile and can offer
 * unfriending. Rows are bound from searchFriendList by position. The unfriend path runs from a
 * popup menu to a confirmation dialog to a POST sent by the row's own holder, which then receives
 * the server reply itself. On success the holder posts a FriendRemovedEvent, removes the friend
 * from the list and notifies the adapter, so data and display stay in step. The list passed in is
 * changed in place, so the caller's reference sees the removal too.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.events.FriendRemovedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse as SimpleStatusMessageResponse
import com.garbeza.upca.models.responses.search.FriendSearchResponse.FriendItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import es.dmoral.toasty.Toasty

import org.json.JSONException
import org.json.JSONObject

/**
 * searchFriendList must be non-null once the RecyclerView asks for its size, because getItemCount
 * asserts it. userId selects whose friends are shown, and a null userId or "0" leaves the unfriend
 * option in place.
 */
class FriendsListAdapter(
    val context: Context,
    val searchFriendList: MutableList<FriendItem>?,
    private val listener: FriendsListListener,
    val userId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {

        return searchFriendList!!.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        (holder as FriendViewHolder).bind(searchFriendList?.get(pos))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.all_friends_item, parent, false)
        return FriendViewHolder(v)
    }

    /**
     * Each holder is its own ApiCallback. The unfriend response is therefore handled by the holder
     * that sent it, using the friend that holder kept when it sent the request.
     */
    inner class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, ApiCallback {
        private val unfriendLayout: LinearLayout = view.findViewById(ViewIds.unfriendLayout)

        private val friendsNameOfFriendTv: AppCompatTextView = view.findViewById(ViewIds.friends_name_of_friend_tv)

        private val alreadyFriends: RelativeLayout = view.findViewById(ViewIds.alreadyFriends)

        private val friendsUserProfileIv: CircleImageView = view.findViewById(ViewIds.friends_user_profile_iv)

        /**
         * Set when an unfriend request is sent, so the reply is matched to the friend chosen then
         * rather than to whatever row this recycled holder shows when the reply arrives.
         */
        private var pendingFriend: FriendItem? = null


        init {
            friendsNameOfFriendTv!!.setOnClickListener(this)
            unfriendLayout.setOnClickListener(this)
            friendsUserProfileIv!!.setOnClickListener(this)

        }

        /**
         * The avatar and the name both open the profile screen with the "USERID" extra taken from
         * the row at the current adapter position, while the unfriend area opens a popup menu.
         */
        override fun onClick(v: View?) {

            when (v?.id) {
                R.id.friends_user_profile_iv -> {
                    context.startActivity(
                        Intent(
                            context,
                            NewProfileActivityKotlin::class.java
                        ).putExtra("USERID", searchFriendList?.get(adapterPosition)?.userId)
                    )
                }

                R.id.friends_name_of_friend_tv -> {
                    context.startActivity(
                        Intent(
                            context,
                            NewProfileActivityKotlin::class.java
                        ).putExtra("USERID", searchFriendList?.get(adapterPosition)?.userId)
                    )
                }

                R.id.unfriendLayout -> {
                    val popup = PopupMenu(context, unfriendLayout)

                    //inflating menu from xml resource
                    popup.menuInflater.inflate(R.menu.unfriend_popup_menu, popup.menu)

                    //adding click listener
                    popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        // Every menu item leads to the same confirmation. The dialog cannot be
                        // dismissed by back or outside taps, so the user must pick Confirm or
                        // Cancel.
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            val builder = AlertDialog.Builder(context)
                            builder.setCancelable(false)
                            builder.setMessage("Are you sure you want to remove ${searchFriendList?.get(adapterPosition)?.name} as your friend?")

                            // Set up the buttons
                            builder.setPositiveButton("Confirm", DialogInterface.OnClickListener { _, _ -> sendUnfriendRequest() })
                            builder.setNegativeButton("Cancel", CancelDialogListener)
                            val alertDialog = builder.create()
                            alertDialog.show()
                            return true
                        }
                    })

                    //displaying the popup
                    popup.show()
                }
            }

        }

        /**
         * userId must parse as an integer, since toInt throws on a non-numeric string. Example:
         * with session user 7, userId "12" hides the option, while userId "7" or "0" keeps it.
         */
        fun bind(item: FriendItem?) {

            if (userId!= null){
                val parsedUserId = userId.toInt()
                // the unfriend option is hidden when viewing another user's friends
                if (parsedUserId != UserSession.getUserId(context) && userId != "0") {
                    unfriendLayout.visibility = View.GONE
                }
            }


            friendsNameOfFriendTv!!.text = item?.name
            alreadyFriends.visibility = View.VISIBLE
            ImageLoader.loadProfileImage(context, friendsUserProfileIv, item?.image)
        }



        /**
         * Only the "unfriend_tag" request is handled here, and that is the tag sendUnfriendRequest
         * passes to ServerRequest.
         */
        override fun onRequestStarted(tag: String?) {
            if (tag != null) {
                when (tag) {
                    "unfriend_tag" -> {
                        FontUtils.showProgressDialog(context, "Please wait...!")
                    }

                }
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if (tag != null) {
                when (tag) {
                    "unfriend_tag" -> {
                        // The text comes from the VolleyError's toString, and it reads "null" when
                        // no error object was given.
                        Toasty.error(context, error.toString(), 5).show()
                        FontUtils.hideProgressDialog(context)
                    }
                }
            }
        }

        override fun onRequestSuccess(tag: String?, result: Any?) {
            if (tag != null) {
                when (tag) {
                    "unfriend_tag" -> {
                        // A safe cast, so a reply of another type is ignored rather than throwing.
                        val response = result as? SimpleStatusMessageResponse
                        if (response != null) {
                            if (response.status != null && response.status == 1) {
                                Toasty.normal(context, response.message, 5).show()
                                val removed = pendingFriend
                                // Searching by identity instead of reusing the old position still
                                // finds the friend after earlier removals shift the list. Example:
                                // in the list [A, B, C], B is confirmed at position 1, but A is
                                // removed first. B is now at 0, so the event and the removal both
                                // use 0. If B is already gone, index is -1 and nothing is posted
                                // or removed.
                                val index = searchFriendList?.indexOfFirst { it === removed } ?: -1
                                if (removed != null && index >= 0) {
                                // The event is posted before removal and carries the index the
                                // friend held just before being removed.
                                AppEventBus.post(
                                    FriendRemovedEvent(
                                        removed.userId,
                                        "remove",
                                        index
                                    )
                                )
                                searchFriendList?.removeAt(index)
                                // Calling notifyItemRemoved after removeAt keeps the
                                // RecyclerView's positions matching the shortened list and
                                // animates only that row.
                                notifyItemRemoved(index)
                                }
                            }
                            if (response.status != null && response.status == 0) {
                                Toasty.error(
                                    context,
                                    response.message,
                                    5
                                ).show()
                            }
                            FontUtils.hideProgressDialog(context)
                        }
                    }
                }
            }
        }


        /**
         * pendingFriend is recorded before the request is built, and this holder is passed as the
         * callback, so the start, success and error calls return here under "unfriend_tag".
         */
        private fun sendUnfriendRequest() {

            pendingFriend = searchFriendList?.get(adapterPosition)
            val body = buildFriendIdJson()
            val sendFriendReqUrl = FriendUrls.unfriendUrl()
            ServerRequest(context, Request.Method.POST, sendFriendReqUrl,
                "unfriend_tag", this,
                RequestHelper.getHeaders(), body)
        }


        /**
         * Builds a body holding a single friend_id entry with the userId of the row at the current
         * position. If that userId is null, JSONObject.put drops the key and the body is {}. It
         * runs right after pendingFriend is set from the same position, so both refer to the same
         * row.
         */
        fun buildFriendIdJson(): String {
            val obj = JSONObject()
            try {
                obj.put("friend_id", searchFriendList?.get(adapterPosition)?.userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj.toString()
        }
    }


    /**
     * A single shared listener that only cancels the dialog it is attached to, so every row can
     * reuse it.
     */
    object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
        }

    }

    interface FriendsListListener {


    }

}
