/*
 * Pages through on-going matches: onViewCreated builds the adapter and calls refresh for page 1,
 * and a scroll listener asks for each next page while the last reply had a nextPageUrl. Replies go
 * through onRequestSuccess, which removes the loading footer, appends rows and decides whether
 * paging goes on; a failed next page rolls page back. A pager can call onPageScrolled to load the
 * list the first time its page is shown.
 */
package com.garbeza.upca.fragment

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
import com.garbeza.upca.adapters.LiveMatchListAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchUrls

/**
 * The on-going matches, a page at a time: those of one tournament when a tournament id is given,
 * else all of them (the "live" tab of the matches screen inside the bottom navigation).
 */
class LiveMatchListFragment : CommonFragment(), ApiCallback {

    /**
     * Read from the inside_bottom_navigation argument in onCreate; other classes can read it but
     * only this one sets it.
     */
    var isInsideBottomNavigation = false
        private set
    private var tournamentId: String? = null
    private val matches = ArrayList<MatchListResponse.Match>()
    private var adapter: LiveMatchListAdapter? = null
    private var page = 1
    /**
     * Set by the first successful reply and never cleared, so onPageScrolled reloads only until
     * one page has arrived.
     */
    private var loaded = false
    private var shouldLoadNextPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tournamentId = arguments?.getString("tournament_id")
        isInsideBottomNavigation = arguments?.getBoolean("inside_bottom_navigation") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_match_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.liveMatchRecyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = LiveMatchListAdapter(requireContext(), matches, this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Network is checked before the gate is closed and page raised, so an offline
                // scroll changes nothing and the next scroll tries again.
                if (shouldLoadNextPage && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    if (activity == null || !checkNetworkConnection(activity)) return
                    shouldLoadNextPage = false
                    adapter?.addLoadingFooter()
                    loadMatches(++page)
                }
            }
        })
        refresh()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        // Before onViewCreated there is no adapter and nothing loads; onViewCreated calls refresh
        // itself once the adapter exists.
        if (adapter == null) return
        page = 1
        matches.clear()
        adapter?.notifyDataSetChanged()
        loadMatches(page)
    }

    /** The pager came to this page: the list is loaded if it never was. */
    fun onPageScrolled() {
        if (!loaded) refresh()
    }

    private fun loadMatches(page: Int) {
        // Offline, nothing is requested and no reply arrives, so a first page stays empty until
        // refresh or onPageScrolled runs again.
        if (activity == null || !checkNetworkConnection(activity)) return
        // isNullOrEmpty treats an empty tournament id the same as none, picking the list of all
        // on-going matches.
        val url = if (tournamentId.isNullOrEmpty()) MatchUrls.ongoingMatchesUrl(page)
        else MatchUrls.tournamentOngoingMatchesUrl(tournamentId, page)
        ServerRequest(context, Request.Method.GET, url, TAG_LIST, this, RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (context == null || TAG_LIST != tag) return
        // Only page 1 has no footer to remove, since the scroll listener adds one before every
        // later page.
        if (page > 1) adapter?.removeLoadingFooter()
        loaded = true
        val result = response as? MatchListResponse
        result?.data?.forEach { adapter?.addItem(it) }
        // Only a null nextPageUrl ends paging; any other value, even an empty one, keeps it open.
        shouldLoadNextPage = result?.nextPageUrl != null
        view?.findViewById<TextView>(R.id.no_data_found)?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (context == null || TAG_LIST != tag) return
        // A failed later page removes its footer, lowers page back and reopens the gate, so the
        // same page is asked for again on the next scroll; a failed first page only shows the
        // toast.
        if (page > 1) {
            adapter?.removeLoadingFooter()
            page--
            shouldLoadNextPage = true
        }
        showToast(error?.message ?: "Could not load matches")
    }

    companion object {
        private const val TAG_LIST = "get_all_ongoing_matches"

        @JvmStatic
        fun newInstance(tournamentId: String?, insideBottomNavigation: Boolean): LiveMatchListFragment {
            val fragment = LiveMatchListFragment()
            fragment.arguments = Bundle().apply {
                putString("tournament_id", tournamentId)
                putBoolean("inside_bottom_navigation", insideBottomNavigation)
            }
            return fragment
        }
    }
}
