/*
 * Renders one button per venue count in numofvenues and tracks highlighted buttons in a
 * SparseBooleanArray keyed by position. The preselected count noVenue marks its matching positions
 * during binding. A tap clears the array, marks only the tapped position, sets noVenue to 0 so
 * binding stops reapplying the preselection, reports the count through listener and redraws all
 * rows. Taps are ignored when the tournament exists but is not editable or not ongoing.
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

class TournamentVenueAdapter(private val context: Context, private val numofvenues: ArrayList<Int>?, val listener: SelectionListener?, private var noVenue: Int, val tournament: TournamentResponse.TournamentDetails?) : RecyclerView.Adapter<TournamentVenueAdapter.VenueViewHolder>() {

    /**
     * Position keys with true for highlighted buttons; binding marks every position whose count
     * equals noVenue, so duplicate counts all highlight.
     */
    val sparseBooleanArray = SparseBooleanArray()
    override fun onBindViewHolder(holder: VenueViewHolder, position: Int) {
        holder.venunumber.text = numofvenues?.get(position).toString()

        // A noVenue of 0 means no preselection; with numofvenues [2, 4, 6] and noVenue 4, binding
        // position 1 marks it.
        if (noVenue != 0) {
            val venueCount = numofvenues!![position]

            if (venueCount == noVenue) {

                sparseBooleanArray.put(position, true)
            }
        }

        // A preselected button in a tournament that is ongoing but not editable gets the
        // non-clickable style, other highlighted buttons get the ongoing style, and the rest are
        // gray.
        if (sparseBooleanArray.get(position) && noVenue != 0 && tournament != null && !tournament.isEditable!! && tournament.isOngoing!!) {
            holder.venunumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
            holder.venunumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (sparseBooleanArray.get(position)) {
            holder.venunumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.venunumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.venunumber.setBackgroundResource(R.drawable.round_button_view1)
            holder.venunumber.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }
    }

    override fun getItemCount(): Int {
        // Requires numofvenues to be non-null; a null list throws here.
        return numofvenues!!.size
    }

    fun setNoVenue(noVenue: Int) {
        this.noVenue = noVenue
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tournament_team, parent, false)
        return VenueViewHolder(view)
    }


    inner class VenueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val venunumber: Button = itemView.findViewById(ViewIds.button_count)

        init {

            venunumber.setOnClickListener(this)
        }

        override fun onClick(view: View?) {

            when (view?.id) {
                R.id.button_count -> {

                    if (tournament != null) {
                        // A tournament with isEditable or isOngoing set to null throws through !!,
                        // while a null tournament lets every tap through.
                        if (!tournament.isEditable!!) {
                            return
                        }

                        if (!tournament.isOngoing!!) {
                            return
                        }
                    }
                    selectVenue()

                }
            }


        }

        fun selectVenue() {
            // Clearing first keeps a tap to exactly one highlighted position.
            sparseBooleanArray.clear();

            sparseBooleanArray.put(adapterPosition, true);

            // Without this, the next bind would mark the original preselected position again
            // alongside the tapped one.
            setNoVenue(0)

            if (sparseBooleanArray.get(adapterPosition)) {
                // Parses the button text, which binding set from numofvenues, back to the venue
                // count and tags it "Number_of_Venues".
                listener?.onSelectionMade(venunumber.text.toString().toInt(), "Number_of_Venues")
                // Redraws every row because the previously highlighted button could be at any
                // position.
                notifyDataSetChanged()
            }
        }


    }
}
