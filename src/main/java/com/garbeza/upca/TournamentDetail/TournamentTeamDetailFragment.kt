/*
 * Bottom sheet that lists the teams for a match and reports the team the user picks. newInstance
 * packs the tournament id, team name, team id and match into the arguments. onActivityCreated
 * unpacks them, calls requestTeams and then initRecyclerView. requestTeams picks either the
 * whole-tournament endpoint or the group endpoint from the match type, and each choice has its own
 * tag. The callbacks show and hide progress_bar_loading for both tags and feed the parsed teams to
 * the adapter. Tapping a row posts a TeamSelectedEvent that carries teamName and the chosen item.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.TeamListAdapter2
import com.garbeza.upca.api.model.TeamDetailResponse as GroupTeamDetailResponse
import com.garbeza.upca.api.model.Match
import com.garbeza.upca.api.model.TeamItem
import com.garbeza.upca.api.model.TeamsResponse
import com.garbeza.upca.events.EventBusHelper as EventPublisher
import com.garbeza.upca.events.TeamSelectedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.teams_bottom_layout.*

class TournamentTeamDetailFragment : ThemedBottomSheetFragment() , ApiCallback {
    // Readable from outside but set only from the arguments; it goes into every TeamSelectedEvent.
    var teamName: String? = null
        private set
    // Read with getInt, which gives 0 when the key is missing.
    private var tournament_id: Int? = null
    private var scheduleMatchAdapter: TeamListAdapter2? = null
    // Handed to TeamListAdapter2 with !!, so initRecyclerView throws if the arguments were null.
    private var teamId: Int? = null
    // Its type and groupValue decide which endpoint requestTeams calls.
    private var match: Match? = null

    companion object {
        private val ARG_CAUGHT = "tournament"
        private val ARG_TEAMID = "ARG_TEAMID"
        private val ARG_NAME = "ARG_NAME"
        private val MACTH = "MACTH"
        /**
         * Also exposed as the tag property below.
         */
        private val TAG = "AddGroupDialogFragment"

        val tag: String
            get() = TAG

        val argCaught: String
            get() = ARG_CAUGHT

        val argName: String
            get() = ARG_NAME

        val argTeamId: String
            get() = ARG_TEAMID

        val argMatch: String
            get() = MACTH

        /**
         * Each value goes under its own key, and onActivityCreated reads those keys back with the
         * matching Bundle getters.
         */
        fun newInstance(tournament_id: Int, team: String?, team_id: Int, match: Match?): TournamentTeamDetailFragment {
            val args = Bundle()
            args.putInt(TournamentTeamDetailFragment.argCaught, tournament_id)
            args.putString(TournamentTeamDetailFragment.argName, team)
            args.putInt(TournamentTeamDetailFragment.argTeamId, team_id)
            args.putSerializable(TournamentTeamDetailFragment.argMatch, match)
            val fragment = TournamentTeamDetailFragment()
            fragment.arguments = args
            return fragment

        }
    }

    // A "league" match asks for every team in the tournament; any other type, including a null
    // match, asks for the teams of match.groupValue.
    private fun requestTeams() {
        val url: String

        // League matches list all tournament teams, otherwise only the teams of the match's group
        if (match?.type != null && match?.type == "league") {
            // tournament_id!! throws if the arguments were never set.
            url = TournamentUrls.tournamentTeamsDetailsUrl(tournament_id!!)

            ServerRequest(context,
                Request.Method.GET,
                url,
                "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP",
                this,
                RequestHelper.getHeaders(),
                null)
        }else{
            // With a null match or groupValue, toString() on the null gives the text "null" as the
            // group segment.
            url = TournamentUrls.groupTeamsDetailUrl(tournament_id!!,match?.groupValue.toString())

            ServerRequest(context,
                Request.Method.GET,
                url,
                "TOURNAMANET_GROUP_TEAM_DETAIL",
                this,
                RequestHelper.getHeaders(),
                null)
        }



    }
    private fun initRecyclerView(){
        teamRecycleview.layoutManager = LinearLayoutManager(context)
        // The team id and the selection listener are fixed when the adapter is created.
        scheduleMatchAdapter= TeamListAdapter2(context!!,teamId!!,object : TeamListAdapter2.OnTeamSelectedListener {
            override fun onTeamSelected(teamItem: TeamItem, position: Int) {
                // Posts the team name this sheet was opened for, together with the team that was
                // tapped.
                EventPublisher.post(TeamSelectedEvent(teamName, teamItem))
            }
        })
        teamRecycleview.adapter = scheduleMatchAdapter
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            tournament_id = arguments?.getInt(ARG_CAUGHT)
            teamName = arguments?.getString(ARG_NAME)
            teamId = arguments?.getInt(ARG_TEAMID)
            match = arguments?.getSerializable(MACTH) as Match?
        }
        // The request is handed off before the adapter is built; the success handler reaches the
        // adapter through safe calls.
        requestTeams()
        initRecyclerView()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.teams_bottom_layout, container, false)
        (view.findViewById<View>(R.id.button2) as TextView).setOnClickListener{dismiss()}
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Both tags show the same spinner.
    override fun onRequestStarted(tag: String?) {
        when(tag){
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP"->{
                progress_bar_loading?.setVisibility(View.VISIBLE)
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL"->{
                progress_bar_loading?.setVisibility(View.VISIBLE)
            }
        }
    }

    // Both errors just hide the spinner and show no message.
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when(tag){
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP"->{
                progress_bar_loading?.setVisibility(View.GONE)
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL"->{
                progress_bar_loading?.setVisibility(View.GONE)
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when(tag){
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP"->{
                // A response of the wrong type returns early and leaves the spinner showing.
                val teamsResponse = response as? TeamsResponse ?: return

                if(teamsResponse.status != null && teamsResponse.status == 1){
                    progress_bar_loading?.setVisibility(View.GONE)
                    if (teamsResponse.data?.teams != null) {
                        if (teamsResponse.data?.teams?.size!! > 0) {
                            if (scheduleMatchAdapter != null) {
                                // Clears only a non-empty adapter, so repeated responses replace
                                // the list instead of adding to it.
                                if (scheduleMatchAdapter?.getItemCount()!! > 0) {
                                    scheduleMatchAdapter?.clear()
                                }
                            }
                            // Adds the teams one at a time, in server order.
                            for (i in 0 until teamsResponse.data?.teams?.size!!) {
                                scheduleMatchAdapter?.addItem(teamsResponse.data?.teams!![i])
                            }
                        }
                    }
                }else{
                    progress_bar_loading?.setVisibility(View.GONE)
                }
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL"->{
                val teamsResponse = response as? GroupTeamDetailResponse ?: return

                if (teamsResponse.status != null && teamsResponse.status == 1) {

                    progress_bar_loading?.setVisibility(View.GONE)
                    // lists?.size!! throws when the response has no teams list; this branch does
                    // not clear the adapter first.
                    val lists = teamsResponse.teams
                    for (i in 0 until lists?.size!!) {
                        // Copies only name, id and logoImage from each group team into a TeamItem
                        // that the adapter accepts.
                        val teamItem = TeamItem()
                        teamItem.name = teamsResponse.teams!![i].name
                        teamItem.id = teamsResponse.teams!![i].id
                        teamItem.logoImage = teamsResponse.teams!![i].logoImage
                        scheduleMatchAdapter?.addItem(teamItem)
                    }
                } else {
                    progress_bar_loading?.setVisibility(View.GONE)
                    // Shows the server message and closes the sheet; message!! throws when the
                    // message is null.
                    Toasty.normal(context!!, teamsResponse.message!!).show()
                    dismiss()
                }
            }
        }
    }
}
