/*
 * Shows a paged list of friend rows in a RecyclerView, backed by one in-memory list that, while a
 * page loads, also holds a placeholder item for a loading footer. The caller fills the list with
 * addItem and brackets each page load with addLoadingItem and removeLastItem, because
 * getItemViewType treats the last entry as the footer only while isLoadingAdded is set. Each
 * friend row's holder handles its own taps (opening a profile, confirming an unfriend, sending a
 * friend request) and receives the server replies through ApiCallback, told apart by request tag.
 * The userId passed in picks both the row layout and how bindFriend sets the friendship buttons:
 * zero selects the unfriend-style row, while null or any other value selects the add, requested
 * and friend buttons.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.responses.friends.FriendListResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty
import org.json.JSONException
import org.json.JSONObject

/**
 * userId chooses between the two row styles; context may be null, and then every dialog, toast and
 * screen launch in this adapter is skipped.
 */
class FriendListAdapter4 constructor(val context: Context?, val userId: Int?) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Holds the friends plus, while loading, one empty FriendItem at the end standing in for the
     * footer, so getItemCount counts that placeholder too.
     */
    private val friendList: ArrayList<FriendListResponse.FriendItem> = arrayListOf()
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * Set by addLoadingItem and cleared by removeLastItem and clearList; while true, the last list
     * index renders as the footer.
     */
    private var isLoadingAdded = false

    /**
     * Footer row holder; binding it only makes the loading container visible.
     */
    class LoadingViewHolder(loadingView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(loadingView) {
        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading)

        fun showLoadingView() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Declared inner so it can read friendList, context and userId and call notifyItemRemoved on
     * the adapter; it is both the click listener for its views and the callback for the two
     * requests it sends.
     */
    inner class FriendViewHolder(val friendView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(friendView),
        View.OnClickListener, ApiCallback {
        private val usercircluarimage = itemView.findViewById<CircleImageView>(ViewIds.usercircluarimage)
        private val username = itemView.findViewById<AppCompatTextView>(ViewIds.username)
        private val friendButton = itemView.findViewById<AppCompatButton>(ViewIds.friendButton)
        private val addFriendButton = itemView.findViewById<AppCompatButton>(ViewIds.addFriendButton)
        private val requestedButton = itemView.findViewById<AppCompatButton>(ViewIds.requestedButton)
        private val unfriendLayout = itemView.findViewById<LinearLayout>(ViewIds.unfriendLayout)
        /**
         * Item captured when an unfriend request is sent, later matched by identity in
         * onRequestSuccess.
         */
        private var pendingUnfriend: FriendListResponse.FriendItem? = null

        /**
         * Only these four views react to taps; friendButton and requestedButton get no listener.
         */
        init {
            usercircluarimage.setOnClickListener(this)
            username.setOnClickListener(this)
            unfriendLayout.setOnClickListener(this)
            addFriendButton.setOnClickListener(this)
        }

        /**
         * Reads the row's data through adapterPosition at click time rather than keeping the bound
         * item.
         */
        override fun onClick(view: View?) {
            when(view?.id) {
                // Both the picture and the name open the profile screen with the friend's id as
                // the "USERID" extra; a null id throws here.
                R.id.usercircluarimage, R.id.username -> {
                            context?.startActivity(
                                Intent(context, NewProfileActivityKotlin::class.java)
                                    .putExtra("USERID", friendList[adapterPosition].id!!))
                }

                // Unfriending takes two steps: a popup menu anchored on the layout, then a
                // non-cancelable confirm dialog whose Confirm button sends the request. Any menu
                // item leads to the dialog, since the clicked item is not checked.
                R.id.unfriendLayout -> {
                    val popup = context?.let { PopupMenu(it, unfriendLayout)
                    }
                    popup?.menuInflater?.inflate(R.menu.unfriend_popup_menu, popup.menu)
                    popup?.setOnMenuItemClickListener { item ->
                        val builder = context?.let { AlertDialog.Builder(it)
                        }
                        builder?.setCancelable(false)
                        builder?.setMessage("Are you sure you want to remove ${friendList[adapterPosition].name} as your friend?")
                        builder?.setPositiveButton("Confirm") { dialogInterface: DialogInterface, i: Int ->
                            sendUnfriendRequest()
                        }
                        builder?.setNegativeButton("Cancel",
                            DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
                        val alertDialog = builder?.create()
                        alertDialog?.show()
                        // Returning true tells PopupMenu the click was handled.
                        true
                    }
                    popup?.show()
                }

                // The row switches to the requested state at once, before the server replies, and
                // the item's isRequested flag is set so a later rebind shows the same state.
                R.id.addFriendButton -> {
                    addFriendButton?.visibility = View.GONE
                    if (adapterPosition <= friendList.size)  {
                        friendList[adapterPosition].isRequested = true
                        requestedButton?.visibility = View.VISIBLE
                    }
                    // The friend's id goes out as user_id in the request body.
                    sendFriendRequest(friendList[adapterPosition].id!!)
                }
            }
        }

        /**
         * Stores the item first so the success handler removes the row that was confirmed, then
         * posts with the "unfriend_tag" tag so ServerRequest reports back to this holder.
         */
        private fun sendUnfriendRequest() {
            pendingUnfriend = friendList[adapterPosition]
            ServerRequest(
                context,
                Request.Method.POST,
                FriendUrls.unfriendUrl(),
                "unfriend_tag",
                this,

                RequestHelper.getHeaders(),
                buildFriendIdJson()
            )
        }

        /**
         * Builds {"friend_id": id} for the current row; a JSONException is only printed and the
         * object is returned as built so far, while a null id throws from the !! outside the
         * catch.
         */
        fun buildFriendIdJson(): String {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("friend_id", friendList[adapterPosition].id!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }

        /**
         * Posts {"user_id": userId} to the add-friend URL under the "sent_friend_request" tag; the
         * parameter shadows the adapter's own userId.
         */
        fun sendFriendRequest(userId: Int) {
            val url = UserUrls.addFriendUrl()
            val jsonObject = JSONObject()
            try {
                jsonObject.put("user_id", userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ServerRequest(
                context,
                Request.Method.POST,
                url,
                "sent_friend_request",
                this,
                RequestHelper.getHeaders(),
                jsonObject.toString()
            )
        }

        /**
         * In the button style, the three flags select which control shows, and the unfriend layout
         * stays hidden. Example: isFriend true with the other two false shows only friendButton;
         * isSelf alone hides all four; any other mix, such as isFriend and isRequested both true,
         * falls to the last branch and shows addFriendButton.
         */
        fun bindFriend(friend: FriendListResponse.FriendItem) {
            // True for null or any nonzero value, so only userId 0 takes the else branch, the same
            // test createFriendViewHolder uses to pick the layout.
            if (userId == null || userId != 0) {
                val isFriend = friend.isFriend()
                val isRequested = friend.isRequested()
                val isSelf = friend.isSelf()
                if (!isFriend && !isRequested && isSelf) {
                    requestedButton?.visibility = View.GONE
                    addFriendButton?.visibility = View.GONE
                    friendButton?.visibility = View.GONE
                    unfriendLayout?.visibility = View.GONE
                } else if (isFriend && !isRequested && !isSelf) {
                    requestedButton?.visibility = View.GONE
                    addFriendButton?.visibility = View.GONE
                    friendButton?.visibility = View.VISIBLE
                    unfriendLayout?.visibility = View.GONE
                } else if (!isFriend && isRequested && !isSelf) {
                    requestedButton?.visibility = View.VISIBLE
                    addFriendButton?.visibility = View.GONE
                    friendButton?.visibility = View.GONE
                    unfriendLayout?.visibility = View.GONE
                } else {
                    requestedButton?.visibility = View.GONE
                    addFriendButton?.visibility = View.VISIBLE
                    friendButton?.visibility = View.GONE
                    unfriendLayout?.visibility = View.GONE
                }
            } else {
                // In the unfriend style, the row whose name equals this fixed string gets no
                // unfriend control; every other row does.
                if ("Garbeza Social" == friend.name)
                    unfriendLayout?.visibility = View.GONE
                else
                    unfriendLayout?.visibility = View.VISIBLE
            }
            username.text = friend.name
            // A null image URL throws from the !!.
            ImageLoader.loadImage(itemView.context, usercircluarimage, friend.image!!)
        }

        /**
         * Both requests show the same progress dialog; any other tag is ignored.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "unfriend_tag" -> {
                    FontUtils.showProgressDialog(context, "Please wait...!")
                }
                "sent_friend_request" -> {
                    FontUtils.showProgressDialog(context, "Please wait...!")
                }
            }
        }

        /**
         * For a null error the toast text is "null", since toString on a null String? yields that
         * word.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "unfriend_tag" -> {
                    FontUtils.hideProgressDialog(context)
                    context?.let {
                        Toasty.error(it, error?.message.toString(), 5)
                            .show()
                    }
                }
                "sent_friend_request" -> {
                    FontUtils.hideProgressDialog(context)
                    context?.let {
                        Toasty.error(it, error?.message.toString(), 5)
                            .show()
                    }
                }
            }
        }

        /**
         * The response is read only as InterestResponse; if the cast yields null, nothing in the
         * branch runs, including hiding the progress dialog.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {

            when (tag) {
                "unfriend_tag" -> {
                    val unfriendResponse = response as? InterestResponse
                    unfriendResponse?.let {
                        if (unfriendResponse.status == 1) {
                            // Removal looks up the item captured when the request was sent, so the
                            // right row goes even if the holder was rebound or rows have moved.
                            val index = friendList.indexOfFirst { it === pendingUnfriend }
                            // If the captured item is no longer in the list, for example after
                            // clearList, no row is removed but the server message still shows.
                            if (index != -1) {
                                friendList.removeAt(index)
                                notifyItemRemoved(index)
                            }

                            context?.let { Toasty.normal(it, unfriendResponse.message, 5).show() }
                        }
                        // Status 1 and 0 each show a toast; any other status shows none, but the
                        // progress dialog is still hidden below.
                        if (unfriendResponse.status == 0)
                            context?.let {
                                Toasty.error(it, unfriendResponse.message, 5)
                                    .show()
                            }

                        FontUtils.hideProgressDialog(context)
                    }
                }
                "sent_friend_request" -> {
                    val interestResponse = response as? InterestResponse
                    interestResponse?.let {
                        if (interestResponse.status == 1) {
                            // The add button is hidden again here; the requested button was
                            // already shown in onClick.
                            addFriendButton?.visibility = View.GONE
                            if (adapterPosition <= friendList.size) {
                            }
                        }
                        if (interestResponse.status == 0)
                            context?.let {
                                Toasty.error(it, interestResponse.message, 5)
                                    .show()
                            }
                        FontUtils.hideProgressDialog(context)
                    }
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType and picks the footer or a friend row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> createFooterViewHolder(parent!!)
            else -> createFriendViewHolder(parent!!)
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup): LoadingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    private fun createFriendViewHolder(parent: ViewGroup): FriendViewHolder {
        return if (userId == null || userId != 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.new_friend_list_item_1, parent, false)
            FriendViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.new_friend_list_item, parent, false)
            FriendViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // Recomputes the type from the position instead of checking the holder's class, so both
        // must agree on isLoadingAdded.
        when (getItemViewType(position)) {
            TYPE_LOADING -> {
                val loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.showLoadingView()
            }
            TYPE_RESULT -> {
                val featureViewHolder = holder as FriendViewHolder
                val friend = friendList[position]
                featureViewHolder.bindFriend(friend)
            }
        }
    }

    override fun getItemCount(): Int {
        return friendList.size
    }

    /**
     * Example: with 10 entries and isLoadingAdded true, position 9 is TYPE_LOADING and 0 to 8 are
     * TYPE_RESULT; once removeLastItem runs, every position is a result.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == friendList.size - 1 && isLoadingAdded -> TYPE_LOADING
            else -> TYPE_RESULT
        }
    }

    /**
     * Appends an empty FriendItem as the footer placeholder; since the footer is whatever entry is
     * last, removeLastItem is expected before more friends are added.
     */
    fun addLoadingItem() {
        isLoadingAdded = true
        addItem(FriendListResponse.FriendItem())
    }

    /**
     * Removes from the list without notifying the RecyclerView, so the caller has to send the
     * matching notify call.
     */
    fun removeItemAt(index: Int) {
        friendList.removeAt(index)
    }

    /**
     * Clears the flag, then removes whatever entry is last, placeholder or friend, and rebinds
     * from that index onward; on an empty list nothing is removed.
     */
    fun removeLastItem() {
        isLoadingAdded = false
        val position: Int = friendList.size - 1
        if (itemCount > 0) {
            friendList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Throws if the position is out of range or the id is null.
     */
    fun getFriendId(position: Int): Int {
        return friendList[position].id!!
    }

    /**
     * Appends at the end and notifies only that new index.
     */
    fun addItem(friend: FriendListResponse.FriendItem) {
        friendList.add(friend)
        notifyItemInserted(friendList.size - 1)
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter with no notify
     * call.
     */
    fun getFriendList(): ArrayList<FriendListResponse.FriendItem> {
        return friendList
    }

    fun getFriendCount(): Int {
        return friendList.size
    }

    /**
     * Clears the flag and the list and asks for a full refresh; when already empty, no notify call
     * is made.
     */
    fun clearList() {
        isLoadingAdded = false
        if (itemCount > 0) {
            friendList.clear()
            notifyDataSetChanged()
        }
    }
}
