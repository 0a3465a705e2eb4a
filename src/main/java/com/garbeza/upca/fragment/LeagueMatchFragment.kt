/*
 * Builds the list in code: a padded vertical LinearLayout inside a ScrollView, one TextView per
 * match, with no adapter or recycling. The tournament comes in as a Serializable argument and is
 * read each time the view is created.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garbeza.upca.data.model.tournament.TournamentResponse

/**
 * The match schedule of a league tournament: one row per match of the tournament handed in,
 * "Team A vs Team B" with its date, time and ground. Without matches it says so.
 */
class LeagueMatchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels; at density 2.0 that is 32 px around the list, and each row gets half of
        // it, 16 px, above and below.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val rows = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        // A missing argument, or one of another type, gives null, so matches is empty and only the
        // no-matches text shows.
        val details = arguments?.getSerializable(ARG_TOURNAMENT) as? TournamentResponse.TournamentDetails
        val matches = details?.matches.orEmpty()
        if (matches.isEmpty()) {
            rows.addView(TextView(context).apply { text = "No matches scheduled yet." })
        }
        for (match in matches) {
            val row = TextView(context)
            row.textSize = 16f
            row.setPadding(0, pad / 2, 0, pad / 2)
            // Up to three lines: the teams, then date and time joined by a space, then the ground,
            // with a missing part left out. For example, team A "Lions", no team B, no date or
            // time, and ground "Ground 1" give "Lions vs TBA" over "Ground 1". The empty date-time
            // text becomes null through ifEmpty, and listOfNotNull drops it.
            row.text = listOfNotNull(
                "${match.team_a_name ?: "TBA"} vs ${match.team_b_name ?: "TBA"}",
                listOfNotNull(match.start_date, match.start_time).joinToString(" ").ifEmpty { null },
                match.ground_name
            ).joinToString("\n")
            rows.addView(row)
        }
        return ScrollView(context).apply { addView(rows) }
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournamentDetails"

        @JvmStatic
        fun newInstance(tournamentDetails: TournamentResponse.TournamentDetails?): LeagueMatchFragment {
            val fragment = LeagueMatchFragment()
            fragment.arguments = Bundle().apply { putSerializable(ARG_TOURNAMENT, tournamentDetails) }
            return fragment
        }
    }
}
