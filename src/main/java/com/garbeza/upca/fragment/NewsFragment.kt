/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh. Pages are requested through
 * loadNewsPage, and every reply comes back to onRequestSuccess or onRequestError under the
 * "check_news_response" tag. The first page is requested in onCreate, ahead of the list setup in
 * onActivityCreated, and a scroll listener asks for later pages as the end of the list comes near.
 * current_page, shouldLoadNextPage and isLoading are shared by the scroll listener and both
 * callbacks. Together they decide whether the list is replaced or appended, whether a loading
 * footer is shown and whether another page may be requested.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.NewsFeedAdapter
import com.garbeza.upca.model.response.news.NewsResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PitstopUrls

class NewsFragment : CommonFragment(), ApiCallback,
    SwipeRefreshLayout.OnRefreshListener {
    private var newsAdapterNew: NewsFeedAdapter? = null
    private val newsList: MutableList<NewsResponse.NewsPage.NewsItem> = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    public override fun onRequestStarted(tag: String) {
        if (tag == "check_news_response") {
        }
    }


    /**
     * Starts at 1 and goes up by one each time the scroll listener asks for another page, and back
     * down by one when that page fails.
     */
    var current_page = 1
    /**
     * True while a loading footer has been added, which happens when a page arrives with a further
     * page behind it; it tells both callbacks to remove that footer, and onRefresh clears it.
     */
    private var isLoading = false
    private var isLastPage = false
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * Set by a successful response with a non-empty next page URL, or by a failed next page, and
     * cleared as soon as a page is requested, so each triggers at most one further load.
     */
    var shouldLoadNextPage: Boolean = false
    /**
     * Number of positions before the last item at which the next page is requested; with 20 items
     * loaded, a request fires once the last visible position reaches 15.
     */
    val visibleThreshold = 5

    private var isRefresh= false
    /**
     * Requests one page only when attached to an activity with a network connection, and the
     * "check_news_response" tag is how the callbacks recognise the reply. Without a connection no
     * request is made, so no callback will stop the refresh spinner, and it is stopped here
     * instead.
     */
    fun loadNewsPage(pageNo:Int) {
        val context = activity
        if (context != null && checkNetworkConnection(context)) {
            val url = PitstopUrls.checkNewsResponse(pageNo)
            ServerRequest(this.context,
                Request.Method.GET,
                url,
                "check_news_response",
                this,
                RequestHelper.getHeaders())
        }else{

            view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.isRefreshing=false

        }
    }
    /**
     * Pull-to-refresh starts over from page 1, and because current_page is 1 the success callback
     * clears newsList before adding the fresh items.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        current_page = 1
        loadNewsPage(current_page)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first page is requested as soon as the fragment is created, ahead of the view setup
        // in onActivityCreated.
        loadNewsPage(current_page)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        // The adapter is given newsList, the list that onRequestSuccess clears and appends to.
        newsAdapterNew = NewsFeedAdapter(context!!, newsList)
        requireView().findViewById<RecyclerView>(ViewIds.news_recyclerview).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.news_recyclerview).adapter = newsAdapterNew
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light)
        // Reads back the layout manager just attached to the RecyclerView; this local one shadows
        // the field and is the one the scroll listener uses.
        val layoutManager = requireView().findViewById<RecyclerView>(ViewIds.news_recyclerview)?.layoutManager as? LinearLayoutManager

        requireView().findViewById<RecyclerView>(ViewIds.news_recyclerview)?.let { it1 ->
            it1.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Recomputed on every scroll event from whatever the adapter reports at that
                    // moment.
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                    // Request the next page once the end of the list comes within the threshold
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold) && shouldLoadNextPage) {
                        // current_page is raised before the request is made, so onRequestError has
                        // to lower it again for the same page to be retried.
                        current_page+=1
                        loadNewsPage(current_page)
                        shouldLoadNextPage = false

                    }

                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This screen hides the notification and profile actions, and the ?. calls skip any item
        // the menu does not contain.
        val item = menu.findItem(R.id.action_notification)
        item?.isVisible = false

        val item1 = menu.findItem(R.id.action_profile_icon)
        item1?.isVisible = false
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.news_fragment_new, container, false)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the children of the swipe layout when the fragment leaves its activity, provided
        // the view still exists.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.removeAllViewsInLayout()

        view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.removeAllViews()
    }

    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        // Returns without a toast once the fragment is no longer attached to a context.
        val context = context ?: return
        if (tag == "check_news_response") {
            // Timeouts and missing connections share one message, and any other Volley error type
            // gets the generic one.
            if(error is TimeoutError || error is NoConnectionError) {
                showToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showToast("Authentication Error")
            } else if (error is ServerError) {
                showToast("Server Error")
            } else if (error is ParseError) {
                showToast("Parser Error")
            } else {
                showToast("Something Went Wrong..!")
            }
            // Only a failed later page is undone: the footer is removed, current_page goes back
            // and scrolling is re-armed. For example, if page 3 fails, current_page returns to 2
            // and the next scroll near the end requests page 3 again. A failed first page changes
            // none of these.
            if (isLoading && current_page > 1) {
                newsAdapterNew?.removeLoadingFooter()
                isLoading = false
                current_page -= 1
                shouldLoadNextPage = true
            }
            // The refresh spinner is stopped for every error under this tag.
            view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.isRefreshing=false
        }
    }

    override fun onRequestSuccess(tag: String, response: Any?) {
        // The tag is compared ignoring case here, unlike in onRequestError.
        if (tag.equals("check_news_response", ignoreCase = true)) {
            var newsResponse: NewsResponse? = null
            // Any response that is not a NewsResponse is treated as null, and nothing further
            // happens.
            if (response is NewsResponse) {
                newsResponse = response
            }
            val context = context ?: return
            if (newsResponse != null && newsResponse.status != null) {
                val code = newsResponse.status
                // Only status 1 updates anything; any other status leaves the list, the flags and
                // the spinner as they were.
                if (code != null && code == 1) {
                    if (isLoading) {
                        newsAdapterNew?.removeLoadingFooter()
                    }
                    // Page 1, whether from start-up or pull-to-refresh, replaces the list, and
                    // later pages are appended.
                    if(current_page==1 && newsList.size>0){
                        newsList.clear()
                    }
                    if(newsResponse.data!=null){
                        if(newsResponse.data?.items!=null){
                            newsResponse.data?.items?.let {
                                if(it.size>0) {
                                    newsList.addAll(it)
                                }
                            }
                        }
                    }
                    // A non-empty next page URL arms the scroll listener, sets isLoading and shows
                    // a footer. A null or empty one marks the last page, so no further load is
                    // armed.
                    if(newsResponse.data?.nextPageUrl!=null){
                        val link = newsResponse.data?.nextPageUrl
                        link?.let {
                            if(it.isNotEmpty()){
                                shouldLoadNextPage = true
                                isLoading = true
                                newsAdapterNew?.addLoadingFooter()
                            }else{
                                isLastPage = true
                            }
                        }
                    }else{
                        isLastPage = true
                    }
                    // Stops the pull-to-refresh spinner if it is showing.
                    if(view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.isRefreshing==true){
                        view?.findViewById<SwipeRefreshLayout>(ViewIds.news_swiperefresh)?.isRefreshing=false
                    }
                }
            }

        }
    }


}
