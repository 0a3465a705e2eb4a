/*
 * Renders one count button for each number in the supplied list and lets the user pick a single
 * one. The selection lives in sparseBooleanArray, keyed by position. noOfficial seeds a preset
 * count, which binding marks as selected. A click clears both, marks the clicked position and
 * reports the chosen number to the listener under the key Number_of_Officials. Styling depends on
 * the selection and on the tournament's isEditable and isOngoing flags.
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

class OfficialCountAdapter(
    private val context: Context,
    private val numofofficilas: ArrayList<Int>?,
    val listener: SelectionListener?,
    private var noOfficial: Int,
    val mTournament: TournamentResponse.TournamentDetails?
) : RecyclerView.Adapter<OfficialCountAdapter.OfficialCountViewHolder>() {

    val sparseBooleanArray = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialCountViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tournament_team, parent,false)
        return OfficialCountViewHolder(view)
    }
    override fun onBindViewHolder(holder: OfficialCountViewHolder, position: Int) {
        holder.officialsnumber?.text = numofofficilas?.get(position).toString()
        // A preset marks its matching position during bind. For example, noOfficial 3 over the
        // list [2, 3, 4] selects position 1, and 0 means there is no preset.
        if(noOfficial !=0 && numofofficilas!![position] == noOfficial){
            sparseBooleanArray.put(position, true)
        }
        // A selected position gets the non-clickable style only while a preset is active and the
        // tournament is ongoing but not editable; any other selected position gets the normal
        // selected style.
        if((sparseBooleanArray[position]) && noOfficial !=0 && mTournament != null && !mTournament.isEditable!! && mTournament.isOngoing!!){
            holder.officialsnumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
            holder.officialsnumber?.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else if(sparseBooleanArray[position]){
            holder.officialsnumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.officialsnumber?.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else {
            holder.officialsnumber.setBackgroundResource(R.drawable.round_button_view1)
            holder.officialsnumber?.setTextColor(ContextCompat.getColor(context,R.color.dark_Gray))
        }
    }

    override fun getItemCount(): Int {
        return numofofficilas!!.size
    }

    public fun setNoOfficial(noOfficial:Int){
        this.noOfficial = noOfficial
    }

    inner class OfficialCountViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{

        val officialsnumber = view.findViewById<Button>(ViewIds.button_count)

        override fun onClick(v: View?) {
            if (v != null && v.id == R.id.button_count) {
                if (mTournament != null) {
                    // Clicks are ignored unless the tournament is both editable and ongoing. With
                    // no tournament, every click goes through.
                    if(!mTournament.isEditable!!) return
                    if(!mTournament.isOngoing!!) return
                }
                selectPosition()
            }
        }

        fun selectPosition() {
            sparseBooleanArray.clear()
            // Resetting the preset keeps the next rebind from marking the old preset position
            // again alongside the new one.
            setNoOfficial(0)
            sparseBooleanArray.put(adapterPosition, true)
            val selected = sparseBooleanArray[adapterPosition]
            if (selected) {
                // display selected items
                listener?.onSelectionMade(officialsnumber.text.toString().toInt(),"Number_of_Officials")
                notifyDataSetChanged()
            }
        }

        init {
            officialsnumber.setOnClickListener(this)
        }
    }
}
