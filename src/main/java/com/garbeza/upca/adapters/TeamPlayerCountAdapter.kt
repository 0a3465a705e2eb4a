/*
 * Shows team player-count buttons with a single chosen count, driven by tournament details instead
 * of a status object. numPlayer presets the choice by value during binding; a tap wipes the marks,
 * zeroes numPlayer, marks the tapped row, hands its number to the listener and redraws all rows.
 * isEditable gates taps, and isEditable with isOngoing pick the preset row's style.
 */
package com.garbeza.upca.adapters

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

class TeamPlayerCountAdapter(
    private val context: Context,
    private var numofplayer: ArrayList<Int>?,
    val listener: SelectionListener?,
    private var numPlayer: Int,
    val tournament: TournamentResponse.TournamentDetails?
) :
    RecyclerView.Adapter<TeamPlayerCountAdapter.TeamPlayerCountViewHolder>() {

    /**
     * Holds positions marked selected; a tap clears it to one entry, while binding can add more.
     */
    val sparseBooleanArray = SparseBooleanArray()

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): TeamPlayerCountViewHolder {
        return TeamPlayerCountViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_tournament_team, p0, false)
        )
    }


    override fun onBindViewHolder(holder: TeamPlayerCountViewHolder, position: Int) {

        holder.playernumber.text = numofplayer?.get(position).toString()
        if (numPlayer != 0) {
            // Example: counts [4, 5] with numPlayer 5 mark position 1; numPlayer 0 marks nothing.
            if (numofplayer?.get(position)!! == numPlayer) {
                sparseBooleanArray.put(position, true)
            }
        }
        // With a tournament, editable gives the normal selected style, not editable but ongoing
        // the not-clickable style, and neither the normal style; both flags must be non-null.
        if (sparseBooleanArray.get(position) && numPlayer != 0) {

            if (tournament == null) {
                holder.playernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
                holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (tournament.isEditable!!) {
                holder.playernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
                holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (tournament.isOngoing!!) {
                // A closed, full tournament shows the selection as not clickable
                holder.playernumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
                holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                holder.playernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
                holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        } else if (sparseBooleanArray.get(position)) {
            // Reached by a tapped row, since selectCurrent set numPlayer to 0.
            holder.playernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // Unselected rows reset both colours so a recycled button drops a prior selection.
            holder.playernumber.setBackgroundResource(R.drawable.round_button_view1)
            holder.playernumber.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }


    }

    /**
     * numofplayer must be non-null here.
     */
    override fun getItemCount(): Int {
        return numofplayer!!.size
    }


    /**
     * Only stores the new preset; the caller must notify the adapter to apply it.
     */
    fun setNumPlayer(numPlayer: Int) {
        this.numPlayer = numPlayer
    }


    inner class TeamPlayerCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val playernumber: Button = itemView.findViewById(ViewIds.button_count)

        init {
            playernumber.setOnClickListener(this)
        }


        override fun onClick(p0: View?) {
            when (p0?.id) {
                R.id.button_count -> {
                    // With a tournament set, selection only goes through while it is open
                    if (tournament != null) {
                        // A non-editable tournament swallows the tap, so no selection is made or
                        // reported.
                        if (!tournament.isEditable!!) {
                            return
                        }
                    }

                    selectCurrent()

                }
            }
        }

        fun selectCurrent() {
            sparseBooleanArray.clear()
            // The put comes after clear, so the tapped row is the only mark; setNumPlayer(0) below
            // keeps binding from re-marking the old preset.
            sparseBooleanArray.put(adapterPosition, true)

            setNumPlayer(0)
            if (sparseBooleanArray.get(adapterPosition)) {
                // The count is read back from the button text set in onBindViewHolder, and the
                // full redraw restyles the row that was selected before.
                listener?.onSelectionMade(playernumber.text.toString().toInt(), "Number_of_Player")
                notifyDataSetChanged()
            }
        }
    }
}
