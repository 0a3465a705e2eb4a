/*
 * Shows a paged list of cricket matches in a RecyclerView, with an optional loading row kept as
 * the last list item while more pages load. The adapter picks between two holder types from the
 * isLoadingAdded flag and the position: ResultViewHolder fills a match card from a Match, and
 * LoadingViewHolder shows a spinner row. Each result card also acts as the ApiCallback for its own
 * network calls, and the tag passed to ServerRequest routes each response to the follow-button
 * update or to the share flow. The share flow needs shareMatch to store the card view before the
 * link response arrives and sendShareIntent captures that view.
 */
package com.garbeza.upca.adapters

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.garbeza.upca.ViewIds
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.livescore.model.MatchListResponse.Match
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.scoring.MatchController
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the caller's list as its backing store, so add and the footer methods change that same
 * list and notify the RecyclerView of each change.
 */
class MatchAdapter(mContext: Context, datumList: MutableList<Match>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val datumList: MutableList<Match>
    private var mContext: Context
    private var layoutInflater: LayoutInflater
    /**
     * The viewType values come from getItemViewType, so any value other than TYPE_LOADING gets a
     * match card.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createLoadingViewHolder(
            parent
        ) else createResultViewHolder(parent)
    }

    /**
     * Uses the parent's own context to inflate the footer, while match cards use the inflater
     * built from the adapter context in init.
     */
    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return MatchAdapter.LoadingViewHolder(view)
    }

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.match_view_card, parent, false)
        return ResultViewHolder(view)
    }

    /**
     * The holder is cast to match the type that getItemViewType reports for this position, so
     * onCreateViewHolder and getItemViewType must agree on the two type values.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItemViewType(position)
        if (item == TYPE_RESULT) {
            (holder as MatchAdapter.ResultViewHolder).bind(datumList[position])
        } else if (item == TYPE_LOADING) {
            val loadingViewHolder: MatchAdapter.LoadingViewHolder =
                holder as MatchAdapter.LoadingViewHolder
            loadingViewHolder.showLoading()
        }
    }

    /**
     * Only the last position can be the loading row, and only while the footer flag is set; for
     * example, with 11 items and a footer added, position 10 is TYPE_LOADING and positions 0 to 9
     * are results.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) {
            MatchAdapter.Companion.TYPE_LOADING
        } else {
            MatchAdapter.Companion.TYPE_RESULT
        }
    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    /**
     * Shared by getItemViewType and the footer methods; it must be true only while the placeholder
     * Match added by addLoadingFooter is the last list item.
     */
    private var isLoadingAdded = false
    /**
     * Appends an empty Match as a placeholder; it is never bound as a match card because
     * getItemViewType reports its position as loading.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(Match())
    }

    /**
     * Clears the flag, then removes whatever item is last, so it must follow a matching
     * addLoadingFooter or it will remove a real match. On an empty list nothing is removed.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Notifies only the new last position, so adding after the footer is in place leaves the
     * placeholder out of last place.
     */
    fun add(dataModel: Match) {
        datumList.add(dataModel)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * Declared inner so it can reach the adapter's mContext. It implements ApiCallback so that its
     * own network replies, told apart by tag, update this card.
     */
    inner class ResultViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ApiCallback {
        private val teamA_Name: AppCompatTextView
        private val teamB_Name: AppCompatTextView
        private val venue: AppCompatTextView
        private val dateAndTime: AppCompatTextView
        private val teamOne_image: CircleImageView
        private val teamTwo_image: CircleImageView
        private val match_name: AppCompatTextView
        private val all_matches: CardView
        private val onGoing_or_yet_to_start: AppCompatTextView
        private val short_name: AppCompatTextView
        private val short_name2: AppCompatTextView
        private val match_type: AppCompatTextView
        private val scoreA1: AppCompatTextView
        private val scoreA2: AppCompatTextView
        private val scoreB1: AppCompatTextView
        private val scoreB2: AppCompatTextView
        private val match_status_message: AppCompatTextView
        private val edit_match: AppCompatTextView
        private val follow_id: AppCompatTextView
        private val following_id: AppCompatTextView
        private val test_viewA: RelativeLayout
        private val test_viewB: RelativeLayout
        private val normal_viewA: RelativeLayout
        private val normal_viewB: RelativeLayout
        private val teamA_inning1: AppCompatTextView
        private val teamA_inning2: AppCompatTextView
        private val teamB_inning1: AppCompatTextView
        private val teamB_inning2: AppCompatTextView
        private val sepA: TextView
        private val sepB: TextView
        /**
         * The match last bound to this holder; navigateToMatchTab and sendInterest read it, so
         * they depend on bind having run first.
         */
        private var data: Match? = null
        private val man_of_match: AppCompatTextView
        private val mom_view: LinearLayout
        private val result_view: LinearLayout
        private val fn_whatsapp_icon: AppCompatImageView
        private val share_via: AppCompatTextView

        private val line3: View
        private var callingFromSummaryFragment = false
        fun getAllMatches(): CardView {
            return all_matches
        }

        /**
         * Asks MatchController to load this match into the bottom-navigation fragment container.
         * The double non-null assertions throw if bind has not run or the match has no id.
         */
        fun navigateToMatchTab() {
            val matchController = MatchController(mContext)
            matchController.loadMatch(
                data!!.matchId!!,
                R.id.fragment_container_bottom_view_navigation
            )
        }

        /**
         * Binds one match by setting visibility and text for each card section and attaching click
         * listeners that capture this match. Every listener is set again on each bind, so a
         * recycled holder acts on the match it now shows.
         */
        fun bind(match: Match) {
            data = match
            // Opens the tournament screen with a Tournament carrying only this match's tournament
            // id, passed under the "tournament" extra.
            match_name.setOnClickListener { v ->
                val tournament = Tournament()
                tournament.setId(match.tournamentId)
                mContext.startActivity(
                    Intent(
                        mContext,
                        TournamentDetailActivity::class.java
                    ).putExtra("tournament", tournament)
                )
            }
            // The man-of-the-match row shows only for a non-null, non-empty name. For example,
            // "Ravi" gives the text "Ravi is man of the match." after FontUtils formatting.
            if (match.momName != null) {
                if (match.momName.length > 0) {
                    mom_view.visibility = View.VISIBLE
                    man_of_match.text =
                        FontUtils.formatText(match.momName) + " is man of the match."
                } else {
                    mom_view.visibility = View.GONE
                }
            } else {
                mom_view.visibility = View.GONE
            }
            // A logo URL containing "no-image-2" is treated as no logo, and the team's first
            // letter is shown instead; for example, "Tigers" gives "T". Any other logo, including
            // null, is handed to ImageLoader.
            if (match.teamALogo != null && match.teamALogo.contains("no-image-2")) {
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                if (match.teamAName != null && match.teamAName.length > 0) {
                    val mcharacter = match.teamAName[0]
                    short_name.text = "" + mcharacter
                }
            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                ImageLoader.loadImage(mContext, teamOne_image, match.teamALogo)
            }
            match.isFollowed
            // Exactly one of the two follow buttons is made visible here, and sendInterest relies
            // on that to pick the choice it sends.
            if (match.isFollowed()) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }
            // Both buttons call the same method because the request body depends on which button
            // is visible, not on which one was tapped.
            follow_id.setOnClickListener(View.OnClickListener { v -> sendInterest() })
            following_id.setOnClickListener(View.OnClickListener { v ->
                sendInterest()
            })
            // The WhatsApp icon and the share-via text start the same flow, and each passes the
            // whole card as the view to capture.
            fn_whatsapp_icon.setOnClickListener(View.OnClickListener { view ->
                shareMatch(
                    match.matchId,
                    getAllMatches()
                )
            })
            share_via.setOnClickListener(View.OnClickListener { view ->
                shareMatch(
                    match.matchId,
                    getAllMatches()
                )
            })
            // The result row shows only for a non-null, non-empty result string, using the same
            // rule as the man-of-the-match row.
            if (match.result != null) {
                if (match.result.length > 0) {
                    result_view.visibility = View.VISIBLE
                    match_status_message.text = FontUtils.formatText(match.result)
                } else {
                    result_view.visibility = View.GONE
                }
            } else {
                result_view.visibility = View.GONE
            }
            // The divider is hidden only when both the man-of-the-match name and the result are
            // empty strings; if either is null, this check does not hide it.
            if (match.momName != null && match.momName.length == 0 && match.result != null && match.result.length == 0) {
                line3.visibility = View.GONE
            }
            // Applies the same logo-or-initial rule as team A to team B.
            if (match.teamBLogo != null && match.teamBLogo.contains("no-image-2")) {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                if (match.teamBName != null && match.teamBName.length > 0) {
                    val mcharacter = match.teamBName[0]
                    short_name2.text = mcharacter.toString() + ""
                }
            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                ImageLoader.loadImage(mContext, teamTwo_image, match.teamBLogo)
            }
            // A matchType of 3 switches both teams to the two-innings layout. Any other value,
            // including null, uses the single-score layout that reads match.scores.
            if (match.matchType != null && match.matchType == 3) {
                test_viewA.visibility = View.VISIBLE
                normal_viewA.visibility = View.GONE
                test_viewB.visibility = View.VISIBLE
                normal_viewB.visibility = View.GONE
                // Team A's text is filled in three cases. A first innings missing runs or wickets
                // blanks both lines. With the first innings only, it shows "250/10". With both
                // innings, it shows "250/10 " and " 120/4" with the separator visible, and the
                // trailing and leading spaces pad around the separator.
                if (match.testScores != null) {
                    val TeamAInning1Score: String? = match.testScores.teamAInning1Score
                    val TeamAInning1Wickets: String? =
                        match.testScores.teamAInning1Wickets
                    val TeamAInning2Score: String? = match.testScores.teamAInning2Score
                    val TeamAInning2Wickets: String? =
                        match.testScores.teamAInning2Wickets
                    if (TeamAInning1Score == null || TeamAInning1Score.isEmpty() || TeamAInning1Wickets == null || TeamAInning1Wickets.isEmpty()) {
                        sepA.visibility = View.GONE
                        teamA_inning1.text = ""
                        teamA_inning2.text = ""
                    } else {
                        if (TeamAInning2Score == null || TeamAInning2Score.isEmpty() ||
                            TeamAInning2Wickets == null || TeamAInning2Wickets.isEmpty()
                        ) {
                            sepA.visibility = View.GONE
                            teamA_inning1.text =
                                "$TeamAInning1Score/$TeamAInning1Wickets"
                            teamA_inning2.text = ""
                        } else {
                            sepA.visibility = View.VISIBLE
                            teamA_inning1.text =
                                "$TeamAInning1Score/$TeamAInning1Wickets "
                            teamA_inning2.text =
                                " $TeamAInning2Score/$TeamAInning2Wickets"
                        }
                    }
                    val TeamBInning1Score: String? = match.testScores.teamBInning1Score
                    val TeamBInning1Wickets: String? =
                        match.testScores.teamBInning1Wickets
                    val TeamBInning2Score: String? = match.testScores.teamBInning2Score
                    val TeamBInning2Wickets: String? =
                        match.testScores.teamBInning2Wickets
                    // Team B follows the same three cases as team A, using its own separator,
                    // sepB.
                    if (TeamBInning1Score == null || TeamBInning1Score.isEmpty() || TeamBInning1Wickets == null || TeamBInning1Wickets.isEmpty()) {
                        sepB.visibility = View.GONE
                        teamB_inning1.text = ""
                        teamB_inning2.text = ""
                    } else {
                        if (TeamBInning2Score == null || TeamBInning2Score.isEmpty() ||
                            TeamBInning2Wickets == null || TeamBInning2Wickets.isEmpty()
                        ) {
                            sepB.visibility = View.GONE
                            teamB_inning1.text =
                                "$TeamBInning1Score/$TeamBInning1Wickets"
                            teamB_inning2.text = ""
                        } else {
                            sepB.visibility = View.VISIBLE
                            teamB_inning1.text =
                                "$TeamBInning1Score/$TeamBInning1Wickets "
                            teamB_inning2.text =
                                " $TeamBInning2Score/$TeamBInning2Wickets"
                        }
                    }
                }
            } else {
                test_viewA.visibility = View.GONE
                normal_viewA.visibility = View.VISIBLE
                test_viewB.visibility = View.GONE
                normal_viewB.visibility = View.VISIBLE
                // TextUtils.isEmpty counts null and "" alike, so a missing runs or wickets value
                // blanks the score. For example, runs "145" with wickets "6" give "145/6", and
                // overs "20" give " ( 20 )".
                if (TextUtils.isEmpty(match.scores.teamARuns) || TextUtils.isEmpty(
                        match.scores.teamAWickets
                    )
                ) {
                    scoreA1.text = ""
                } else {
                    scoreA1.text =
                        match.scores.teamARuns + "/" + match.scores.teamAWickets
                }
                if (TextUtils.isEmpty(match.scores.teamAOvers)) {
                    scoreA2.text = ""
                } else {
                    scoreA2.text = " ( " + match.scores.teamAOvers + " )"
                }
                // Team B's runs, wickets and overs follow the same rules as team A's.
                if (TextUtils.isEmpty(match.scores.teamBRuns) || TextUtils.isEmpty(
                        match.scores.teamBWickets
                    )
                ) {
                    scoreB1.text = ""
                } else {
                    scoreB1.text =
                        match.scores.teamBRuns + "/" + match.scores.teamBWickets
                }
                if (TextUtils.isEmpty(match.scores.teamBOvers)) {
                    scoreB2.text = ""
                } else {
                    scoreB2.text = " ( " + match.scores.teamBOvers + " )"
                }
            }
            match.isMatch
            // An isMatch value of 1 labels the card "Individual match", and any other value labels
            // it "Tournament". A non-empty role is appended, for example "Tournament | You are the
            // umpire".
            val iscloud: Int = match.isMatch
            val role: String? = match.role
            if (iscloud == 1) {
                match_type.visibility = View.VISIBLE
                if (role != null && role.length > 0) {
                    match_type.text = "Individual match | You are the $role"
                } else {
                    match_type.text = "Individual match"
                }
            } else {
                match_type.visibility = View.VISIBLE
                if (role != null && role.length > 0) {
                    match_type.text = "Tournament | You are the $role"
                } else {
                    match_type.text = "Tournament"
                }
            }
            if (match.teamAFullName != null) {
                teamA_Name.text = FontUtils.formatText(match.teamAFullName)
            }
            // The venue shows only when it is non-null and non-empty.
            if (match.venue != null) {
                if (match.venue.length != 0) {
                    venue.text = match.venue
                    venue.visibility = View.VISIBLE
                } else {
                    venue.visibility = View.GONE
                }
            } else {
                venue.visibility = View.GONE
            }
            if (match.teamBFullName != null) {
                teamB_Name.text = FontUtils.formatText(match.teamBFullName)
            }

            // Splits the time string at character 13, then shows the first part, then " at ", then
            // the rest in bold through Html.fromHtml. A string shorter than 13 characters throws
            // inside the try, and the exception is caught, so the text is left unchanged.
            if (match.time != null) {
                try {
                    val date: String = match.time
                    dateAndTime.text = Html.fromHtml(
                        date.substring(0, 13) + " at " + "<b>" +
                                date.substring(13, date.length) + "</b> "
                    )
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            if (match.tournamentName != null) match_name.text =
                FontUtils.formatText(match.tournamentName)
            // The status label shows only for a non-null, non-empty status and displays it as
            // given.
            if (match.matchCurrentStatus != null) {
                if (match.matchCurrentStatus.length > 0) {
                    onGoing_or_yet_to_start.visibility = View.VISIBLE
                    onGoing_or_yet_to_start.text =
                        match.matchCurrentStatus
                } else {
                    onGoing_or_yet_to_start.visibility = View.GONE
                }
            } else {
                onGoing_or_yet_to_start.visibility = View.GONE
            }
            // Tapping anywhere on the card opens this match through navigateToMatchTab.
            all_matches.setOnClickListener(View.OnClickListener { v -> navigateToMatchTab() })
        }

        /**
         * The choice depends on which button is visible now: "Ignore" when already following,
         * "Interested" otherwise. bind and onRequestSuccess always show exactly one of the two, so only
         * one branch fills the body.
         */
        private fun sendInterest() {
            val url = TournamentUrls2.tournamentInterestUrl()
            val interestJsonObject = JSONObject()
            if (following_id.getVisibility() == View.VISIBLE) {
                try {
                    interestJsonObject.put("choice", "Ignore")
                    interestJsonObject.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (follow_id.getVisibility() == View.VISIBLE) {
                try {
                    interestJsonObject.put("choice", "Interested")
                    interestJsonObject.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Passing this with the "post_interested" tag sends the response to onRequestSuccess below.
            // The buttons do not change until then.
            ServerRequest(
                mContext,
                Request.Method.POST,
                url,
                "post_interested",
                this,
                RequestHelper.getHeaders(),
                interestJsonObject.toString()
            )
        }

        /**
         * No UI change is made when a request starts.
         */
        override fun onRequestStarted(tag: String?) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }
        }

        /**
         * An error changes nothing, so the follow buttons and share state stay as they were before
         * the request.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }
        }

        /**
         * The response is safe-cast to the type expected for its tag, so an unexpected response
         * type is ignored instead of throwing.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag.equals("post_interested", ignoreCase = true)) {
                val interestResponse = response as? InterestResponse
                // The buttons change only when status is 1. The returned choice, not the one sent,
                // decides the result: "Ignore" shows the follow button, and "Interested" shows the
                // following button.
                if (interestResponse != null && interestResponse.status == 1) {
                    if (interestResponse.choice.equals("Ignore")) {
                        Toast.makeText(mContext, interestResponse.message, Toast.LENGTH_SHORT)
                            .show()
                        follow_id.visibility = View.VISIBLE
                        following_id.visibility = View.GONE
                    }
                    if (interestResponse.choice.equals("Interested")) {
                        Toast.makeText(mContext, interestResponse.message, Toast.LENGTH_SHORT)
                            .show()
                        follow_id.visibility = View.GONE
                        following_id.visibility = View.VISIBLE
                    }
                }
            }
            // The share link comes from match_url_b, and it is passed on together with the view
            // stored by shareMatch.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val branchData = response as? BranchDataResponse
                if (branchData != null) {
                    val share_content: String = branchData.match_url_b
                    sendShareIntent(share_content)
                }
            }
        }

        // View captured into the shared image once the share link arrives
        lateinit var tempviewholder: View
        /**
         * Without storage write permission, this only asks for it through the hosting activity
         * with request code 1011 and does not share, so the user must tap again once permission is
         * granted. The cast requires the adapter context to be a BottomNavigationActivity.
         */
        private fun shareMatch(id: Int, v: View) {
            if (ContextCompat.checkSelfPermission(
                    getContext(),
                    permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    getContext() as BottomNavigationActivity,
                    arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                    1011
                )
            } else {
                // Must be set before the request is sent, because sendShareIntent reads this
                // lateinit view when the response arrives and would throw if it were never
                // assigned.
                tempviewholder = v
                val url: String = NotificationUrls.mediaLinkUrl(id, "match")
                ServerRequest(
                    itemView.context,
                    Request.Method.GET,
                    url,
                    "get_branch_data",
                    this,
                    RequestHelper.getHeaders()
                )
            }
        }

        /**
         * Builds an image share from a bitmap of the stored card, turned into a Uri by FontUtils.
         * It adds the link as text and opens a system chooser through the adapter context.
         */
        fun sendShareIntent(share_content: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.type = "image/*"
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FontUtils.getImageUri(getContext(), FontUtils.getBitmapFromView(tempviewholder))
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Click below link to view Match details $share_content"
            )
            getContext().startActivity(Intent.createChooser(intent, "Share"))
        }

        /**
         * Looks up every view once per holder, so bind only updates existing views. The ids come
         * from ViewIds and must exist in match_view_card.
         */
        init {
            teamA_Name = itemView.findViewById(ViewIds.team_A_Name)
            teamB_Name = itemView.findViewById(ViewIds.team_B_Name)
            venue = itemView.findViewById(ViewIds.venue)
            dateAndTime = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
            teamOne_image =
                itemView.findViewById<View>(ViewIds.teamOne_logo) as CircleImageView
            teamTwo_image =
                itemView.findViewById<View>(ViewIds.teamTwo_logo) as CircleImageView
            match_name = itemView.findViewById(ViewIds.match_name)
            all_matches = itemView.findViewById(ViewIds.all_matches)
            onGoing_or_yet_to_start = itemView.findViewById(ViewIds.onGoing_or_yet_to_start)
            short_name = itemView.findViewById(ViewIds.short_name)
            short_name2 = itemView.findViewById(ViewIds.short_name2)
            match_type = itemView.findViewById(ViewIds.match_type)
            scoreA1 = itemView.findViewById(ViewIds.scoreA1)
            scoreA2 = itemView.findViewById(ViewIds.scoreA2)
            scoreB1 = itemView.findViewById(ViewIds.scoreB1)
            scoreB2 = itemView.findViewById(ViewIds.scoreB2)
            match_status_message = itemView.findViewById(ViewIds.match_status_message)
            edit_match = itemView.findViewById(ViewIds.edit_match)
            follow_id = itemView.findViewById(ViewIds.follow_id)
            following_id = itemView.findViewById(ViewIds.following_id)
            test_viewA = itemView.findViewById(ViewIds.test_viewA)
            test_viewB = itemView.findViewById(ViewIds.test_viewB)
            normal_viewA = itemView.findViewById(ViewIds.normal_viewA)
            normal_viewB = itemView.findViewById(ViewIds.normal_viewB)
            teamA_inning1 = itemView.findViewById(ViewIds.teamA_inning1)
            teamA_inning2 = itemView.findViewById(ViewIds.teamA_inning2)
            teamB_inning1 = itemView.findViewById(ViewIds.teamB_inning1)
            teamB_inning2 = itemView.findViewById(ViewIds.teamB_inning2)
            sepA = itemView.findViewById(ViewIds.sepA)
            sepB = itemView.findViewById(ViewIds.sepB)
            man_of_match = itemView.findViewById(ViewIds.man_of_match)
            mom_view = itemView.findViewById(ViewIds.mom_view)
            result_view = itemView.findViewById(ViewIds.result_view)
            fn_whatsapp_icon = itemView.findViewById(ViewIds.fn_whatsapp_icon)
            share_via = itemView.findViewById(ViewIds.share_via)
            line3 = itemView.findViewById(ViewIds.line3)
        }
    }

    /**
     * Declared nested, not inner, so it holds no adapter state. It only ever makes the loading
     * view visible.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }

        init {
            loading = itemView.findViewById(ViewIds.loading)
        }
    }

    /**
     * The two view types only need to differ; onCreateViewHolder, onBindViewHolder and
     * getItemViewType all compare against these values.
     */
    companion object {
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

    /**
     * Creates the inflater once from the adapter context, and createResultViewHolder reuses it for
     * every match card.
     */
    init {
        this.mContext = mContext
        this.datumList = datumList
        layoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Used by the holders for permission checks and for starting the share chooser, so the share
     * flow runs against the context the adapter was built with.
     */
    fun getContext(): Context {
        return mContext
    }
}
