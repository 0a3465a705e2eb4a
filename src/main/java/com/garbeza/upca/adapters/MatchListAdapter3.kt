/*
 * Shows a list of cricket matches in a RecyclerView with paging support, and turns a tap on a
 * match card into the next setup step or the live scoreboard. The adapter holds the caller's
 * mutable list. addLoadingFooter appends an empty Match as a placeholder row and sets
 * isLoadingAdded, which makes getItemViewType report the last position as a loading row until
 * removeLoadingFooter drops it. onCreateViewHolder and onBindViewHolder pick MatchViewHolder or
 * LoadingViewHolder from that type. MatchViewHolder.bind fills the card and keeps the Match, and
 * scoreBoardPressed reads its flags to open a fragment, a player dialog, a toast or
 * CricketMatchScoreboardActivity through openScoreboard.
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
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds datumList by reference, so rows added or removed here change the caller's list, and each
 * change is followed by a notify call that keeps the RecyclerView in step. The context passed in
 * is later cast to BottomNavigationActivity and AppCompatActivity on taps, so it must be such an
 * activity.
 */
class MatchListAdapter3(
    private val mContext: Context, private val datumList: MutableList<MatchListResponse.Match>) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True while the last list entry is the loading placeholder; getItemViewType checks it only
     * for the last position.
     */
    private var isLoadingAdded: Boolean = false
    private var layoutInflater: LayoutInflater

    /**
     * Inflates without attaching to parent because RecyclerView attaches the row view itself.
     */
    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(view)
    }

    /**
     * The footer layout must contain the ViewIds.loading view that LoadingViewHolder looks up in
     * its init block.
     */
    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(v2)
    }

    init {
        layoutInflater = LayoutInflater.from(mContext)
    }
    val context: Context
        get() = mContext

   /**
    * Removes whatever entry is last and assumes it is the placeholder added by addLoadingFooter,
    * so call it once per addLoadingFooter and before new matches are appended.
    */
   fun removeLoadingFooter() {
       isLoadingAdded = false
       val position = datumList.size - 1
       // Guards the empty list, where position would be -1 and removeAt would throw.
       if (itemCount > 0) {
            datumList.removeAt(position)
           notifyItemRemoved(position)
           // Rebinds the rows from the removed position to the end so their positions are
           // refreshed.
           notifyItemRangeChanged(position, itemCount)

       }
   }

    /**
     * The empty Match is never bound as a match, because while the flag is set getItemViewType
     * types the last row as loading.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addDatum(MatchListResponse.Match())
    }

    /**
     * Logs a SCOREBOARD_OPENED analytics event keyed by match id, then starts
     * CricketMatchScoreboardActivity with the six values as intent extras under their parameter
     * names.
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
        // Starting this from mContext without FLAG_ACTIVITY_NEW_TASK works only when mContext is
        // an activity.
        val intent = Intent(mContext, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", matchCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
        mContext.startActivity(intent)

    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    /**
     * Example: with five entries and the footer added, position 4 is TYPE_LOADING and 0 to 3 are
     * TYPE_RESULT; without the flag all five are results.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder from the same view type for
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType =   getItemViewType(position)

        if (itemViewType == TYPE_RESULT) {
            val viewHolder1: MatchViewHolder= holder as MatchViewHolder
            viewHolder1.bind(datumList[position])
        } else if (itemViewType == TYPE_LOADING) {
            val viewHolder2: LoadingViewHolder = holder as LoadingViewHolder
            viewHolder2.showLoading()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_LOADING gets a match card.
        if (viewType == TYPE_LOADING) {
            return createLoadingViewHolder(parent)
        }
        return createResultViewHolder(parent)
    }

    companion object {
        private val TYPE_RESULT = 1

        private val TYPE_LOADING = -1

    }

    /**
     * Keeps the bound Match in data so the click handler set in bind reads the entry the card
     * currently shows. The casts in init fail if match_view_card lacks a view of the expected type
     * for any of these ids.
     */
    inner class MatchViewHolder(item: View?) : RecyclerView.ViewHolder(item!!) {

        private var teamA_Name: AppCompatTextView

        private var teamB_Name: AppCompatTextView
        private var venue: AppCompatTextView
        private var dateAndTime: AppCompatTextView
        private var teamOne_image: CircleImageView
        private var teamTwo_image: CircleImageView
        private var match_name: AppCompatTextView
        private var all_matches :  CardView

        private var onGoing_or_yet_to_start :AppCompatTextView
        private var  short_name : AppCompatTextView
        private var  short_name2 : AppCompatTextView
        private var  match_type: AppCompatTextView
        private var  scoreA1: AppCompatTextView
        private var scoreA2: AppCompatTextView
        private var scoreB1: AppCompatTextView
        private var scoreB2: AppCompatTextView
        /**
         * Never set to true in this class, so the player dialog always receives false.
         */
        private var callingFromSummaryFragment = false
        /**
         * Null until the first bind; for a null value scoreBoardPressed matches neither branch
         * because isScorer then reads as null.
         */
        private var data : MatchListResponse.Match? = null
        init {

            teamA_Name = item!!.findViewById<View>(ViewIds.team_A_Name) as AppCompatTextView
            teamB_Name = item.findViewById<View>(ViewIds.team_B_Name) as AppCompatTextView
            venue = item.findViewById<View>(ViewIds.venue) as AppCompatTextView
            dateAndTime = item.findViewById<View>(ViewIds.tvDateAndTimeMatch) as AppCompatTextView
            teamOne_image = item.findViewById<View>(ViewIds.teamOne_logo) as CircleImageView
            teamTwo_image = item.findViewById<View>(ViewIds.teamTwo_logo) as CircleImageView
            match_name = item.findViewById<View>(ViewIds.match_name) as AppCompatTextView

            all_matches = item.findViewById<View>(ViewIds.all_matches) as CardView

            onGoing_or_yet_to_start = item.findViewById<View>(ViewIds.onGoing_or_yet_to_start) as AppCompatTextView
            short_name = item.findViewById<View>(ViewIds.short_name) as AppCompatTextView
            short_name2 = item.findViewById<View>(ViewIds.short_name2) as AppCompatTextView
            match_type = item.findViewById<View>(ViewIds.match_type) as AppCompatTextView
            scoreA1 = item.findViewById<View>(ViewIds.scoreA1) as AppCompatTextView
            scoreA2 = item.findViewById<View>(ViewIds.scoreA2) as AppCompatTextView
            scoreB1 = item.findViewById<View>(ViewIds.scoreB1) as AppCompatTextView
            scoreB2 = item.findViewById<View>(ViewIds.scoreB2) as AppCompatTextView

        }


        fun bind(data: MatchListResponse.Match) {
            val adapterPosition = adapterPosition
            this.data =data

            // a placeholder logo is replaced by the first letter of the team name
            if (data.teamALogo != null && data.teamALogo!!.contains("no-image-2")) {
                short_name.visibility= View.VISIBLE
                teamOne_image.visibility= View.GONE
                if (data.teamAName != null) {
                    short_name.text = data.teamAName!![0].toString()
                }
            }
            else{
                short_name.visibility= View.GONE
                teamOne_image.visibility= View.VISIBLE
                ImageLoader.loadImage(context, teamOne_image, data.teamALogo)
            }
            // Cleared first because recycled holders keep the text of their previous match, and a
            // missing score must not show stale numbers.
            scoreA1.text = ""
            scoreA2.text = ""
            scoreB1.text = ""
            scoreB2.text = ""
            if (data.scores!=null){
                // Runs and wickets are shown only together: runs "145" and wickets "6" give
                // "145/6", and if either is null or empty the field stays blank.
                if (data.scores!!.teamARuns!=null && data.scores!!.teamARuns!!.isNotEmpty()){
                    if (data.scores!!.teamAWickets!=null && data.scores!!.teamAWickets!!.isNotEmpty()){
                        scoreA1.text= ("${data.scores!!.teamARuns}"+"/"+data.scores!!.teamAWickets!!).trim()
                    }

                }
                if (data.scores!!.teamAOvers!=null && data.scores!!.teamAOvers!!.isNotEmpty()){
                    // Overs get a spaced bracket, so "18.2" becomes " ( 18.2 )".
                    scoreA2.text= (" ( ${data.scores!!.teamAOvers} )")
                }
                if (data.scores!!.teamBRuns!=null && data.scores!!.teamBRuns!!.isNotEmpty()){
                    if (data.scores!!.teamBWickets!=null && data.scores!!.teamBWickets!!.isNotEmpty()){
                        scoreB1.text= ("${data.scores!!.teamBRuns}"+"/"+data.scores!!.teamBWickets!!)
                    }

                }
                if (data.scores!!.teamBOvers!=null && data.scores!!.teamBOvers!!.isNotEmpty()){
                    scoreB2.text= (" ( ${data.scores!!.teamBOvers} )")
                }
            }

            // Same placeholder rule as team A; a null logo falls into the else branch and is
            // passed to ImageLoader as null.
            if (data.teamBLogo != null && data.teamBLogo!!.contains("no-image-2")) {
                short_name2.visibility= View.VISIBLE
                teamTwo_image.visibility= View.GONE
                if (data.teamBName != null) {
                    short_name2.text = data.teamBName!![0].toString()
                }
            }
            else{
                short_name2.visibility= View.GONE
                teamTwo_image.visibility= View.VISIBLE
                ImageLoader.loadImage(context, teamTwo_image, data.teamBLogo)
            }

            // Any value other than 1, null included, is shown as Tournament.
            if (data.isMatch == 1) {
                match_type.visibility= View.VISIBLE
                match_type.text = "Individual match"
            } else {
                match_type.visibility= View.VISIBLE
                match_type.text = "Tournament"
            }
            // A name is written only when present, so a null name keeps the text from a previously
            // bound match.
            if (data.teamAName != null) {
                teamA_Name.text = data.teamAName
            }


            // The venue row is hidden for both a null and an empty string.
            if (data.venue != null) {
                if (data.venue!!.isNotEmpty()) {
                    venue.text =  data.venue
                    venue.visibility= View.VISIBLE
                }else{
                    venue.visibility= View.GONE
                }
            } else {
                venue.visibility= View.GONE
            }
            if (data.teamBName != null) {
                teamB_Name.text = data.teamBName
            }
            if (data.time != null) {
                try {

                   // The first 13 characters are taken as the day and the rest as the time in
                   // bold; a 20-character value splits into characters 0 to 12 and 13 to 19. A
                   // string shorter than 13 characters makes substring throw, the catch absorbs
                   // it, and the previous text stays.
                   val day = data.time!!.substring(0,13)
                    val time = data.time!!.substring(13,data.time!!.length)

                    dateAndTime.text = Html.fromHtml("$day at <b>$time</b> ")
                }
                catch (ex :Exception){
                        ex.stackTrace
                }
            }
            if (data.tournamentName != null) {
                match_name.text = data.tournamentName
            }

            // Only the exact lowercase values "yes" and "no" change the label; any other value
            // keeps what a recycled holder showed before.
            if (data.isMatchStarted =="yes") {
                onGoing_or_yet_to_start.text ="Live"
            }
            else if(data.isMatchStarted =="no") {
                onGoing_or_yet_to_start.text ="Upcoming"
            }

          // The listener is set again on each bind and reads the data field at click time.
          all_matches.setOnClickListener {
                scoreBoardPressed()
            }

        }

        // opens the next step of the match setup, or the scoreboard once the setup is done
        fun scoreBoardPressed() {
            // For scorers the branches follow setup order: a tie without a super over, then
            // playing eleven, toss, opening players and finally the scoreboard, and the first
            // matching flag wins. Flags are lowercased, so "YES" also matches, but each `!!` read
            // throws if the flag it tests is null.
            if (data?.isScorer?.lowercase() == "yes"){
                if (data?.isTie!! && !data?.isSuperOverSelected!!){
                    if (data?.isTie!! && !data?.isSuperOverSelected!!){

                        (context as BottomNavigationActivity).showToolbarTitle()

                        // Unlike the toss branch, this replacement of the bottom navigation
                        // container is not added to the back stack.
                        val fragment = AfterMatchIsTieFragment.newInstance(
                            data?.matchId!!,
                            data?.tournamentId!!,
                            data?.teamAId.toString(),
                            data?.teamBId.toString(),
                            data?.teamAName,
                            data?.teamBName,
                            "",
                            true
                        )
                        val transaction =
                            (context as BottomNavigationActivity).supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment)
                        transaction.commit()
                    }
                }
                else if (data?.isPlayingElevenSelected!!.lowercase() == "no"){

                    (context as BottomNavigationActivity).showToolbarTitle()
                    (context as BottomNavigationActivity).setToolbarTitle("Toss")

                    (context as BottomNavigationActivity).openCustomView(
                        data?.tournamentId!!,
                        data?.matchId!!,
                        data?.teamAName,
                        data?.teamBName,
                        data?.teamAId!!,
                        data?.teamBId!!,
                        data?.teamALogo,
                        data?.teamBLogo,
                        data?.teamAShortName,
                        data?.teamBShortName,
                        data?.totalOvers?.toIntOrNull()
                    )


                } else if (data?.isPlayingElevenSelected!!.lowercase() == "yes" && data?.isTossDone!!.lowercase() == "no"){

                    (context as BottomNavigationActivity).showToolbarTitle()
                    (context as BottomNavigationActivity).setToolbarTitle("Toss")

                    // The fragment is tagged TOSS_FRAGMENT_TAG, and the transaction is added to
                    // the back stack so that back reverses the replacement.
                    val fragment = TossFragment.newInstance(
                        data?.teamALogo,
                        data?.teamBLogo,
                        data?.teamAName,
                        data?.teamBName,
                        data?.teamAId!!,
                        data?.teamBId!!,
                        data?.matchId!!
                    )
                    val transaction =
                        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.fragment_container_bottom_view_navigation,
                        fragment,
                        "TOSS_FRAGMENT_TAG"
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()

                }
                else if (data?.isTossDone!!.lowercase() == "yes" && data?.isPlayerselected!!.lowercase() == "no" ){

                    // Any exception, including one from a null field read with `!!`, is caught,
                    // and then no dialog opens.
                    try {
                        // The order of the two team ids decides which side the striker dialog
                        // treats as batting. When matchType is 3, the batting and
                        // bowling ids are used as given. Otherwise team A goes first in inning 1
                        // and team B goes first in later innings.
                        if (data?.matchType != 3) {
                            if (data?.inningNumber != 1) {
                                openPlayerDialog(
                                    "Select Striker",
                                    data?.matchId!!,
                                    data?.tournamentId!!,
                                    data?.currentInning!!,
                                    data?.inningNumber!!,
                                    data?.teamBId!!,
                                    data?.teamAId!!,
                                    false
                                )
                            } else {
                                openPlayerDialog(
                                    "Select Striker",
                                    data?.matchId!!,
                                    data?.tournamentId!!,
                                    data?.currentInning!!,
                                    data?.inningNumber!!,
                                    data?.teamAId!!,
                                    data?.teamBId!!,
                                    false
                                )
                            }
                        } else {
                            openPlayerDialog(
                                "Select Striker",
                                data?.matchId!!,
                                data?.tournamentId!!,
                                data?.currentInning!!,
                                data?.inningNumber!!,
                                data?.battingTeamId!!,
                                data?.bowlingTeamId!!,
                                false
                            )
                        }
                    }
                    catch (ex : Exception){

                    }

                }
                else if (data?.isPlayerselected!!.lowercase() == "yes" && data?.matchType != 3  ){
                    // The last argument is isTestMatch, true only when matchType is
                    // 3. The scorer flag is true and matchCompleted is always false from this
                    // list.
                    openScoreboard(data?.matchId!!,data?.tournamentId!!,data?.currentInning!!,true,false,false)
                }
                else if (data?.isPlayerselected!!.lowercase() == "yes" && data?.matchType == 3  ){
                    openScoreboard(data?.matchId!!,data?.tournamentId!!,data?.currentInning!!,true,false,true)
                }
            }
            else if (data?.isScorer?.lowercase() == "no"){
                // Viewers get the scoreboard with tournament id 0 and the scorer flag false only
                // once an inning exists; a started match without a current inning shows a toast
                // instead.
                if (data?.isMatchStarted =="yes") {
                    if(data?.currentInning != null) {
                        openScoreboard(data?.matchId!!, 0, data?.currentInning!!, false, false, false)
                    }else{
                        Toast.makeText(context,"Toss Completed, Match is not started",Toast.LENGTH_LONG).show()

                    }

                } else{
                    // For a match not marked as started, the server's status message is shown when
                    // there is one; otherwise the tap does nothing.
                    if (data?.matchStatusMessage!= null){
                        FontUtils.showMessage(context, data?.matchStatusMessage)
                    }

                }
            }
        }
        /**
         * Callers pass inningNumber through the PlayerDialog parameter and the two team ids in the
         * order they chose. The dialog is shown under the tag "player" in the activity's fragment
         * manager, so the context must be an AppCompatActivity.
         */
        fun openPlayerDialog(title: String, MatchId: Int, tournamentId: Int, currentInningId: Int,
                             PlayerDialog: Int, TossWinnerTeamId: Int,
                             otherTeamId: Int, bowlerSelect: Boolean) {

            // creating new dialog
            val dialogWithRecyclerViewFragment = DialogWithRecyclerViewFragment.newInstance(
                title, tournamentId, MatchId, currentInningId, PlayerDialog, TossWinnerTeamId,
                otherTeamId, callingFromSummaryFragment
            )

            //showing the dialog
            dialogWithRecyclerViewFragment.show((context as AppCompatActivity).supportFragmentManager, "player")
            //applying the custom dialog style
            dialogWithRecyclerViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)

        }
    }
    /**
     * Appends to the shared list and notifies only the new last position, so earlier rows are not
     * rebound.
     */
    fun addDatum(match: MatchListResponse.Match) {
        datumList.add(match)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * A nested class without access to the adapter, as it needs nothing from it. showLoading only
     * makes the footer visible and never hides it, because the footer row is removed from the list
     * instead.
     */
    class LoadingViewHolder(v: View):RecyclerView.ViewHolder(v){
        private var loading: LinearLayout

        init {
            loading = itemView.findViewById<View>(ViewIds.loading) as LinearLayout
        }

        fun showLoading() {
            loading.visibility=View.VISIBLE
        }

    }
}
