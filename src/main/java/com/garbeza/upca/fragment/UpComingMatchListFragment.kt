/*
 * Loads upcoming matches from the server into a recycler list through ServerRequest callbacks.
 * onViewCreated builds the adapter and a scroll listener, then refresh starts at page 1.
 * onRequestSuccess appends each page and uses nextPageUrl to decide whether more can be fetched,
 * and the listener asks for the next page when the last row comes into view. The shared state is
 * page, loaded and shouldLoadNextPage: the listener sends a request only while shouldLoadNextPage
 * is true, and the callbacks set it again. onPageScrolled lets a host pager retry a first load
 * that never succeeded.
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
import com.garbeza.upca.adapters.MatchCardAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchUrls

/**
 * The matches yet to start, a page at a time: those of one tournament when a tournament id is
 * given, else all of them (the "upcoming" tab of the matches screen).
 */
class UpComingMatchListFragment : CommonFragment(), ApiCallback {

    private var tournamentId: String? = null
    private val matches = ArrayList<MatchListResponse.Match>()
    private var adapter: MatchCardAdapter? = null
    private var page = 1
    /**
     * Set on the first successful response and never cleared, so onPageScrolled reloads only while
     * no load has succeeded.
     */
    private var loaded = false
    /**
     * Acts as a one-request gate. It is cleared before a next-page request goes out, and set again
     * only by a response that has a next page or by a failed next-page request.
     */
    private var shouldLoadNextPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tournamentId = arguments?.getString("tournament_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_match_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.no_data_found).text = "No upcoming matches"
        val recyclerView = view.findViewById<RecyclerView>(R.id.liveMatchRecyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = MatchCardAdapter(requireContext(), matches)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (shouldLoadNextPage && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    if (activity == null || !checkNetworkConnection(activity)) return
                    // Cleared before the request, so further scroll events while it is in flight
                    // cannot ask for the same page twice.
                    shouldLoadNextPage = false
                    adapter?.addLoadingFooter()
                    // page is advanced first, so when the response arrives the field already names
                    // the page that was loaded.
                    loadMatches(++page)
                }
            }
        })
        refresh()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        // Before onViewCreated there is no adapter and no list to fill, so a call from a host
        // pager that comes too early does nothing.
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
        // Without an activity or a network connection no request is sent and no callback follows.
        if (activity == null || !checkNetworkConnection(activity)) return
        // A tournament's list comes whole, without pages.
        val url = if (tournamentId.isNullOrEmpty()) MatchUrls.yetToStartMatchesUrl(page)
        else MatchUrls.yetToStartTournamentMatchesUrl(tournamentId)
        // The response comes back through onRequestSuccess or onRequestError under TAG_LIST, with
        // this fragment as the callback.
        ServerRequest(context, Request.Method.GET, url, TAG_LIST, this, RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (context == null || TAG_LIST != tag) return
        // Only next-page loads add a loading footer, so only they remove one.
        if (page > 1) adapter?.removeLoadingFooter()
        loaded = true
        val result = response as? MatchListResponse
        result?.data?.forEach { adapter?.addItem(it) }
        // A tournament's list never pages, so for it the flag stays false whatever the response
        // says; a response that is not a MatchListResponse also leaves it false.
        shouldLoadNextPage = tournamentId.isNullOrEmpty() && result?.nextPageUrl != null
        view?.findViewById<TextView>(R.id.no_data_found)?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (context == null || TAG_LIST != tag) return
        if (page > 1) {
            adapter?.removeLoadingFooter()
            // For example, a failed request for page 3 puts page back to 2 and reopens the gate,
            // so the next scroll to the end asks for page 3 again. A failed first page changes
            // none of this state.
            page--
            shouldLoadNextPage = true
        }
        showToast(error?.message ?: "Could not load matches")
    }

    companion object {
        private const val TAG_LIST = "get_all_upcoming_matches"

        @JvmStatic
        fun newInstance(tournamentId: String?): UpComingMatchListFragment {
            val fragment = UpComingMatchListFragment()
            fragment.arguments = Bundle().apply { putString("tournament_id", tournamentId) }
            return fragment
        }
    }
}
