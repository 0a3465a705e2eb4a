/*
 * Shows two horizontal lists, one of explore items and one of trending hashtags, and asks the
 * server for the data behind them. Once the activity is created, each list is given its layout
 * manager and adapter, and then both requests are launched from background coroutines through
 * ServerRequest. Each request carries a tag string from the companion object, and replies come
 * back through the ApiCallback methods, where that tag tells which request answered. Only the
 * explore tag has a branch in onRequestSuccess.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.ExploreAdapter
import com.garbeza.upca.adapters.HashTagAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.explore.ExploreItem
import com.garbeza.upca.model.response.explore.ExploreResponse
import com.garbeza.upca.model.response.search.TrendingResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExploreSearchFragment2 : CommonFragment(), ApiCallback {

    /**
     * Holds the manager given to the explore list; setupRecyclerViews assigns it twice, and the
     * second value, a horizontal LinearLayoutManager, is the one set on the view.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Given to ExploreAdapter in setupRecyclerViews as its item list.
     */
    private val exploreData = mutableListOf<ExploreItem>()

    private val trendingData = mutableListOf<TrendingResponse.HashTagItem>()

    private var exploreSearchAdapter: ExploreAdapter? = null

    private var trendingAdapter: HashTagAdapter? = null

    // TODO: Rename and change types of parameters
    private var param1: String? = null

    /**
     * Asks for popular video posts at the given offset, which goes straight into the URL builder;
     * onActivityCreated passes 1.
     */
    private fun searchExplore(offset: Int) {
        val url = SearchUrls.popularVideoPostUrl(offset)
        // The built object is not kept, so this class learns the outcome only through the
        // ApiCallback methods under REQUEST_EXPLORE_SEARCH.
        ServerRequest(context, Request.Method.GET, url, REQUEST_EXPLORE_SEARCH, this, RequestHelper.getHeaders())
    }

    /**
     * Reads the optional "param1" string argument; with no arguments it stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explore_search_fragment_new, container, false)
    }

    /**
     * Must run after onCreateView has produced the view, because each view!! throws while the
     * fragment has none; onActivityCreated meets this by calling it first.
     */
    private fun setupRecyclerViews() {
        layoutManager = GridLayoutManager(activity, 2);
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

        view!!.findViewById<RecyclerView>(ViewIds.explore_recyclerview).setLayoutManager(layoutManager)
        exploreSearchAdapter = ExploreAdapter(context, exploreData)
        view!!.findViewById<RecyclerView>(ViewIds.explore_recyclerview).setAdapter(exploreSearchAdapter)

        view!!.findViewById<RecyclerView>(ViewIds.trending_recyclerview).setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        trendingAdapter = HashTagAdapter(context, trendingData)
        view!!.findViewById<RecyclerView>(ViewIds.trending_recyclerview).setAdapter(trendingAdapter)
    }

    /**
     * Asks for trending hashtags; the reply is tagged REQUEST_TRENDING_SEARCH.
     */
    private fun loadTrendingHashtags() {
        val url = SearchUrls.trendingHashtagsSearchUrl()
        ServerRequest(context, Request.Method.GET, url, REQUEST_TRENDING_SEARCH, this, RequestHelper.getHeaders())
    }

    /**
     * The adapters are built before either request is launched. Both launches use GlobalScope on
     * Dispatchers.IO, which is not tied to the fragment's lifecycle, so the two requests start in
     * no fixed order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerViews()

        GlobalScope.launch(Dispatchers.IO) {
            loadTrendingHashtags()
        }

        GlobalScope.launch(Dispatchers.IO) {
            searchExplore(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A reply that is not an ExploreResponse fails the safe cast and becomes null, and then
     * nothing happens; a reply with a null status does nothing either.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            REQUEST_EXPLORE_SEARCH -> {
                val cSearchResponse = response as? ExploreResponse
                if (cSearchResponse != null) {
                    if (cSearchResponse.status != null) {
                        cSearchResponse.status.equals(1)
                    }
                }
            }
        }
    }


    override fun onRequestStarted(tag: String?) {
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
    }

    /**
     * Each tag pairs a request with its reply in the callbacks, so the two values must differ.
     */
    companion object {
        private const val REQUEST_EXPLORE_SEARCH = "explore_serach"
        private const val REQUEST_TRENDING_SEARCH = "trending_hastags"
    }
}
