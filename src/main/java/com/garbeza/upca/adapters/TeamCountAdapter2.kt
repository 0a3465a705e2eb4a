/*
 * Shows a row of numbered buttons, one per value in the list, for choosing how many teams go in
 * each tournament group. Binding highlights any button whose value equals the preset teamInGrp, or
 * that was clicked earlier. A click is checked against the teams-per-group limit, and only once
 * the team and group counts are set and the tournament is not ongoing and unfinished. A valid
 * click clears the shared SparseBooleanArray, marks only that position, sets teamInGrp to 0 so the
 * preset stops re-marking, reports the value to the listener and rebinds every row.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.data.model.tournament.TournamentResponse
import es.dmoral.toasty.Toasty

/**
 * teamInGrp is the preselected count, where 0 means none, and numofteaminagroup supplies the
 * button labels.
 */
class TeamCountAdapter2(
    val context: Context,
     private var numofteaminagroup: ArrayList<Int>?,
    val listener: SelectionListener?,
    private var teamInGrp : Int,
    val numOfTeams: Int,
    val numOfGroups: Int,
    val mTournament: TournamentResponse.TournamentDetails?
) :
    RecyclerView.Adapter<TeamCountAdapter2.TeamViewHolder>() {
    /**
     * Holds the positions drawn as selected; entries stay across rebinds until a click clears
     * them.
     */
    val sparseBooleanArray = SparseBooleanArray()
    override fun getItemCount(): Int {
        // numofteaminagroup must be non-null here, or the !! throws.
        return numofteaminagroup!!.size
    }
    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {


        holder.teaminagroup?.text = numofteaminagroup?.get(position).toString()
        // A nonzero preset marks the position whose label matches it, e.g. teamInGrp 4 with labels
        // [2, 3, 4] marks position 2.
        if (teamInGrp!=0){
            val teamCount =numofteaminagroup!![position]
            if (teamCount == teamInGrp){
                sparseBooleanArray.put(position, true);
            }
        }
        // isFinished and isOngoing must be non-null when mTournament is set, because of the !!
        // calls.
        if (sparseBooleanArray.get(position)&& teamInGrp!=0  && ( mTournament!= null && !mTournament!!.isFinished!! && mTournament!!.isOngoing!!) ) {
            holder.teaminagroup.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
            holder.teaminagroup?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (sparseBooleanArray.get(position)) {

            holder.teaminagroup.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.teaminagroup?.setTextColor(ContextCompat.getColor(context, R.color.white))

        } else {
            // Unmarked positions get the plain style with dark gray text.
            holder.teaminagroup.setBackgroundResource(R.drawable.round_button_view1)
            holder.teaminagroup?.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }


    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): TeamViewHolder {
        return TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tournament_team, group, false))
    }

    /**
     * Only stores the value; rows change on their next bind.
     */
    fun setTeamInGrp(teamInGrp: Int) {
        this.teamInGrp = teamInGrp
    }

    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val teaminagroup = view.findViewById<Button>(ViewIds.button_count)
        init {
            teaminagroup.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            v?.let {
                // An ongoing, unfinished tournament cannot be edited
                if (v.id == R.id.button_count && mTournament != null && (!mTournament!!.isFinished!! && mTournament!!.isOngoing!!)) {
                    return
                }
                when (v.id) {
                    R.id.button_count -> {

                        if (numOfTeams != 0) {
                            if (numOfGroups != 0) {
                                // Integer division: when it gives exactly 1, e.g. 5 teams in 3
                                // groups, the click neither selects nor shows a message.
                                if (numOfTeams / numOfGroups != 1) {
                                    // Float division keeps the fraction, so 10 teams in 4 groups
                                    // gives 2.5, which roundValue turns into 2; labels up to 2
                                    // select, and higher ones show the toast.
                                    val teamsPerGroup = numOfTeams.toFloat() / numOfGroups
                                    if (teaminagroup.text.toString().toInt() <= roundValue(teamsPerGroup)) {
                                        selectTeamCount()
                                    }else {
                                        Toasty.normal(context,"can't select more than "+roundValue(teamsPerGroup),5 ).show()
                                    }
                                }
                            } else {

                                Toasty.normal(context,"Please Select number of group first",5 ).show()
                            }
                        } else {
                            Toasty.normal(context,"Please Select number of teams first",5 ).show()
                        }
                    }
                }
            }
        }
        fun selectTeamCount(){
            // Clearing first and zeroing teamInGrp keeps at most one marked position after the
            // rebind below.
            sparseBooleanArray.clear()
            setTeamInGrp(0)
            sparseBooleanArray.put(adapterPosition, true);

            if (sparseBooleanArray.get(adapterPosition)){
                listener?.onSelectionMade(teaminagroup.text.toString().toInt(),"Number_of_Team_In_a_Group")
                notifyDataSetChanged() // Notify the adapter that the data has changed
            }
        }
    }
     // Rounds to the nearest whole number, with exact halves rounded down
     fun roundValue(n: Float) : Int {
        // For example, 2.5 gives sum 3.0 with no fraction, so it returns 2; 2.6 gives 3.1 and
        // returns 3; 2.4 gives 2.9 and returns 2.
        val sum = n + 0.5f
        val temp = sum.toInt()
        return if ((sum - temp) % 2 == 0f) {
            n.toInt()
        } else {
            temp
        }
    }
}
