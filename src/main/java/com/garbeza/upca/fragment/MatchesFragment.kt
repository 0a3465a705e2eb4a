/*
 * Shows one team's matches in a paged RecyclerView, asking the server for pages through
 * ServerRequest and switching to filtered results when a FilterChangedEvent arrives on EventBus.
 * onCreate reads the team, onActivityCreated builds the list and asks for page 1, and the scroll
 * listener asks for the next page once the end of the list comes near. Plain and filtered requests
 * share the tag "GET_MATCHES_BY_TEAM", so the same ApiCallback branches handle both, and cancelAll
 * by that tag drops pending pages. The fields currentPage, isLoading and shouldLoadNextPage carry
 * the paging state between the listener, the callbacks and the filter handler.
 */
package com.garbeza.upca.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TeamMatchAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.FilterChangedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.matches.MatchesResponse
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchListUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchesFragment : CommonFragment(), ApiCallback {
    private var param1: String? = null
    private var listener: OnMatchesListener? = null

    private var teamObject: TeamInfo? = null
    private var matchesAdapterPerTeam: TeamMatchAdapter? = null

    /**
     * Set true when a page is requested or a loading footer is added, so onRequestSuccess knows to
     * remove the footer and onRequestError knows whether to step currentPage back.
     */
    var isLoading: Boolean = false
    var lastVisibleItem = 0
    var totalItemCount: Int = 0
    /**
     * The next page is asked for when the last visible position is within this many rows of the
     * end, e.g. 20 items with position 15 visible gives 20 <= 15 + 5.
     */
    var visibleThreshold = 5
    var currentPage = 1
    /**
     * Set true only when a response names a next page, and cleared as soon as that page is
     * requested, so further scroll events do not send the same page again.
     */
    var shouldLoadNextPage: Boolean = false


    /**
     * Filter values taken from the last FilterChangedEvent, an empty string when the event lacks
     * the key, and reused for every filtered page.
     */
    var status : String = ""
    var type : String = ""
    var time : String = ""
    var scrorer : String = ""

    /**
     * Chooses which fetch the scroll listener calls for later pages.
     */
    var isFilter : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both fetches read teamObject with !!, so the fragment relies on newInstance having
            // stored a non-null team here.
            teamObject = it.getSerializable("param1") as TeamInfo?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matches_fragment_kotlin, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        // Page 1 is requested only after the adapter exists, because the response rows are added
        // to it.
        fetchMatches( 1)
    }

    private fun fetchMatches(page: Int) {
        // The tag passed here is the one the callbacks match on and the one cancelAll uses.
        ServerRequest(
            context,
            Request.Method.GET,
            MatchListUrls.searchMatchesUrl(page, teamObject!!.id!!),
            "GET_MATCHES_BY_TEAM",
            this,
            RequestHelper.getHeaders()
        )
    }

    private fun setupRecyclerView() {
        // requireView works here because onActivityCreated runs after onCreateView has returned
        // the layout.
        val matchesListRecycler = requireView().findViewById<View>(ViewIds.listOfMatches) as RecyclerView
        matchesListRecycler.layoutManager = LinearLayoutManager(context)
        matchesAdapterPerTeam = TeamMatchAdapter(context!!)
        matchesListRecycler?.adapter = matchesAdapterPerTeam

        val layoutManager: LinearLayoutManager = matchesListRecycler.layoutManager as LinearLayoutManager

        matchesListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page once the end of the list comes near
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // The page number moves forward before the request goes out; onRequestError
                    // moves it back if that page fails.
                    currentPage++

                    isLoading = true
                    shouldLoadNextPage = false;

                    if (isFilter) {
                        fetchFilteredMatches(currentPage, status, type, scrorer, time)
                    } else {
                        fetchMatches( currentPage)
                    }

                }
            }
        })
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is kept only when the host implements OnMatchesListener and stays null
        // otherwise.
        if (context is OnMatchesListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnMatchesListener {

    }

    /**
     * newInstance stores the team under "param1", the key onCreate reads.
     */
    companion object MatchesFragmentFactory{
        @JvmStatic
        fun newInstance(teamObject: TeamInfo?) =
            MatchesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param1", teamObject)
                }
            }
    }

    /**
     * Sticky delivery means an event posted before onStart registers this fragment is still
     * handled; it is removed at the end so the next onStart does not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FilterChangedEvent?) {
        if (event != null) {
            for ((key, value) in event.filters) {
                if (key == "status") {
                    status = value
                }

                if (key == "type") {
                    type = value
                }
                if (key == "time") {
                    time = value
                }

                if (key == "scrorer") {
                    scrorer = value
                }
            }

            // A key missing from the new event resets its value, so a filter the user dropped does
            // not stay in the next request.
            if (!event.filters.containsKey("status")) status = ""
            if (!event.filters.containsKey("type")) type = ""
            if (!event.filters.containsKey("time")) time = ""
            if (!event.filters.containsKey("scrorer")) scrorer = ""




            // A non-empty map switches to filtered paging and an empty map returns to the plain
            // list. Both paths empty the adapter and restart at page 1 so old rows are not mixed
            // with new ones. A page of the old list still on its way is dropped.
            shouldLoadNextPage = false
            AppApplication.getInstance().requestQueue.cancelAll("GET_MATCHES_BY_TEAM")
            if (event.filters.size > 0) {
                matchesAdapterPerTeam?.clear()
                isFilter = true

                currentPage = 1
                fetchFilteredMatches(currentPage, status, type, scrorer, time)
            } else {
                isFilter = false

                currentPage = 1
                matchesAdapterPerTeam?.clear()
                fetchMatches(currentPage)
            }
        }

        // Remove sticky event after handling
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            FilterChangedEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    public override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a second onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun fetchFilteredMatches(currentPage: Int, status: String, type: String, scrorer: String, time: String) {
        // Only status is lowercased; type, scorer and time go to the URL as they stand.
        ServerRequest(
            context,
            Request.Method.GET,
            MatchListUrls.filteredSearchMatchesUrl(currentPage, teamObject!!.id!!, status.toLowerCase(), type, scrorer, time),
            "GET_MATCHES_BY_TEAM",
            this,
            RequestHelper.getHeaders()
        )
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "GET_MATCHES_BY_TEAM" -> {
                // The full spinner shows only for the first page; later pages rely on the loading
                // footer.
                if (currentPage == 1) {
                    val spinnerLoading = view?.findViewById<View>(ViewIds.spinnerLoading) as ContentLoadingProgressBar?
                    spinnerLoading?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "GET_MATCHES_BY_TEAM" -> {
                val spinnerLoading = view?.findViewById<View>(ViewIds.spinnerLoading) as ContentLoadingProgressBar?
                spinnerLoading?.visibility = View.GONE
                // The footer stays in place and the failed page is requested again on the next scroll.
                if (isLoading && currentPage > 1) {
                    // E.g. page 3 fails: currentPage falls back to 2, and the next scroll raises
                    // it to 3 and asks for it again.
                    currentPage--
                    shouldLoadNextPage = true
                }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "GET_MATCHES_BY_TEAM" -> {
                val matchesResponse = response as? MatchesResponse

                if (matchesResponse != null) {
                    if (matchesResponse.status == 1) {
                        val spinnerLoading = view?.findViewById<View>(ViewIds.spinnerLoading) as ContentLoadingProgressBar?
                        spinnerLoading?.visibility = View.GONE

                        if (currentPage == 1) {
                            // An empty first page shows the no-results text; an empty later page
                            // leaves the list as it is.
                            if (matchesResponse.data?.matches?.size == 0) {
                                view?.findViewById<TextView>(ViewIds.no_result_found)?.visibility =
                                    View.VISIBLE
                            }
                        }

                        // The footer added after the previous page is taken off before the new
                        // rows are appended.
                        if (isLoading) {
                            matchesAdapterPerTeam?.removeLoadingFooter();
                        }

                        val matchesCount: Int = matchesResponse.data!!.matches!!.size
                        if (matchesCount > 0) {

                            view?.findViewById<TextView>(ViewIds.no_result_found)?.visibility =
                                View.GONE

                            // Rows are appended one match at a time in server order after any rows
                            // already shown.
                            for (i in 0 until matchesCount) {
                                matchesAdapterPerTeam?.addMatch(matchesResponse.data!!.matches!![i])
                            }
                        }

                        // Both a null nextPage and the text "null" count as the last page, which
                        // ends paging until the filters change.
                        if (matchesResponse.data?.nextPage != null && matchesResponse.data?.nextPage != "null") {
                            isLoading = true;
                            shouldLoadNextPage = true;
                            matchesAdapterPerTeam?.addLoadingFooter();
                        } else {
                            isLoading = false;
                            shouldLoadNextPage = false;
                        }
                    } else {
                        // A status other than 1 hides the spinner and puts the server's message
                        // into the no-results text instead of adding rows.
                        val spinnerLoading = view?.findViewById<View>(ViewIds.spinnerLoading) as ContentLoadingProgressBar?
                        spinnerLoading?.visibility = View.GONE
                        view?.findViewById<TextView>(ViewIds.no_result_found)?.visibility =
                            View.VISIBLE
                        view?.findViewById<TextView>(ViewIds.no_result_found)?.text =
                            matchesResponse.message
                    }
                }
            }
        }
    }
}
