/*
 * Shows a paged list of cricket matches in a RecyclerView and turns a tap on a match card into the
 * next step of that match's setup or scoring. The caller owns the mutable list of
 * MatchListResponse.Match, and addItem, addLoadingFooter and removeLoadingFooter change it and
 * notify the adapter. While isLoadingAdded is true, a blank Match at the end of the list acts as a
 * loading footer. getItemViewType and onCreateViewHolder choose between the footer row and a match
 * card, and MatchViewHolder.bind fills the card and sends its click to scoreBoardPressed. That
 * method reads the match's status strings to choose the tie screen, the team or toss screens, a
 * striker dialog, or the scoreboard activity started by openScoreboard.
 */
package com.garbeza.upca.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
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
import com.garbeza.upca.fragment.LiveMatchListFragment
import com.garbeza.upca.fragment.TossFragment
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView


/**
 * Tap handling casts the context to Activity, AppCompatActivity or BottomNavigationActivity
 * depending on the path, so mContext must be such an activity whenever those paths run.
 * liveMatchListFragment.isInsideBottomNavigation decides whether a tap swaps fragments in place or
 * starts BottomNavigationActivity.
 */
class LiveMatchListAdapter(
    private val mContext: Context,
    private val datumList: MutableList<MatchListResponse.Match>,
    val liveMatchListFragment: LiveMatchListFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once in init from mContext and used only for match cards; the footer row inflates from
     * the parent's context instead.
     */
    private val layoutInflater: LayoutInflater
    /**
     * True from addLoadingFooter until removeLoadingFooter; while it is set, the last list entry
     * is a blank placeholder rather than a real match.
     */
    private var isLoadingAdded = false

    /**
     * Read by MatchViewHolder for image loading, activity casts and Toasts.
     */
    val context: Context
        get() = mContext

    override fun getItemCount(): Int {
        return datumList.size
    }

    /**
     * Only the last row can be the footer, and only while the flag is set. With 11 entries and the
     * flag set, position 10 is TYPE_LOADING and positions 0 to 9 are TYPE_RESULT; with the flag
     * cleared, all 11 are results.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else TYPE_RESULT

    }

    init {
        layoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Holds the footer's loading container, which showLoading makes visible on every bind.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout

        init {
            loading = itemView.findViewById(ViewIds.loading)
        }

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * The type is worked out again from the position, so the casts hold only when the holder was
     * created by onCreateViewHolder for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            val vh = holder as MatchViewHolder
            vh.bind(datumList[position])
        } else if (viewType == TYPE_LOADING) {
            val vh = holder as LoadingViewHolder
            vh.showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createLoadingViewHolder(parent) else createMatchViewHolder(
            parent
        )
    }

    /**
     * The parent is declared nullable, but the layout is inflated from the parent's own context
     * with attachToRoot false, so RecyclerView attaches the row itself.
     */
    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    private fun createMatchViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(view)
    }

    /**
     * Clears the flag first, then removes whatever entry is last, so call it only while the footer
     * is that last entry. notifyItemRangeChanged rebinds from the removed index to the end. With
     * an empty list only the flag changes.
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
     * The flag is set before the blank Match is appended, so when the insert notification binds
     * the new last row it is already typed as loading.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(MatchListResponse.Match())
    }

    /**
     * Appends at the end and notifies an insert at the new last index. While the footer is
     * present, an appended match becomes the last row and is typed as loading, so remove the
     * footer before appending real matches.
     */
    fun addItem(item: MatchListResponse.Match) {
        datumList.add(item)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * An inner class, so it can reach datumList, context, openScoreboard and
     * liveMatchListFragment. Holders are reused across positions, and each bind overwrites the
     * card from the new match.
     */
    inner class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val teamOne_image: CircleImageView
        private val teamTwo_image: CircleImageView
        private val match_name: AppCompatTextView
        private val all_matches: CardView
        private val teamA_Name: AppCompatTextView
        private val teamB_Name: AppCompatTextView
        private val onGoing_or_yet_to_start: AppCompatTextView
        private val dateAndTime: AppCompatTextView
        private val short_name: AppCompatTextView
        private val short_name2: AppCompatTextView
        private val venue: AppCompatTextView
        private val match_type: AppCompatTextView
        private val scoreA1: AppCompatTextView
        private val scoreA2: AppCompatTextView
        private val scoreB1: AppCompatTextView
        private val scoreB2: AppCompatTextView
        /**
         * Set on each bind and read when the card is tapped; it is null until the first bind.
         */
        private var data: MatchListResponse.Match? = null

        /**
         * Never changes from false in the shown code; showPlayerSelectionDialog passes this field
         * on to the dialog.
         */
        private var callingFromSummaryFragment = false

        /**
         * Every view is looked up once per holder here, so bind only sets values.
         */
        init {

            teamOne_image = itemView.findViewById(ViewIds.teamOne_logo)
            teamTwo_image = itemView.findViewById(ViewIds.teamTwo_logo)
            match_name = itemView.findViewById(ViewIds.match_name)
            all_matches = itemView.findViewById(ViewIds.all_matches)
            this.teamA_Name = itemView.findViewById(ViewIds.team_A_Name)
            this.teamB_Name = itemView.findViewById(ViewIds.team_B_Name)
            this.onGoing_or_yet_to_start = itemView.findViewById(ViewIds.onGoing_or_yet_to_start)
            this.dateAndTime = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
            this.short_name = itemView.findViewById(ViewIds.short_name)
            this.short_name2 = itemView.findViewById(ViewIds.short_name2)
            match_type = itemView.findViewById(ViewIds.match_type)
            venue = itemView.findViewById(ViewIds.venue)
            this.scoreA1 = itemView.findViewById(ViewIds.scoreA1)
            this.scoreB1 = itemView.findViewById(ViewIds.scoreB1)
            this.scoreA2 = itemView.findViewById(ViewIds.scoreA2)
            this.scoreB2 = itemView.findViewById(ViewIds.scoreB2)
        }

        /**
         * Because holders are recycled, views that a match may leave unset (scores, venue, logos)
         * are cleared or hidden explicitly, while the names, time, title and status are only
         * overwritten when the match has a value.
         */
        internal fun bind(data: MatchListResponse.Match) {
            val pos = adapterPosition
            this.data = data

            // A logo containing "no-image-2" is a placeholder: show the team's initial instead
            val teamALogo = data.teamALogo
            if (teamALogo != null && teamALogo.contains("no-image-2")) {
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                // Shows the first character of the name; for example "Lions" gives "L".
                data.teamAName?.let { x ->
                    short_name.text = x[0].toString()
                }

            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                // This branch also runs when the logo is null, and that null is passed straight to
                // the loader.
                ImageLoader.loadImage(context, teamOne_image, data.teamALogo)
            }

            // Clears the scores so a recycled card never shows the previous match's figures when
            // this match has no scores.
            scoreA1.text = ""
            scoreA2.text = ""
            scoreB1.text = ""
            scoreB2.text = ""
            data.scores?.let { score ->
                score.teamARuns?.let {
                    // A score shows only when both runs and wickets are non-empty. For example,
                    // "145" and "6" give "145/6". Otherwise the view stays empty in this bind.
                    if (it.isNotEmpty())
                        score.teamAWickets?.let { wickets ->
                            if (wickets.isNotEmpty())
                                scoreA1.text = "$it/$wickets"
                        }

                }
                // Overs show on their own, even without runs; for example "12.3" gives " ( 12.3
                // )".
                score.teamAOvers?.let {
                    if (it.isNotEmpty())
                        scoreA2.text = " ( $it )"
                }

                score.teamBRuns?.let {
                    if (it.isNotEmpty())
                        score.teamBWickets?.let { wickets ->
                            if (wickets.isNotEmpty())
                                scoreB1.text = "$it/$wickets"
                        }

                }
                score.teamBOvers?.let {
                    if (it.isNotEmpty())
                        scoreB2.text = " ( $it )"
                }
            }

            // Team B follows the same placeholder rule as team A.
            val teamBLogo = data.teamBLogo
            if (teamBLogo != null && teamBLogo.contains("no-image-2")) {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                data.teamBName?.let { x ->
                    short_name2.text = x[0].toString()
                }
            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                ImageLoader.loadImage(context, teamTwo_image, data.teamBLogo)
            }

            // Any value other than 1, including null, shows "Tournament".
            if (data.isMatch == 1) {
                match_type.visibility = View.VISIBLE
                match_type.text = "Individual match"
            } else {
                match_type.visibility = View.VISIBLE
                match_type.text = "Tournament"
            }

            data.teamAName?.let {
                teamA_Name.text = it
            }

            // The venue row is hidden when the value is null or empty, so the card closes up.
            if (!data.venue.isNullOrEmpty()) {
                venue.text = data.venue
                venue.visibility = View.VISIBLE
            } else {
                venue.visibility = View.GONE
            }

            data.teamBName?.let {
                teamB_Name.text = it
            }
            data.time?.let {

                try {
                    // Plain text up to index 13, then " at ", then the rest in bold. For a
                    // 20-character value, characters 0 to 12 appear first and characters 13 to 19
                    // appear bold. A value shorter than 13 characters throws, the exception is
                    // caught, and the view keeps its previous text.
                    dateAndTime.text = Html.fromHtml(it.substring(0, 13) + " at " + "<b>" + it.substring(13, it.length) + "</b> ")
                } catch (e: Exception) {
                    val exception = e.stackTrace
                }

            }
            data.tournamentName?.let {
                match_name.text = it
            }

            // Values other than "yes" or "no" leave the label as it was from an earlier bind.
            if (data.isMatchStarted == "yes") {
                onGoing_or_yet_to_start.text = "Live"
            } else if (data.isMatchStarted == "no") {
                onGoing_or_yet_to_start.text = "Upcoming"
            }

            // Set again on every bind; the handler reads data at click time, so it always acts on
            // the match last bound here.
            all_matches.setOnClickListener { scoreBoardPressed() }
        }


        /**
         * Decision order for scorers: tie without a super over, then playing eleven not chosen,
         * then toss not done, then players not selected, then players selected. Status strings are
         * lowercased first, so "Yes" counts as "yes". Non-scorers only see the scoreboard of a
         * started match, a Toast, or the status message. A flag that is null when its check is
         * reached fails at its !! operator.
         */
        fun scoreBoardPressed() {
            if (data?.isScorer?.toLowerCase() == "yes") {
                if (data?.isTie!! && !data?.isSuperOverSelected!!) {
                    if (data?.isTie!! && !data?.isSuperOverSelected!!) {


                        // Inside the bottom navigation the tie screen replaces the container
                        // without a back-stack entry. Otherwise BottomNavigationActivity is
                        // started with the match under "Schedule_data_tie". With SINGLE_TOP plus
                        // CLEAR_TOP, an existing instance has the activities above it cleared and
                        // receives the intent again instead of being recreated.
                        if (liveMatchListFragment.isInsideBottomNavigation) {
                            (context as BottomNavigationActivity).showToolbarTitle()
                            val fragment = AfterMatchIsTieFragment.newInstance(data!!.matchId!!, data!!.tournamentId!!, data?.teamAId.toString(), data?.teamBId.toString(), data?.teamAName, data?.teamBName, "", true)
                            (context as BottomNavigationActivity).supportFragmentManager.beginTransaction().apply {
                                replace(R.id.fragment_container_bottom_view_navigation, fragment)
                                commit()
                            }
                        } else {
                            (context as Activity).startActivity(
                                Intent(
                                    context,
                                    BottomNavigationActivity::class.java
                                )
                                    .putExtra(
                                        "Schedule_data_tie",
                                        datumList[adapterPosition]
                                    )
                                    .setFlags(
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                            )
                        }
                        // Returning here keeps a tied match from also falling into the setup and
                        // scoreboard checks below.
                        return
                    }
                }
                // Playing eleven not chosen: the bottom navigation opens team names under a "Toss"
                // title, and otherwise the match is passed as "Schedule_data".
                if (data!!.isPlayingElevenSelected!!.toLowerCase() == "no") {
                    if (liveMatchListFragment.isInsideBottomNavigation) {
                        val activity = context as BottomNavigationActivity
                        activity.showToolbarTitle()
                        activity.setToolbarTitle("Toss")
                        activity.openTeamNamesForSchedule(
                            data!!.tournamentId!!,
                            data!!.matchId!!,
                            data!!.teamAName,
                            data!!.teamBName,
                            data!!.teamAId!!,
                            data!!.teamBId!!,
                            data!!.teamALogo,
                            data!!.teamBLogo,
                            data!!.isTeamAPlayingElevenSelected,
                            data!!.isTeamBPlayingElevenSelected,
                            data!!.playersCount
                        )

                    } else {
                        (context as Activity).startActivity(
                            Intent(
                                context,
                                BottomNavigationActivity::class.java
                            )
                                .putExtra(
                                    "Schedule_data",
                                    datumList[adapterPosition]
                                )
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                        )
                    }
                } else if (data!!.isPlayingElevenSelected!!.toLowerCase() == "yes" && data!!.isTossDone!!.toLowerCase() == "no") {

                    // Eleven chosen but no toss: the toss fragment is tagged "TOSS_FRAGMENT_TAG"
                    // and added to the back stack, so Back returns to the previous screen. Outside
                    // the bottom navigation the match travels as "Schedule_data_toss".
                    if (liveMatchListFragment.isInsideBottomNavigation) {
                        (context as BottomNavigationActivity).showToolbarTitle()
                        (context as BottomNavigationActivity).setToolbarTitle("Toss")
                        val toss_x = TossFragment.newInstance(data!!.teamALogo, data!!.teamBLogo, data!!.teamAName, data!!.teamBName, data!!.teamAId!!, data!!.teamBId!!, data!!.matchId!!)
                        (context as AppCompatActivity).supportFragmentManager.beginTransaction().apply {
                            replace(R.id.fragment_container_bottom_view_navigation, toss_x, "TOSS_FRAGMENT_TAG")
                            addToBackStack(null)
                            commit()
                        }
                    } else {
                        (context as Activity).startActivity(
                            Intent(
                                context,
                                BottomNavigationActivity::class.java
                            )
                                .putExtra(
                                    "Schedule_data_toss",
                                    datumList[adapterPosition]
                                )
                                .setFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                        )
                    }

                } else if (data!!.isTossDone!!.toLowerCase() == "yes" && data!!.isPlayerselected!!.toLowerCase() == "no") {
                    // Any exception in this block, such as a null field reached by !!, is caught
                    // and the tap then does nothing.
                    try {
                        // For matchType 3 the stored battingTeamId and bowlingTeamId are used.
                        // Otherwise, if currentInningNumber is 1, team A is passed as teamId and
                        // team B as opponentId; for any other inning number the two are swapped.
                        if (data!!.matchType == null || data!!.matchType!! != 3) {
                            if (data!!.currentInningNumber == null || data!!.currentInningNumber!! != 1) {
                                showPlayerSelectionDialog(
                                    "Select Striker",
                                    data!!.matchId!!,
                                    data!!.tournamentId!!,
                                    data!!.currentInning!!,
                                    data!!.currentInningNumber!!,
                                    data!!.teamBId!!,
                                    data!!.teamAId!!,
                                    false
                                )
                            } else {
                                showPlayerSelectionDialog(
                                    "Select Striker",
                                    data!!.matchId!!,
                                    data!!.tournamentId!!,
                                    data!!.currentInning!!,
                                    data!!.currentInningNumber!!,
                                    data!!.teamAId!!,
                                    data!!.teamBId!!,
                                    false
                                )
                            }
                        } else {
                            showPlayerSelectionDialog(
                                "Select Striker",
                                data!!.matchId!!,
                                data!!.tournamentId!!,
                                data!!.currentInning!!,
                                data!!.currentInningNumber!!,
                                data!!.battingTeamId!!,
                                data!!.bowlingTeamId!!,
                                false
                            )
                        }
                    } catch (ex: Exception) {
                    }


                } else if (data!!.isPlayerselected!!.toLowerCase() == "yes") {
                    // Players are selected, so the scoreboard opens in scorer mode; only matchType
                    // 3 sets isTestMatch.
                    if (data!!.matchType == null || data!!.matchType!! != 3) {
                        openScoreboard(
                            data!!.matchId!!,
                            data!!.tournamentId!!,
                            data!!.currentInning!!,
                            true,
                            false,
                            false
                        )
                    } else {
                        openScoreboard(
                            data!!.matchId!!,
                            data!!.tournamentId!!,
                            data!!.currentInning!!,
                            true,
                            false,
                            true
                        )
                    }


                }
            } else if (data?.isScorer?.toLowerCase() == "no") {
                // Both "yes" and "1" count as started. A viewer's scoreboard gets tournamentId 0
                // and scorer mode off. Without a current inning, a Toast reports that the toss is
                // done but play has not begun.
                if (data!!.isMatchStarted == "yes" || data!!.isMatchStarted == "1") {
                    if (data!!.currentInning != null) {
                        openScoreboard(
                            data!!.matchId!!,
                            0,
                            data!!.currentInning!!,
                            false,
                            false,
                            false
                        )
                    } else {
                        Toast.makeText(
                                context,
                            "Toss Completed, Match is not started",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // For a match not yet started, the tap only shows the match's status message,
                    // and only when one exists.
                    if (data!!.matchStatusMessage != null) {
                        FontUtils.showMessage(context, data!!.matchStatusMessage)
                    }
                }
            }
        }

        /**
         * newInstance takes tournamentId before matchId, the reverse of this method's parameter
         * order, so the arguments are reordered on the way through. The dialog is shown on the
         * activity's fragment manager under the tag "player".
         */
        fun showPlayerSelectionDialog(
            tag: String,
            matchId: Int,
            tournamentId: Int,
            currentInning: Int,
            currentInningNumber: Int,
            teamId: Int,
            opponentId: Int,
            callingFromSummaryFragment: Boolean
        ) {
            val dialogWithRecyclerViewFragment: DialogFragment =
                DialogWithRecyclerViewFragment.newInstance(
                    tag,
                    tournamentId,
                    matchId,
                    currentInning,
                    currentInningNumber,
                    teamId,
                    opponentId,
                    this.callingFromSummaryFragment
            )

            dialogWithRecyclerViewFragment.show(
                (context as AppCompatActivity).supportFragmentManager,
                "player"
            )
            dialogWithRecyclerViewFragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.CustomDialog
            )

        }
    }

    /**
     * Logs a "SCOREBOARD_OPENED" analytics event carrying the match id, then starts
     * CricketMatchScoreboardActivity with the ids and flags as extras. Every call in this adapter
     * passes false for matchCompleted.
     */
    fun openScoreboard(
        matchId: Int,
        tournamentId: Int,
        currentInningId: Int,
        isScorer: Boolean,
        matchCompleted: Boolean,
        isTestMatch: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString("item_id", matchId.toString())
        bundle.putString("item_name", "CricketMatchActivity")
        bundle.putString("content_type", "match")
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", bundle)

        val intent = Intent(mContext, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", matchCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
        mContext.startActivity(intent)
    }

    companion object {

        /**
         * The two values only need to differ from each other; they are compared, never used as
         * indices.
         */
        private val TYPE_RESULT = 1
        private val TYPE_LOADING = -1
    }
}
