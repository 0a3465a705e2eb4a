/*
 * Shows the matches of one tournament as a plain scrolling list. newInstance stores the details in
 * the fragment arguments, and onCreateView reads them back and builds a RecyclerView in code, with
 * no layout file. Each match is bound to the platform's two-line list row. The list is fixed when
 * the view is created, and nothing here reloads or changes it later.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.data.model.tournament.TournamentResponse

/**
 * A tournament's match schedule: one row per match of the tournament given to newInstance, with
 * its teams, start date and time, and ground.
 */
class MatchScheduleFragment : Fragment() {

    companion object {
        fun newInstance(tournamentDetails: TournamentResponse.TournamentDetails?) = MatchScheduleFragment().apply {
            arguments = Bundle().apply { putSerializable("tournamentDetails", tournamentDetails) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument and a null matches list both end in an empty list, so getItemCount
        // returns 0 and the screen stays blank rather than failing.
        val details = arguments?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
        val matches = details?.matches ?: emptyList()
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val match = matches[position]
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = "${match.team_a_name} vs ${match.team_b_name}"
                // listOfNotNull drops absent parts before joining them with two spaces. A match
                // with no date, time 10:00 and ground Main Ground reads "10:00  Main Ground", with
                // no stray separators.
                holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                    listOfNotNull(match.start_date, match.start_time, match.ground_name).joinToString("  ")
            }

            override fun getItemCount(): Int = matches.size
        }
        return recyclerView
    }
}
