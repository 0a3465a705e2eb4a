/*
 * Shows search results in a RecyclerView: each row is a user with photo, name, an optional
 * location and mutual-friend count, and friend-request controls chosen from the row's relation and
 * flags. A paging caller appends rows with addItem and brackets each load with addLoadingFooter
 * and removeLoadingFooter. The footer is a blank SearchOfficial kept last in the same list, and
 * only isLoadingAdded plus its last position mark it as a loading row. Each UserViewHolder handles
 * its own clicks and is the ApiCallback for the POSTs it starts, then writes the returned state
 * into the shared row objects and refreshes the list. The adapter keeps and mutates the very list
 * it was given, so callers see every add, remove and clear.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.activity.NewSearchActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.search.SearchResponse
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
 * Most members read userItem with !!, so the list passed in must be non-null for the adapter to
 * count, bind or add rows.
 */
class UserListAdapter2(
    private var context: Context,
    private var userItem: MutableList<SearchResponse.SearchData.SearchOfficial>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private val VIEW_ITEMTYPE = 0
    private val VIEW_LOADINGTYPE = 1

    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true, whatever row is
     * last is drawn as the loading row.
     */
    private var isLoadingAdded = false

    /**
     * Appends and reports an insert at the new last index, e.g. a list of 10 gets the item at
     * index 9. Callers must remove the footer before appending, or the new row becomes last and is
     * drawn as the spinner while the blank placeholder is drawn as a user.
     */
    fun addItem(item: SearchResponse.SearchData.SearchOfficial) {
        userItem?.add(item)
        notifyItemInserted(userItem!!.size - 1)
    }

    /**
     * The placeholder is a default-constructed SearchOfficial; it never reaches the user-row
     * binding while it stays last and the flag is set.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(SearchResponse.SearchData.SearchOfficial())
    }

    /**
     * Resets the footer flag along with the rows, so a later addLoadingFooter starts from a clean
     * state.
     */
    fun clear() {
        isLoadingAdded = false
        userItem?.clear()
        notifyDataSetChanged()
    }



    /**
     * Returns the live list, not a copy; the holders index it by adapterPosition to find the row a
     * click or response belongs to.
     */
    fun getUserItems(): List<SearchResponse.SearchData.SearchOfficial>? {
        return userItem
    }

    /**
     * Removes the last entry whatever it is, so it should only follow addLoadingFooter. With 11
     * entries it removes index 10 and reports a range change starting at 10 for the 10 rows that
     * remain.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = userItem!!.size - 1
        if (itemCount > 0) {
            userItem!!.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun getContext(): Context {
        return context
    }

    override fun getItemCount(): Int {
        return userItem!!.size
    }

    /**
     * With the flag set and 5 entries, position 4 is the loading row and positions 0 to 3 are user
     * rows; with the flag clear every position is a user row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == userItem!!.size - 1 && isLoadingAdded) VIEW_LOADINGTYPE else VIEW_ITEMTYPE
    }


    /**
     * Recomputes the view type itself, so the holder cast matches the type onCreateViewHolder made
     * for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewtype = getItemViewType(position)
        if (viewtype == VIEW_ITEMTYPE){
            if (userItem != null){
                ImageLoader.loadImage(context,(holder as UserViewHolder).getProfileImage(),userItem!![position].imageUrl)
                (holder as UserViewHolder).getUsernameTextView().text = userItem!![position].name
                val location = userItem!![position].location
                val mutualFriends = userItem!![position].mutualFriends

                // The location is hidden both when it is absent and when it is the literal text
                // "null".
                if (location == null || location == "null") {
                    (holder as UserViewHolder).getLocationTextView().visibility = View.GONE
                } else {
                    (holder as UserViewHolder).getLocationTextView().visibility = View.VISIBLE
                    (holder as UserViewHolder).getLocationTextView().text = location
                }

                // A count of "3" is shown as "3 mutual friends"; an absent count or "0" hides the
                // line.
                if (mutualFriends == null || mutualFriends == "0") {
                    (holder as UserViewHolder).getMutualFriendTextView().visibility = View.GONE
                } else {
                    (holder as UserViewHolder).getMutualFriendTextView().visibility = View.VISIBLE
                    (holder as UserViewHolder).getMutualFriendTextView().text = "$mutualFriends mutual friends"
                }

                // Friend request controls are only shown for other users
                if (userItem!![position].relation == "other") {
                    // All three flags must be non-null here. Exactly one control is shown:
                    // isFriend alone gives the already-friend button, isRequestSent alone the
                    // requested button, no flag the add button, hasIncomingRequest alone the
                    // accept/decline layout. Any other mix of flags matches no branch and keeps
                    // the visibility the recycled holder had before.
                    if (userItem!![position].isFriend!! && !userItem!![position].isRequestSent!! && !userItem!![position].hasIncomingRequest!!) {
                        (holder as UserViewHolder).getAddFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getRequestedFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAlreadyFriendButton().visibility = View.VISIBLE
                        (holder as UserViewHolder).getAcceptDeclineLayout().visibility = View.GONE
                    } else if (userItem!![position].isRequestSent!! && !userItem!![position].isFriend!! && !userItem!![position].hasIncomingRequest!!) {
                        (holder as UserViewHolder).getRequestedFriendButton().visibility = View.VISIBLE
                        (holder as UserViewHolder).getAddFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAlreadyFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAcceptDeclineLayout().visibility = View.GONE
                    } else if (!userItem!![position].isFriend!! && !userItem!![position].isRequestSent!! && !userItem!![position].hasIncomingRequest!!) {
                        (holder as UserViewHolder).getAddFriendButton().visibility = View.VISIBLE
                        (holder as UserViewHolder).getRequestedFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAlreadyFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAcceptDeclineLayout().visibility = View.GONE
                    } else if (!userItem!![position].isFriend!! && !userItem!![position].isRequestSent!! && userItem!![position].hasIncomingRequest!!) {
                        (holder as UserViewHolder).getAcceptDeclineLayout().visibility = View.VISIBLE
                        (holder as UserViewHolder).getAddFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getRequestedFriendButton().visibility = View.GONE
                        (holder as UserViewHolder).getAlreadyFriendButton().visibility = View.GONE
                    }


                } else {
                    (holder as UserViewHolder).getAddFriendButton().visibility = View.GONE
                    (holder as UserViewHolder).getRequestedFriendButton().visibility = View.GONE
                    (holder as UserViewHolder).getAlreadyFriendButton().visibility = View.GONE
                    (holder as UserViewHolder).getAcceptDeclineLayout().visibility = View.GONE

                }

            }

        }else if (viewtype == VIEW_LOADINGTYPE){
            (holder as LoadingViewHolder).getProgressBar().isIndeterminate = true
        }

    }

    /**
     * Inflates item_layout for user rows and load_layout for the footer, not attached to parent
     * because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_ITEMTYPE) {
            val inFlater = LayoutInflater.from(context)
            val view = inFlater.inflate(R.layout.item_layout, parent, false)
            return UserViewHolder(view)
        } else if (viewType == VIEW_LOADINGTYPE) {
            val inFlater = LayoutInflater.from(context)
            val view = inFlater.inflate(R.layout.load_layout, parent, false)
            return LoadingViewHolder(view)
        }
        return null!!
    }


    /**
     * Each row holder is its own click listener and request callback. Send, accept and reject
     * responses update the row the request was made for; other actions use the current
     * adapterPosition.
     */
    inner class UserViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener,ApiCallback{
        private val profileImage: CircleImageView = itemView.findViewById(ViewIds.profile_image)
        private val usernameTextView: TextView = itemView.findViewById(ViewIds.usernametv)
        private val locationTextView: TextView = itemView.findViewById(ViewIds.userlocationtv)
        private val acceptDeclineLayout: LinearLayout = itemView.findViewById(ViewIds.acceptanddeclinelayout)
        private val addFriendButton: Button = itemView.findViewById(ViewIds.addfriendrequest)
        private val requestedFriendButton: Button = itemView.findViewById(ViewIds.requestedfriendrequest)
        private val mutualFriendTextView: TextView = itemView.findViewById(ViewIds.usermutalfriend)
        private val alreadyFriendButton: Button = itemView.findViewById(ViewIds.alreadyfriend)
        private val acceptButton: Button = itemView.findViewById(ViewIds.acceptButton)
        private val declineButton: Button = itemView.findViewById(ViewIds.declineButton)
        private val layoutDetail: RelativeLayout = itemView.findViewById(ViewIds.layoutdetail)
        /**
         * Row object captured when a friend request is sent, so the response updates that object
         * even if the holder is reused; a second send before the answer overwrites it.
         */
        private var sentTarget: SearchResponse.SearchData.SearchOfficial? = null
        /**
         * Same as sentTarget but for accept and reject; both share this field, so only the latest
         * answer per holder is tracked.
         */
        private var answerTarget: SearchResponse.SearchData.SearchOfficial? = null

        /**
         * Only these six views get this listener; the requested and already-friend buttons are
         * left without one here.
         */
        init {
            addFriendButton.setOnClickListener(this)
            usernameTextView.setOnClickListener(this)
            layoutDetail.setOnClickListener(this)
            profileImage.setOnClickListener(this)
            acceptButton.setOnClickListener(this)
            declineButton.setOnClickListener(this)

        }

        /**
         * Opens a profile only when the adapter's context is a NewSearchActivity, passing the
         * row's userId under "USERID".
         */
        private fun openProfile() {
            if (context is NewSearchActivity) {
                val intent = Intent(context, NewProfileActivityKotlin::class.java)
                (context as NewSearchActivity).startActivity(intent.putExtra("USERID", getUserItems()?.get(adapterPosition)?.userId))
            }
        }

        /**
         * The target row is captured before the request is built so the success callback can find
         * it. The id goes in the JSON body as "user_id", and the tag "sent_friend_request" routes
         * the callbacks back to the matching branches below.
         */
        private fun sendFriendRequest(id: Int) {

            sentTarget = getUserItems()?.get(adapterPosition)
            val url = UserUrls.addFriendUrl()
            val params = JSONObject()
            try {
                params.put("user_id", id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            ServerRequest(context, Request.Method.POST, url,
                "sent_friend_request", this@UserViewHolder, RequestHelper.getHeaders(), params.toString())
        }

        /**
         * The body carries the current row's requestingId with action "accept"; accept and reject
         * post to the same friends URL and differ only in action and tag.
         */
        private fun acceptRequest() {
            answerTarget = getUserItems()?.get(adapterPosition)
            val body = buildRequestBody("accept")
            val url = FriendUrls.friendsUrl()
            ServerRequest(context, Request.Method.POST, url, "accept_friend_request_tag", this,
                RequestHelper.getHeaders(), body)
        }

        /**
         * Same request as acceptRequest but with action "reject" and its own tag, so the success
         * branch clears all three flags instead of marking a friend.
         */
        private fun rejectRequest() {
            answerTarget = getUserItems()?.get(adapterPosition)
            val body = buildRequestBody("reject")
            val url = FriendUrls.friendsUrl()
            ServerRequest(context, Request.Method.POST, url, "reject_friend_request_tag", this,
                RequestHelper.getHeaders(), body)
        }


        /**
         * Only accept and reject show a progress dialog; sending a request shows none, so its
         * error and success paths never hide one.
         */
        override fun onRequestStarted(tag: String) {
            when (tag) {
                "sent_friend_request" -> {}

                "accept_friend_request_tag" -> FontUtils.showProgressDialog(context, "Please wait...")

                "reject_friend_request_tag" -> FontUtils.showProgressDialog(context, "Please Wait...!")
            }
        }

        /**
         * Errors for a sent request are dropped without a message. serverAnswered is not used in
         * any branch.
         */
        override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
            when (tag) {
                "sent_friend_request" -> {}

                "reject_friend_request_tag", "accept_friend_request_tag" -> {
                    // In Volley NoConnectionError is a subclass of NetworkError, so it has to be
                    // matched in the first branch to get the timeout message rather than "Network
                    // Error".
                    when (error) {
                        is TimeoutError, is NoConnectionError -> Toasty.error(context, "Timeout Error").show()

                        is AuthFailureError -> Toasty.error(context, "Authentication Error").show()

                        is ServerError -> Toasty.error(context, "Server Error").show()

                        is NetworkError -> Toasty.error(context, "Network Error").show()

                        is ParseError -> Toasty.error(context, "Parser Error").show()

                        else -> Toasty.error(context, "Something Went Wrong!").show()
                    }
                    // The dialog is hidden after the toast in every error case for accept and
                    // reject.
                    FontUtils.hideProgressDialog(context)
                }
            }
        }

        /**
         * A response that is not an InterestResponse is ignored. Status 1 means success and 0
         * failure; for sent requests and accepts any other status shows nothing.
         */
        override fun onRequestSuccess(tag: String, response: Any?) {
            when (tag) {
                "sent_friend_request" -> {
                    val interestResponse = response as? InterestResponse
                    if (interestResponse != null) {
                        if (interestResponse.status == 1) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()

                            // The model update goes to the row the request was sent for, even if
                            // this holder has since been rebound to another row.
                            sentTarget?.isRequestSent = true

                            // This holder's views are switched only while it still shows that row;
                            // otherwise the adapter rebinds the rows from the model flag above.
                            if (adapterPosition != -1 && getUserItems()?.get(adapterPosition) === sentTarget) {
                                requestedFriendButton!!.visibility = View.VISIBLE
                                addFriendButton!!.visibility = View.GONE
                            } else {
                                // notifyDataSetChanged rebinds every row, including the one whose
                                // sentTarget now has isRequestSent set, so it shows the requested
                                // button.
                                notifyDataSetChanged()
                            }

                        }
                        if (interestResponse.status == 0) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                }

                "accept_friend_request_tag" -> {
                    val interestResponse = response as? InterestResponse
                    if (interestResponse != null) {
                        if (interestResponse.status == 1) {
                            // After this, onBindViewHolder takes the friend-only branch and shows
                            // the already-friend button for that row.
                            answerTarget?.isFriend = true
                            answerTarget?.isRequestSent = false
                            answerTarget?.hasIncomingRequest = false
                            notifyDataSetChanged()
                            Toasty.success(context, interestResponse.message).show()
                        }
                        if (interestResponse.status == 0) {
                            Toasty.error(context, interestResponse.message).show()
                        }

                        FontUtils.hideProgressDialog(context)
                    }
                }

                "reject_friend_request_tag" -> {
                    val interestResponse = response as? InterestResponse
                    if (interestResponse != null) {
                        if (interestResponse.status == 1) {
                            // With every flag false, the next bind shows the add-friend button
                            // again for that row.
                            answerTarget?.isFriend = false
                            answerTarget?.isRequestSent = false
                            answerTarget?.hasIncomingRequest = false
                            notifyDataSetChanged()
                            Toasty.success(context, interestResponse.message).show()
                        } else {
                            // Unlike accept, reject treats every status other than 1 as failure
                            // and shows its message.
                            Toasty.error(context, interestResponse.message).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    }
                }


            }
        }

        /**
         * Reads requestingId from the row at the holder's current position, not from answerTarget.
         * With org.json, putting a null value removes the key, so a null requestingId leaves it
         * out of the body.
         */
        fun buildRequestBody(action: String): String {
            val body = JSONObject()
            try {
                body.put("requesting_id", getUserItems()?.get(adapterPosition)?.requestingId)
                body.put("action", action)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return body.toString()
        }

        /**
         * Compares view ids against R.id values. The add button only sends when its text is
         * exactly "Add Friend", and the row's userId must be non-null. Three different views lead
         * to the same profile screen.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.addfriendrequest -> if (addFriendButton!!.text == "Add Friend") {
                    sendFriendRequest(getUserItems()?.get(adapterPosition)?.userId!!)
                }
                R.id.acceptButton -> acceptRequest()
                R.id.declineButton -> rejectRequest()
                R.id.profile_image -> openProfile()
                R.id.usernametv -> openProfile()
                R.id.layoutdetail -> openProfile()

            }
        }

        /**
         * Accessors that let onBindViewHolder set text and visibility on the private views.
         */
        fun getAcceptDeclineLayout(): LinearLayout {
            return acceptDeclineLayout
        }
        fun getAddFriendButton(): Button {
            return addFriendButton
        }
        fun getAlreadyFriendButton(): Button {
            return alreadyFriendButton
        }
        fun getProfileImage(): CircleImageView {
            return profileImage
        }
        fun getRequestedFriendButton(): Button {
            return requestedFriendButton
        }
        fun getLocationTextView(): TextView {
            return locationTextView
        }
        fun getMutualFriendTextView(): TextView {
            return mutualFriendTextView
        }

        fun getUsernameTextView(): TextView {
            return usernameTextView
        }
    }


    /**
     * Holder for the footer row; onBindViewHolder only sets its progress bar to indeterminate.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val progressBar: ProgressBar = itemView.findViewById(ViewIds.searchprogressbar)
        fun getProgressBar(): ProgressBar {
            return progressBar
        }

    }
}
