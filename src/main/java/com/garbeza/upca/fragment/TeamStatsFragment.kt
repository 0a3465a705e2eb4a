/*
 * Shows a team's statistics as labelled entries in a two-column staggered grid. newInstance stores
 * the team in the argument bundle under the TEAM_STATS key, onCreate reads it back, and
 * onActivityCreated builds the grid and then sends the stats request. The request reuses
 * TEAM_STATS as its tag, and the ApiCallback methods act only on that tag: they refill
 * teamsStatsList with the returned entries or show the server's message, and hide the progress bar
 * on success, on a failure status or on error.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TeamsStatsAdapter
import com.garbeza.upca.api.model.LabelOption
import com.garbeza.upca.api.model.TeamStatsResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MyTournamentUrls

class TeamStatsFragment : CommonFragment(), ApiCallback {
    private var teamStatsAdapter: TeamsStatsAdapter? = null
    private var teamInfo: TeamDetailResponse.TeamInfo? = null
    /**
     * Backing list handed to the adapter; onRequestSuccess refills it in place rather than
     * replacing the reference.
     */
    private val teamsStatsList: MutableList<LabelOption> = ArrayList<LabelOption>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_teams_stats, container, false)

        return view
    }

    /**
     * This method initialize and
     * sets adapter for team stats grid
     */
    private fun setupTeamStatsGrid() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        requireView().findViewById<RecyclerView>(ViewIds.team_stats).layoutManager = staggeredGridLayoutManager
        // teamInfo!! throws if the fragment was created without a TeamInfo argument.
        teamStatsAdapter = TeamsStatsAdapter(getContext()!!, teamsStatsList, teamInfo!!)
        requireView().findViewById<RecyclerView>(ViewIds.team_stats).adapter = teamStatsAdapter
    }

    /**
     * This method makes request to fetch data
     * to display on grid view
     */
    private fun requestTeamStats() {
        // The URL comes from the first non-null of pageId and tournamentId, falling back to the
        // team id alone; a pageId of "12" builds the page URL with the number 12. Integer.parseInt
        // throws NumberFormatException on a non-numeric id, and a null team id throws at the !! on
        // every branch.
        val url: String
        if (teamInfo?.pageId != null) {
            url = MyTournamentUrls.teamStatsPageUrl(teamInfo?.id!!, Integer.parseInt(teamInfo?.pageId!!))
        } else if (teamInfo?.tournamentId != null) {
            url = MyTournamentUrls.teamStatsTournamentUrl(teamInfo?.id!!, Integer.parseInt(teamInfo?.tournamentId!!))
        } else {
            url = MyTournamentUrls.getTeamStats(teamInfo?.id!!)
        }
        // This fragment is passed as the callback and TEAM_STATS as the tag that the handlers
        // below match on.
        ServerRequest(getContext(), Request.Method.GET, url, TEAM_STATS, this, RequestHelper.getHeaders(), null)
    }


    override fun onRequestStarted(tag: String?) {
        when (tag) {
            TEAM_STATS -> {
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            TEAM_STATS -> {
                // A response of another type becomes null through as?, and then nothing changes,
                // so the progress bar keeps showing.
                val teamStatsResponse = response as? TeamStatsResponse
                if (teamStatsResponse != null) {
                    // Status 1 is the only value treated as success; any other or a null status
                    // shows the response message in the noFound view instead.
                    if (teamStatsResponse.status != null && teamStatsResponse.status!!.equals(1)) {
                        view?.findViewById<TextView>(ViewIds.noFound)?.visibility = View.GONE
                        // Clearing first makes each success replace the previous entries rather
                        // than add to them.
                        if (teamsStatsList.size > 0) {
                            teamsStatsList.clear()
                        }
                        if (teamStatsResponse.data != null && !teamStatsResponse.data!!.isEmpty()) {
                            for (list in teamStatsResponse.data!!) {
                                teamsStatsList.add(list)
                            }
                            if (teamStatsAdapter != null) {
                                teamStatsAdapter!!.notifyDataSetChanged()
                            }
                        }
                        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
                    } else {
                        view?.findViewById<TextView>(ViewIds.noFound)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(ViewIds.noFound)?.text = teamStatsResponse.message
                        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            // Errors only hide the progress bar; no message is shown.
            TEAM_STATS -> {
                view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The grid and its adapter are set up before the request, so the adapter exists by the
        // time a success arrives.
        setupTeamStatsGrid()

        requestTeamStats()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The cast uses as?, so a missing or differently typed argument leaves teamInfo null.
            teamInfo = (if (arguments != null) arguments!!.getSerializable(TEAM_STATS) else null) as? TeamDetailResponse.TeamInfo
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Serves as both the argument bundle key and the request tag.
         */
        private val TEAM_STATS = "TEAM_STATS"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param teamInfo The team whose stats are shown.
         * @return A new instance of fragment TeamStatsFragment.
         */
        @JvmStatic
        fun newInstance(teamInfo: TeamDetailResponse.TeamInfo?): TeamStatsFragment {
            val fragment = TeamStatsFragment()
            val args = Bundle()
            // A null teamInfo is stored as is and comes back as null in onCreate.
            args.putSerializable(TEAM_STATS, teamInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
