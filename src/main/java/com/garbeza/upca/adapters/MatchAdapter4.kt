/*
 * Shows API match results as tappable cards in a RecyclerView, filling each card with the match's
 * name, type, team names and scores, date, venue and status. Every position goes through the same
 * path. onCreateViewHolder inflates one layout into a MatchViewHolder, and onBindViewHolder casts
 * the holder back and hands it the match at that position. Fields that are null skip their
 * assignment, so those views keep whatever an earlier bind put there. A tap asks the hosting
 * BottomNavigationActivity to open the match by its id.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.data.api.model.ApiResponse

class MatchAdapter4(
    context: Context,
    private val datumList: List<ApiResponse.Match>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Define view types
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1
    private var context: Context? = null
    // Boolean to track loading state
    private var isLoadingAdded = false

    init {
        this.context = context

    }

    /**
     * The count is the size of the list given at construction, which the adapter reads by position
     * and never changes.
     */
    override fun getItemCount(): Int {
        return datumList.size
    }

    override fun getItemViewType(position: Int): Int {


        // Both branches return TYPE_RESULT, so every position reports the same type whatever
        // isLoadingAdded holds.
        return if (position == datumList.size - 1 && isLoadingAdded) {
            TYPE_RESULT
        } else {
            TYPE_RESULT
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both branches build the same MatchViewHolder, which the cast in onBindViewHolder depends
        // on.
        return when (viewType) {

            TYPE_LOADING -> {
                createViewHolder(parent)
            }


            else -> {
                createViewHolder(parent)
            }
        }
    }


    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false lets the layout's params be resolved against the
        // RecyclerView without adding the view, since RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.explore_matches_view, parent, false)
        return MatchViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Because getItemViewType yields TYPE_RESULT, each position reaches the bind below.
        when (getItemViewType(position)) {
            TYPE_RESULT -> {
                val resultViewHolder = holder as MatchViewHolder
                resultViewHolder.bind(datumList[position])
            }


        }
    }





    // Result Data ViewHolder
    inner class MatchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(match: ApiResponse.Match) {
            // Every view is looked up by id on each bind rather than being stored in the holder.
            val match_name = itemView.findViewById<TextView>(ViewIds.match_name)
            val match_type = itemView.findViewById<TextView>(ViewIds.match_type)



            // First row (team A)
            val team_A_Name = itemView.findViewById<TextView>(ViewIds.team_A_Name)
            val team_A_score1 = itemView.findViewById<TextView>(ViewIds.team_A_score1)
            val team_A_score2 = itemView.findViewById<TextView>(ViewIds.team_A_score2)

            // second row
            val team_B_Name = itemView.findViewById<TextView>(ViewIds.team_B_Name)
            val team_B_score1 = itemView.findViewById<TextView>(ViewIds.team_B_score1)
            val team_B_score2 = itemView.findViewById<TextView>(ViewIds.team_B_score2)

            //match status and venue
            val match_status1 = itemView.findViewById<TextView>(ViewIds.match_status1)
            val match_status2 = itemView.findViewById<TextView>(ViewIds.match_status2)

            val created_at = itemView.findViewById<TextView>(ViewIds.created_at)
            val match_venue = itemView.findViewById<TextView>(ViewIds.match_venue)
            val explore_matches_layout = itemView.findViewById<CardView>(ViewIds.explore_matches_layout)
            val match_venue_layout = itemView.findViewById<LinearLayout>(ViewIds.match_venue_layout)


            // A null name, type or team field leaves that view's text untouched, so a reused
            // holder may still show an earlier match's value.
            if (match.matchName != null){
                match_name.text = match.matchName
            }
            if (match.matchType != null){

                match_type.text = match.matchType

            }
            if (match.teamAName != null){

                team_A_Name.text = match.teamAName
            }
            if (match.teamAScore != null){
                // Splits at "(" so "120/3 (20)" gives "120/3 " in the first score view and "(20)"
                // in the second. Without a "(" the whole score goes in the first view and the
                // second is cleared. Text after a second "(" is dropped.
                val team_A_score_list:List<String> = match.teamAScore.toString().split("(")
                if (team_A_score_list.size >= 2){
                    team_A_score1.text = team_A_score_list[0]
                    team_A_score2.text = "(" + team_A_score_list[1]
                }else{
                    team_A_score1.text = team_A_score_list[0]
                    team_A_score2.text = ""
                }

            }

            if (match.teamBName != null){
                team_B_Name.text = match.teamBName
            }
            if (match.teamBScore != null){
                // Uses the same "(" split as team A, so "98 (15.2)" puts "98 " in the first view
                // and "(15.2)" in the second.
                val team_B_score_list:List<String> = match.teamBScore.toString().split("(")
                if (team_B_score_list.size >= 2){
                    team_B_score1.text = team_B_score_list[0]
                    team_B_score2.text = "(" + team_B_score_list[1]
                }else{
                    team_B_score1.text = team_B_score_list[0]
                    team_B_score2.text = ""
                }
            }

            // When the date or venue is null, its view is set to GONE so the card collapses that
            // space. For the venue, the whole row layout is hidden, not just the text.
            if (match.createdAt != null){
                created_at.visibility = View.VISIBLE
                created_at.text = match.createdAt
            }else{
                created_at.visibility = View.GONE
            }

            if (match.venue != null){
                match_venue_layout.visibility = View.VISIBLE
                match_venue.text = match.venue
            }else{
                match_venue_layout.visibility = View.GONE
            }



            if (match.status != null){
                // A status of 5 shows match_status1 and hides match_status2, and any other
                // non-null value does the reverse. A null status leaves both visibilities as an
                // earlier bind set them.
                if (match.status == 5){
                    match_status1.visibility = View.VISIBLE
                    match_status2.visibility = View.GONE
                }else{
                    match_status1.visibility = View.GONE
                    match_status2.visibility = View.VISIBLE
                }

            }

            // The listener captures this bind's match and is replaced on every rebind. If the
            // context is not a BottomNavigationActivity, the safe cast fails and the tap does
            // nothing.
            explore_matches_layout.setOnClickListener {
                itemView.context?.let { context ->
                    (context as? BottomNavigationActivity)?.openMatch(match.matchId.toString())
                }
            }

        }
    }
}
