/*
 * Shows a paged list of tournaments in a RecyclerView, where a blank placeholder item at the end
 * of the list stands for a loading footer while isLoadingAdded is set. Each tournament row shows
 * its item's cover, dates, role, follower count, name and follow state, and opens
 * TournamentDetailActivity with a Tournament that carries only the id. Rows act as their own
 * ApiCallback. The follow buttons post an interest choice, and on status 1 the matching list
 * item's count and flag are updated and the row is redrawn. The share buttons fetch a link and
 * then send a picture of the tournament card with it. The footer is a real list entry counted by
 * getItemCount, so addLoadingFooter and removeLoadingFooter must be called in pairs.
 */
package com.garbeza.upca.adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.models.responses.tournament.TournamentResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The adapter adds to and removes from the passed list itself, so the caller's list and this
 * adapter always hold the same entries. The context may be null, and every startActivity call
 * checks for that first.
 */
class TournamentListAdapter3(val context: Context?, private val myTournamentList: MutableList<TournamentItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is true only while the last list entry is the footer placeholder. getItemViewType reads
     * it to tell the footer apart from a real tournament.
     */
    private var isLoadingAdded = false


    /**
     * Returns the backing list itself, so it includes the footer placeholder while one is present.
     */
    fun getTournamentList(): List<TournamentItem>? {
        return myTournamentList
    }

    private fun createFooterViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context).inflate(R.layout.tv_list_footer, viewGroup, false)
        return LoadingViewHolder(view)
    }

    private fun createTournamentViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context).inflate(R.layout.new_tournament_view, viewGroup, false)
        return TournamentViewHolder(view)
    }

    /**
     * Removes whatever entry is last, so it should only follow addLoadingFooter. The range-changed
     * notice makes the remaining rows from that position on rebind.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = myTournamentList!!.size - 1
        if (itemCount > 0) {
            myTournamentList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return myTournamentList!!.size
    }

    /**
     * Only the last position can be the footer, and only while the flag is set. For example, with
     * 11 entries and a footer, position 10 gives TYPE_LOADING and positions 0 to 9 give
     * TYPE_RESULT.
     */
    override fun getItemViewType(i: Int): Int {
        return if (i == myTournamentList!!.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * The type is worked out again from the position, not read from the holder. The casts below
     * depend on this agreeing with the type used in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val itemViewType = getItemViewType(i)
        if (itemViewType == TYPE_RESULT) {
            val eventViewHolder = holder as TournamentViewHolder
            eventViewHolder.bindTournament(myTournamentList!![i])
        } else if (itemViewType == TYPE_LOADING) {
            val loadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showLoading()
        }
    }

    /**
     * Any type other than TYPE_LOADING inflates a tournament row.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == TYPE_LOADING) createFooterViewHolder(group) else createTournamentViewHolder(group)
    }

    /**
     * The flag is set before the insert so that, when the new last position is bound, it reports
     * TYPE_LOADING. The empty TournamentItem carries no data and is never shown as a tournament.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addTournament(TournamentItem())
    }

    /**
     * Appends at the end and notifies only that single position. A null item fails at the non-null
     * assertion.
     */
    fun addTournament(tournament: TournamentItem?) {
        myTournamentList!!.add(tournament!!)
        notifyItemInserted(myTournamentList.size - 1)
    }

    /**
     * This is an inner class so it can reach the adapter's list and context. It receives its own
     * network results by request tag.
     */
    inner class TournamentViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {
        private val cover_image: AppCompatImageView
        private val created_at: AppCompatTextView
        private val venueid: AppCompatTextView
        private val followingid: AppCompatTextView
        private val tour_name: AppCompatTextView
        private val fn_whatsapp_icon: AppCompatImageView
        private val share_via: AppCompatTextView
        private val edit_match: AppCompatTextView
        private val user_role: AppCompatTextView
        private val follow_id: AppCompatTextView
        private val following_id: AppCompatTextView
        private val all_matches: CardView
        private val user_role_layout: RelativeLayout
        /**
         * Set just before a share link is requested. shareTournament later turns it into a bitmap,
         * so it must be set before that method runs.
         */
        lateinit var shareView: View
        /**
         * Holds the id from the latest follow request. The success handler finds the item by this
         * id, not by position, so a list that shifted in the meantime still updates the right row.
         */
        private var interestTournamentId: Int? = null

        init {
            cover_image = view.findViewById(ViewIds.cover_image)
            created_at = view.findViewById(ViewIds.created_at)
            venueid = view.findViewById(ViewIds.venueid)
            followingid = view.findViewById(ViewIds.followingid)
            tour_name = view.findViewById(ViewIds.tour_name)
            follow_id = view.findViewById(ViewIds.follow_id)
            following_id = view.findViewById(ViewIds.following_id)
            edit_match = view.findViewById(ViewIds.edit_match)
            fn_whatsapp_icon = view.findViewById(ViewIds.fn_whatsapp_icon)
            share_via = view.findViewById(ViewIds.share_via)
            all_matches = view.findViewById(ViewIds.all_matches)
            user_role_layout = view.findViewById(ViewIds.user_role_layout)
            user_role = view.findViewById(ViewIds.user_role)
            // The position is read when the click happens, not when the row was bound. NO_POSITION
            // means the row is being removed or is not laid out yet, so the click is ignored.
            view.setOnClickListener(View.OnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val selectedTournament = Tournament()
                    selectedTournament.setId(myTournamentList!![adapterPosition].getId())

                    if (context != null) context.startActivity(Intent(context, TournamentDetailActivity::class.java).putExtra("tournament", selectedTournament))
                }
            })
        }

        fun getAllMatches(): CardView {
            return all_matches
        }

        /* Share via WhatsApp: fetches a share link for the tournament, asking for storage permission first */
        private fun requestBranchLink(i: Int, view: View) {
            val context = itemView.context

            // If storage permission is missing, the host activity asks for it with request code
            // 1011 and no link is fetched. The user has to tap share again after granting it.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //Permission not granted, Requesting permission
                ActivityCompat.requestPermissions((this@TournamentListAdapter3.context as BottomNavigationActivity), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1011)
            } else {
                shareView = view
                val url = NotificationUrls.mediaLinkUrl(i, "tournament")
                val map = RequestHelper.getHeaders()
                // The response comes back through onRequestSuccess under the id
                // "get_branch_data".
                val getBranchDataRequest = ServerRequest(itemView.context, Request.Method.GET, url, "get_branch_data", this, map)
            }

        }
        /**
         * The image stream is a bitmap of shareView, saved through FontUtils.getImageUri. The text
         * carries the link returned by the server.
         */
        fun shareTournament(url: String?) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            share.putExtra(Intent.EXTRA_STREAM, FontUtils.getImageUri(context, FontUtils.getBitmapFromView(shareView)))
            share.putExtra(Intent.EXTRA_TEXT, "Click below link to view tournament details " + url)
            if (context != null) context.startActivity(Intent.createChooser(share, "Share"))
        }

        /**
         * Every branch sets each view for both outcomes. Holders are reused, so a branch that left
         * a view alone would keep the previous tournament's value.
         */
        fun bindTournament(data: TournamentItem) {

            if (data.getCoverImage() != null) ImageLoader.loadImage(context, cover_image, data.getCoverImage()) else cover_image.setImageDrawable(null)
            if (data.getStartDate() != null && data.getEndDate() != null) {
                created_at.text = FontUtils.formatDate(data.getStartDate()) + " to " + FontUtils.formatDate(data.getEndDate())
            } else {
                created_at.text = ""
            }
            if (data.getUser_type() != null) {
                if (data.getUser_type()!!.isNotEmpty()) {
                    user_role_layout.visibility = View.VISIBLE
                    user_role.text = FontUtils.formatName(data.getUser_type())
                } else {
                    user_role_layout.visibility = View.GONE
                }
            } else {
                user_role_layout.visibility = View.GONE
            }
            // The count is turned into an Int before display, so a count of 12 reads "12 people
            // following".
            if (data.getFollowersCount() != null) {
                followingid.visibility = View.VISIBLE
                followingid.text = data.getFollowersCount()?.toInt().toString() + " people following"
            } else {
                followingid.visibility = View.GONE
            }
            if (data.getName() != null) tour_name.text = FontUtils.formatName(data.getName()) else tour_name.text = ""

            if (data.isInterested()) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }
            if (data.isEditable()) {
                edit_match.visibility = View.VISIBLE
            } else {
                edit_match.visibility = View.GONE
            }

            // The listeners are set again on every bind, so each one captures this bind's item. A
            // null id throws when tapped. Both share controls take a picture of the all_matches
            // card.
            fn_whatsapp_icon.setOnClickListener {
                requestBranchLink(data.getId()!!, getAllMatches())
            }
            share_via.setOnClickListener {
                requestBranchLink(data.getId()!!, getAllMatches())
            }
            edit_match.setOnClickListener {
                if (data.getId() != null) {
                    val selectedTournament = Tournament()
                    selectedTournament.setId(data.getId())
                    if (context != null) context.startActivity(Intent(context, TournamentDetailActivity::class.java).putExtra("tournament", selectedTournament))
                }
            }
            follow_id.setOnClickListener {
                postInterest(data.getId()!!)
            }
            following_id.setOnClickListener {
                postInterest(data.getId()!!)
            }

        }

        /**
         * The choice depends on which button is visible now. If following_id is visible the
         * request is "Ignore", and if follow_id is visible it is "Interested". bindTournament
         * always shows exactly one of them, so only one branch fills the JSON.
         */
        private fun postInterest(i: Int) {
            val url = TournamentUrls2.tournamentInterestUrl()
            val j = JSONObject()
            interestTournamentId = i
            if (following_id.visibility == View.VISIBLE) {
                val id = i
                try {
                    j.put("choice", "Ignore")
                    j.put("tournament_id", id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (follow_id.visibility == View.VISIBLE) {
                val tournamentId = i
                try {
                    j.put("choice", "Interested")
                    j.put("tournament_id", tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The tag "post_interested" sends the reply to the first branch of onRequestSuccess.
            val postInterestRequest = ServerRequest(context, Request.Method.POST, url, "post_interested", this, RequestHelper.getHeaders(), j.toString())


        }

        override fun onRequestStarted(tag: String) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {

            }
        }

        override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {

            }
        }

        /**
         * Results are routed by tag. A result of the wrong type, or a null context, ends handling
         * without any change.
         */
        override fun onRequestSuccess(tag: String, result: Any?) {
            if (tag.equals("post_interested", ignoreCase = true)) {
                val response = result as? InterestResponse
                if (response == null || context == null) return
                // A status of 1 means the change took effect. The count is adjusted locally
                // instead of being fetched again. For example, 10 followers becomes 11 after
                // "Interested" and 9 after "Ignore". A null count stays null.
                if (response.getStatus() == 1) {
                    if (response.getChoice().equals("Ignore")) {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show()
                        // The tournament may have been removed while the request was in flight.
                        // In that case no local update is made.
                        val pos = myTournamentList!!.indexOfFirst { it.getId() == interestTournamentId }
                        if (pos != -1) {
                            (myTournamentList[pos]).followersCount = myTournamentList[pos].getFollowersCount()?.minus(1)
                            myTournamentList[pos].isInterested = false
                            notifyItemChanged(pos)
                        }
                    }
                    if (response.getChoice().equals("Interested")) {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show()
                        val pos = myTournamentList!!.indexOfFirst { it.getId() == interestTournamentId }
                        if (pos != -1) {
                            (myTournamentList[pos]).followersCount = myTournamentList[pos].getFollowersCount()?.plus(1)
                            myTournamentList[pos].isInterested = true
                            notifyItemChanged(pos)
                        }
                    }
                }
            }
            // The link comes from getMatch_url_b. If the result is not a BranchDataResponse,
            // nothing is shared.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val branchData = (result as? BranchDataResponse) ?: return
                val branchLink = branchData.getMatch_url_b()
                shareTournament(branchLink)
            }
        }

    }

    /**
     * The footer holder's only action is to make its loading layout visible. It holds no
     * tournament data.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout

        init {
            loading = view.findViewById(ViewIds.loading)
        }

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * RecyclerView accepts any int as a view type. These two values only need to differ from each
     * other.
     */
    companion object {
        private const val TYPE_LOADING = -1
        private const val TYPE_RESULT = 1
    }

}
