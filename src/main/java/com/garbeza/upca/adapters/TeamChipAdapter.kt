/*
 * Shows a list of TeamSlot entries as chips in a RecyclerView, each chip displaying only the
 * team's name. There is a single view type and no click handling.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.TeamSlot

class TeamChipAdapter(private val context: Context, private val teamItem: List<TeamSlot>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }


    /**
     * Inflates the chip layout without attaching it, because RecyclerView attaches the returned
     * holder's view itself.
     */
    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.activity_icon_chip_for_tournament_team, parent, false)
        return TeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeamViewHolder).bind(teamItem[position])
    }


    override fun getItemCount(): Int {
        return teamItem.size
    }


    /**
     * The name view is looked up once per holder, so each bind only sets text.
     */
    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textname: TextView = view.findViewById(ViewIds.textname)

        @SuppressLint("SetTextI18n")
        fun bind(team: TeamSlot?) {
            // A null slot or a null name leaves the chip with empty text.
            textname.text = team?.name
        }

    }

}
