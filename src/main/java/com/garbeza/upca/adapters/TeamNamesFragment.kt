/*
 * Shows a list of cricket matches as cards in a RecyclerView, with an optional "loading" footer
 * row for paging, and decides what a tapped card opens. The adapter and its callers share the
 * mutable datumList. addDatum appends a match. addLoadingFooter appends a blank Match and sets
 * isLoadingAdded, so getItemViewType makes that last row a footer. removeLoadingFooter undoes
 * that, so the footer calls must alternate. MatchViewHolder.bind fills a card from one match. A
 * tap runs scoreBoardPressed, which reads the bound match's scorer and progress flags and routes
 * the user to one of several screens.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CricketMatchScoreboardActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.fragment.AfterMatchIsTieFragment
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragment
import com.garbeza.upca.fragment.TossFragment
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.google.firebase.analytics.FirebaseAnalytics
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The constructor's mContext is both the inflater source and the host that tapped cards cast to
 * BottomNavigationActivity or AppCompatActivity, so it must be that activity and not an
 * application context.
 */
class TeamNamesFragment(
    var mContext: Context,
    private val datumList: MutableList<MatchListResponse.Match>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Built once from mContext in init and reused for every match card inflation.
     */
    private val layoutInflater: LayoutInflater
    /**
     * True only while the last datumList entry is the placeholder appended by addLoadingFooter;
     * getItemViewType reads it to give that row the footer type.
     */
    private var isLoadingAdded = false

    init {
        layoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Inflates a match card detached from the parent (attachToRoot false), because the
     * RecyclerView attaches rows itself.
     */
    private fun createMatchViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View = layoutInflater!!.inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(view)
    }

    /**
     * Inflates the footer with the parent's context rather than the cached inflater; both come
     * from views hosted by the same adapter.
     */
    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val v2: View = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(v2)
    }

    /**
     * Drops whatever entry is last, so it should run only while the footer added by
     * addLoadingFooter is still last; on an empty list the itemCount check skips the removal of
     * index -1.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position: Int = datumList.size - 1
        // The range notify refreshes the rows from the removed position to the end so their bound
        // positions stay current.
        if (itemCount > 0) {
            datumList.removeAt(position);
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    /**
     * Only the last position can be a footer, and only while isLoadingAdded is set; for example,
     * with 5 entries and the flag on, position 4 returns TYPE_LOADING and 0 to 3 return
     * TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Recomputes the view type instead of checking the holder class, so the casts rely on
     * onCreateViewHolder having built the matching holder for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as MatchViewHolder).bind(datumList[position])
        } else if (viewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any type other than TYPE_LOADING gets a match card.
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else createMatchViewHolder(parent)
    }


    /**
     * The footer is a default-constructed Match that bind never sees, because the flag set first
     * makes its row a loading row.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addDatum(MatchListResponse.Match())
    }

    /**
     * Logs an analytics event and then starts the scoreboard screen. The second argument is sent
     * under the "tournamentId" extra, and callers pass the tournament id or 0. isMatchCompleted
     * goes under the "matchCompleted" key.
     */
    fun openScoreboard(
        matchId: Int,
        teamId: Int,
        currentInningId: Int,
        isScorer: Boolean,
        isMatchCompleted: Boolean,
        isTestMatch: Boolean,
    ) {
        // The event carries the match id as ITEM_ID, a fixed screen label as ITEM_NAME and "match"
        // as CONTENT_TYPE.
        val mFirebaseAnalytics = AppApplication.getFirebaseAnalytics()
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_ID,
            matchId.toString()
        )
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
            "CricketMatchActivity")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
            "match")

        mFirebaseAnalytics.logEvent(
            "SCOREBOARD_OPENED",
            bundle
        )

        val intent =
            Intent(mContext, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", teamId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", isMatchCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
        mContext.startActivity(intent)
    }

    /**
     * Appends at the end and notifies only that one insertion, so existing rows are not rebound.
     */
    fun addDatum(match: MatchListResponse.Match) {
        datumList.add(match)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * Footer row holder; showLoading makes the footer's loading layout visible whenever the footer
     * is bound.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Inner class so it can reach the adapter's mContext and openScoreboard; it keeps the last
     * bound match in data for the click handler.
     */
    inner class MatchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var data: MatchListResponse.Match? = null
        private val teamA_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_A_Name)
        private val teamB_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_B_Name)
        private val venue: AppCompatTextView = itemView.findViewById(ViewIds.venue)
        private val dateAndTime: AppCompatTextView = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image: CircleImageView = itemView.findViewById(ViewIds.teamOne_logo)
        private val teamTwo_image: CircleImageView = itemView.findViewById(ViewIds.teamTwo_logo)
        private val match_name: AppCompatTextView = itemView.findViewById(ViewIds.match_name)
        private val all_matches: CardView = itemView.findViewById(ViewIds.all_matches)
        private val onGoing_or_yet_to_start: AppCompatTextView = itemView.findViewById(ViewIds.onGoing_or_yet_to_start)
        private val short_name: AppCompatTextView = itemView.findViewById(ViewIds.short_name)
        private val short_name2: AppCompatTextView = itemView.findViewById(ViewIds.short_name2)
        private val match_type: AppCompatTextView = itemView.findViewById(ViewIds.match_type)
        private val scoreA1: AppCompatTextView = itemView.findViewById(ViewIds.scoreA1)
        private val scoreA2: AppCompatTextView = itemView.findViewById(ViewIds.scoreA2)
        private val scoreB1: AppCompatTextView = itemView.findViewById(ViewIds.scoreB1)
        private val scoreB2: AppCompatTextView = itemView.findViewById(ViewIds.scoreB2)
        /**
         * Starts false and is passed unchanged to the player selection dialog.
         */
        private var callingFromSummaryFragment = false

        /**
         * Holders are recycled, so every view that a match may not fill is reset or explicitly
         * hidden here. Fields that are skipped when null keep the previous match's text.
         */
        fun bind(match: MatchListResponse.Match) {
            val position: Int = adapterPosition

            this.data = match

            // A logo URL containing the "no-image-2" marker means there is no real logo, so the
            // card shows the first character of the team name in place of the image.
            if (match.teamALogo?.contains("no-image-2") == true) {
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                match.teamAName?.get(0)?.let {
                    short_name.setText(
                        it.toString())
                }

            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    mContext,
                    teamOne_image,
                    match.teamALogo
                )
            }

            // Cleared before filling so that a recycled card never shows another match's score.
            scoreA1.text = ""
            scoreA2.text = ""
            scoreB1.text = ""
            scoreB2.text = ""
            // Runs are shown only when both runs and wickets are non-empty, for example "120/4".
            // Overs are shown on their own, for example " ( 18.2 )", so a team with overs but no
            // wickets shows only the overs.
            if (match.scores != null) {
                if (match.scores.teamARuns != null && match.scores.teamARuns.length > 0) {
                    if (match.scores.teamAWickets != null && match.scores.teamAWickets.length > 0) {
                        scoreA1.text = java.lang.String.format(
                            "%s/%s",
                            match.scores.teamARuns,
                            match.scores.teamAWickets
                        ).trim()
                    }
                }
                if (match.scores.teamAOvers != null && match.scores.teamAOvers.length > 0) {
                    scoreA2.text = " ( " + match.scores.teamAOvers + " )"
                }
                if (match.scores.teamBRuns != null && match.scores.teamBRuns.length > 0 ) {
                    if (match.scores.teamBWickets != null && match.scores.teamBWickets.length > 0 ) {
                        scoreB1.text = java.lang.String.format("%s/%s",
                            match.scores.teamBRuns,
                            match.scores.teamBWickets
                        )
                    }
                }
                if (match.scores.teamBOvers != null && match.scores.teamBOvers.length > 0) {
                    scoreB2.text = " ( " + match.scores.teamBOvers + " )"
                }
            }



            // Same logo-or-initial choice as for team A, applied to team B.
            if (match.teamBLogo?.contains("no-image-2") == true) {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                match.teamBName?.get(0)?.let {
                    short_name2.setText(
                        it.toString())
                }

            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    mContext,
                    teamTwo_image,
                    match.teamBLogo
                )
            }
            // Only the value 1 counts as an individual match; any other value, null included, is
            // labelled a tournament.
            if (match.isMatch == 1) {
                match_type.visibility = View.VISIBLE
                match_type.text = "Individual match"
            } else {
                match_type.visibility = View.VISIBLE
                match_type.text = "Tournament"
            }

            if (null != match.teamAName) {
                teamA_Name.text = match.teamAName
            }

            // An empty or null venue hides the venue line so no blank row is left in the card.
            if (!TextUtils.isEmpty(match.venue)) {
                venue.text = match.venue
                venue.visibility = View.VISIBLE
            } else {
                venue.visibility = View.GONE
            }

            if (null != match.teamBName) {
                teamB_Name.text = match.teamBName
            }
            // The time string is split at character 13: the first 13 characters stay plain, " at "
            // is added, and the rest is wrapped in bold HTML tags. A string shorter than 13
            // characters throws, and the catch leaves the previous text in place.
            try {
                val dateTime = StringBuilder()
                if (match.time != null) {
                    dateTime.append(match.time.substring(0, 13)).append(" at ").append("<b>")
                        .append(
                            match.time.substring(13, match.time.length)
                        ).append("</b> ")

                    dateAndTime.text = Html.fromHtml(dateTime.toString())
                }
            } catch (e: Exception) {
                e.stackTrace
            }
            match.tournamentName?.let { match_name.text = it }
            // Only "yes" and "no" change the status label; any other value leaves what the
            // recycled view last showed.
            if (match.isMatchStarted == "yes") {
                onGoing_or_yet_to_start.text = "Live"
            } else if (match.isMatchStarted == "no") {
                onGoing_or_yet_to_start.text = "Upcoming"
            }

            // Set again on every bind; the lambda calls the holder's handler, which reads data at
            // tap time, so it always acts on the match currently bound.
            all_matches.setOnClickListener { scoreBoardPressed() }
        }


        /**
         * Routes a tap by the match flags, checked in order. For a scorer: an unresolved tie goes
         * to the tie screen; then an unselected playing eleven goes to team selection; then a
         * pending toss goes to the toss screen; then unselected opening players open the striker
         * dialog; otherwise the scoreboard opens. The !! reads throw if a flag they need is null.
         */
        fun scoreBoardPressed() {


            if (data?.isScorer?.lowercase() == "yes"){
                // A tie with no super-over choice replaces the current screen with the tie
                // fragment and stops; no back stack entry is added.
                if (data?.isTie!! && !data?.isSuperOverSelected!!){
                    if (data?.isTie!! && !data?.isSuperOverSelected!!){

                        (mContext as BottomNavigationActivity).showToolbarTitle()
                        val fragment = AfterMatchIsTieFragment.newInstance(data?.matchId!!, data?.tournamentId!!, data?.teamAId.toString(), data?.teamBId.toString(),
                            data?.teamAName,  data?.teamBName, "", true)


                        (mContext as BottomNavigationActivity).supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container_bottom_view_navigation,fragment)
                            .commit()
                        return
                    }
                    return
                }

                // Each later check runs only if the earlier ones failed. For example, eleven
                // "yes", toss "yes" and players "no" skips the first two branches and opens the
                // striker dialog.
                if (data?.isPlayingElevenSelected!!.lowercase() == "no"){
                    (mContext as BottomNavigationActivity).showToolbarTitle()
                    (mContext as BottomNavigationActivity).setToolbarTitle("Toss")
                    (mContext as BottomNavigationActivity).openTeamNamesForSchedule(
                        data?.tournamentId!!,
                        data?.matchId!!,
                        data?.teamAName,
                        data?.teamBName,
                        data?.teamAId!!,
                        data?.teamBId!!,
                        data?.teamALogo,
                        data?.teamBLogo,
                        data?.isTeamAPlayingElevenSelected,
                        data?.isTeamBPlayingElevenSelected,
                        data?.playersCount

                    )
                }

                else if (data?.isPlayingElevenSelected!!.lowercase() == "yes" && data?.isTossDone!!.lowercase() == "no"){

                    (mContext as BottomNavigationActivity).showToolbarTitle()
                    (mContext as BottomNavigationActivity).setToolbarTitle("Toss")
                    // Unlike the tie screen, the toss screen is added to the back stack under a
                    // tag, so Back returns to the match list.
                    val fragment = TossFragment.newInstance(data?.teamALogo, data?.teamBLogo, data?.teamAName, data?.teamBName, data?.teamAId!!, data?.teamBId!!, data?.matchId!!)


                    (mContext as AppCompatActivity).supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container_bottom_view_navigation,fragment, "TOSS_FRAGMENT_TAG")
                        .addToBackStack(null)
                        .commit()
                    return
                }

                else if (data?.isTossDone!!.lowercase() == "yes" && data?.isPlayerselected!!.lowercase() == "no"){
                    // The last two ids are the batting and bowling teams for the dialog. In inning
                    // 1, team A bats and team B bowls; in later innings they are swapped. Any
                    // exception, including a missing id, is swallowed and nothing opens.
                    try {
                        // Test matches take the innings' team ids from the match itself
                        if (data?.matchType == 3) {
                            showPlayerSelectionDialog(
                                "Select Striker",
                                data?.matchId!!,
                                data?.tournamentId!!,
                                data?.currentInning!!,
                                data?.currentInningNumber!!,
                                data?.battingTeamId!!,
                                data?.bowlingTeamId!!,
                                false
                            )
                        } else if (data?.currentInningNumber == 1) {
                            showPlayerSelectionDialog(
                                "Select Striker",
                                data?.matchId!!,
                                data?.tournamentId!!,
                                data?.currentInning!!,
                                data?.currentInningNumber!!,
                                data?.teamAId!!,
                                data?.teamBId!!,
                                false
                            )
                        } else {
                            showPlayerSelectionDialog(
                                "Select Striker",
                                data?.matchId!!,
                                data?.tournamentId!!,
                                data?.currentInning!!,
                                data?.currentInningNumber!!,
                                data?.teamBId!!,
                                data?.teamAId!!,
                                false
                            )
                        }
                    } catch (e: Exception) {

                    }
                    return
                }

                else if (data?.isPlayerselected!!.lowercase() == "yes"){
                    // Scorers enter the scoreboard in scoring mode, not completed; match type 3 is
                    // also flagged as a test match.
                    if (data?.matchType == 3) {
                        openScoreboard(
                            data?.matchId!!, data?.tournamentId!!, data?.currentInning!!, true, false,
                            true
                        )
                    } else {
                        openScoreboard(data?.matchId!!, data?.tournamentId!!, data?.currentInning!!, true, false, false)
                    }

                    return
                }
            }else if (data?.isScorer?.lowercase() == "no"){
                if(data?.isMatchStarted == "yes") {
                    if (data?.currentInning != null) {
                        // Opened read-only: the tournament slot is 0 and the scorer, completed and
                        // test flags are all false.
                        openScoreboard(data?.matchId!!, 0, data?.currentInning!!, false, false, false)
                    } else {
                        // Started but with no inning means the toss is done but play has not
                        // begun; the duration argument 1 is Toast.LENGTH_LONG.
                        Toast.makeText(
                            mContext, "Toss Completed, Match is not started",
                            1
                        ).show()
                    }
                }else{
                    // A match that has not started shows the server-supplied status message, if
                    // there is one, and stays on the list.
                    if (data?.matchStatusMessage != null) {
                        FontUtils.showMessage(
                            mContext,
                            data?.matchStatusMessage
                        )
                    }
                }
            }

        }

        /**
         * Builds the player picker dialog for the given inning and teams and shows it on the host
         * activity's fragment manager under the tag "player". The dialog uses the CustomDialog
         * style in normal mode.
         */
        fun showPlayerSelectionDialog(
            title: String?,
            matchId: Int,
            teamId: Int,
            currentInning: Int,
            currentInningNumber: Int,
            teamAId: Int,
            teamBId: Int,
            isMatchCompleted: Boolean,
        ) {

            // The dialog factory takes the second id before the match id
            val dialogFragment: DialogFragment = DialogWithRecyclerViewFragment.newInstance(
                title,
                teamId,
                matchId,
                currentInning,
                currentInningNumber,
                teamAId,
                teamBId,
                callingFromSummaryFragment,

                )
            dialogFragment.show(
                (mContext as AppCompatActivity).supportFragmentManager,
                "player"
            )
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        }
    }

    /**
     * The two view types only need to differ; TYPE_LOADING is checked explicitly, and every other
     * value falls through to a match card.
     */
    companion object {
        private const val TYPE_RESULT = 1
        private const val TYPE_LOADING = -1
    }
}
