/*
 * Shows two server-fed lists: a horizontal strip of trending hashtags and a two-column grid of
 * popular video posts that loads further pages as the user scrolls. Both recyclers get their
 * layout managers and adapters before their GET requests go out, because the replies arrive
 * through the ApiCallback methods and write straight into those adapters. Each reply is routed by
 * its string tag: the trending tag fills the hashtag strip, and the explore tag fills or extends
 * the grid. Paging state lives in currentPage, shouldLoadNextPage and isLoading, which the scroll
 * listener, the success handler and the error handler each read and change in turn.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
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
import com.garbeza.upca.model.response.search.TrendingResponse.HashTagItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExploreSearchFragment : CommonFragment(), ApiCallback {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * True once a paged request has been armed or sent; while it is true, a successful explore
     * reply extends the grid instead of replacing its rows.
     */
    var isLoading = false
    /**
     * Set when an explore reply has a null nextPageUrl.
     */
    private var isLastPage = false
    private var exploreData: MutableList<ExploreItem> = mutableListOf()
    private var exploreSearchAdapter: ExploreAdapter? = null
    private var trendingData: MutableList<HashTagItem> = mutableListOf()
    private var trendingAdapter: HashTagAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var trendinglayoutManager: LinearLayoutManager? = null


    // Pagination
    var currentPage = 1
    var totalItemCount = 0
    var lastVisibleItem = 0
    var visibleThreshold = 5 // Number of items before end of list to load more
    /**
     * Starts false, so scrolling cannot request page 2 before the reply for page 1 has arrived.
     */
    var shouldLoadNextPage = false

    /**
     * Results come back through onRequestSuccess under the "explore_serach" tag.
     */
    private fun loadExplorePage(currentPage : Int)
    {
        // The page number goes into the URL, so each call fetches exactly one page.
        val exploreUrl = SearchUrls.popularVideoPostUrl(currentPage)
        ServerRequest(context, Request.Method.GET, exploreUrl,
            "explore_serach", this, RequestHelper.getHeaders())

    }

    private fun setupExploreRecycler() {
        // Two columns, so the grid shows posts in pairs.
        layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(ViewIds.explore_recyclerview).layoutManager = layoutManager
        exploreSearchAdapter = ExploreAdapter(context, exploreData)
        requireView().findViewById<RecyclerView>(ViewIds.explore_recyclerview).adapter = exploreSearchAdapter
    }

    private fun fetchTrendingHashtags()
    {
        val trendingUrl = SearchUrls.trendingHashtagsSearchUrl()
        ServerRequest(context, Request.Method.GET, trendingUrl,
            "trending_hastags", this, RequestHelper.getHeaders())
    }

    private fun setupTrendingRecycler() {
        // Horizontal and not reversed, so hashtags scroll sideways from the start.
        trendinglayoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.trending_recyclerview).layoutManager = trendinglayoutManager
        trendingAdapter = HashTagAdapter(context, trendingData)
        requireView().findViewById<RecyclerView>(ViewIds.trending_recyclerview).adapter = trendingAdapter

    }

    /**
     * Each recycler is set up before its request is launched, so its adapter already exists when
     * the reply reaches onRequestSuccess.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupTrendingRecycler()
        GlobalScope.launch(Dispatchers.Main) {
            fetchTrendingHashtags()
        }
        setupExploreRecycler()
        GlobalScope.launch(Dispatchers.Main) {
            loadExplorePage(currentPage)
        }
        val recyclerView: RecyclerView? = view?.findViewById(ViewIds.explore_recyclerview)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Relies on layoutManager having been assigned by setupExploreRecycler just above.
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                // With visibleThreshold 5 and itemCount 20, a lastVisibleItem of 15 gives 20 <= 20
                // and triggers a load; a value of 14 does not.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Only set after a response with a non-empty nextPageUrl or a failed page
                    // request, so a page is never requested again while its request is pending.
                    if (shouldLoadNextPage) {
                        // The pre-increment turns page 1 into nextPage 2, and the val fixes that
                        // number for the coroutine.
                        val nextPage = ++currentPage
                        GlobalScope.launch(Dispatchers.Main) {
                            loadExplorePage(nextPage)
                        }
                        // Clearing the flag right after launching makes later onScrolled calls do
                        // nothing while the request is pending, and it lets onRequestError
                        // recognise a pending paged load.
                        shouldLoadNextPage = false
                        isLoading = true

                    }

                }


            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explore_search, container, false)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

    // from webservice call
    override fun onRequestStarted(tag: String?) {
        // Neither tag triggers any action when its request starts.
        when (tag) {
            "explore_serach" -> {

            }
            "trending_hastags" -> {

            }

        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {

        when (tag) {
            "explore_serach" -> {
                // The safe cast yields null for a result of any other type, so let skips the whole
                // block.
                val response = result as? ExploreResponse
                response?.let {
                    // This return leaves onRequestSuccess entirely, because let is inline, so
                    // nothing is updated while the fragment has no context.
                    if (context == null) return
                    // A missing status, or any value other than 1, only hides the label and leaves
                    // the grid untouched.
                    if (it.status == null || it.status != 1) {
                        view?.findViewById<AppCompatTextView>(ViewIds.recent_popular)?.visibility = View.GONE
                    }
                    else{
                        // A reply that arrives while isLoading is false is treated as a fresh
                        // first page and replaces any existing rows. A paged reply first drops the
                        // loading row and then appends.
                        if (!isLoading) {
                            if (exploreSearchAdapter!!.itemCount > 0) {
                                exploreSearchAdapter?.clearData()
                            }
                        }

                        if (isLoading) {
                            exploreSearchAdapter?.removeLoadingItem()
                        }

                        val items = it.items
                        if (!items.isNullOrEmpty()) {
                            view?.findViewById<AppCompatTextView>(ViewIds.recent_popular)?.visibility = View.VISIBLE
                            for (item in items) {
                                exploreSearchAdapter?.addItem(item)
                            }
                        }
                        else{
                            view?.findViewById<AppCompatTextView>(ViewIds.recent_popular)?.visibility = View.GONE
                        }
                        // Only a non-empty nextPageUrl arms the next load and adds a loading row.
                        // An empty string does neither and also leaves isLastPage unchanged.
                        if (it.nextPageUrl != null) {
                            if (!it.nextPageUrl.isNullOrEmpty()) {
                                shouldLoadNextPage = true
                                isLoading = true
                                exploreSearchAdapter?.addLoadingItem()
                            }
                        }
                        else{
                            isLastPage = true
                        }
                    }
                }

            }

            "trending_hastags" -> {
                val response = result as? TrendingResponse
                response?.let {

                    if (it.status == null || it.status != 1) {
                        view?.findViewById<AppCompatTextView>(ViewIds.trendings)?.visibility = View.GONE
                    }
                    else{
                        view?.findViewById<AppCompatTextView>(ViewIds.trendings)?.visibility = View.VISIBLE

                        // Appends to the list given to HashTagAdapter at setup, so each successful
                        // reply adds to the hashtags already listed.
                        trendingData.addAll(response.trending)
                        trendingAdapter?.notifyDataSetChanged()

                    }

                }
            }

        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "explore_serach" -> {
                // A failed paged load re-arms the scroll listener to request the same page again.
                if (isLoading && !shouldLoadNextPage) {
                    // Example: a failed request for page 2 takes currentPage from 2 back to 1, so
                    // the next trigger's pre-increment asks for page 2 again.
                    currentPage--
                    shouldLoadNextPage = true
                }
            }
            "trending_hastags" -> {

            }


        }
    }

    /**
     * Only defers to the superclass. The scroll listener and adapters are not detached here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
