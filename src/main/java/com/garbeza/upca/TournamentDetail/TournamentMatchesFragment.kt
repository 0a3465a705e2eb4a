/*
 * Lists a tournament's matches in a RecyclerView. onActivityCreated reads the Tournament from the
 * arguments, builds the list and its adapter, and then requests the matches. The progress bar is
 * shown when the request starts and hidden on success or error. A response with status 1 replaces
 * the adapter's contents and either shows or hides the "no matches" message.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.MatchListAdapter
import com.garbeza.upca.api.model.MatchesResponse2
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2

class TournamentMatchesFragment : BaseFragment(), ApiCallback {
    private var tournament: Tournament? = null
    /**
     * Created by setupMatchesList and stays null until then. Every use goes through a safe call,
     * so a response arriving before setup would add nothing.
     */
    private var matchesAdapter: MatchListAdapter? = null
    private fun setupMatchesList() {
        val mRecyclerView =
            view?.findViewById<RecyclerView>(R.id.matches_recycleview)
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        matchesAdapter = MatchListAdapter(context!!)
        view?.findViewById<RecyclerView>(R.id.matches_recycleview)?.adapter =
            matchesAdapter
    }

    /**
     * The request is sent under the tag "TOURNAMANET_MATCHES", and all three callbacks match on
     * that exact spelling. The !! throws when the tournament or its id is null.
     */
    private fun loadMatches() {
        val matchesUrl = TournamentUrls2.allMatchesUrl(tournament?.getId()!!)
        val params = RequestHelper.getHeaders()
        ServerRequest(context!!, Request.Method.GET, matchesUrl,
            "TOURNAMANET_MATCHES", this, params)
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_MATCHES" -> view?.findViewById<View>(R.id.progress_bar_loading)?.setVisibility(View.VISIBLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        }
        // Setup runs first so the adapter exists by the time matches come back.
        setupMatchesList()
        loadMatches()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_matchs_tournament, container,
            false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // An error only hides the spinner. Any matches already listed stay, and no message is
        // shown.
        when (tag) {
            "TOURNAMANET_MATCHES" -> view?.findViewById<View>(R.id.progress_bar_loading)?.setVisibility(View.GONE)
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "TOURNAMANET_MATCHES" -> {
                val matchesResponse2 = response as? MatchesResponse2
                if (matchesResponse2 != null && matchesResponse2.getStatus() != null) {
                    val status = matchesResponse2.getStatus()
                    // Only status 1 changes the list. For any other status the list and message
                    // are left untouched, and only the spinner is hidden.
                    if (status != null && status == 1) {
                        // Clearing first makes each successful load replace the rows instead of
                        // appending to them.
                        matchesAdapter?.clearMatches()
                        val matches = matchesResponse2.getMatches()
                        // A null matches list throws a NullPointerException here. With 5 matches,
                        // the message is hidden and 5 rows are added. With 0 matches, the message
                        // is shown and the list stays empty.
                        if (matches?.size!! > 0) {
                            view?.findViewById<TextView>(R.id.matches_msg)?.setVisibility(View.GONE)
                            for (m in matchesResponse2.getMatches()) {
                                matchesAdapter?.addMatch(m)
                            }
                        } else {
                            view?.findViewById<TextView>(R.id.matches_msg)?.setVisibility(View.VISIBLE)
                        }
                    }
                }
                // Runs for every response under this tag, whatever its status.
                view?.findViewById<View>(R.id.progress_bar_loading)?.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        private var ARG_CAUGHT = "tournament"

        fun newInstance(tournament: Tournament?): TournamentMatchesFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment = TournamentMatchesFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
