/*
 * Shows team counts as buttons in a RecyclerView and tracks which one is selected. A
 * SparseBooleanArray keyed by adapter position holds the selection, and a nonzero noTeams
 * preselects the position holding that value. A click clears the array, zeroes noTeams, marks the
 * clicked position and reports the count to the listener. Each bind then styles a button as
 * selected or unselected, or, for a preselected count in a started but closed tournament, as not
 * clickable.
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
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.listener.SelectionListener

class TeamCountAdapter(private var context : Context, private var numofteam : ArrayList<Int>?, private var listener : SelectionListener?, private var noTeams : Int, private var mTournament : Tournament2?) : RecyclerView.Adapter<TeamCountAdapter.TeamViewHolder>() {

    /**
     * Positions marked true are drawn as selected, and entries stay until selectTeam clears them.
     */
    private var sparseBooleanArray : SparseBooleanArray? = SparseBooleanArray()

    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{

        private val teamnumber = itemView.findViewById<Button>(ViewIds.button_count)

        init{
            teamnumber.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
           if(v?.id == R.id.button_count) {
               // With a tournament set, selecting needs both status flags to be true
               if(getTournament() != null){
                  if(getTournament()?.status?.isOpen()!!){
                      if(!getTournament()?.status?.isStarted()!!) {
                          return
                      }
                  } else {
                      return
                  }
               }
               selectTeam()
           }
        }

        public fun selectTeam()
        {
            // Clearing the array and zeroing noTeams drop the preselection, so later binds neither
            // re-mark the old count nor use the not-clickable style.
            getSparseBooleanArray()?.clear()
            setNoTeams(0)
            getSparseBooleanArray()?.put(adapterPosition, true)
            // This lookup is always true right after the put. The button text, a number taken from
            // numofteam, is parsed back to an Int: text 4 reports 4 with the key Number_of_Team.
            if(getSparseBooleanArray()?.get(adapterPosition)!!)
            {
                getListener()?.onSelectionMade(teamnumber.text.toString().toInt(), "Number_of_Team")
                // A full refresh redraws every other button as unselected.
                notifyDataSetChanged()
            }
        }

        public fun getTeamNumberButton() : Button{
            return teamnumber
        }

    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {

        holder.getTeamNumberButton()?.text = numofteam?.get(position).toString()

        // Preselection is by value: with numofteam [2, 4, 8] and noTeams 4, position 1 is marked,
        // while noTeams 0 marks nothing.
        if(noTeams != 0)
        {
            if(numofteam?.get(position)!! == noTeams)
            {
                sparseBooleanArray?.put(position, true)
            }
        }

        // The not-clickable style applies only to a preselected count in a tournament that is not
        // open but has started; the return skips the normal styling.
        if(sparseBooleanArray!!.get(position) && noTeams != 0) {

            if(mTournament != null)
            {
                if(!mTournament?.status?.isOpen()!!)
                {
                    if(mTournament?.status?.isStarted()!!)
                    {
                        holder.getTeamNumberButton().setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
                        holder.getTeamNumberButton().setTextColor(ContextCompat.getColor(context, R.color.white))
                        return
                    }
                }
            }

        }

        // Both styles are set on every bind because holders are reused for other positions.
        if(sparseBooleanArray!!.get(position))
        {
            holder.getTeamNumberButton().setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.getTeamNumberButton().setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        else {
            holder.getTeamNumberButton().setBackgroundResource(R.drawable.round_button_view1)
            holder.getTeamNumberButton().setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }
    }

    public fun getListener() : SelectionListener?
    {
        return listener
    }

    public fun getTournament() : Tournament2?{
        return mTournament
    }

    public fun getSparseBooleanArray() : SparseBooleanArray?{
         return sparseBooleanArray
    }

    override fun getItemCount(): Int {
        // A null list throws here instead of showing zero rows.
        return numofteam?.size ?: throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tournament_team, parent, false)
        return TeamViewHolder(view)
    }

    public fun setNoTeams(noTeams : Int)
    {
        this.noTeams = noTeams
    }
}
