/*
 * Shows a paged list of upcoming tournaments, which can be narrowed to an official or an organiser
 * filter, and fetches more pages as the user scrolls near the end. loadPage picks a URL from
 * servicetype and builds a ServerRequest tagged UPCOMING_TOURNAMENT_NEW with this fragment as
 * callback. onRequestStarted, onRequestSuccess and onRequestError then drive the progress dialog,
 * append rows to upcomingTournamentList and turn paging on or off. The scroll listener, the filter
 * buttons and the callbacks share currentPage, shouldLoadNextPage, checkForLoader and isLoading,
 * so every full reload sets currentPage to 1 and clears the list before loading page 1.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.TournamentListAdapter3
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.responses.tournament.TournamentResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchListUrls

/**
 * Serves as the ApiCallback for its own requests and as the click listener for both filter
 * buttons.
 */
class UpcomingTournamentFragment : CommonFragment(), ApiCallback, View.OnClickListener {

    /**
     * Stays null until onActivityCreated, which is why every use goes through a safe call.
     */
    private var tournamentAdapter: TournamentListAdapter3? = null
    private var layoutManager: LinearLayoutManager? = null


    /**
     * Chooses the URL in loadPage: "1" is the officials list, "2" the organiser list, and any
     * other value the unfiltered list.
     */
    private var servicetype = "0"
    /**
     * True for full reloads, so onRequestStarted shows the blocking progress dialog. It is false
     * for scroll-triggered pages, where the adapter's loading footer shows progress instead.
     */
    private var checkForLoader = true
    /**
     * Ensures showList changes visibility only once. Every later call does nothing.
     */
    private var listVisibilityPending = true

