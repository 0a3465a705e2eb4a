/*
 * Shows a paged list of tournament search results. A sticky search event starts a fresh query at
 * page 1, and a scroll listener asks for further pages once the user nears the end of the list.
 * Each request is sent through ServerRequest with this fragment as its callback, and the three
 * callback methods switch between the progress bar, the empty-state text and the list. The
 * listener and the callbacks share currentPage, shouldLoadNextPage and isLoading, which decide
 * when another page may be requested. Search events arrive only between onStart and onStop, while
 * the fragment is registered on the event bus.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TournamentAdapter
import com.garbeza.upca.events.SearchEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.api.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls

import java.io.UnsupportedEncodingException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TournamentSearchFragment : CommonFragment(), ApiCallback {
    /**
     * Set true once a page that has a next page arrives and the loading footer is added, and reset
     * by a new search. While it is true, onRequestStarted leaves the list on screen, and a failed
     * request re-arms paging.
     */
    private var isLoading = false


    private var isLastPage = false
    private val tournamentItem: MutableList<TournamentResponse.TournamentResult.TournamentItem?> = mutableListOf()
    private val tournamentsearchId: MutableList<Int> = mutableListOf()


    /**
     * Page number sent as the offset of the next request. Example: a search requests page 1, and
     * if that response carries nextPage this becomes 2, so the next scroll trigger requests page
     * 2.
     */
    var currentPage: Int? = 1

    /**
     * Number of rows from the end at which the scroll listener fires. With 20 rows and the last
     * visible position at 15, 20 <= 15 + 5, so the next page is requested.
     */
    var visibleThreshold: Int = 5
        private set

    var totalItemCount: Int = 0

    private var tournamentRecycleView: RecyclerView? = null

    /**
     * Gate for the scroll listener. It is set true only after a successful response with a next
     * page, from loadMore on a status "0" response, or after a failure while isLoading is set.
     */
    var shouldLoadNextPage = false

    var tournamentSearchFragmentAdapter: TournamentAdapter? = null
        private set

    /**
     * Query of the current search, reused by the scroll listener for every later page.
     */
    var searchText: String? = null
        private set
    var lastVisibleItem = 0

    private var nodatafound: AppCompatTextView? = null


    private var mHandler: Handler? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater
            .inflate(R.layout.fragment_tournaments_search, container, false)

        // The nullable casts leave a field null if its view is absent, and the rest of the class
        // reaches these views through safe calls.
        tournamentRecycleView = view?.findViewById(R.id.tournamentRecycleView) as RecyclerView?
        nodatafound = view.findViewById(R.id.nodatafound) as AppCompatTextView?
        setupRecyclerView()
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        tournamentRecycleView?.layoutManager = null
        tournamentRecycleView?.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Needs an attached fragment because context!! throws otherwise. It runs on every
     * onCreateView, so each new view gets a fresh adapter over the same tournamentItem list and
     * its own scroll listener.
     */
    private fun setupRecyclerView() {
        tournamentRecycleView?.layoutManager = LinearLayoutManager(context!!)
        val context: Context = context!!
        tournamentSearchFragmentAdapter = TournamentAdapter(context, tournamentItem)
        tournamentRecycleView?.adapter = tournamentSearchFragmentAdapter

        val mLinearLayoutMngr: LinearLayoutManager =
            tournamentRecycleView?.layoutManager as LinearLayoutManager

        // Requests the next page once the list is scrolled close to its end
        tournamentRecycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = mLinearLayoutMngr.itemCount
                lastVisibleItem = mLinearLayoutMngr.findLastVisibleItemPosition()

                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    if (currentPage == 1 && tournamentSearchFragmentAdapter!!.itemCount > 0) {
                        currentPage = currentPage?.plus(1)

                        tournamentSearchFragmentAdapter?.clear()
                    }
                    // searchText is non-null here because the gate is armed only by a callback,
                    // and callbacks follow a search event that has set it.
                    requestTournaments(searchText!!, currentPage!!)
                    // Cleared so that later scroll events send no duplicate request. Only the next
                    // success response, or a failed later page, can set it again.
                    shouldLoadNextPage = false
                }
            }
        })
    }


    /**
     * Because the subscription is sticky, a search posted before register() in onStart is still
     * delivered. MAIN keeps the adapter and view updates on the UI thread. Only type 1 with a
     * non-null text starts a new search, which resets paging and requests page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent?) {
        if (event != null && event.searchText != null) {
            val type = event.type

            if (type != null && type == 1) {
                isLoading = false
                currentPage = 1
                shouldLoadNextPage = false
                tournamentSearchFragmentAdapter?.clear()

                requestTournaments(event.searchText!!, currentPage!!)
                searchText = event.searchText
            }
        }
        // the line below actually removes the event from cache
        val stickyEvent: SearchEvent? = EventBus.getDefault().getStickyEvent(
            SearchEvent::class.java)
        // Once removed, a later register() in onStart after onStop does not replay this search.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so registration is checked first.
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


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The URL encodes the query and page number. The fragment learns the outcome only through the
     * callback methods below, matched on the tag string.
     */
    fun requestTournaments(query: String, offset: Int) {
        var searchUrl: String? = null

        try {
            // If building the URL throws, searchUrl stays null and the request is still created with
            // it.
            searchUrl = SearchUrls.searchTournamentUrl(query, offset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(
            context,
            Request.Method.GET,
            searchUrl,
            "SEARCH_TAG_BY_TAG_TOURNAMENT",
            this,
            RequestHelper.getHeaders()
        );
    }

    override fun onRequestStarted(tag: String?): Unit {
        when (tag) {
            "SEARCH_TAG_BY_TAG_TOURNAMENT" -> {
                // Only the first page swaps the list for the progress bar. During paging, the
                // loading footer in the list shows progress instead.
                if (!isLoading) {
                    view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility =
                        View.VISIBLE
                    nodatafound?.visibility = View.GONE
                    tournamentRecycleView?.visibility = View.GONE
                }
            }
            else -> {

            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "SEARCH_TAG_BY_TAG_TOURNAMENT" -> {
                // The bar is hidden on any failure. If the first page fails, the list stays hidden
                // and no empty text is shown.
                view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility =
                    View.GONE
                // A failed later page re-arms the scroll listener so the same page can be
                // requested again. The loading footer stays until a success removes it.
                if (isLoading) {
                    shouldLoadNextPage = true
                }
            }

            else -> {

            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "SEARCH_TAG_BY_TAG_TOURNAMENT" -> {
                val tournamentResponse = response as TournamentResponse?

                if (tournamentResponse != null) {
                    // Status "1" carries results. The status "1" and "0" branches are checked
                    // separately, so any other status changes nothing.
                    if (tournamentResponse.status != null && tournamentResponse.status.equals("1")) {
                        tournamentRecycleView?.visibility = View.VISIBLE
                        nodatafound?.visibility = View.GONE
                        view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility =
                            View.GONE
                        // Rows from an earlier search are dropped so page 1 shows only its own
                        // results. itemCount!! throws if the adapter was never created.
                        if (currentPage == 1 &&
                            (tournamentSearchFragmentAdapter?.itemCount!! > 0)
                        ) {
                            tournamentSearchFragmentAdapter?.clear()
                        }
                        // The footer is removed before the new rows are appended, and it is added
                        // again after them if there is a further page.
                        if (isLoading) {
                            tournamentSearchFragmentAdapter?.removeLoadingFooter()

                        }

                        // Throws if the response has no result or no tournament list.
                        val searchTournamentList: List<TournamentResponse.TournamentResult.TournamentItem> =
                            tournamentResponse.result?.tournamentList!!

                        if (!searchTournamentList.isEmpty()) {
                            for (j in searchTournamentList.indices) {
                                tournamentSearchFragmentAdapter?.addItem(searchTournamentList[j])

                            }
                        } else {
                            // An empty list hides the recycler view and shows the empty text, even
                            // when earlier pages are already in the adapter.
                            view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility =
                                View.GONE
                            nodatafound?.visibility = View.VISIBLE
                            tournamentRecycleView?.visibility = View.GONE
                        }


                        // A present nextPage moves the counter on, re-arms the scroll listener and
                        // adds the footer. Example: after page 2 arrives with nextPage,
                        // currentPage becomes 3.
                        if (tournamentResponse.result?.nextPage != null) {
                            currentPage = currentPage?.plus(1)
                            shouldLoadNextPage = true
                            isLoading = true

                            tournamentSearchFragmentAdapter?.addLoadingFooter()
                        } else isLastPage = true


                    }

                    // A status "0" response shows the empty state, and loadMore from the server
                    // decides whether scrolling may request again.
                    if (tournamentResponse.status != null && tournamentResponse.status == "0") {
                        shouldLoadNextPage = tournamentResponse.loadMore
                        view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility =
                            View.GONE
                        nodatafound?.visibility = View.VISIBLE
                        tournamentRecycleView?.visibility = View.GONE
                    }
                }
            }

            else -> {

            }
        }
    }

}
