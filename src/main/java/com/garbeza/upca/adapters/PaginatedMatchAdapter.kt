/*
 * Shows a paged list of cricket matches as cards in a RecyclerView, backed by the MutableList
 * passed in, which the adapter changes in place. During a page load, addLoadingFooter appends an
 * empty Match and sets isLoadingAdded, so getItemViewType reports the last row as a loading row.
 * removeLoadingFooter drops that row before the next matches are added with addMatch. Each card
 * shows logos or an initial, scores, venue, time and match type. Clicking a card logs an analytics
 * event and opens the scoreboard activity for that match, unless the match's status is 7.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CricketMatchScoreboardActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.livescore.model.MatchListResponse.Match

import de.hdodenhof.circleimageview.CircleImageView

class PaginatedMatchAdapter(private val mContext: Context ,  private val
                            datumList: MutableList<Match>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>()
{

    companion object  {
        /**
         * These two flags are returned by getItemViewType and switched on in onCreateViewHolder
         * and onBindViewHolder.
         */
        private var TYPE_LOADING = -1//Integer flags for determining data type from the view type
        private var TYPE_RESULT: Int = 1

    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * True from addLoadingFooter until removeLoadingFooter, and only then is the last row treated
     * as the loading row.
     */
    private var isLoadingAdded = false//Flag for loading in progress

    /**
     * Exposes the constructor context; the view holders use it for image loading and toasts.
     */
    val context: Context
    get() {
        return mContext
    }
    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val footerView = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(footerView)
    }
    private fun createResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.match_view_card,
            parent,
            false)
        return MatchViewHolder(view)
    }
    /**
     * Removes the last element, expecting it to be the placeholder Match from addLoadingFooter;
     * the itemCount check keeps removeAt from running on an empty list.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val last = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(last)
            notifyItemRemoved(last)
            notifyItemRangeChanged(last, itemCount)
        }
    }
    override fun getItemCount()= datumList.size


    /**
     * For example, with 10 items and the flag set, position 9 is TYPE_LOADING and positions 0 to 8
     * are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int) = if (position  == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            val matchViewHolder = holder as MatchViewHolder
            val data: Match = datumList.get(position)
            matchViewHolder.bind(data)
        }
        else if (viewType == TYPE_LOADING) {
            val loadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            return createLoadingViewHolder(parent)
        }
        return createResultViewHolder(parent)
    }

    /**
     * The flag is set before the placeholder is inserted, so the insertion notification already
     * sees the last row as a loading row.
     */
    fun addLoadingFooter()  {
        isLoadingAdded = true
        addMatch(Match())
    }

    /**
     * Logs SCOREBOARD_OPENED with the match id as a string, then starts
     * CricketMatchScoreboardActivity with every argument passed as an intent extra.
     */
    fun openScoreboard(matchId: Int, event_id: Int, currentInning: Int, isScorer: Boolean, matchCompleted: Boolean, isTestMatch: Boolean)  {
        val bundle = Bundle()
        bundle.putString("item_id", matchId.toString())
        bundle.putString("item_name", "CricketMatchActivity")
        bundle.putString("content_type", "match")
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", bundle)
        val i = Intent(mContext, CricketMatchScoreboardActivity::class.java)
        i.putExtra("matchId", matchId)
        i.putExtra("tournamentId", event_id)
        i.putExtra("currentInningId", currentInning)
        i.putExtra("isScorer", isScorer)
        i.putExtra("matchCompleted", matchCompleted)
        i.putExtra("isTestMatch", isTestMatch)
        mContext.startActivity(i)
    }
    inner class MatchViewHolder internal constructor(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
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

        /**
         * Holds the Match from the latest bind; openMatch reads it when the card is clicked.
         */
        private var data: Match? = null
        private var callingFromSummaryFragment = false
        fun bind(data: Match) {
            val currentPosition = adapterPosition
            this.data = data
            // A logo URL containing "no-image-2" hides the image and shows the team name's first
            // character, so "Lions" shows "L"; any other non-null or null logo goes to
            // ImageLoader.
            if ((data.teamALogo != null) && data.teamALogo.contains("no-image-2")) {
                short_name.visibility = View.VISIBLE
                teamOne_image.visibility = View.GONE
                data.getTeamAName()?.let { short_name.setText(it.get(0).toString()) }
            } else {
                short_name.visibility = View.GONE
                teamOne_image.visibility = View.VISIBLE
                com.garbeza.upca.serverApi.ImageLoader.loadImage(context, teamOne_image, data.teamALogo)
            }
            if ((data.teamBLogo != null) && data.teamBLogo.contains("no-image-2"))   {
                short_name2.visibility = View.VISIBLE
                teamTwo_image.visibility = View.GONE
                data.getTeamBName()?.let { short_name2.setText(it.get(0).toString()) }
            } else {
                short_name2.visibility = View.GONE
                teamTwo_image.visibility = View.VISIBLE
                com.garbeza.upca.serverApi.ImageLoader.loadImage(context, teamTwo_image, data.teamBLogo)
            }
            // Score views are cleared first because holders are reused, so a match without scores
            // does not keep the previous card's text.
            scoreA1.text = ""
            scoreA2.text = ""
            scoreB1.text = ""
            scoreB2.text = ""
             if (data.getScores() != null)      {
                val scores = data.getScores()
                if (scores != null) {
                    // Runs appear only when both runs and wickets are non-empty: runs "145" and
                    // wickets "6" give "145/6". Overs are shown on their own: "18.2" gives " (
                    // 18.2 )".
                    if ((scores.teamARuns != null) && scores.teamARuns!!.isNotEmpty()) {

                        if ((scores.teamAWickets != null) && scores.teamAWickets!!.isNotEmpty()) {
                            scoreA1.text = scores.teamARuns.toString() + "/" + scores.teamAWickets
                        }
                    }
                    if ((scores.teamAOvers != null) && scores.teamAOvers!!.isNotEmpty()) {
                        scoreA2.setText(" ( " + scores.teamAOvers + " )")
                    }

                    if ((scores.teamBRuns != null) && scores.teamBRuns!!.isNotEmpty()) {
                        if ((scores.teamBWickets != null) && scores.teamBWickets!!.isNotEmpty()) {
                            scoreB1.setText(scores.teamBRuns.toString() + "/" + scores.teamBWickets)
                        }

                    }
                    if ((scores.teamBOvers != null) && scores.teamBOvers!!.isNotEmpty()) {
                        scoreB2.setText(" ( " + scores.teamBOvers + " )")
                    }
                }
            }
            // isMatch equal to 1 means "Individual match"; any other value, including null, means
            // "Tournament".
            if (data.isMatch == 1) {
                match_type.visibility = View.VISIBLE
                match_type.text = "Individual match"
            } else {
                match_type.visibility = View.VISIBLE
                match_type.text = "Tournament"
            }
            data.getTeamAName()?.let { teamA_Name.setText(it) }
            // The venue is hidden when it is null or empty, so only a non-empty venue takes space
            // on the card.
            if (data.getVenue() != null) {
                if (!data.getVenue().isEmpty()) {
                    venue.text = data.getVenue()
                    venue.visibility = View.VISIBLE
                } else {
                    venue.visibility = View.GONE
                }
            } else {
                venue.visibility = View.GONE
            }
            data.getTeamBName()?.let { teamB_Name.setText(it) }
            if (data.getTime() != null)     {

                        try {
                            // The first 13 characters are taken as the date and the rest is shown
                            // in bold after "at". Any exception, such as a string shorter than 13
                            // characters, is caught so the rest of the binding still runs.
                            var dateItem = data.getTime()?.substring(0, 13)
                            var clockItem = data.getTime()?.substring(13, data.getTime()!!.length)
                            dateAndTime.setText(Html.fromHtml("$dateItem at <b>$clockItem</b> "))
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }
            data.getTournamentName()?.let { match_name.setText(it) }
            // Only two labels are used: "Abandoned" when isMatchAbandoned is true, otherwise
            // "Completed".
            if (data.isMatchAbandoned) {
                onGoing_or_yet_to_start.setText("Abandoned")
            } else {
                onGoing_or_yet_to_start.setText("Completed")
            }

            // The listener is set on every bind, so a reused card opens the match it currently
            // shows.
            all_matches.setOnClickListener { view: View? -> openMatch() }
        }


        /**
         * A status of 7 shows a toast instead of navigating. Otherwise the scoreboard opens as a
         * completed, non-test match for a non-scorer with event id 0. matchId and currentInning
         * must be non-null here because of the !! operators.
         */
        fun openMatch()       {
            if (data != null && data!!.status == 7) {
                val myToast = Toast.makeText(context, "Match Abandoned. No Ball Played", Toast.LENGTH_SHORT)
                myToast.show()
            } else {


                        openScoreboard(data!!.matchId!!, 0, data!!.currentInning!!, false, true, false)


            }
        }

        /**
         * Each view is looked up once per holder here and reused across binds.
         */
        init {
            teamA_Name = itemView.findViewById(ViewIds.team_A_Name)
            teamB_Name = itemView.findViewById(ViewIds.team_B_Name)
            venue = itemView.findViewById(ViewIds.venue)
            dateAndTime = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
            teamOne_image = itemView.findViewById(ViewIds.teamOne_logo)
            teamTwo_image = itemView.findViewById(ViewIds.teamTwo_logo)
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
        }
    }
    /**
     * Declared as a nested class, not an inner one, because it needs nothing from the adapter.
     */
    class LoadingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }
    /**
     * Appends the match and notifies a single insertion at the new last index; addLoadingFooter
     * uses it for the placeholder row.
     */
    fun addMatch(match: Match) {
        datumList.add(match)
        notifyItemInserted(datumList.size - 1)
    }
}
