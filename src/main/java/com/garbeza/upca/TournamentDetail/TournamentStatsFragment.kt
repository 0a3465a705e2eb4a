/*
 * Shows statistics in a two-column staggered grid, either for a tournament or for a team,
 * depending on which object was put in the fragment arguments. onActivityCreated reads that
 * argument, then initRecyclerView builds the adapter over tournamentStatsList, and only then does
 * loadStats pass a GET request tagged "TOURNAMANET_STATS" to ServerRequest with this fragment as
 * the callback. onRequestSuccess refills the same list in place and notifies the adapter, so the
 * grid updates without a new adapter. When the status is missing or not 1, the grid is hidden and
 * the server message is shown in nodata_found instead.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.TournamentStatsAdapter
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentStatsResponse
import com.garbeza.upca.api.model.TournamentStatsResponse.TournamentStat
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls
import kotlinx.android.synthetic.main.tournament_stats_fragment.*

/**
 * A simple [Fragment] subclass.
 * Use the [TournamentStatsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TournamentStatsFragment : CommonFragment(), ApiCallback, View.OnClickListener {

    // Filled when the argument deserializes as a Tournament; loadStats checks it before teamInfo.
    private var tournament: Tournament? = null
    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null
    private var linearLayout: LinearLayoutManager? = null
    // Filled when the argument deserializes as a TeamInfo; loadStats uses it only when tournament
    // is null.
    private var teamInfo: TeamInfo? = null



    private var tournametStatsAdapter: TournamentStatsAdapter? = null
    // Backing list handed to the adapter; it is only changed in place with clear and addAll and
    // never reassigned, so the adapter keeps seeing the current rows.
    private var tournamentStatsList: MutableList<TournamentStat> = ArrayList()

    companion object {
        // onActivityCreated reads the literal "tournament", which must stay equal to this key.
        private val ARG_CAUGHT = "tournament"

        fun  newInstance(tournament: Tournament?): TournamentStatsFragment {
            val args = Bundle()
            // A null tournament is still stored, and the fragment then shows nothing unless the
            // key holds a TeamInfo.
            args.putSerializable(ARG_CAUGHT, tournament)
            val landFragment = TournamentStatsFragment()
            landFragment.arguments = args
            return landFragment
        }
    }

    private fun initRecyclerView() {
            // Two columns that scroll vertically.
            val strggeredAlbum = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            recycler_view.layoutManager = strggeredAlbum
            // context!! throws if the fragment is not attached; the adapter receives this exact
            // list instance.
            tournametStatsAdapter = TournamentStatsAdapter(context!!,tournamentStatsList,tournament)
            recycler_view.adapter = tournametStatsAdapter

        
    }

    // Builds the stats URL from whichever argument is present: for a tournament with id 7,
    // tournamentStatsUrl(7) is used; if neither object has an id, url stays null and is still
    // passed on.
    private fun loadStats() {


        var url: String? = null

        // Tournament stats when a tournament was passed, otherwise team stats
        if (tournament != null && tournament?.id != null) {
            url = TournamentUrls.tournamentStatsUrl(tournament?.id!!)

        }
        else {
            if (teamInfo != null && teamInfo?.id != null) {
                url = TournamentUrls.teamStatsUrl(teamInfo?.id!!)


            }
        }

        // The tag must match the literal checked in the three ApiCallback methods.
        ServerRequest(context,
            Request.Method.GET,
            url,
            "TOURNAMANET_STATS",
            this,
            RequestHelper.getHeaders(),
            null)

    }

    // The request tag has an empty branch, so on error the views stay as they were.
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when(tag){
            "TOURNAMANET_STATS"->{

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // Both lines read the same key; as? yields null when the stored object is not of that
            // type, so the caller's choice of object decides the branch that loadStats takes.
            tournament = arguments?.getSerializable("tournament") as? Tournament
            teamInfo = arguments?.getSerializable("tournament") as? TeamInfo
        }
        // The adapter has to exist before loadStats, because the success handler notifies it.
        initRecyclerView()
        loadStats()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tournament_stats_fragment, container, false);
    }

    override fun onRequestStarted(tag: String?) {
        when(tag){
            "TOURNAMANET_STATS"->{

            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when(tag){
            "TOURNAMANET_STATS"->{
                val tournamentStatsResponse = response as? TournamentStatsResponse

                // The synthetic view properties need a live view, so a response that arrives after
                // detach or after view destruction is dropped.
                if(context ==null || view == null)
                    return
                if(tournamentStatsResponse!=null){
                    if (tournamentStatsResponse.status != null) {
                        if(tournamentStatsResponse.status == 1){
                            recycler_view.setVisibility(View.VISIBLE)
                            nodata_found.setVisibility(View.GONE)

                            // Clears old rows first, so a repeated load replaces the rows instead
                            // of adding to them.
                            if (tournamentStatsList != null && tournamentStatsList.size > 0) {
                                tournamentStatsList.clear()
                                tournametStatsAdapter?.notifyDataSetChanged()
                            }
                            // A null or empty data list leaves the grid visible but empty.
                            if (tournamentStatsResponse.data != null) {
                                if (tournamentStatsResponse.data.size > 0) {
                                    tournamentStatsList.addAll(tournamentStatsResponse.data)
                                    tournametStatsAdapter?.notifyDataSetChanged()

                                }
                            }
                        }else{
                            // Any status other than 1 counts as a server refusal and shows its
                            // message.
                            recycler_view.setVisibility(View.GONE)
                            nodata_found.setVisibility(View.VISIBLE)
                            nodata_found.setText(tournamentStatsResponse.message)
                        }
                    }else{
                        // A null status is handled the same way as a refusal.
                        recycler_view.setVisibility(View.GONE)
                        nodata_found.setVisibility(View.VISIBLE)
                        nodata_found.setText(tournamentStatsResponse.message)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
