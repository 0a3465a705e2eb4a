/*
 * Lists tournaments as cards in a RecyclerView, with an optional loading row at the end for
 * paging. That loading row is an empty TournamentItem appended to the same list while
 * isLoadingAdded is set, and getItemViewType treats only the last position as that row, so
 * addLoadingFooter and removeLoadingFooter belong in pairs around each page load. Each card holder
 * is its own ApiCallback: it sends interest and share-link requests through ServerRequest with a
 * tag, and onRequestSuccess picks its branch by that tag, either updating the shared list item and
 * redrawing the row or building a share intent.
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
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils

import org.json.JSONException
import org.json.JSONObject

class TournamentListAdapter2(
    var context: Context?,
    private val myTournamentList: MutableList<TournamentItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True while the placeholder footer item sits at the end of myTournamentList.
     */
    private var isLoadingAdded = false

    /**
     * Main list's content ViewHolder
     */
    inner class TournamentViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {
        private val cover_image: AppCompatImageView = view.findViewById(R.id.cover_image)
        private val created_at: AppCompatTextView = view.findViewById(R.id.created_at)
        private val venueid: AppCompatTextView = view.findViewById(R.id.venueid)
        private val followingid: AppCompatTextView = view.findViewById(R.id.followingid)
        private val tour_name: AppCompatTextView = view.findViewById(R.id.tour_name)
        private val follow_id: AppCompatTextView = view.findViewById(R.id.follow_id)
        private val following_id: AppCompatTextView = view.findViewById(R.id.following_id)
        private val edit_match: AppCompatTextView = view.findViewById(R.id.edit_match)
        private val fn_whatsapp_icon: AppCompatImageView = view.findViewById(R.id.fn_whatsapp_icon)
        private val share_via: AppCompatTextView = view.findViewById(R.id.share_via)
        private val all_matches: CardView = view.findViewById(R.id.all_matches)
        private val user_role_layout: RelativeLayout = view.findViewById(R.id.user_role_layout)
        private val user_role: AppCompatTextView = view.findViewById(R.id.user_role)
        val allMatches get() = all_matches
        /**
         * Tag for the share-link request; onRequestSuccess matches it ignoring case.
         */
        private val TAG_GET_BRANCH_DATA = "get_branch_data"
        lateinit var pendingView: View
        private fun requestShareData(id: Int, view: View) {
            if (ContextCompat.checkSelfPermission(
                    itemView.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the storage permission no request is sent on this tap. The context has
                // to be a BottomNavigationActivity here, or the cast throws.
                ActivityCompat.requestPermissions(
                    context as BottomNavigationActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011
                )
            } else {
                // Kept so shareTournament, run later from onRequestSuccess, can render this view into
                // the shared image; calling shareTournament before this is set throws because the
                // property is lateinit.
                pendingView = view
                // Asks for the tournament's shareable link; the reply arrives in onRequestSuccess
                // under TAG_GET_BRANCH_DATA.
                val URL_GET_BRANCH_DATA: String =
                    NotificationUrls.mediaLinkUrl(id, "tournament")
                ServerRequest(
                    itemView.context, Request.Method.GET, URL_GET_BRANCH_DATA, TAG_GET_BRANCH_DATA,
                    this, RequestHelper.getHeaders()
                )
            }
        }

        /**
         * Called with the link from the share-link reply. It renders pendingView to a bitmap,
         * turns that into a Uri through FontUtils, and offers the image with the link text through
         * a chooser.
         */
        fun shareTournament(url: String) {
            val shareIntent =
                Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FontUtils.getImageUri(context, FontUtils.getBitmapFromView(pendingView))
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Click below link to view tournament details $url"
            )
            context?.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        init {
            view.setOnClickListener {
                // NO_POSITION shows up while the row is being removed or is not yet laid out, and
                // indexing the list with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Only the id is copied into the Tournament sent as the "tournament" extra.
                    val tournament = Tournament()
                    tournament.id = tournamentList[adapterPosition].id
                    context?.startActivity(
                        Intent(
                            context,
                            TournamentDetailActivity::class.java
                        )
                            .putExtra(
                                "tournament",
                                tournament
                            )
                    )
                }
            }
        }

        /**
         * Every view whose visibility depends on the item is set in both branches, because holders
         * are recycled and would otherwise keep the state of the tournament last bound to them.
         */
        fun bindTournament(tournament: TournamentItem) {
            if (tournament.coverImage != null) ImageLoader.loadImage(
                context,
                cover_image,
                tournament.coverImage
            )
            // Dates show only when both ends are present, joined by " to ".
            if (tournament.startDate != null && tournament.endDate != null) created_at.text =
                FontUtils.formatDate(tournament.startDate) + " to " + FontUtils.formatDate(
                    tournament.endDate
                )
            if (tournament.user_type != null) {
                // The role label shows only for a non-empty user_type; null and empty both hide
                // it.
                if (tournament.user_type?.length!! > 0) {
                    user_role_layout.visibility = View.VISIBLE
                    user_role.text = FontUtils.formatText(tournament.user_type)
                } else {
                    user_role_layout.visibility = View.GONE
                }
            } else {
                user_role_layout.visibility = View.GONE
            }
            if (tournament.followersCount != null) {
                followingid.visibility = View.VISIBLE
                // For 12 followers this reads "12 people following".
                followingid.text = "${tournament.followersCount.toString()} people following"
            } else {
                followingid.visibility = View.GONE
            }
            // Exactly one of the follow and following buttons is visible after binding, and
            // postInterested reads that visibility to decide which choice to send.
            if (tournament.isInterested) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }
            if (tournament.canEdit) {
                edit_match.visibility = View.VISIBLE
            } else {
                edit_match.visibility = View.GONE
            }
            // Opens the same detail screen as a row tap, but only when the id is non-null.
            edit_match.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (tournament.id != null) {
                        val mTournament = Tournament()
                        mTournament.id = tournament.id
                        context?.startActivity(
                            Intent(
                                context,
                                TournamentDetailActivity::class.java
                            )
                                .putExtra(
                                    "tournament",
                                    mTournament
                                )
                        )
                    }
                }
            })
            // Both buttons call the same method, and the choice sent depends on which one is
            // visible, so together they act as a toggle.
            follow_id.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    postInterested(tournament.id)
                }
            })
            following_id.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    postInterested(tournament.id)
                }
            })
            fn_whatsapp_icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The whole all_matches card, not the tapped icon, is what gets rendered into
                    // the shared image.
                    requestShareData(tournament.id, allMatches)
                }
            })
            share_via.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requestShareData(tournament.id, allMatches)
                }
            })
            if (tournament.name != null) tour_name.text = FontUtils.formatText(tournament.name)
        }

        /**
         * Builds the body from whichever button is visible: following visible sends choice Ignore,
         * follow visible sends Interested, each with tournament_id. If neither is visible the body
         * is an empty object and is still sent.
         */
        private fun postInterested(id: Int) {
            val POST_INTEREST_URL: String = TournamentUrls2.tournamentInterestUrl()
            val data = JSONObject()
            if (following_id != null && following_id.visibility == View.VISIBLE) {
                try {
                    data.put("choice", "Ignore")
                    data.put("tournament_id", id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (follow_id != null && follow_id.visibility == View.VISIBLE) {
                try {
                    data.put("choice", "Interested")
                    data.put("tournament_id", id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The reply comes back to onRequestSuccess under the tag post_interested.
            ServerRequest(
                context, Request.Method.POST, POST_INTEREST_URL, "post_interested",
                this, RequestHelper.getHeaders(), data.toString()
            )
        }

        override fun onRequestStarted(tag: String) {
            if (tag.equals(TAG_GET_BRANCH_DATA, ignoreCase = true)) {
            }
        }

        override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
            if (tag.equals(TAG_GET_BRANCH_DATA, ignoreCase = true)) {
            }
        }

        override fun onRequestSuccess(tag: String, response: Any?) {
            if (tag.equals("post_interested", ignoreCase = true)) {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (context == null) return
                    // Only status 1 updates the list; any other status, or a response of another
                    // type, changes nothing and shows no message.
                    if (interestResponse.status == 1) {
                        if (interestResponse.choice.equals("Ignore")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT)
                                .show()
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val mTourament: TournamentItem = tournamentList[adapterPosition]
                                // The count is changed locally instead of reloading, so 5
                                // followers become 4 after Ignore; a null count stays null.
                                mTourament.followersCount =
                                    tournamentList[adapterPosition].followersCount?.minus(1)
                                mTourament.isInterested = false
                                // Rebinds the row so the follow and following buttons swap and the
                                // new count shows.
                                notifyItemChanged(adapterPosition)
                            }
                        }
                        if (interestResponse.choice.equals("Interested")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT)
                                .show()
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val mTourament: TournamentItem = tournamentList[adapterPosition]
                                // 5 followers become 6 after Interested; a null count stays null.
                                mTourament.followersCount =
                                    tournamentList[adapterPosition].followersCount?.plus(1)
                                mTourament.isInterested = true
                                notifyItemChanged(adapterPosition)
                            }
                        }
                    }
                }
            }
            // Share-link reply; its match_url_b becomes the link in the shared text.
            if (tag.equals(TAG_GET_BRANCH_DATA, ignoreCase = true)) {
                val branchData =
                    response as? BranchDataResponse
                if (branchData != null) {
                    val url = branchData.match_url_b
                    shareTournament(url)
                }
            }
        }
    }

    /**
     * Loading ViewHolder
     */
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById(R.id.loading)

        /**
         * Display loading indicator
         */
        fun showLoading() {
            // Only ever shows the indicator; when loading ends the footer row is removed, not
            // hidden.
            loading.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return myTournamentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 tournaments plus the placeholder (size 11) and the flag set, only position 10 is
        // the loading row.
        return if (position == myTournamentList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_RESULT) {
            (holder as TournamentViewHolder).bindTournament(myTournamentList[position])
        } else if (getItemViewType(position) == TYPE_LOADING) {
            (holder as FooterViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_LOADING gets a tournament card.
        return if (viewType == TYPE_LOADING) {
            createFooterViewHolder(parent)
        } else {
            createTournamentViewHolder(parent)
        }
    }

    private fun createTournamentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.new_tournament_view, parent, false)
        return TournamentViewHolder(view)
    }

    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false)
        return FooterViewHolder(view)
    }

    fun addLoadingFooter() {
        // Set before the insert so the new last row is bound as the footer.
        isLoadingAdded = true
        // An empty TournamentItem fills the footer slot, so the list size includes it and
        // getItemViewType can mark the last row.
        addTournament(TournamentItem())
    }

    /**
     * Removes loading footer view
     */
    fun removeLoadingFooter() {
        // Cleared first so the row that ends up last is bound as a tournament again.
        isLoadingAdded = false
        // Removes whatever is last, so this relies on the placeholder still being at the end. On
        // an empty list the position is -1 and the guard below skips the removal.
        val position = myTournamentList.size - 1
        if (itemCount > 0) {
            myTournamentList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Appends a tournament to the adapter
     *
     * @param tournament the tournament to append
     */
    fun addTournament(tournament: TournamentItem) {
        myTournamentList.add(tournament)
        // Notifies the index the item just took, which is the new last position.
        notifyItemInserted((myTournamentList.size - 1))
    }

    /**
     * A read-only view of myTournamentList itself; holders index it by adapterPosition, and edits
     * made to its items show up in the adapter.
     */
    val tournamentList: List<TournamentItem>
        get() = myTournamentList

    companion object {
        /**
         * TYPE_LOADING differs from TYPE_RESULT, so footer and card rows never share recycled
         * holders.
         */
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

}
