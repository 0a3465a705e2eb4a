/*
 * Shows a list of cricket match cards, with an optional loading row at the end, and handles the
 * taps on each card. Each card shows both teams (a logo, or the first letter of the name), the
 * scores, the result, the man of the match, the venue, the time and the status. The scores use
 * either a two-innings layout or a single runs/wickets and overs layout. Taps open tournament
 * details, the match flow or an edit screen. Follow and share taps send server requests, and the
 * replies come back to the same card holder through its ApiCallback methods, matched by request
 * tag.
 */
package com.garbeza.upca.adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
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
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.api.model.Tournament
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
 * Keeps the list reference it is given, so adding or removing items here changes the caller's list
 * as well, and the reverse.
 */
class MyTournamentAdapter(
    private val context: Context?,
    private val myTournamentList: MutableList<MatchListResponse.Match>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between addLoadingFooter and removeLoadingFooter. While it is set, the last list
     * entry is shown as the loading row instead of a match.
     */
    private var isLoadingAdded = false;

    /**
     * Returns the live backing list, not a copy. Any outside change to it needs a matching notify
     * call on this adapter.
     */
    fun getTournamentList(): MutableList<MatchListResponse.Match> {
        return myTournamentList
    }

    /**
     * May be null. Every use in the holders either checks for null first or uses a safe call,
     * except the cast in shareMatch.
     */
    fun getContext(): Context? {
        return context
    }

    /**
     * Any view type other than TYPE_LOADING gets a match card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createFooterViewHolder(parent)
        } else createMatchViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder type is chosen from the same position test as getItemViewType, so each cast
        // matches the holder that onCreateViewHolder built.
        if (getItemViewType(position) == TYPE_RESULT) {
            (holder as MatchViewHolder).bind(myTournamentList[position])
        } else if (getItemViewType(position) == TYPE_LOADING) {
            (holder as FooterViewHolder).showLoading()
        }

    }


    /**
     * Counts the empty placeholder Match while the loading row is shown.
     */
    override fun getItemCount(): Int {
        return myTournamentList.size
    }


    /**
     * Example: with 10 matches and the footer added, the size is 11. Position 10 is TYPE_LOADING
     * and positions 0 to 9 are TYPE_RESULT. Without the flag, the last position is an ordinary
     * match.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == myTournamentList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Appends an empty Match as the footer entry. The flag is set before the insert notification
     * so that the new last position binds as the loading row.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true;
        addMatch(MatchListResponse.Match())
    }

    /**
     * Removes whatever entry is last. Call it before appending the next page's matches, or a real
     * match is removed instead of the placeholder. Example: at size 11, index 10 is removed, and
     * then a range change is sent from 10 with the new count of 10. On an empty list the guard
     * skips the removal.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false;
        val position = myTournamentList.size - 1
        if (itemCount > 0) {
            myTournamentList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Appends one item at the end and notifies only that new position.
     */
    fun addMatch(recipe: MatchListResponse.Match) {
        myTournamentList.add(recipe)
        notifyItemInserted(myTournamentList.size - 1);
    }

    /**
     * Inflates the footer without attaching it. RecyclerView attaches the view itself.
     */
    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.tv_list_footer, parent, false)
        return FooterViewHolder(layout);
    }

    /**
     * Holds the footer's progress layout. showLoading only makes it visible and never hides it.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }


    private fun createMatchViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(layout)

    }

    /**
     * Inner class so that it can reach the adapter's context and list. It also serves as the
     * ApiCallback for its own follow and share requests.
     */
    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        private val teamA_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_A_Name)
        private val teamB_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_B_Name)
        private val venue: AppCompatTextView = itemView.findViewById(ViewIds.venue)
        private val dateAndTime: AppCompatTextView = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image: CircleImageView = itemView.findViewById(ViewIds.teamOne_logo)
        private val teamTwo_image: CircleImageView = itemView.findViewById(ViewIds.teamTwo_logo)
        private val match_name: AppCompatTextView = itemView.findViewById(ViewIds.match_name)
        private val all_matches: CardView = itemView.findViewById(ViewIds.all_matches)
        private val onGoing_or_yet_to_start: AppCompatTextView =
            itemView.findViewById(ViewIds.onGoing_or_yet_to_start)
        private val short_name: AppCompatTextView = itemView.findViewById(ViewIds.short_name)
        private val short_name2: AppCompatTextView = itemView.findViewById(ViewIds.short_name2)
        private val match_type: AppCompatTextView = itemView.findViewById(ViewIds.match_type)
        private val scoreA1: AppCompatTextView = itemView.findViewById(ViewIds.scoreA1)
        private val scoreA2: AppCompatTextView = itemView.findViewById(ViewIds.scoreA2)
        private val scoreB1: AppCompatTextView = itemView.findViewById(ViewIds.scoreB1)
        private val scoreB2: AppCompatTextView = itemView.findViewById(ViewIds.scoreB2)
        private val match_status_message: AppCompatTextView =
            itemView.findViewById(ViewIds.match_status_message)
        private val edit_match: AppCompatTextView = itemView.findViewById(ViewIds.edit_match)
        private val follow_id: AppCompatTextView = itemView.findViewById(ViewIds.follow_id)
        private val following_id: AppCompatTextView = itemView.findViewById(ViewIds.following_id)
        private val test_viewA: RelativeLayout = itemView.findViewById(ViewIds.test_viewA)
        private val test_viewB: RelativeLayout = itemView.findViewById(ViewIds.test_viewB)
        private val normal_viewA: RelativeLayout = itemView.findViewById(ViewIds.normal_viewA)
        private val normal_viewB: RelativeLayout = itemView.findViewById(ViewIds.normal_viewB)
        private val teamA_inning1: AppCompatTextView = itemView.findViewById(ViewIds.teamA_inning1)
        private val teamA_inning2: AppCompatTextView = itemView.findViewById(ViewIds.teamA_inning2)
        private val teamB_inning1: AppCompatTextView = itemView.findViewById(ViewIds.teamB_inning1)
        private val teamB_inning2: AppCompatTextView = itemView.findViewById(ViewIds.teamB_inning2)
        private val sepA: TextView = itemView.findViewById(ViewIds.sepA)
        private val sepB: TextView = itemView.findViewById(ViewIds.sepB)
        private val man_of_match: AppCompatTextView = itemView.findViewById(ViewIds.man_of_match)
        private val mom_view: LinearLayout = itemView.findViewById(ViewIds.mom_view)
        private val result_view: LinearLayout = itemView.findViewById(ViewIds.result_view)
        private val fn_whatsapp_icon: AppCompatImageView = itemView.findViewById(ViewIds.fn_whatsapp_icon)
        private val share_via: AppCompatTextView = itemView.findViewById(ViewIds.share_via)
        private val line3: View = itemView.findViewById(ViewIds.line3)
        /**
         * Set on each bind. postInterested reads the tournament id from it when a follow button is
         * tapped.
         */
        private var data: MatchListResponse.Match? = null
        private var callingFromSummaryFragment: Boolean = false
        /**
         * Set by shareMatch just before the link request. shareMatchLink reads it, so
         * shareMatchLink must not run before shareMatch has set it.
         */
        lateinit var tempviewholder: View

        /**
         * Every view whose visibility depends on the match is set in both branches here, because
         * holders are reused for other positions. The listeners are attached again on each bind,
         * so they always capture the current match.
         */
        fun bind(match: MatchListResponse.Match) {
            data = match

            // A logo URL containing no-image-2 is replaced by the first letter of the team name.
            // Example: a team named Rovers shows "R". Any other value, null included, goes to
            // ImageLoader.
            if (match.teamALogo != null && match.teamALogo.contains("no-image-2")) {
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                if (match.teamAName != null && match.teamAName.isNotEmpty()) short_name.setText(
                    match.teamAName[0].toString()
                )
            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, teamOne_image, match.teamALogo)
            }

            // Hidden only when both momName and result are present and empty. A null value in
            // either leaves it unchanged.
            if (match.momName != null && match.momName.isEmpty() && match.result != null && match.result.isEmpty())
                line3.visibility = View.GONE
            // Example: a momName of "sam" shows the formatted name followed by " is man of the
            // match.".
            if (match.momName != null && match.momName.isNotEmpty()) {
                mom_view.visibility = View.VISIBLE
                man_of_match.text = FontUtils.formatName(match.momName) + " is man of the match."
            } else {
                mom_view.visibility = View.GONE
            }
            if (match.result != null && match.result.isNotEmpty()) {
                result_view.visibility = View.VISIBLE
                match_status_message.text = FontUtils.formatName(match.result)
            } else {
                result_view.visibility = View.GONE
            }

            // Follow state is shown by which of the two views is visible. postInterested and
            // onRequestSuccess read and update that visibility, not the match data.
            match.isFollowed()
            // Exactly one of the two follow views is visible after this. postInterested depends on
            // that to choose which choice to send.
            if (match.isFollowed()) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }

            follow_id.setOnClickListener {
                postInterested()
            }
            following_id.setOnClickListener {
                postInterested()
            }

            // Both share controls pass the whole match card. It is captured as the image for the
            // share.
            fn_whatsapp_icon.setOnClickListener {
                shareMatch(match.matchId!!, getAllMatchesCard())
            }

            share_via.setOnClickListener {
                shareMatch(match.matchId!!, getAllMatchesCard())

            }

            // Opens the tournament screen with a Tournament that carries only the id, taken from
            // tournamentId.
            match_name.setOnClickListener {

                val tour = Tournament()
                tour.id = match.tournamentId
                context?.startActivity(
                    Intent(context, TournamentDetailActivity::class.java).putExtra(
                        "tournament",
                        tour
                    )
                )
            }

            // A matchType of 3 switches both teams to the innings layout. Any other value, null
            // included, uses the runs/wickets and overs layout.
            if (match.matchType != null && match.matchType == 3) {
                test_viewA.visibility = View.VISIBLE
                normal_viewA.visibility = View.GONE
                test_viewB.visibility = View.VISIBLE
                normal_viewB.visibility = View.GONE
                // When test_scores is null, the test views are shown empty.
                teamA_inning1.text = ""
                teamA_inning2.text = ""
                teamB_inning1.text = ""
                teamB_inning2.text = ""
                if (match.testScores != null) {
                    val scores = match.testScores
                    val aInning1Score = scores.teamAInning1Score
                    val aInning1Wickets = scores.teamAInning1Wickets
                    val aInning2Score = scores.teamAInning2Score
                    val aInning2Wickets = scores.teamAInning2Wickets
                    // The first test comes down to "first-innings runs or wickets missing". In
                    // that case both innings texts are cleared and the separator is hidden.
                    if ((aInning1Score.isNullOrEmpty() || aInning1Wickets.isNullOrEmpty()) &&
                        (aInning1Score.isNullOrEmpty() || aInning1Wickets.isNullOrEmpty() ||
                                aInning2Score.isNullOrEmpty() || aInning2Wickets.isNullOrEmpty())
                    ) {
                        sepA.visibility = View.GONE
                        teamA_inning1.text = ""
                        teamA_inning2.text = ""
                    } else if (!aInning1Score.isNullOrEmpty() && !aInning1Wickets.isNullOrEmpty() &&
                        !aInning2Score.isNullOrEmpty() && !aInning2Wickets.isNullOrEmpty()
                    ) {
                        // Example: first innings "245" for "10" and second innings "120" for "3"
                        // show "245/10 " and " 120/3", with the separator visible between them.
                        sepA.visibility = View.VISIBLE
                        teamA_inning1.text = aInning1Score + "/" + aInning1Wickets + " "
                        teamA_inning2.text = " " + aInning2Score + "/" + aInning2Wickets
                    } else if (!aInning1Score.isNullOrEmpty() && !aInning1Wickets.isNullOrEmpty()) {
                        sepA.visibility = View.GONE
                        teamA_inning1.text = aInning1Score + "/" + aInning1Wickets
                    } else {
                        sepA.visibility = View.GONE
                        teamA_inning1.text = "yet to start"
                        teamA_inning2.text = "yet to start"
                    }

                    // Team B follows the same rules as team A, using its own fields and separator.
                    val bInning1Score = scores.teamBInning1Score
                    val bInning1Wickets = scores.teamBInning1Wickets
                    val bInning2Score = scores.teamBInning2Score
                    val bInning2Wickets = scores.teamBInning2Wickets
                    if ((bInning1Score.isNullOrEmpty() || bInning1Wickets.isNullOrEmpty()) &&
                        (bInning1Score.isNullOrEmpty() || bInning1Wickets.isNullOrEmpty() ||
                                bInning2Score.isNullOrEmpty() || bInning2Wickets.isNullOrEmpty())
                    ) {
                        sepB.visibility = View.GONE
                        teamB_inning1.text = ""
                        teamB_inning2.text = ""
                    } else if (!bInning1Score.isNullOrEmpty() && !bInning1Wickets.isNullOrEmpty() &&
                        !bInning2Score.isNullOrEmpty() && !bInning2Wickets.isNullOrEmpty()
                    ) {
                        sepB.visibility = View.VISIBLE
                        teamB_inning1.text = bInning1Score + "/" + bInning1Wickets + " "
                        teamB_inning2.text = " " + bInning2Score + "/" + bInning2Wickets
                    } else if (!bInning1Score.isNullOrEmpty() && !bInning1Wickets.isNullOrEmpty()) {
                        sepB.visibility = View.GONE
                        teamB_inning1.text = bInning1Score + "/" + bInning1Wickets
                    } else {
                        sepB.visibility = View.GONE
                        teamB_inning1.text = "yet to start"
                        teamB_inning2.text = "yet to start"
                    }

                }
            } else {
                test_viewA.visibility = View.GONE
                normal_viewA.visibility = View.VISIBLE
                test_viewB.visibility = View.GONE
                normal_viewB.visibility = View.VISIBLE

                // Example: runs "150", wickets "4" and overs "18.2" show "150/4" and " ( 18.2 )".
                // If either runs or wickets is missing, the score text is empty.
                val teamARuns = match.scores.teamARuns
                val teamAWickets = match.scores.teamAWickets
                if (!teamARuns.isNullOrEmpty() && !teamAWickets.isNullOrEmpty()) {
                    scoreA1.text = teamARuns + "/" + teamAWickets
                } else {
                    scoreA1.text = ""
                }
                val teamAOvers = match.scores.teamAOvers
                if (!teamAOvers.isNullOrEmpty()) {
                    scoreA2.text = " ( " + teamAOvers + " )"
                } else {
                    scoreA2.text = ""
                }
                val teamBRuns = match.scores.teamBRuns
                val teamBWickets = match.scores.teamBWickets
                if (!teamBRuns.isNullOrEmpty() && !teamBWickets.isNullOrEmpty()) {
                    scoreB1.text = teamBRuns + "/" + teamBWickets
                } else {
                    scoreB1.text = ""
                }
                val teamBOvers = match.scores.teamBOvers
                if (!teamBOvers.isNullOrEmpty()) {
                    scoreB2.text = " ( " + teamBOvers + " )"
                } else {
                    scoreB2.text = ""
                }
            }

            // Same placeholder rule as team A, applied to the second team's logo and name.
            if (match.teamBLogo != null && match.teamBLogo.contains("no-image-2")) {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                if (match.teamBName != null && match.teamBName.isNotEmpty()) short_name2.setText(
                    match.teamBName[0].toString()
                )
            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, teamTwo_image, match.teamBLogo)
            }

            match.isMatch
            // An isMatch of 1 labels the card "Individual match". Any other value labels it
            // "Tournament". In both cases the role is added when it is non-empty.
            if (match.isMatch == 1) {
                match_type.visibility = View.VISIBLE
                if (match.role != null && match.role
                        .isNotEmpty()
                ) match_type.text = "Individual match | You are the " + match.role else match_type.text =
                    "Individual match"
            } else {
                match_type.visibility = View.VISIBLE
                if (match.role != null && match.role.isNotEmpty()) match_type.text =
                    "Tournament | You are the " + match.role else match_type.text = "Tournament"
            }

            if (match.teamAFullName != null)
                teamA_Name.text = FontUtils.formatName(match.teamAFullName)

            if (match.venue != null && match.venue.isNotEmpty()) {
                venue.text = (match.venue)
                venue.visibility = View.VISIBLE
            } else {
                venue.visibility = View.GONE
            }
            if (match.teamBFullName != null)
                teamB_Name.text = FontUtils.formatName(match.teamBFullName)

            // The first 13 characters are shown as the date and the remainder in bold after " at
            // ". A string shorter than 13 characters throws, and the exception is caught, so the
            // text is left unchanged.
            if (match.time != null) {
                try {
                    val strt =
                        "<b>" + match.time.substring(13, match.time.length) + "</b> "
                    val date = match.time.substring(0, 13)
                    val str = "$date at $strt"
                    dateAndTime.text = Html.fromHtml(str)
                } catch (e: Exception) {
                    e.stackTrace
                }

            }

            if (match.tournamentName != null) {
                match_name.text = (FontUtils.formatName(match.tournamentName))
            }

            // The status text is shown exactly as received. It is hidden when it is null or empty.
            if (match.matchCurrentStatus != null && match.matchCurrentStatus.isNotEmpty()) {
                onGoing_or_yet_to_start.visibility = View.VISIBLE
                onGoing_or_yet_to_start.text = match.matchCurrentStatus
            } else onGoing_or_yet_to_start.visibility = View.GONE

            // A null matchId throws here when the card is tapped. The match opens in the match
            // flow, whose container its steps (toss, squads) are placed in.
            all_matches.setOnClickListener {
                if (itemView.context != null) {
                    itemView.context.startActivity(Intent(itemView.context, MatchFlowActivity::class.java).putExtra("matchId", match.matchId!!))
                }
            }

            // Needs isCanUpdate and a non-null tournamentParentId. An isMatch of 1 opens
            // CreateMatchActivityNew with the parent id under "updateMatch". Any other value opens
            // the tournament screen for that parent id.
            edit_match.setOnClickListener {
                if (match.isMatch == 1) {
                    if (match.isCanUpdate && match.tournamentParentId != null) {
                        context?.apply {
                            startActivity(
                                Intent(
                                    getContext(),
                                    CreateMatchActivityNew::class.java
                                ).putExtra("updateMatch", match.tournamentParentId!!)
                            )
                        }
                    }
                } else {
                    if (match.isCanUpdate && match.tournamentParentId != null) {
                        val tour = Tournament()
                        // Reads the parent id through the holder's current position in the adapter
                        // list rather than through the captured match.
                        tour.id =
                            getTournamentList()[adapterPosition].tournamentParentId
                        context?.startActivity(
                            Intent(getContext(), TournamentDetailActivity::class.java).putExtra(
                                "tournament",
                                tour
                            )
                        )
                    }
                }
            }

            // Editing is offered only while the playing eleven has not been selected yet
            val playingElevenSelected = match.isPlayingElevenSelected
            // A null isPlayingElevenSelected also hides the button. Any value other than "yes", in
            // any case, counts as not selected.
            if ((match.isCanUpdate) && (playingElevenSelected != null && !playingElevenSelected.toString()
                    .equals("yes", ignoreCase = true))
            ) edit_match.visibility = View.VISIBLE else edit_match.visibility = View.GONE

        }

        override fun onRequestStarted(tag: String) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {

            }
        }

        /**
         * Tags are compared ignoring case. They must match the strings passed to ServerRequest in
         * postInterested and shareMatch.
         */
        override fun onRequestSuccess(tag: String, response: Any?) {
            if (tag.equals("post_interested", ignoreCase = true)) {

                val interestResponse = response as? InterestResponse

                if (interestResponse != null) {
                    // Without a context there is no toast and the follow views keep their current
                    // state.
                    val context = getContext() ?: return
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        // The choice comparison is case-sensitive, unlike the tag check. Only the
                        // exact strings "Ignore" and "Interested" change the views, and only when
                        // status is 1.
                        if (interestResponse.choice.equals("Ignore")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                            follow_id.visibility = View.VISIBLE
                            following_id.visibility = View.GONE
                        }
                        if (interestResponse.choice.equals("Interested")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                            follow_id.visibility = View.GONE
                            following_id.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // The share link arrives in match_url_b and is sent on together with the card image
            // captured in shareMatch.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val match = response as? BranchDataResponse
                if (match != null) {
                    val branchUrl = match.match_url_b
                    shareMatchLink(branchUrl)
                }
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }

        }

        /**
         * Builds an ACTION_SEND intent. The stream is an image made from the bitmap of
         * tempviewholder, and the text carries the link. It is shown through a chooser. Nothing
         * opens when the context is null.
         */
        fun shareMatchLink(branchLink: String?) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FontUtils.getImageUri(context, FontUtils.getBitmapFromView(tempviewholder))
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Click below link to view Match details $branchLink"
            )
            context?.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        // Needs storage permission to save the captured card before the share link is requested
        private fun shareMatch(matchId: Int, view: View) {
            // If the permission is missing, only the permission request is made and no share
            // happens during this tap.
            if (ContextCompat.checkSelfPermission(
                    itemView.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The context is cast to BottomNavigationActivity so that it can host the
                // permission request.
                ActivityCompat.requestPermissions(
                    (getContext() as BottomNavigationActivity), arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1011
                )
            } else {
                // The card must be stored before the request is sent, because shareMatchLink
                // captures it only when the reply arrives.
                tempviewholder = view
                val mediaLinkUrl = NotificationUrls.mediaLinkUrl(
                    matchId,
                    "match"
                )
                // The tag must match the string that onRequestSuccess compares against, ignoring case.
                ServerRequest(
                    itemView.context, Request.Method.GET, mediaLinkUrl,
                    "get_branch_data", this, RequestHelper.getHeaders()
                )
            }
        }

        /**
         * Returns the root card view. The share listeners use it as the view to capture.
         */
        fun getAllMatchesCard() = all_matches

        /**
         * Sends a POST with a JSON body of choice and tournament_id. The reply is handled under
         * the post_interested tag.
         */
        private fun postInterested() {
            val url = TournamentUrls2.tournamentInterestUrl()
            val jsonObject = JSONObject()
            // Following visible sends "Ignore" and follow visible sends "Interested". Because bind
            // shows exactly one of them, the body gets exactly one choice. A null data gives a
            // null tournament_id.
            if (following_id.visibility == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Ignore")
                    jsonObject.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (follow_id.visibility == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Interested")
                    jsonObject.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            ServerRequest(
                context, Request.Method.POST, url,
                "post_interested",
                this,
                RequestHelper.getHeaders(), jsonObject.toString()
            )
        }

    }


    /**
     * The two view type constants. TYPE_LOADING is what onCreateViewHolder tests for, and any
     * other type is built as a match card.
     */
    companion object {
        private var TYPE_LOADING = -1;
        private var TYPE_RESULT = 1;
    }

}
