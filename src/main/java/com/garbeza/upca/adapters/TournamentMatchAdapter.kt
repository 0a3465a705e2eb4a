/*
 * Feeds a RecyclerView with cards for a mutable list of Match objects, plus an optional loading
 * footer that is an empty Match appended to the end of that same list. getItemViewType marks the
 * last position as the footer while isLoadingAdded is set, and onCreateViewHolder and
 * onBindViewHolder use that one flag to choose LoadingViewHolder or MatchViewHolder.
 * MatchViewHolder.bind fills logos, scores, result, status and labels from a Match, and wires
 * click handlers that open other activities. Follow and share taps send server requests with the
 * holder as callback, and onRequestSuccess routes each reply by tag: interest replies flip the
 * follow buttons, and link replies lead to shareLink.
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
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.livescore.model.MatchListResponse.Match
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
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
 * The list is changed in place by addItem and the footer methods, so any caller sharing it sees
 * the footer placeholder as a real element while it is present.
 */
class TournamentMatchAdapter(val context: Context?, val myTournamentList: MutableList<Match>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True between addLoadingFooter and removeLoadingFooter; while set, the last list element is
     * the placeholder Match rather than match data.
     */
    private var isLoadingAdded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_LOADING gets the footer layout; any other view type value falls through to the
        // match card.
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createMatchViewHolder(parent)
        }
    }

    /**
     * Creates a loading footer ViewHolder
     */
    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    /**
     * Creates a match item ViewHolder
     */
    private fun createMatchViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // The casts hold because onCreateViewHolder built each holder from the same view type,
            // so the footer placeholder is never passed to bind.
            TYPE_RESULT -> (holder as MatchViewHolder).bind(myTournamentList[position])
            TYPE_LOADING -> (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun getItemCount(): Int {
        return myTournamentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 6 elements and the flag set, position 5 returns TYPE_LOADING and positions 0 to 4
        // return TYPE_RESULT; with the flag clear, all six are results.
        return if (position == myTournamentList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Adds a loading footer
     */
    fun addLoadingFooter() {
        // The flag is set before the placeholder is appended, so any view type lookup for the new
        // last position returns TYPE_LOADING.
        isLoadingAdded = true
        addItem(Match())
    }

    /**
     * Removes the loading footer
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes whatever element sits at the end, so calls must be paired with addLoadingFooter
        // to remove the placeholder and not a match.
        val position = myTournamentList.size - 1
        // On an empty list position would be -1, and this check skips the removal.
        if (itemCount > 0) {
            myTournamentList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Appends at the end and notifies only the new last position; used for matches and for the
     * footer placeholder alike.
     */
    fun addItem(tournament: Match) {
        myTournamentList.add(tournament)
        notifyItemInserted(myTournamentList.size - 1)
    }

    /**
     * Loading ViewHolder to show a loader at the footer
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(R.id.loading)

        fun showLoading() {
            // The loader is only ever shown here; the footer goes away when removeLoadingFooter
            // removes its row.
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * ViewHolder to represent the match item
     */
    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        // UI Components
        private val teamA_Name: AppCompatTextView = itemView.findViewById(R.id.team_A_Name)
        private val teamB_Name: AppCompatTextView = itemView.findViewById(R.id.team_B_Name)
        private val venue: AppCompatTextView = itemView.findViewById(R.id.venue)
        private val dateAndTime: AppCompatTextView = itemView.findViewById(R.id.tvDateAndTimeMatch)
        private val teamOne_image: CircleImageView = itemView.findViewById(R.id.teamOne_logo)
        private val teamTwo_image: CircleImageView = itemView.findViewById(R.id.teamTwo_logo)
        private val match_name: AppCompatTextView = itemView.findViewById(R.id.match_name)
        private val all_matches: CardView = itemView.findViewById(R.id.all_matches)
        private val onGoing_or_yet_to_start: AppCompatTextView = itemView.findViewById(R.id.onGoing_or_yet_to_start)
        private val short_name: AppCompatTextView = itemView.findViewById(R.id.short_name)
        private val short_name2: AppCompatTextView = itemView.findViewById(R.id.short_name2)
        private val match_type: AppCompatTextView = itemView.findViewById(R.id.match_type)
        private val scoreA1: AppCompatTextView = itemView.findViewById(R.id.scoreA1)
        private val scoreA2: AppCompatTextView = itemView.findViewById(R.id.scoreA2)
        private val scoreB1: AppCompatTextView = itemView.findViewById(R.id.scoreB1)
        private val scoreB2: AppCompatTextView = itemView.findViewById(R.id.scoreB2)
        private val match_status_message: AppCompatTextView = itemView.findViewById(R.id.match_status_message)
        private val edit_match: AppCompatTextView = itemView.findViewById(R.id.edit_match)
        private val follow_id: AppCompatTextView = itemView.findViewById(R.id.follow_id)
        private val following_id: AppCompatTextView = itemView.findViewById(R.id.following_id)
        private val test_viewA: RelativeLayout = itemView.findViewById(R.id.test_viewA)
        private val test_viewB: RelativeLayout = itemView.findViewById(R.id.test_viewB)
        private val normal_viewA: RelativeLayout = itemView.findViewById(R.id.normal_viewA)
        private val normal_viewB: RelativeLayout = itemView.findViewById(R.id.normal_viewB)
        private val teamA_inning1: AppCompatTextView = itemView.findViewById(R.id.teamA_inning1)
        private val teamA_inning2: AppCompatTextView = itemView.findViewById(R.id.teamA_inning2)
        private val teamB_inning1: AppCompatTextView = itemView.findViewById(R.id.teamB_inning1)
        private val teamB_inning2: AppCompatTextView = itemView.findViewById(R.id.teamB_inning2)
        private val sepA: TextView = itemView.findViewById(R.id.sepA)
        private val sepB: TextView = itemView.findViewById(R.id.sepB)
        private val man_of_match: AppCompatTextView = itemView.findViewById(R.id.man_of_match)
        private val mom_view: LinearLayout = itemView.findViewById(R.id.mom_view)
        private val result_view: LinearLayout = itemView.findViewById(R.id.result_view)
        private val fn_whatsapp_icon: AppCompatImageView = itemView.findViewById(R.id.fn_whatsapp_icon)
        private val share_via: AppCompatTextView = itemView.findViewById(R.id.share_via)
        private val line3: View = itemView.findViewById(R.id.line3)
        // View captured as an image when sharing
        lateinit var tempviewholder: View
        /**
         * Most recently bound match; postInterestChoice reads its tournamentId when a follow
         * button is tapped.
         */
        private var data: Match? = null
        private var callingFromSummaryFragment = false

        /**
         * Binds the match data to this ViewHolder
         * @param match The match data to bind
         */
        fun bind(match: Match) {
            data = match
            // The listener captures this match, so each rebind of a recycled holder replaces it
            // with one for the new item.
            setupTournamentNameClickListener(match)

            // Set team A logo
            if (match.teamALogo != null && match.teamALogo.contains("no-image-2")) {
                // A logo string containing "no-image-2" switches to a text badge: for team A named
                // "Rovers" the badge shows "R". A null or empty name leaves the badge with the
                // text from an earlier bind.
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                if (match.teamAName != null && match.teamAName.isNotEmpty()) {
                    val firstChar = match.teamAName[0]
                    short_name.text = firstChar.toString()
                }
            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                // A null logo also lands in this branch, so ImageLoader receives null in that
                // case.
                ImageLoader.loadImage(itemView.context, teamOne_image, match.teamALogo)
            }

            // Set Man of the Match
            if (match.momName != null && match.momName.isNotEmpty()) {
                mom_view.visibility = View.VISIBLE
                man_of_match.text = FontUtils.formatName(match.momName) + " is man of the match."
            } else {
                mom_view.visibility = View.GONE
            }

            // Set match result
            if (match.result != null && match.result.isNotEmpty()) {
                result_view.visibility = View.VISIBLE
                match_status_message.text = FontUtils.formatName(match.result)
            } else {
                result_view.visibility = View.GONE
            }

            // Hide divider line if both mom and result are empty
            if (match.momName != null && match.momName.isEmpty() &&
                match.result != null && match.result.isEmpty()) {
                // The divider is hidden only when both fields are non-null and empty; a null
                // momName or result, or any non-empty value, leaves it as it was.
                line3.visibility = View.GONE
            }

            // Set follow/following option
            setupFollowingOption(match)

            // Setup share buttons
            fn_whatsapp_icon.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Throws if matchId is null; both share controls take the same path, with
                        // the whole card as the source of the shared image.
                        handleShareClick(match.matchId!!, getAllMatchesCard())
                    }
                }
            )

            share_via.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        handleShareClick(match.matchId!!, getAllMatchesCard())
                    }
                }
            )

            // Handle test match scores
            if (match.matchType != null && match.matchType == 3) {
                // matchType 3 selects the layout with two innings per team; every other value,
                // including null, uses the single runs/wickets and overs layout.
                test_viewA.visibility = View.VISIBLE
                normal_viewA.visibility = View.GONE
                test_viewB.visibility = View.VISIBLE
                normal_viewB.visibility = View.GONE

                // The inning fields are cleared first, so a null testScores leaves them empty
                // rather than showing a previously bound match.
                sepA.visibility = View.GONE
                sepB.visibility = View.GONE
                teamA_inning1.text = ""
                teamA_inning2.text = ""
                teamB_inning1.text = ""
                teamB_inning2.text = ""
                match.testScores?.let { scores ->
                    // Team A test scores
                    if (scores.teamAInning1Score != null && scores.teamAInning1Score.isNotEmpty() &&
                        scores.teamAInning1Wickets != null && scores.teamAInning1Wickets.isNotEmpty() &&
                        scores.teamAInning2Score != null && scores.teamAInning2Score.isNotEmpty() &&
                        scores.teamAInning2Wickets != null && scores.teamAInning2Wickets.isNotEmpty()) {

                        // Both innings present: scores 245/8 and 120/3 give "245/8 " in the first
                        // field and " 120/3" in the second, with the separator shown between them.
                        sepA.visibility = View.VISIBLE
                        teamA_inning1.text = scores.teamAInning1Score + "/" + scores.teamAInning1Wickets + " "
                        teamA_inning2.text = " " + scores.teamAInning2Score + "/" + scores.teamAInning2Wickets
                    } else if (scores.teamAInning1Score != null && scores.teamAInning1Score.isNotEmpty() &&
                        scores.teamAInning1Wickets != null && scores.teamAInning1Wickets.isNotEmpty()) {

                        // Only the first innings present: the plain "245/8" is shown and the
                        // separator hidden, while the second field stays empty from the clearing
                        // above.
                        sepA.visibility = View.GONE
                        teamA_inning1.text = (scores.teamAInning1Score + "/" + scores.teamAInning1Wickets)
                    } else {
                        sepA.visibility = View.GONE
                        teamA_inning1.text = ""
                        teamA_inning2.text = ""
                    }

                    // Team B test scores
                    if (scores.teamBInning1Score != null && scores.teamBInning1Score.isNotEmpty() &&
                        scores.teamBInning1Wickets != null && scores.teamBInning1Wickets.isNotEmpty() &&
                        scores.teamBInning1Score != null && scores.teamBInning1Score.isNotEmpty() &&
                        scores.teamBInning1Wickets != null && scores.teamBInning1Wickets.isNotEmpty() &&
                        scores.teamBInning2Score != null && scores.teamBInning2Score.isNotEmpty() &&
                        scores.teamBInning2Wickets != null && scores.teamBInning2Wickets.isNotEmpty()) {

                        // Team B follows the same rules as team A; the first-innings check appears
                        // twice in the condition, which does not change its outcome.
                        sepB.visibility = View.VISIBLE
                        teamB_inning1.text = scores.teamBInning1Score + "/" + scores.teamBInning1Wickets + " "
                        teamB_inning2.text = " " + scores.teamBInning2Score + "/" + scores.teamBInning2Wickets
                    } else if (scores.teamBInning1Score != null && scores.teamBInning1Score.isNotEmpty() &&
                        scores.teamBInning1Wickets != null && scores.teamBInning1Wickets.isNotEmpty()) {

                        sepB.visibility = View.GONE
                        teamB_inning1.text = (scores.teamBInning1Score + "/" + scores.teamBInning1Wickets)
                    } else {
                        sepB.visibility = View.GONE
                        teamB_inning1.text = ""
                        teamB_inning2.text = ""
                    }
                }
            } else {
                // This branch reads Match.scores without a null check, so the normal layout
                // expects scores to be present.
                test_viewA.visibility = View.GONE
                normal_viewA.visibility = View.VISIBLE
                test_viewB.visibility = View.GONE
                normal_viewB.visibility = View.VISIBLE

                // Handle normal match scores
                match.scores.let { scores ->
                    // Team A scores
                    if (scores.teamARuns != null && scores.teamARuns.isNotEmpty() &&
                        scores.teamARuns.isNotEmpty() &&
                        scores.teamAWickets != null && scores.teamAWickets.isNotEmpty()) {

                        // Runs and wickets are shown only when both are non-empty: runs "150" and
                        // wickets "4" give "150/4"; if either is missing the field is cleared
                        // instead of showing a partial score.
                        scoreA1.text = scores.teamARuns + "/" + scores.teamAWickets
                    } else {
                        scoreA1.text = ""
                    }

                    if (scores.teamAOvers != null && scores.teamAOvers.isNotEmpty() &&
                        scores.teamAOvers.isNotEmpty()) {

                        // Overs are shown on their own, so "18.2" becomes " ( 18.2 )" even when
                        // the runs field is blank.
                        scoreA2.text = " ( " + scores.teamAOvers + " )"
                    } else {
                        scoreA2.text = ""
                    }

                    // Team B scores
                    if (scores.teamBRuns != null && scores.teamBRuns.isNotEmpty() &&
                        scores.teamBRuns.isNotEmpty() &&
                        scores.teamBWickets != null && scores.teamBWickets.isNotEmpty()) {

                        scoreB1.text = scores.teamBRuns + "/" + scores.teamBWickets
                    } else {
                        scoreB1.text = ""
                    }

                    if (scores.teamBOvers != null && scores.teamBOvers.isNotEmpty() &&
                        scores.teamBOvers.isNotEmpty()) {

                        scoreB2.text = " ( " + scores.teamBOvers + " )"
                    } else {
                        scoreB2.text = ""
                    }
                }
            }

            // Set Team B logo
            if (match.teamBLogo != null && match.teamBLogo.contains("no-image-2")) {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                if (match.teamBName != null && match.teamBName.isNotEmpty()) {
                    val firstChar = match.teamBName[0]
                    short_name2.text = firstChar.toString()
                }
            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, teamTwo_image, match.teamBLogo)
            }

            // Set match type
            if (match.isMatch == 1) {
                // Both branches make the label visible; isMatch 1 labels an individual match and
                // any other value a tournament, with the role appended when present, so role
                // "Scorer" gives "Tournament | You are the Scorer".
                match_type.visibility = View.VISIBLE
                if (match.role != null && match.role.isNotEmpty()) {
                    match_type.text = "Individual match | You are the " + match.role
                } else {
                    match_type.text = "Individual match"
                }
            } else {
                match_type.visibility = View.VISIBLE
                if (match.role != null && match.role.isNotEmpty()) {
                    match_type.text = "Tournament | You are the " + match.role
                } else {
                    match_type.text = "Tournament"
                }
            }

            // Setup edit button click listener
            setupEditButtonListener(match)

            // Set edit button visibility
            setEditButtonVisibility(match)

            // Set venue
            if (match.venue != null && match.venue.isNotEmpty()) {
                // A missing venue hides the view instead of blanking it.
                venue.text = match.venue
                venue.visibility = View.VISIBLE
            } else {
                venue.visibility = View.GONE
            }

            // Set team names
            if (match.teamBFullName != null) {
                // Names are set only when present; a null full name leaves the text from the match
                // this recycled holder showed before.
                teamB_Name.text = FontUtils.formatName(match.teamBFullName)
            }

            if (match.teamAFullName != null) {
                teamA_Name.text = FontUtils.formatName(match.teamAFullName)
            }

            // Set date and time
            if (match.time != null) {
                // The first 13 characters stay plain, then " at ", then the rest in bold: a
                // 20-character time gives characters 0 to 12 plain and 13 to 19 bold. A string
                // shorter than 13 characters throws, the exception is caught and the field keeps
                // its previous text.
                try {
                    val dateTimeText = StringBuilder()
                        .append(match.time.substring(0, 13))
                        .append(" at ")
                        .append("<b>")
                        .append(match.time.substring(13, match.time.length))
                        .append("</b> ")
                        .toString()
                    // Html.fromHtml turns the <b> tags into bold styling for the TextView.
                    dateAndTime.text = Html.fromHtml(dateTimeText)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            // Set tournament name
            if (match.tournamentName != null) {
                match_name.text = FontUtils.formatName(match.tournamentName)
            }

            // Set match status
            if (match.matchCurrentStatus != null && match.matchCurrentStatus.isNotEmpty()) {
                onGoing_or_yet_to_start.visibility = View.VISIBLE
                onGoing_or_yet_to_start.text = match.matchCurrentStatus
            } else {
                onGoing_or_yet_to_start.visibility = View.GONE
            }

            // Setup match card click listener
            all_matches.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The match opens through BottomNavigationActivity.openMatch with the id as a
                    // string; from any other activity the tap does nothing, and a null matchId
                    // throws.
                    if (itemView.context != null) {
                        (itemView.context as? BottomNavigationActivity)?.openMatch(match.matchId!!.toString())
                    }
                }
            })
        }

        /**
         * Setup tournament name click listener
         */
        private fun setupTournamentNameClickListener(match: Match) {
            match_name.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Only the id is set on the Tournament passed under the "tournament" extra;
                    // the adapter's context is used, so a null context makes the tap do nothing.
                    val tournament = Tournament()
                    tournament.id = match.tournamentId

                    if (context != null) {
                        context.startActivity(
                            Intent(context, TournamentDetailActivity::class.java)
                                .putExtra("tournament", tournament)
                        )
                    }
                }
            })
        }

        /**
         * Setup following option for match
         */
        private fun setupFollowingOption(match: Match) {
            // The visibility of these two buttons holds the follow state: postInterestChoice reads
            // it to pick the request, and onRequestSuccess rewrites it from the server reply.
            if (match.isFollowed) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }

            // Both buttons call the same method; the choice sent depends on which button is
            // visible at tap time, not on which one was tapped.
            follow_id.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        postInterestChoice()
                    }
                }
            )

            following_id.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        postInterestChoice()
                    }
                }
            )
        }

        /**
         * Setup edit button click listener
         */
        private fun setupEditButtonListener(match: Match) {
            edit_match.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // An edit opens only when isCanUpdate is true and tournamentParentId is
                    // non-null; otherwise the tap does nothing even while the button is shown.
                    if (match.isMatch == 1) {
                        // Individual match handling
                        if (match.isCanUpdate && match.tournamentParentId != null) {
                            if (context != null) {
                                // For an individual match the parent id goes to
                                // CreateMatchActivityNew under the "updateMatch" extra.
                                context.startActivity(
                                    Intent(context, CreateMatchActivityNew::class.java)
                                        .putExtra("updateMatch", match.tournamentParentId)
                                )
                            }
                        }
                    } else {
                        // Tournament match handling
                        if (match.isCanUpdate && match.tournamentParentId != null) {
                            val tournament = Tournament()
                            // Reads the parent id from the list entry at the holder's current
                            // adapter position instead of the captured match, so it reflects the
                            // list at tap time.
                            tournament.id = myTournamentList[adapterPosition].tournamentParentId

                            if (context != null) {
                                context.startActivity(
                                    Intent(context, TournamentDetailActivity::class.java)
                                        .putExtra("tournament", tournament)
                                )
                            }
                        }
                    }
                }
            })
        }

        /**
         * Sets the visibility of the edit button based on whether the match can be updated
         */
        private fun setEditButtonVisibility(match: Match) {
            // Both branches apply the same rule, so visibility follows isCanUpdate alone whatever
            // isMatch holds.
            if (match.isMatch == 1) {
                // Individual match
                if (match.isCanUpdate) {
                    edit_match.visibility = View.VISIBLE
                } else {
                    edit_match.visibility = View.GONE
                }
            } else {
                // Tournament match
                if (match.isCanUpdate) {
                    edit_match.visibility = View.VISIBLE
                } else {
                    edit_match.visibility = View.GONE
                }
            }
        }

        /**
         * Share a link to the match
         * @param url The URL to share
         */
        fun shareLink(url: String) {
            val share = Intent(Intent.ACTION_SEND)
            share.setType("image/*")
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // tempviewholder must already be set: handleShareClick sets it before asking for the
            // link, and shareLink runs only from that reply. The view is saved to a file whose Uri
            // is attached as the shared stream.
            val fileUri = FontUtils.getFileUri(context, FontUtils.saveViewAsFile(tempviewholder))

            share.putExtra(Intent.EXTRA_STREAM, fileUri)
            share.putExtra(Intent.EXTRA_TEXT, "Click below link to view Match details $url")

            // A chooser lets the user pick the target app; with a null adapter context nothing is
            // started.
            context?.startActivity(Intent.createChooser(share, "Share"))
        }

        /**
         * Handle share button click; asks for storage permission first if it is missing
         */
        private fun handleShareClick(matchId: Int, view: View) {
            // Checks with the view's context but requests through the adapter context cast to
            // BottomNavigationActivity, so the adapter must be built with that activity. When
            // permission is missing, this tap only asks for it and shares nothing.
            if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    context as BottomNavigationActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011
                )
            } else {
                // The card is stored before the request so that shareLink can render it once the
                // link arrives.
                tempviewholder = view
                val url = NotificationUrls.mediaLinkUrl(matchId, "match")
                // The reply comes back through this holder's callbacks under the "get_branch_data"
                // tag.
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
         * Posts the user's interest choice
         */
        private fun postInterestChoice() {
            val url = TournamentUrls2.tournamentInterestUrl()

            val json = JSONObject()
            // Following visible means the user already follows, so the tap sends "Ignore"; a
            // visible follow button sends "Interested". If both were visible the second put would
            // overwrite the choice, and with neither visible an empty object is posted.
            if (following_id != null && following_id.visibility == View.VISIBLE) {
                try {
                    json.put("choice", "Ignore")
                    json.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            if (follow_id != null && follow_id.visibility == View.VISIBLE) {
                try {
                    json.put("choice", "Interested")
                    json.put("tournament_id", data?.tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Posted under the "post_interested" tag; the buttons are not switched here, only when
            // the server confirms in onRequestSuccess.
            ServerRequest(
                context,
                Request.Method.POST,
                url,
                "post_interested",
                this,
                RequestHelper.getHeaders(),
                json.toString()
            )
        }

        /**
         * Returns the card view for all matches
         */
        fun getAllMatchesCard(): CardView {
            // Returns the whole card, which handleShareClick keeps as the view rendered into the
            // shared image.
            return all_matches
        }

        // API callbacks
        override fun onRequestStarted(tag: String) {
            when {
                tag.equals("get_branch_data", ignoreCase = true) -> {
                }
            }
        }

        /**
         * Errors for either request leave the views unchanged, so a failed share or follow shows
         * nothing to the user.
         */
        override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }
        }

        override fun onRequestSuccess(tag: String, result: Any?) {
            when {
                tag.equals("post_interested", ignoreCase = true) -> {
                    // A result of any other type ends handling without action; this local data
                    // shadows the holder field of the same name.
                    val data = result as? InterestResponse ?: return

                    // Only status 1 changes the UI, and the reply's choice decides which button
                    // shows: "Ignore" restores Follow, "Interested" shows Following, each with the
                    // server message as a toast.
                    if (data.status != null && data.status == 1) {
                        if (data.choice.equals("Ignore")) {
                            Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show()
                            follow_id?.visibility = View.VISIBLE
                            following_id?.visibility = View.GONE
                        }

                        if (data.choice.equals("Interested")) {
                            Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show()
                            follow_id?.visibility = View.GONE
                            following_id?.visibility = View.VISIBLE
                        }
                    }
                }

                tag.equals("get_branch_data", ignoreCase = true) -> {
                    val response = result as? BranchDataResponse ?: return
                    // The branch link from the reply becomes the shared URL, ending the flow
                    // started in handleShareClick.
                    shareLink(response.match_url_b)
                }
            }
        }
    }

    companion object {
        /**
         * The two view types only need to differ; getItemViewType returns one or the other, and
         * onCreateViewHolder tests for TYPE_LOADING alone.
         */
        private const val TYPE_RESULT = 1
        private const val TYPE_LOADING = -1
    }
}
