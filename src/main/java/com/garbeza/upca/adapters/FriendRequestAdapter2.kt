/*
 * Feeds a RecyclerView with pending friend requests. Each row shows a name, an avatar and accept
 * and decline buttons, and an optional footer row is shown while more items load. A footer is a
 * blank FriendRequest appended to requestList by showLoading and marked by isLoadingAdded, so the
 * last slot counts as the footer only while that flag is set, and removeLast drops it again.
 * Accept or decline posts a JSON body to the friends URL, and the row's own holder receives the
 * results. On status 1 it removes its row, lowers the stored request count, refreshes the host
 * activity's badge and reports an empty list through OnEmptyListener.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewFriendsActivityKotlin
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.data.model.friends.AllFriendRequestResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONException
import org.json.JSONObject
import es.dmoral.toasty.Toasty

class FriendRequestAdapter2(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Told 0 once an accepted or rejected request leaves the list with no rows; while it is null,
     * nothing is told.
     */
    private var callback: OnEmptyListener? = null
    /**
     * Set between showLoading and removeLast or clear; while it is true, the last element of
     * requestList is a placeholder rather than a real request.
     */
    private var isLoadingAdded = false
    private val requestList: ArrayList<AllFriendRequestResponse.FriendRequest>
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
 interface OnEmptyListener {
     fun onListEmpty(size : Int)
 }
    fun setCallback(callback: OnEmptyListener?) {
        this.callback =  callback
    }
    /**
     * Example: with three entries and the flag set, position 2 is TYPE_LOADING and positions 0 and
     * 1 are TYPE_RESULT; with the flag clear, all three are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return  if (position == requestList.size - 1 && isLoadingAdded ) TYPE_LOADING else TYPE_RESULT
    }
    /**
     * The footer flag is reset even when the list is already empty, but the view is notified only
     * when rows were present.
     */
    fun clear() {
        isLoadingAdded = false
         if (itemCount > 0) {
             requestList.clear()
             notifyDataSetChanged()
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> createLoadingViewHolder(parent)
            else -> createRequestViewHolder(parent)
        }
    }

    /**
     * The type is worked out again from the position, so each cast matches the holder that
     * onCreateViewHolder built for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            TYPE_RESULT -> {
                val holder1 = holder as RequestViewHolder
                holder1.bind(requestList[position])
            }
            TYPE_LOADING -> {
                val holder2 = holder as LoadingViewHolder
                holder2.showFooter()

            }
        }
    }
private  fun createRequestViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val viewHolder =    inflater.inflate(R.layout.new_friend_requested, parent, false)
    return  RequestViewHolder(viewHolder)
}
    private  fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        return requestList.size
    }
    /**
     * Inner so it can use the adapter's context, requestList and callback. The holder is also the
     * ApiCallback for its own requests, so results are handled against this holder's current
     * adapterPosition.
     */
    inner class RequestViewHolder (view : View) :  RecyclerView.ViewHolder(view),  View.OnClickListener, ApiCallback {
        private val acceptButton : AppCompatButton = view.findViewById(ViewIds.acceptButton) as AppCompatButton
        private val declineButton : AppCompatButton = view.findViewById(ViewIds.declineButton) as AppCompatButton
        private val usernamerequest  : AppCompatTextView = view.findViewById(ViewIds.usernamerequest) as AppCompatTextView
        private val usercircluarimagerequest: CircleImageView = view.findViewById(ViewIds.usercircluarimagerequest) as CircleImageView

        /**
         * One listener serves all four views, and onClick tells them apart by view id.
         */
        init {
            acceptButton.setOnClickListener(this)
            declineButton.setOnClickListener(this)
            usernamerequest.setOnClickListener(this)
            usercircluarimagerequest.setOnClickListener(this)

        }
        // on BindViewHolder
        fun bind(request: AllFriendRequestResponse.FriendRequest?){
            usernamerequest.text = request?.userName
            //Loads the image
          ImageLoader.loadImage(itemView.context,usercircluarimagerequest,request?.image!!)
       }

        override fun onClick(v: View?) {
            when(v?.id) {
                R.id.acceptButton -> acceptButtonPressed()
                R.id.declineButton -> rejectButtonPressed()
                // Both the avatar and the name open the requester's profile, passing requestingId
                // under the USERID extra.
                R.id.usercircluarimagerequest, R.id.usernamerequest -> context.startActivity(Intent(context, NewProfileActivityKotlin::class.java).putExtra("USERID", requestList[adapterPosition].requestingId))
            }
        }
        private fun acceptButtonPressed(){
            val action = "accept"
            val params = buildActionJson(action)
            val url = FriendUrls.friendsUrl()
            // The tag selects the matching branch in onRequestStarted, onRequestSuccess and
            // onRequestError, and the holder itself is passed as the callback.
            ServerRequest(context,Request.Method.POST,url,"accept_friend_request_tag",this,RequestHelper.getHeaders(),params)
        }
        private fun rejectButtonPressed(){
            val action = "reject"
            val params = buildActionJson(action)
            val url = FriendUrls.friendsUrl()
            ServerRequest(context,Request.Method.POST,url,"reject_friend_request_tag",this,RequestHelper.getHeaders(),params)
        }

        /**
         * Builds a body such as {"requesting_id": <id>, "action": "reject"}, with the id read from
         * the row at this holder's current adapterPosition; a JSONException is only printed, so
         * the fields already put stay in the result.
         */
        fun buildActionJson(action: String): String {
            val params = JSONObject()
            try {
                val requesting_id = requestList[adapterPosition].requestingId
                params.put("requesting_id", requesting_id)
                params.put("action", action)
            }catch (e: JSONException){
                e.printStackTrace()
            }

            return params.toString()
        }

        /**
         * Both tags show the same progress dialog, which the success and error branches hide.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "accept_friend_request_tag" -> FontUtils.showProgressDialog(context, "Please Wait...!")
                "reject_friend_request_tag" -> FontUtils.showProgressDialog(context, "Please Wait...!")
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            when (tag) {
                "accept_friend_request_tag" -> {
                    // Only an InterestResponse is handled here. Status 1 means the server took the
                    // action, and any other status shows the server's message as an error.
                    val res = response as? InterestResponse
                    if (res != null) {
                        if (res.status == 1) {
                            val index = adapterPosition
                            // NO_POSITION and the list size are checked because the holder may be
                            // detached, or the list may have shrunk, while the request was in
                            // flight.
                            if(index != RecyclerView.NO_POSITION && index < requestList.size ) {
                                Toasty.success(context, res.message, 5).show()
                                requestList.removeAt(index)
                                notifyItemRemoved(index)
                                if (requestList.size == 0) {
                                    callback?.onListEmpty(0)

                                }
                                // The stored count is lowered by one only when it is not already
                                // 0. The host activity, which the cast requires to be
                                // NewFriendsActivityKotlin, then redraws its badge.
                                if (UserSession.getRequestCount(context) != 0) {
                                    UserSession.setRequestCount(context, UserSession.getRequestCount(context) - 1)
                                    (context as NewFriendsActivityKotlin).updateBadge()

                                }
                            }
                        } else {
                            Toasty.error(context, res.message, 5).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    }

                }

                "reject_friend_request_tag" -> {
                    val res = response as? InterestResponse
                    if (res != null) {
                        if (res.status == 1) {
                            Toasty.success(context, res.message, 5).show()
                            // The position is read once, so the removal and the notification
                            // both see the same row.
                            val index = adapterPosition
                            if (index != RecyclerView.NO_POSITION && index < requestList.size) {
                                requestList.removeAt(index)
                                notifyItemRemoved(index)
                            }
                            // In this branch the empty check and the count update run whether or
                            // not a row was removed above.
                            if (requestList.size == 0) {
                                callback?.onListEmpty(0)
                            }
                            if (UserSession.getRequestCount(context) != 0) {
                                UserSession.setRequestCount(context, UserSession.getRequestCount(context) - 1)
                                (context as NewFriendsActivityKotlin).updateBadge()

                            }
                        } else {
                            Toasty.error(context, res.message, 5).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    }

                }
            }
        }

        /**
         * Both tags hide the dialog and show the Volley message. A null error or a null message is
         * shown as the text "null" because of toString.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "accept_friend_request_tag" -> {
                    FontUtils.hideProgressDialog(context)
                    Toasty.error(context, error?.message.toString(), 5).show()
                }
                "reject_friend_request_tag" -> {
                    FontUtils.hideProgressDialog(context)
                    Toasty.error(context, error?.message.toString(), 5).show()

                }
            }
        }
    }
    /**
     * Footer row; showFooter only makes the loading layout visible and never hides it.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val loading = view.findViewById(ViewIds.loading) as LinearLayout

        fun showFooter() {
            loading.visibility = View.VISIBLE
        }

    }
    /**
     * The flag is set before the blank item is appended, so getItemViewType already reports
     * TYPE_LOADING for the new last position when it is bound.
     */
    fun  showLoading() {
        isLoadingAdded = true
        addRequest(AllFriendRequestResponse.FriendRequest())
    }
    /**
     * Appends at the end and notifies only that position; for example, a fourth item is announced
     * at index 3.
     */
    fun  addRequest(request : AllFriendRequestResponse.FriendRequest) {
        requestList.add(request);
        notifyItemInserted(requestList.size - 1)
    }
    /**
     * Removes whatever element is last and clears the flag; after showLoading, that element is the
     * placeholder.
     */
    fun  removeLast() {
        isLoadingAdded = false
        val last = requestList.size - 1
        if (itemCount > 0) {
            requestList.removeAt(last);
            notifyItemRemoved(last)
             // Rebinds the rows from the removed index onward so that they pick up their shifted
             // positions.
             notifyItemRangeChanged(last, itemCount)

        }
    }

/**
 * Returns the adapter's context and the live list object itself, so changes made through
 * getRequestList need a matching notify call to reach the view.
 */
fun getContext() =   context
fun getRequestList() = requestList

/**
 * Fills the list declared without a value above; it runs during construction, before any other
 * method can use the list.
 */
init {
    this.requestList = ArrayList()
}
}