    /**
     * Does nothing when the list is empty or null, so no redundant adapter refresh is triggered.
     */
    fun clearTournamentList() {
        upcomingTournamentList?.apply {
            if (size > 0) {
                upcomingTournamentList?.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        // The !! holds because the field starts as mutableListOf() and this class never sets it to
        // null.
        tournamentAdapter = TournamentListAdapter3(context, upcomingTournamentList!!)

        requireView().findViewById<RecyclerView>(R.id.my_tour_recycler).apply {
            layoutManager = this@UpcomingTournamentFragment.layoutManager
            adapter = tournamentAdapter
        }


        // This is the same LinearLayoutManager installed just above. The scroll listener below
        // captures it to read the item count and the last visible position.
        val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.my_tour_recycler)
            ?.layoutManager as? LinearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.my_tour_recycler)?.apply {
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager!!.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    // The next page is due when fewer than visibleThreshold rows remain past the
                    // last visible row. For example, with 20 items and last visible index 15, 20
                    // <= 15 + 5 holds and a page is requested; at index 14, 20 <= 19 fails.
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // shouldLoadNextPage is cleared here, before the request goes out, so
                        // further scroll events cannot request the same page twice. It is set
                        // again when a response reports a non-empty nextPageUrl or a later page
                        // fails.
                        if (shouldLoadNextPage) {
                            checkForLoader = false
                            shouldLoadNextPage = false
                            isLoading = true
                            // currentPage moves ahead before the request is sent, and
                            // onRequestError steps it back if that page fails.
                            currentPage += 1
                            loadPage(currentPage)
                        }
                    }
                }
            })
        }

        requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iamOfficial -> {
                toggleOfficialFilter()
            }

            R.id.iampOrganiser -> {
                toggleOrganiserFilter()
            }
        }
    }

    /**
     * No argument is read; newInstance also passes an empty Bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_tournament, container, false)
        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested with whatever servicetype and currentPage are set, which
        // start at "0" and 1; a recreated view keeps the rows already loaded.
        if (upcomingTournamentList.isNullOrEmpty()) loadPage(currentPage)
    }

    /**
     * Switches the officials filter on, or off if it was already on, then reloads from page 1.
     * Either way the list is cleared first, so rows from the old filter never mix with the new
     * ones.
     */
    fun toggleOfficialFilter() {
        if (context == null) return
        checkForLoader = true
        clearTournamentList()
        servicetype = "1"
        // The label colour stands in for selection state. Dark gray means officials was off, so
        // this tap selects it and deselects organiser. Any other colour means it was on, so both
        // buttons are reset and servicetype falls back to "0".
        if (requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText)
                        .currentTextColor == resources.getColor(
                        R.color.dark_Gray
                )) {
            requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white)
            )

            requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            currentPage = 1
            loadPage(1)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            servicetype = "0"
            currentPage = 1
            loadPage(1)
        }
    }

    /**
     * Mirror of toggleOfficialFilter for the organiser filter, with servicetype "2" and the roles
     * of the two buttons swapped.
     */
    fun toggleOrganiserFilter() {
        if (context == null) return
        checkForLoader = true
        clearTournamentList()
        servicetype = "2"
        if (requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText)
                        .currentTextColor == resources.getColor(
                        R.color.dark_Gray
                )) {
            requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white)
            )

            requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            currentPage = 1
            loadPage(1)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            servicetype = "0"
            currentPage = 1
            loadPage(1)
        }
    }

    /**
     * Returns to the unfiltered list and reloads page 1. Button styles are reset only when a
     * filter was active, but the list is cleared and reloaded in both branches.
     */
    fun resetFilter() {

        if (context == null) return
        checkForLoader = true

        if (servicetype == "2" || servicetype == "1") {
            requireView().findViewById<RelativeLayout>(R.id.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iamOfficialText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            requireView().findViewById<RelativeLayout>(R.id.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(R.id.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray)
            )
            servicetype = "0"
            currentPage = 1
            clearTournamentList()
            loadPage(currentPage)

        } else {
            servicetype = "0"
            currentPage = 1
            clearTournamentList()
            loadPage(currentPage)
        }
    }

    /**
     * Shows the recycler and hides the no-data text, at most once per fragment instance.
     */
    fun showList() {
        if (listVisibilityPending) {
            view?.findViewById<ViewGroup>(R.id.my_tour_recycler)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.nodata_found)?.visibility = View.GONE
            listVisibilityPending = false
        }
    }


    /**
     * The page most recently requested. Pages start at 1, and loadPage(1) cancels any pending
     * request for an older page.
     */
    var currentPage = 1

    companion object {
        @JvmStatic
        fun newInstance() = UpcomingTournamentFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }


    /**
     * Set when a page request is in flight behind a loading footer, so the next successful
     * response removes that footer before adding rows.
     */
    var isLoading: Boolean = false
    var isLastPage: Boolean = false
    /**
     * The gate the scroll listener checks. Only onRequestSuccess (when another page exists) and
     * onRequestError (on a later page) set it to true.
     */
    var shouldLoadNextPage: Boolean = false

    var totalItemCount = 0
    /**
     * Number of rows from the end at which the next page is requested.
     */
    val visibleThreshold = 5
    var lastVisibleItem = 0

    /**
     * Paging is switched off while any tagged request runs, including page 1. Without that, a
     * scroll during the load could request another page.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "UPCOMING_TOURNAMENT_NEW" -> {
                shouldLoadNextPage = false
                if (checkForLoader)
                    showDefaultProgressDialog()
            }
        }
    }


    /**
     * Only the URL depends on servicetype; every page uses the same tag and headers. Because all
     * pages share one tag, the callbacks cannot tell which page answered and rely on currentPage
     * instead.
     */
    fun loadPage(page: Int) {
        var url = ""
        url = if (servicetype.equals("1", true))
            MatchListUrls.upcomingTournamentsOfficialsUrl(page)
        else if (servicetype.equals("2", true))
            MatchListUrls.upcomingTournamentsOrganiserUrl(page)
        else
            MatchListUrls.upcomingTournamentsUrl(page)

        // A first page drops any page still on its way for the list it replaces.
        if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("UPCOMING_TOURNAMENT_NEW")
        ServerRequest(
                context,
                Request.Method.GET,
                url,
                "UPCOMING_TOURNAMENT_NEW",
                this,
                RequestHelper.getHeaders()
        )
    }

    /**
     * On a failed later page, currentPage steps back and paging is re-armed, so the next scroll
     * retries that page. For example, if page 3 fails, currentPage becomes 2 and the next trigger
     * requests 3 again. A failed first page leaves paging off.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "UPCOMING_TOURNAMENT_NEW" -> {
                dismissProgressDialog()
                if (currentPage > 1) {
                    currentPage -= 1
                    shouldLoadNextPage = true
                }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "UPCOMING_TOURNAMENT_NEW" -> {
                dismissProgressDialog()

                // If the response is not a TournamentResponse, or its status is not 1, the
                // callback only dismisses the dialog. shouldLoadNextPage then stays false from
                // onRequestStarted, so paging stops.
                val responseData = response as? TournamentResponse
                responseData?.let {

                    if (it.status == 1) {
                        if (isLoading) {
                            tournamentAdapter?.removeLoadingFooter()
                        }
                        it.data?.let { dat ->
                            dat.data?.let {

                                // The no-data text appears only for an empty first page. An empty
                                // later page hides it and adds nothing.
                                if (currentPage == 1 && it.size == 0) {
                                    view?.findViewById<TextView>(R.id.nodata_found)?.visibility = View.VISIBLE

                                } else {
                                    view?.findViewById<TextView>(R.id.nodata_found)?.visibility = View.GONE
                                }

                                if (it.isNotEmpty()) {

                                    upcomingTournamentList?.addAll(it)
                                    tournamentAdapter?.notifyDataSetChanged()
                                }
                            }
                        }

                        // A non-empty nextPageUrl re-arms paging and adds a loading footer. The
                        // return skips marking the list as finished.
                        it.data?.let { dat ->
                            dat.nextPageUrl?.let {
                                if (dat.nextPageUrl.isNotEmpty()) {
                                    shouldLoadNextPage = true
                                    checkForLoader = false
                                    isLoading = true
                                    tournamentAdapter?.addLoadingFooter()
                                    return
                                }
                            }

                        }
                        // Reached when the data or its nextPageUrl is null or empty, meaning no
                        // further page is offered.
                        isLastPage = true
                    }
                }
            }
        }
    }

    /**
     * Holds the rows of every page loaded for the current filter, in arrival order. It is cleared
     * only through clearTournamentList.
     */
    var upcomingTournamentList: MutableList<TournamentItem>? = mutableListOf()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
