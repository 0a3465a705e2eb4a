/*
 * Shows paged commentary highlights for one match in a RecyclerView and inserts live highlights
 * pushed over a Pusher channel. fetchHighlights requests a page tagged GET_HIGHLIGHT_COMMENTARY.
 * onRequestSuccess appends its items and, when the response names a next page, arms
 * shouldLoadNextPage and shows a loading footer. HighlightsScrollListener then requests pageno + 1
 * as the list end nears. onRequestError steps pageno back so the next scroll retries, and pull to
 * refresh starts again from page 1. The instance is retained, so the Pusher connection and adapter
 * outlive view recreation and are set up once.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedListAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchUrls
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.SubscriptionEventListener
import data.cricket.match.innings.commentary.model.Commentary
import data.network.model.match.commentary.highlights.CommentaryResponse
import org.json.JSONArray
import org.json.JSONObject

class HighlightsFragment : Fragment(R.layout.fragment_highlight), ApiCallback, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var hightlightAdapter: FeedListAdapter
    private lateinit var pusher: Pusher
    private var matchId: Int? = null
    /**
     * Page requested last: starts at 1, is raised by the scroll listener, lowered again when that
     * page fails and reset by onRefresh.
     */
    private var pageno: Int = 1
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * Items left past the last visible one at which the next page is requested; with 20 items and
     * item 15 last visible, 20 <= 15 + 5, so the next page is asked for.
     */
    private var visibleThreshold: Int = 5
    /**
     * Set when a loading footer is added; success and error remove the footer only while this is
     * true.
     */
    private var isLoading: Boolean = false
    /**
     * Set after a page that names a next page or after a failed later page; the scroll listener
     * clears it as it sends the request.
     */
    private var shouldLoadNextPage: Boolean = false

    private fun fetchHighlights() {
        // url is null when matchId is null; the tag is what the callbacks switch on and what
        // onRefresh cancels by.
        val url = matchId?.let { MatchUrls.commentaryHighlightUrl(it, pageno) }
        ServerRequest(context, Request.Method.GET, url, "GET_HIGHLIGHT_COMMENTARY", this, RequestHelper.getHeaders())
    }

    override fun onRefresh() {
        // Resets to page 1 and clears the list first, so the refreshed first page replaces the old
        // items instead of adding to them. A page still pending is dropped.
        AppApplication.getInstance().requestQueue.cancelAll("GET_HIGHLIGHT_COMMENTARY")
        pageno = 1
        hightlightAdapter.clearItems()
        fetchHighlights()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With retainInstance, this runs again after each view recreation; the check keeps the
        // channel subscription and first fetch to the first time only.
        if (!::pusher.isInitialized) {
            setupPusher()
            fetchHighlights()
        }
    }

    override fun onDestroyView() {
        // Detaches the retained adapter from the RecyclerView of the view being destroyed;
        // setupRecyclerView attaches it to the new one.
        view?.findViewById<RecyclerView>(ViewIds.highlightsRecycleview)?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Guarded because the fragment can be destroyed before onActivityCreated set pusher up.
        if (::pusher.isInitialized) pusher.disconnect()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt gives 0 when the key is missing.
            matchId = it.getInt("matchId")
        }
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile).setOnRefreshListener(this)
    }

    private fun setupPusher() {
        val options = PusherOptions()
        options.setCluster("ap2")
        RequestHelper.pusher(options)
        pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        pusher.connect()
        // Channel and event names both contain matchId, so each fragment hears only its own match.
        val channel = pusher.subscribe("highlights-$matchId")
        channel.bind("highlights-$matchId.updated", SubscriptionEventListener { channelName, eventName, data ->
            val jobject = JSONObject(data)
            Log.i("HighLight", jobject.getString("response"))
            // The payload must hold response.commentary as an array; otherwise getJSONObject or
            // getJSONArray throws inside the listener.
            val jsonArray = jobject.getJSONObject("response").getJSONArray("commentary")
            showCommentary(jsonArray)
        })
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.highlightsRecycleview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // A retained adapter is kept, so its items survive view recreation, while the layout
        // manager and scroll listener are made fresh for the new view.
        if (!::hightlightAdapter.isInitialized) hightlightAdapter = FeedListAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.highlightsRecycleview).adapter = hightlightAdapter
        recyclerView.addOnScrollListener(HighlightsScrollListener(recyclerView, this))
    }

    /**
     * Only the first element of the pushed commentary array is parsed and put at the top of the
     * list.
     */
    private class CommentaryRunnable(val gson: Gson, val fragment: HighlightsFragment, val array: JSONArray) : Runnable {
        override fun run() {
            fragment.hightlightAdapter.prependItem(gson.fromJson(array.getString(0), Commentary::class.java))
        }
    }

    private fun showCommentary(array: JSONArray) {
        // showCommentary posts the update to the UI thread, where adapter changes must happen; if
        // context is not an AppCompatActivity, the update is dropped.
        val gson = Gson()
        (context as? AppCompatActivity)?.runOnUiThread(CommentaryRunnable(gson, this, array))
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "GET_HIGHLIGHT_COMMENTARY" -> {
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        when (tag) {
            "GET_HIGHLIGHT_COMMENTARY" -> {
                // Only a failed later page is undone: the footer goes, pageno steps back and the
                // flag is re-armed, so a failed page 3 leaves pageno at 2 and the next scroll asks
                // for 3 again. A failed page 1 only stops the spinner.
                if (isLoading && pageno > 1) {
                    hightlightAdapter.removeLoadingFooter()
                    isLoading = false
                    pageno -= 1
                    shouldLoadNextPage = true
                }
                // The view may already be gone when the callback arrives, and requireView would
                // then throw.
                if (view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile).isRefreshing = false
                }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {
        when (tag) {
            "GET_HIGHLIGHT_COMMENTARY" -> {
                // Any other result type returns here, before the spinner is stopped.
                val response = result as? CommentaryResponse ?: return

                val refreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.isRefreshing = false
                }

                // A non-1 status or missing items leaves all paging fields and the footer as they
                // were.
                if (response.status != 1 || response.data?.items == null) return

                if (response.data?.items?.size!! > 0) {
                    if (isLoading) {
                        hightlightAdapter.removeLoadingFooter()

                    }
                    response.data?.items?.forEach { comm ->
                        hightlightAdapter.appendItem(comm)

                    }
                    // The footer is added after the new items, so it stays last until the next
                    // page removes it.
                    if (response.data!!.nextPage != null) {
                        shouldLoadNextPage = true
                        isLoading = true
                        hightlightAdapter.addLoadingFooter()

                    } else {

                        //if all content is loaded stop api call
                        shouldLoadNextPage = false
                    }
                }
            }
        }
    }

    /**
     * Reads and writes the fragment's paging fields directly; the recyclerView it holds is the one
     * it is attached to.
     */
    private class HighlightsScrollListener(val recyclerView: RecyclerView, val fragment: HighlightsFragment) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)

            fragment.totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
            fragment.lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // request the next page once the end of the list comes near
            if (fragment.totalItemCount <= (fragment.lastVisibleItem + fragment.visibleThreshold)) {
                if (fragment.shouldLoadNextPage) {
                    fragment.pageno += 1
                    fragment.fetchHighlights()
                    // Cleared right after the request, so further scroll events send no duplicate
                    // request until a successful or failed page re-arms it.
                    fragment.shouldLoadNextPage = false
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(matchId: Int): HighlightsFragment {
            val fragment = HighlightsFragment()
            val args = Bundle()
            args.putInt("matchId", matchId)
            fragment.arguments = args
            return fragment
        }
    }
}
