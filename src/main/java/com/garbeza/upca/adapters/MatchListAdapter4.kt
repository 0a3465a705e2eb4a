/*
 * Displays finished cricket matches as cards in a RecyclerView and can append a loading row to
 * support paging. The loading row is a blank Match added to the same list as the real matches, and
 * the isLoadingAdded flag marks it. getItemViewType reads that flag to choose the row type, and
 * onCreateViewHolder and onBindViewHolder both use that type to pick a footer or a match card.
 * Calls to addLoadingFooter and removeLoadingFooter should come in pairs, because removal drops
 * whatever item is last. Tapping a card logs an analytics event and opens the scoreboard screen.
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
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter changes datumList in place (add and remove), so the caller's list and what the
 * RecyclerView shows stay the same object.
 */
class MatchListAdapter4(
    val context:Context,
    private val datumList: MutableList<Match>,
    
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created from the constructor context and used for match cards; footer rows are inflated from
     * the parent's context instead.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * True from addLoadingFooter until removeLoadingFooter; while true, the last position is drawn
     * as a footer rather than a match card.
     */
    private var isLoadingAdded = false
   
    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
             val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)

        return FooterViewHolder(view)
    }


    /**
     * Only ever makes the loading view visible; nothing here hides it again.
     */
    class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    private fun createMatchViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.match_view_card,parent,false)
        return MatchViewHolder(view)
    }

    
