/*
 * Shows paged people-search results in a RecyclerView and fetches later pages as the user scrolls
 * near the end. A sticky SearchEvent of type 0 resets paging and calls loadPage, which builds the
 * URL and hands it to ServerRequest with this fragment as ApiCallback under the tag
 * SEARCH_TAG_BY_TAG. When a response carries a next page URL, onRequestSuccess appends the people
 * to the adapter, advances currentPage and arms shouldLoadNextPage. The scroll listener then uses
 * that flag to request the next page. isLoading marks a footer-driven load, so the full loading
 * state is posted only while it is false.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.UserListAdapter2
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.LoadingStateEvent
import com.garbeza.upca.events.SearchEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import java.io.UnsupportedEncodingException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PeopleSearchFragment : CommonFragment(), ApiCallback {
    private var peopleRecycleView: RecyclerView? = null
    private var nodatafound: AppCompatTextView? = null
    var propleSearchFragmentAdapter: UserListAdapter2? = null

    private var searchResult: SearchResponse? = null
    var searchText: String? = null
    /**
     * List handed to the adapter when it is built; onRequestSuccess reads its size to decide
     * whether to show the no-results text.
     */
    private val userItem: MutableList<SearchResponse.SearchData.SearchOfficial> =
        ArrayList()

    private val peoplesearchId: MutableList<Int> = ArrayList<Int>()
    /**
     * Set only after a successful page that reports a further page, or after a failed footer load;
     * the scroll listener clears it before requesting, so one arming sends one request.
     */
    var shouldLoadNextPage = false
    /**
     * Page number sent to SearchUrls, starting at 1; a new search resets it to 1 and each success
     * with a next page URL adds one.
     */
    var currentPage = 1
    /**
     * Number of rows from the end at which the next page is requested.
     */
    val visibleThreshold = 5
    var lastVisibleItem = 0
    private val mHandler: Handler? = null
    private var isLastPage = false

    // Indicates if footer ProgressBar is shown.
    var isLoading = false
    var totalItemCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_people_search, container, false)
        peopleRecycleView = view?.findViewById<RecyclerView>(R.id.peopleRecycleView) as RecyclerView
        nodatafound = view.findViewById(R.id.nodatafound)
        setupRecyclerView()
        return view
    }


    private fun setupRecyclerView() {
        if (peopleRecycleView != null) {
            peopleRecycleView!!.layoutManager = LinearLayoutManager(context!!)
        }

        // Built here, before onStart registers for events, so the sticky SearchEvent and the
        // request callbacks always find an adapter.
        propleSearchFragmentAdapter = UserListAdapter2(context!!, userItem)
        if (peopleRecycleView != null) {
            peopleRecycleView!!.adapter = propleSearchFragmentAdapter
        }
        // Captured once for the scroll callbacks; the cast relies on the LinearLayoutManager set
        // just above.
        val layoutManager = peopleRecycleView?.layoutManager as LinearLayoutManager

        peopleRecycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, i1: Int, i2: Int) {
                super.onScrolled(view, i1, i2)

                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds and the
                // next page is requested.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        if (currentPage == 1) {
                            if (propleSearchFragmentAdapter?.itemCount!! > 0) {
                                currentPage++
                                propleSearchFragmentAdapter?.clear()
                            }
                        }
                        // isLoading stops onRequestStarted from posting the full loading state while
                        // the footer is in use. Clearing shouldLoadNextPage keeps later scroll
                        // callbacks from sending the same request again before the response
                        // arrives.
                        isLoading = true
                        shouldLoadNextPage = false
                        // searchText was stored by the last type 0 SearchEvent, whose request had
                        // to succeed or fail before shouldLoadNextPage could become true.
                        loadPage(searchText!!, currentPage)
                    }

                }
            }
        })
    }

    /**
     * Every callback below and the cancelAll in onMessageEvent match on the SEARCH_TAG_BY_TAG tag
     * given to this request.
     */
    fun loadPage(q: String, page: Int) {
        var url: String? = null
        try {
            url = SearchUrls.searchUserUrl(q, page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "SEARCH_TAG_BY_TAG",
            this,
            RequestHelper.getHeaders()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (peopleRecycleView != null) {
            peopleRecycleView!!.adapter = null
        }
        if (peopleRecycleView != null) {
            peopleRecycleView!!.layoutManager = null
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep a repeated onStart or onStop from registering or
        // unregistering twice; registering delivers the latest sticky SearchEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sticky, so a search posted before this fragment started is still delivered; it runs on the
     * main thread because it changes the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent?) {
        if (event != null) {
            if (event.searchText != null) {
                // Events with any other type are consumed without changing the list.
                val searchType: Int? = event.type
                if (searchType != null) {
                    // Only a searchType of 0 starts a new search. It resets paging to page 1,
                    // empties the list and drops the previous search's request still on its way.
                    if (searchType == 0) {
                        AppApplication.getInstance().requestQueue.cancelAll("SEARCH_TAG_BY_TAG")
                        isLoading = false
                        shouldLoadNextPage = false
                        currentPage = 1
                        propleSearchFragmentAdapter?.clear()
                        loadPage(event.searchText!!, currentPage)
                        // Kept for the scroll listener, which requests later pages of this same
                        // query.
                        searchText = event.searchText
                    }
                }
            }
        }
        // The sticky event is removed after each delivery, whatever its type, so re-registering in
        // the next onStart does not replay an old search.
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            SearchEvent::class.java
        )
        if (stickyEvent != null) {// Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    /**
     * A first-page request, with isLoading false, shows the full loading state; footer loads rely
     * on the adapter's footer instead.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> if (!isLoading) {
                EventBusHelper.post(LoadingStateEvent(true))
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> {
                // A failed next-page request lets the next scroll trigger ask for the same page again.
                if (isLoading) shouldLoadNextPage = true
                // Ends the loading state for both first-page and footer failures.
                EventBusHelper.post(LoadingStateEvent(false))
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "SEARCH_TAG_BY_TAG" -> {
                // A response that is not a SearchResponse leaves searchResult null, and nothing
                // further happens.
                searchResult = response as? SearchResponse
                if (searchResult != null) {
                    if (searchResult!!.status != null && searchResult!!.status == "1") {

                        peopleRecycleView?.visibility = View.VISIBLE
                        nodatafound?.visibility = View.GONE

                        // Only the first page clears the list; later pages append, because
                        // currentPage is already 2 or more by then.
                        if (currentPage == 1) {
                            if (propleSearchFragmentAdapter?.itemCount!! > 0) {
                                propleSearchFragmentAdapter?.clear()
                            }
                        }
                        // The footer added after the previous page is removed before the new rows
                        // are appended, so it does not sit between pages.
                        if (isLoading) propleSearchFragmentAdapter?.removeLoadingFooter()


                        val data =
                            searchResult?.data?.data!!
                        if (!data.isEmpty()) {
                            for (i in data.indices) {
                                propleSearchFragmentAdapter?.addItem(data[i])
                            }
                        }
                        // Checked after appending, so an empty first page shows the no-results
                        // text and hides the list.
                        if (userItem.size == 0) {

                            nodatafound?.visibility = View.VISIBLE
                            peopleRecycleView?.visibility = View.GONE
                        }


                        // A missing nextPageUrl and the literal text "null" both lead to the same
                        // last-page state.
                        val nextPage = searchResult?.data?.nextPageUrl

                        if (nextPage != null) {
                            if (nextPage != "null") {
                                // Example: page 1 returns a next page URL, so currentPage becomes
                                // 2, the footer appears, and the next scroll near the end requests
                                // page 2.
                                currentPage++
                                shouldLoadNextPage = true
                                isLoading = true
                                propleSearchFragmentAdapter?.addLoadingFooter()
                            } else {
                                isLastPage = true
                                shouldLoadNextPage = false
                                isLoading = false
                            }
                        } else {
                            isLastPage = true
                            shouldLoadNextPage = false
                            isLoading = false
                        }

                        val evenObj = LoadingStateEvent(false)
                        EventBusHelper.post(evenObj)

                    }
                    // Status "0" shows the server message as a toast and ends the loading state
                    // without touching the list.
                    if (searchResult?.status != null && searchResult!!.status == "0") {
                        showToast(searchResult?.message)
                        val evenObj = LoadingStateEvent(false)
                        EventBusHelper.post(evenObj)
                    }
                }
            }
        }
    }

    companion object
}
