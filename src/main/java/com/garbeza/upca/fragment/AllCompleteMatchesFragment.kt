/*
 * Shows the finished matches in a list that grows a page at a time as the user scrolls to its last
 * row. refresh starts again from page 1. It runs once the view exists, or later from
 * onPageScrolled if no page has arrived yet. The scroll listener asks for the next page only while
 * the last response offered one. page, loaded and shouldLoadNextPage are shared by the scroll
 * listener and the two request callbacks, and a failed later page is undone so that scrolling asks
 * for it again.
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
import com.garbeza.upca.adapters.MatchAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ScoreboardUrls

/**
 * The completed matches, a page at a time, abandoned ones left out (the "completed" tab of the
 * matches screen).
 */
class AllCompleteMatchesFragment : CommonFragment(), ApiCallback {

    private val matches = ArrayList<MatchListResponse.Match>()
    private var adapter: MatchAdapter? = null
    private var page = 1
    private var loaded = false
    /**
     * True only after a response with a next-page link, and cleared as soon as a page is asked
     * for, so one burst of scrolling sends one request.
     */
    private var shouldLoadNextPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_match_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.no_data_found).text = "No completed matches"
        val recyclerView = view.findViewById<RecyclerView>(R.id.liveMatchRecyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = MatchAdapter(requireContext(), matches)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The last row must be on screen: with 20 rows, position 19 visible meets 19 >= 19
                // and page 2 is asked for.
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
        // Before onViewCreated there is no adapter, so nothing happens; onViewCreated then calls
        // refresh itself.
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
        // Without an activity or a network nothing is sent and loaded stays false, so the next
        // onPageScrolled tries again.
        if (activity == null || !checkNetworkConnection(activity)) return
        ServerRequest(context, Request.Method.GET, ScoreboardUrls.getAllCompleteMatchesList(page, 0), TAG_LIST, this, RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (context == null || TAG_LIST != tag) return
        // Only later pages have a loading footer, added by the scroll listener.
        if (page > 1) adapter?.removeLoadingFooter()
        loaded = true
        // A response of another type adds nothing and turns further paging off.
        val result = response as? MatchListResponse
        result?.data?.forEach { adapter?.add(it) }
        shouldLoadNextPage = result?.nextPageUrl != null
        view?.findViewById<TextView>(R.id.no_data_found)?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (context == null || TAG_LIST != tag) return
        if (page > 1) {
            adapter?.removeLoadingFooter()
            page--
            shouldLoadNextPage = true
        }
        showToast(error?.message ?: "Could not load matches")
    }

    companion object {
        private const val TAG_LIST = "get_all_complete_matches"

        @JvmStatic
        fun newInstance(): AllCompleteMatchesFragment = AllCompleteMatchesFragment()
    }
}