//removes the loading footer item from the end of the list
    fun removeLoadingFooter() {
        // Clearing the flag first means that, after removal, the new last item is drawn as a match
        // card again.
        isLoadingAdded = false
        // With 10 matches plus a footer, size is 11 and index 10 is removed; on an empty list this
        // is -1, but the itemCount check stops the removal.
        val position = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            // itemCount is read after the removal, so it counts the items that are left.
            notifyItemRangeChanged(position, itemCount)
        }
    }

 

    override fun getItemViewType(position: Int): Int {

        // Example: 10 matches plus a footer gives size 11, so position 10 is TYPE_LOADING while
        // the flag is set; if the flag is false, the last item is a normal card.
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING
        else TYPE_RESULT
    }

    /**
     * adds a loading footer item to the recyclerview
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        // A default Match() fills the footer's slot in the list; it is never bound as a card while
        // the flag stays set.
        addMatch(Match())
    }

  
    /**
     * Inner class, so it can use the adapter's context and openScoreboard.
     */
    inner class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val teamA_Name = itemView.findViewById<AppCompatTextView>(ViewIds.team_A_Name)
          private var callingFromSummaryFragment = false

        private val teamB_Name = itemView.findViewById<AppCompatTextView>(ViewIds.team_B_Name)
        private val venue = itemView.findViewById<AppCompatTextView>(ViewIds.venue)
        private val dateAndTime = itemView.findViewById<AppCompatTextView>(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image = itemView.findViewById<CircleImageView>(ViewIds.teamOne_logo)
        private val teamTwo_image = itemView.findViewById<CircleImageView>(ViewIds.teamTwo_logo)
        private val match_name = itemView.findViewById<AppCompatTextView>(ViewIds.match_name)
        private val all_matches: CardView = itemView.findViewById<CardView>(ViewIds.all_matches)
        private val onGoing_or_yet_to_start = itemView.findViewById<AppCompatTextView>(ViewIds.onGoing_or_yet_to_start)
        private val short_name = itemView.findViewById<AppCompatTextView>(ViewIds.short_name)
        private val short_name2 = itemView.findViewById<AppCompatTextView>(ViewIds.short_name2)
         private val match_type: AppCompatTextView = itemView.findViewById(ViewIds.match_type)
         private val scoreA1:AppCompatTextView= itemView.findViewById(ViewIds.scoreA1)
         private val scoreA2:AppCompatTextView = itemView.findViewById(ViewIds.scoreA2)
         private val scoreB1:AppCompatTextView = itemView.findViewById(ViewIds.scoreB1)
         private val scoreB2:AppCompatTextView=itemView.findViewById(ViewIds.scoreB2)
          /**
           * Keeps the most recently bound match so the click handler opens the match the card
           * shows now, not an older one.
           */
          private var data:Match? = null
       
        
        /**
         * Recycled holders keep their earlier state, so each view's visibility and text are set
         * again here on every bind.
         */
        fun bind(data: Match) {
            this.data = data
            // a "no-image-2" logo means no real logo: show the team's initial instead
            if (data.teamALogo?.contains("no-image-2") == true) {
                            short_name.visibility = View.VISIBLE
                            teamOne_image.visibility = View.GONE
                            data.teamAName?.let {
                                // The placeholder shows only the team name's first character.
                                short_name.text = it[0].toString()
                            }
                        } else {
                            short_name.visibility = View.GONE
                            teamOne_image.visibility = View.VISIBLE
                            ImageLoader.loadImage(context, teamOne_image, data.teamALogo)
                        }
            if (data.teamBLogo?.contains("no-image-2") == true) {
                            short_name2.visibility = View.VISIBLE
                            teamTwo_image.visibility = View.GONE
                            data.teamBName?.let {
                                short_name2.text = it[0].toString()
                            }
                        } else {
                            short_name2.visibility = View.GONE
                            teamTwo_image.visibility = View.VISIBLE
                            ImageLoader.loadImage(context, teamTwo_image, data.teamBLogo)
                        }
            // Scores are cleared first so a recycled card does not keep the previous match's score
            // when this match has none.
            scoreA1.text = ""
            scoreA2.text = ""
            scoreB1.text = ""
            scoreB2.text = ""
            data.scores?.let {score->
                score.apply{
                    // Runs and wickets appear only when both are non-empty, joined as "145/6";
                    // overs appear separately, for example " ( 19.4 )".
                    teamARuns?.let{
                                if(it.isNotEmpty()){
                                    teamAWickets?.let{
                                        if(it.isNotEmpty()){
                                            scoreA1.text=teamARuns+"/"+teamAWickets
                                        }
                                    }
                                }
                            }
                            teamAOvers?.let{
                                if(it.isNotEmpty())
                                scoreA2?.text=" ( "+it+" )"
                            }
                            // The missing braces after this if still guard the wickets block, so
                            // the rule is the same as for team A.
                            teamBRuns?.let{
                                if(it.isNotEmpty())
                                teamBWickets?.let{
                                    if(it.isNotEmpty()){
                                        scoreB1.text=teamBRuns+"/"+teamBWickets
                                    }
                                }
                            }
                            teamBOvers?.let{
                                if(it.isNotEmpty()){
                                    scoreB2?.text=" ( "+it+" )"
                                }
                            }
                }
            }
            
            // Only the value 1 counts as an individual match; any other value, null included, is
            // labelled Tournament.
            if(data.isMatch == 1){
                match_type.visibility = View.VISIBLE
                match_type.text = "Individual match"
            }else{
                match_type.visibility = View.VISIBLE
                match_type.text = "Tournament"
            }
             data.teamAName ?.let{
                                teamA_Name.text = it
                            }
                            if(!data.venue.isNullOrEmpty()){
                                    venue.setText(data.venue)
                                    venue.visibility = View.VISIBLE
                                }else{
                                    venue.visibility = View.GONE
                                }
                            data.teamBName ?.let{
                                teamB_Name.setText(it)
                            }
                            // The first 13 characters are shown plain, then " at ", then the rest
                            // in bold. A value shorter than 13 characters makes substring throw;
                            // the exception is caught and the date view keeps its previous text.
                            data.time?.let{
                                try{
                                    dateAndTime.setText(Html.fromHtml(it.substring(0,13) +"${" at "}" +"<b>"
                                             + it.substring(13,it.length)+"</b> "))
                                }catch(ex:Exception){
                                    ex.stackTrace
                                }
                            }
                            data.tournamentName?.let{
                                match_name.setText(it)
                            }
            // This card only ever shows Abandoned or Completed.
            if(data.isMatchAbandoned)
                {
                    onGoing_or_yet_to_start.setText("Abandoned")
                }else{
                    onGoing_or_yet_to_start.setText("Completed")
                }
                // The listener is replaced on every bind and reads the data field when clicked, so
                // it follows the match bound last.
                all_matches.setOnClickListener{
                      openMatchScoreboard()
                }
                
        }

        fun openMatchScoreboard()
        {
            // Status 7 shows a toast instead of opening the scoreboard. Otherwise matchId and
            // currentInning are asserted non-null, and a null in either throws.
            if(data?.status == 7){
                Toast.makeText(context,"Match Abandoned. No Ball Played", Toast.LENGTH_SHORT).show()
            }else {
                // Always opened as a completed, non-test match for a viewer who is not the scorer,
                // with tournament id 0.
                openScoreboard(data?.matchId!!, 0, data?.currentInning!!,isScorer = false, matchCompleted = true, isTestMatch = false)
            }

        }

       
    }

 
    
      /**
       * Logs SCOREBOARD_OPENED with the match id as a string, then starts the activity from the
       * adapter's context with each argument stored as an extra under its parameter name.
       */
      fun openScoreboard(matchId:Int,tournamentId:Int,currentInningId:Int,isScorer:Boolean, matchCompleted:Boolean,isTestMatch:Boolean){
        val bundle = Bundle()
        bundle.putString("item_id", "${matchId}")
        bundle.putString("item_name", "CricketMatchActivity")
        bundle.putString("content_type", "match")
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", bundle)
        val intent = Intent(context, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", matchCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
            context.startActivity(intent)
    }
    /**
     * Appends the item and reports one insertion at the new last index, so the RecyclerView
     * animates only that row.
     */
    fun addMatch(match: Match) {
        datumList.add(match)
        notifyItemInserted(datumList.size - 1)
    }
    
    override fun getItemCount(): Int = datumList.size
  
 

    /**
     * The casts work because onCreateViewHolder made the holder type that matches this same view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            TYPE_RESULT -> {
                (holder as MatchViewHolder).bind(datumList[position])
            }
            TYPE_LOADING -> {
                (holder as FooterViewHolder).showLoading()
            }
        }
    }

  

    /**
     * Any type other than TYPE_LOADING gets a match card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
     
        return if (viewType == TYPE_LOADING)
            createFooterViewHolder(parent)
        else
            createMatchViewHolder(parent)
    }

    
    companion object {

         
        /**
         * These are only compared for equality, so any two different values would work.
         */
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

    
}
