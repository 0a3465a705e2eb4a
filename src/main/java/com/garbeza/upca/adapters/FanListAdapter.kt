/*
 * Shows a paged RecyclerView list of fans. Each row has a photo, a name, an optional mutual-friend
 * count and one friendship control, chosen from the fan's relation and flags. While more data
 * loads, a placeholder footer row can sit at the end. FanViewHolder binds a fan, wires its clicks
 * and acts as its own ApiCallback, so send, accept and reject replies come back to the holder that
 * sent them. That holder then updates the shared fandataList entry and its own views. The footer
 * is a real entry in the same list, and only the last position is checked for it, so
 * removeLoadingFooter must run before new fans are added.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.fans.FanListResponse.FanData as Fan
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
 * The context may be null; when it is, the row animation and profile launches are skipped through
 * the null checks below.
 */
class FanListAdapter(
    private val context: Context?,
    private val fandataList: MutableList<Fan>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private var lastPosition = -1
    /**
     * True while the last entry of fandataList is the placeholder footer added by
     * addLoadingFooter.
     */
    private var isLoadingAdded = false

    companion object {
        private const val TYPE_RESULT = 1
        private const val TYPE_LOADING = -1
    }

    /* ---------------- VIEW TYPES ---------------- */

    override fun getItemViewType(position: Int): Int {
        // Example: with 11 entries and the footer added, position 10 is TYPE_LOADING. With the
        // flag cleared, the same position is a result row. An empty list never matches, because
        // size - 1 is -1.
        return if (position == fandataList.size - 1 && isLoadingAdded)
            TYPE_LOADING
        else
            TYPE_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any type other than TYPE_LOADING gets a result holder, so TYPE_RESULT needs no
            // explicit branch.
            TYPE_LOADING -> createLoadingViewHolder(parent)
            else -> createResultViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position, so it matches the holder that
        // onCreateViewHolder built for that same type.
        when (getItemViewType(position)) {
            TYPE_RESULT -> {
                (holder as? FanViewHolder)?.bind(fandataList[position])
                // For the result type the holder is always a FanViewHolder, so the forced unwrap
                // of its itemView holds.
                animateItem((holder as? FanViewHolder)?.itemView!!, position)
            }

            TYPE_LOADING -> {
                (holder as? LoadingViewHolder)?.showLoading()
            }
        }
    }

    /**
     * The count includes the footer placeholder while it is present.
     */
    override fun getItemCount(): Int = fandataList.size

    /* ---------------- VIEW HOLDERS ---------------- */

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fan_adapter_new, parent, false)
        return FanViewHolder(view)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The footer only ever turns this layout visible; the row itself is removed with
         * removeLoadingFooter.
         */
        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /* ---------------- MAIN VIEW HOLDER ---------------- */

    inner class FanViewHolder(view: View) :
        RecyclerView.ViewHolder(view), ApiCallback {

        /**
         * Views are looked up once per holder and reused each time the holder is rebound to
         * another fan.
         */
        private val userImage = itemView.findViewById<CircleImageView>(ViewIds.userImage)
        private val userName = itemView.findViewById<TextView>(ViewIds.userName)
        private val mutualFriend = itemView.findViewById<TextView>(ViewIds.mutual_friend)
        private val sendRequest = itemView.findViewById<AppCompatTextView>(ViewIds.sendrequest)
        private val requesting = itemView.findViewById<AppCompatTextView>(ViewIds.requesting)
        private val friend = itemView.findViewById<AppCompatTextView>(ViewIds.friend)
        private val acceptButton = itemView.findViewById<AppCompatTextView>(ViewIds.acceptButton)
        private val declineButton = itemView.findViewById<AppCompatTextView>(ViewIds.declineButton)
        /**
         * Holds the friend, requesting and send-request labels. It is hidden when an incoming
         * request shows the accept/decline pair instead.
         */
        private val viewL123 = itemView.findViewById<LinearLayout>(ViewIds.view_l123)
        private val acceptAndDeclineLayout =
            itemView.findViewById<LinearLayout>(ViewIds.acceptanddeclinelayout)
        private val layoutView = itemView.findViewById<RelativeLayout>(ViewIds.layout_view)
        private val profileImageNew = itemView.findViewById<FrameLayout>(ViewIds.profile_image_new)

        /* ---------- REQUEST HELPERS ---------- */

        private fun buildRequestBody(action: String): String {
            // Reads the fan at the holder's current adapterPosition when the click happens, not
            // the fan passed to bind. A JSONException is only printed, so the body can lack
            // fields.
            return JSONObject().apply {
                try {
                    put("requesting_id", fandataList[adapterPosition].userId)
                    put("action", action)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }.toString()
        }

        /**
         * Posts user_id to the add-friend URL under the tag "sent_friend_request". Any exception
         * while building or sending is swallowed without feedback.
         */
        private fun sendFriendRequest(userId: Int) {
            try {
                val url = UserUrls.addFriendUrl()
                val body = JSONObject().apply {
                    put("user_id", userId)
                }.toString()

                // The holder is passed as the callback, so the reply arrives in onRequestStarted,
                // onRequestError or onRequestSuccess with this tag.
                ServerRequest(
                    context,
                    Request.Method.POST,
                    url,
                    "sent_friend_request",
                    this,
                    RequestHelper.getHeaders(),
                    body
                )
            } catch (_: Exception) {
            }
        }

        /**
         * Accept and reject use the same friends URL and body shape. They differ only in the
         * action value and the tag that routes the reply.
         */
        private fun acceptRequest() {
            val body = buildRequestBody("accept")
            ServerRequest(
                context,
                Request.Method.POST,
                FriendUrls.friendsUrl(),
                "accept_friend_request_tag",
                this,
                RequestHelper.getHeaders(),
                body
            )
        }

        private fun rejectRequest() {
            val body = buildRequestBody("reject")
            ServerRequest(
                context,
                Request.Method.POST,
                FriendUrls.friendsUrl(),
                "reject_friend_request_tag",
                this,
                RequestHelper.getHeaders(),
                body
            )
        }

        /* ---------- BIND DATA ---------- */

        fun bind(fan: Fan) {

            // Skipped when the URL is null.
            fan.imageUrl?.let {
                ImageLoader.loadImage(itemView.context, userImage, it)
            }

            fan.name?.let {
                userName.text = FontUtils.formatName(it.trim())
            }

            // This check compares relation case-sensitively, unlike the control check below.
            // Example: a count of 3 shows "3 mutual friend", with the number formatted by
            // formatCount.
            if (fan.relation == "other" &&
                fan.mutualFriends != null &&
                fan.mutualFriends!! > 0
            ) {
                mutualFriend.visibility = View.VISIBLE
                mutualFriend.text = "${fan.mutualFriends?.let { FontUtils.formatCount(it.toLong()) }} mutual friend"
            } else {
                mutualFriend.visibility = View.GONE
            }

            // The controls are chosen from the list entry at adapterPosition, which
            // setOnClickListener and the reply handlers also change.
            val current: Fan? = fandataList[adapterPosition]

            // The friend, requestSent and requestReceived flags are force-unwrapped, so they must
            // be non-null for any row whose relation is "other".
            if (current != null && current.relation != null && current.relation.equals("other", ignoreCase = true)) {
                when {
                    // Friends
                    current.friend!! && !current.requestSent!! && !current.requestReceived!! -> {
                        viewL123.visibility = View.VISIBLE
                        friend.visibility = View.VISIBLE
                        sendRequest.visibility = View.GONE
                        requesting.visibility = View.GONE
                        acceptAndDeclineLayout.visibility = View.GONE
                    }

                    // Request Sent
                    current.requestSent!! && !current.friend!! && !current.requestReceived!! -> {
                        viewL123.visibility = View.VISIBLE
                        requesting.visibility = View.VISIBLE
                        friend.visibility = View.GONE
                        sendRequest.visibility = View.GONE
                        acceptAndDeclineLayout.visibility = View.GONE
                    }

                    // No relation yet
                    !current.friend!! && !current.requestSent!! && !current.requestReceived!! -> {
                        viewL123.visibility = View.VISIBLE
                        sendRequest.visibility = View.VISIBLE
                        requesting.visibility = View.GONE
                        friend.visibility = View.GONE
                        acceptAndDeclineLayout.visibility = View.GONE
                    }

                    // Request Received
                    !current.friend!! && !current.requestSent!! && current.requestReceived!! -> {
                        // Incoming request: the whole label container is hidden and the
                        // accept/decline pair takes its place.
                        viewL123.visibility = View.GONE
                        friend.visibility = View.GONE
                        sendRequest.visibility = View.GONE
                        requesting.visibility = View.GONE
                        acceptAndDeclineLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                // Rows with any other relation, or none, show no friendship control.
                viewL123.visibility = View.GONE
                friend.visibility = View.GONE
                sendRequest.visibility = View.GONE
                requesting.visibility = View.GONE
                acceptAndDeclineLayout.visibility = View.GONE
            }
            sendRequestView().setOnClickListener {
                // The view and the list entry switch to "requesting" before the server answers.
                // The entry's userId must be non-null for the forced unwrap.
                sendRequestView().visibility = View.GONE
                requestingView().visibility = View.VISIBLE
                fandataList[adapterPosition].requestSent = true
                fandataList[adapterPosition].friend = false
                fandataList[adapterPosition].relation = "other"
                val user1 = fandataList[adapterPosition].userId

                sendFriendRequest(user1!!)
            }
            requestingView().setOnClickListener {
                // A pending request only shows a toast; no request is sent.
                Toasty.error(
                    itemView.context,
                    "Already sent friend request!",
                    5
                ).show()
            }
            acceptButton.setOnClickListener {
                // Accept and decline only start the request; the row changes in onRequestSuccess
                // once the server answers with status 1.
                acceptRequest()
            }
            declineButton.setOnClickListener {
                rejectRequest()
            }
            // The row body and the photo frame both open the profile screen, passing the bound
            // fan's userId as "USERID".
            layoutView.setOnClickListener {
                context?.startActivity(
                    Intent(context, NewProfileActivityKotlin::class.java)
                        .putExtra("USERID", fan.userId)
                )
            }
            profileImageNew.setOnClickListener {
                context?.startActivity(
                    Intent(context, NewProfileActivityKotlin::class.java)
                        .putExtra("USERID", fan.userId)
                )
            }
        }

        fun requestingView(): AppCompatTextView {
            return requesting
        }

        fun sendRequestView(): AppCompatTextView {
            return sendRequest
        }

        /* ---------- API ---------- */

        override fun onRequestStarted(tag: String?) {
            // Only the send-request tag shows a waiting message; the other tags start silently.
            when (tag) {
                "sent_friend_request" -> {
                    FontUtils.showMessage(context, "Please wait...!")
                }
            }
        }

        /**
         * Only the send-request tag reacts to an error, by hiding the progress dialog.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "sent_friend_request" -> {
                    FontUtils.hideProgressDialog(context)
                }
            }
        }

        override fun onRequestSuccess(tag: String?, result: Any?) {
            when (tag) {

                "sent_friend_request" -> {
                    // Results of any other type end handling without touching the UI. Status 1 and
                    // status 0 each get a toast; other status values show nothing.
                    val response = result as? InterestResponse ?: return
                    FontUtils.hideProgressDialog(context)
                    if (response.status == 1) {
                        sendRequest.visibility = View.GONE
                        // NO_POSITION means the holder is no longer bound to a list entry, so the
                        // entry update is skipped.
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition <= fandataList.size) {
                            fandataList[adapterPosition].requestSent = true
                            requesting.visibility = View.VISIBLE
                            context?.let { Toasty.normal(it, response.message, 5).show() }
                        }
                    }
                    if (response.status == 0) {
                        context?.let { Toasty.error(it, response.message, 5).show() }
                    }
                }

                "accept_friend_request_tag" -> {
                    val response = result as? InterestResponse ?: return
                    if (response.status == 1) {
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition <= fandataList.size) {
                            acceptAndDeclineLayout.visibility = View.GONE
                            fandataList[adapterPosition].friend = true
                            fandataList[adapterPosition].requestReceived = false
                            fandataList[adapterPosition].requestSent = false
                            fandataList[adapterPosition].relation = "other"
                        }
                        // Rebinding every row makes this row take the "Friends" branch, since
                        // friend is now true and both request flags are false.
                        notifyDataSetChanged()
                        Toasty.success(context!!, response.message).show()
                    } else {
                        Toasty.success(context!!, response.message).show()
                    }
                }

                "reject_friend_request_tag" -> {
                    val response = result as? InterestResponse ?: return
                    if (response.status == 1) {
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition <= fandataList.size) {
                            acceptAndDeclineLayout.visibility = View.GONE
                            fandataList[adapterPosition].friend = false
                            fandataList[adapterPosition].requestReceived = false
                            fandataList[adapterPosition].requestSent  = false
                            fandataList[adapterPosition].relation = "other"
                        }
                        // With every flag false, the next bind takes the "No relation yet" branch
                        // and offers the send-request button again.
                        notifyDataSetChanged()
                        Toasty.success(context!!, response.message).show()
                    } else {
                        Toasty.success(context!!, response.message).show()
                    }
                }
            }
        }
    }

    /* ---------------- LOADING HELPERS ---------------- */

    fun addLoadingFooter() {
        // The flag is set before the insert, so when the new last position is bound it reports
        // TYPE_LOADING. The empty Fan is only a placeholder and is never bound as a fan.
        isLoadingAdded = true
        addItem(Fan())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // The last entry is taken to be the footer. The flag is cleared first so that position
        // reads as a result row again.
        val position = fandataList.size - 1
        if (itemCount > 0) {
            fandataList.removeAt(position)
            notifyItemRemoved(position)
            // The rows from the removed position on are rebound, using the count after removal.
            notifyItemRangeChanged(position, itemCount)

        }
    }

    fun addItem(fan: Fan) {
        fandataList.add(fan)
        // Reports a single insert at the new last index; addLoadingFooter uses this same path for
        // the footer.
        notifyItemInserted(fandataList.size - 1)
    }

    private fun animateItem(view: View, pos: Int) {
        // Only rows beyond the furthest one animated so far get the fall-down animation. Example:
        // after positions 0 to 5 are bound, scrolling back to 3 shows no animation, while position
        // 6 animates and becomes the new mark.
        if (pos > lastPosition && context != null) {
            view.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down)
            )
            lastPosition = pos
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is FanViewHolder) {
            // Clearing the animation on detach keeps a recycled row from carrying a running
            // fall-down animation into its next bind.
            holder.itemView.clearAnimation()
        }
    }

    /**
     * Returns the same mutable list the adapter reads, not a copy, so outside changes need a
     * matching notify call.
     */
    fun getFanDataList() = fandataList

    fun getContext() = context

    /**
     * Setting -1 lets every position animate again on its next bind.
     */
    fun updateLastPosition(pos: Int) {
        lastPosition = pos
    }
}
