/*
 * Shows a bottom sheet listing the matches of one venue in a tournament, loaded page by page from
 * the server. onActivityCreated reads the tournament and venue ids from the arguments that
 * newInstance sets, builds the request for page 1 and then sets up the list. Replies come back
 * through the ApiCallback methods, picked out by the request tag. A successful reply appends its
 * items to VenueMatchAdapter. When the server names a next page, the reply also adds a loading
 * footer and arms the scroll listener, which asks for the following page once and then disarms
 * itself until the next reply.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.VenueMatchAdapter
import com.garbeza.upca.api.model.VenueItem
import com.garbeza.upca.api.model.VenueListResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.MatchSelectedEvent
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import es.dmoral.toasty.Toasty

class VenueScheduleFragment : ThemedBottomSheetFragment(), ApiCallback {
    /**
     * Set once a reply has added a loading footer, so that each later reply removes the footer
     * before appending its items.
     */
    private var isLoading: Boolean = false
    /**
     * How close, in items, the last visible row must come to the end of the list before the next
     * page is asked for.
     */
    internal val visibleThreshold = 5
    /**
     * Gate for the scroll listener: true only after a reply reported a next page, and cleared as
     * soon as that page is asked for, so one scroll burst starts a single request.
     */
    var shouldLoadNextPage = false
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * Page last asked for; starts at 1 and is incremented before each further request.
     */
    var pageNo: Int = 1
    private var venuScheduleMatchAdapter: VenueMatchAdapter? = null
    private var teamName: String? = null
    private var teamId: Int? = null
    private var venueId: Int? = null
    private var tournament_id: Int? = null



    companion object {
        private val tagName = "AddGroupDialogFragment"
        private val argTournamentKey = "tournament"


        private val argVenueIdKey = "ARG_VENUEID"
        private val ARG_NAME = "ARG_NAME"



        /**
         * Packs both ids under the keys exposed below; onActivityCreated reads them back, and
         * setupRecyclerView needs the venue id to be present.
         */
        fun newInstance(tournamentId: Int, venuId: Int): VenueScheduleFragment {
            val args = Bundle()
            args.putInt(argTournamentId ,tournamentId)
            args.putInt(argVenueId,venuId)
            val fragment = VenueScheduleFragment()
            fragment.arguments = args
            return fragment
        }

        val argTournamentId: String
            get() = argTournamentKey

        val argVenueId: String
            get() = argVenueIdKey

        val tagKey: String
            get() = tagName
    }




    private class MatchClickHandler : VenueMatchAdapter.OnMatchClickListener {

        /**
         * Forwards the tapped item, which may be null, to the event bus; the position is not used.
         */
        override fun onVenueClick(matchItem: VenueItem?, position: Int) {
            EventBus.post(MatchSelectedEvent(matchItem))
        }
    }




    private fun setupRecyclerView() {
        val venueRecyclerView = view?.findViewById<RecyclerView>(R.id.venue_recycleview)

        if (venueRecyclerView != null) {
            venueRecyclerView.setLayoutManager(LinearLayoutManager(context))
        }

        // Needs an attached context and a venue id from the arguments; if either is null, the !!
        // throws here.
        venuScheduleMatchAdapter = VenueMatchAdapter(context!!, venueId!!,MatchClickHandler())

        venueRecyclerView?.adapter = venuScheduleMatchAdapter

        val linearLayoutManager = venueRecyclerView?.layoutManager as LinearLayoutManager

        // Requests the next page once the end of the list comes within visibleThreshold items
        venueRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager.getItemCount()

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Example: with 20 items and row 15 the last visible, 20 <= 15 + 5 holds, so page
                // pageNo + 1 is asked for; at row 14 it does not hold.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    pageNo = pageNo + 1
                    loadPage(pageNo)
                    // Flipping from true to false disarms the listener until onRequestSuccess sees
                    // another next page, so further scrolling cannot ask for the same page twice.
                    shouldLoadNextPage = !shouldLoadNextPage
                }
            }
        })
    }
    private fun loadPage(pageNo: Int)
    {
        // Builds a GET for the given page with this fragment as the callback; the tag string must
        // match the one the callback methods switch on.
        var url = TournamentUrls2.venuesDetailsUrl(tournament_id!!,pageNo)
        val request = ServerRequest(
            context,
            Request.Method.GET,
            url,
            "TOURNAMANET_DETAIL_VENUE",
            this,
            RequestHelper.getHeaders(),
            null
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keys missing from a Bundle read back as 0; with no arguments at all, both ids stay null.
        if (getArguments() != null) {
            tournament_id = arguments!!.getInt(argTournamentId)
            venueId = arguments!!.getInt(argVenueId)
        }

        // The ids are read first because loadPage needs the tournament id and setupRecyclerView
        // needs the venue id.
        loadPage(pageNo)
        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.venue_bottom_layout, container, false)
        val bottomButton = view.findViewById<TextView>(R.id.button2)
        // The bottom button only closes the sheet.
        bottomButton.setOnClickListener(View.OnClickListener { dismiss() })

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        venuScheduleMatchAdapter = null

        if (view != null) {
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.venue_recycleview)
            recyclerView?.layoutManager = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                val progressBar = view?.findViewById<View>(R.id.progress_bar_loading)
                // The spinner shown here is hidden again by either the error branch or the success
                // branch for the same tag.
                progressBar?.visibility = View.VISIBLE
            }
        }
    }

    override fun onRequestError(
        tag: String?,
        error: VolleyError?,
        serverAnswered: Boolean
    ) {
        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                // NoConnectionError is checked before NetworkError, of which it is a subclass in
                // Volley, so a lost connection is reported as a timeout rather than a network
                // error.
                if (error is TimeoutError || error is NoConnectionError) {
                    Toasty.error(context!!, "Timeout Error").show()
                } else if (error is AuthFailureError) {
                    Toasty.error(context!!, "Authentication Error").show()
                } else if (error is ServerError) {
                    Toasty.error(context!!, "Server Error").show()
                } else if (error is NetworkError) {
                    Toasty.error(context!!, "Network Error").show()
                } else if (error is ParseError) {
                    Toasty.error(context!!, "Parser Error").show()
                } else {
                    Toasty.error(context!!, "Something Went Wrong!").show()
                }
                val progressBar = view?.findViewById<View>(R.id.progress_bar_loading)
                progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {


        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                // A reply of any other type is ignored, and the spinner stays visible.
                val venueResponse = response as? VenueListResponse
                if (venueResponse != null && venueResponse.status != null) {
                    val status = venueResponse.status
                    // Only status 1 counts as success; any other status changes nothing.
                    if (status != null && status == 1) {
                        val progressBar = view?.findViewById<View>(R.id.progress_bar_loading)
                        progressBar?.visibility = View.GONE
                        if (isLoading) {
                            // Removes the footer added by the previous reply before new rows go
                            // in, so it does not end up between two pages.
                            venuScheduleMatchAdapter?.removeLoadingFooter()
                        }
                        val data = venueResponse.data
                        if (data != null) {
                            val venueList = data?.venues
                            if (venueList != null && venueList!!.size > 0) {
                                for (i in venueList!!.indices) {
                                    val groupMatchItem = venueList[i]
                                    // Null entries are skipped; the rest are appended in the order
                                    // the server sent them.
                                    if (groupMatchItem != null) {
                                        venuScheduleMatchAdapter?.addItem(groupMatchItem)
                                    }
                                }
                            }
                        }
                        // A next page URL means more data: the footer shows a pending load, and
                        // the scroll listener is armed again.
                        if (data?.nextPageUrl != null) {
                            venuScheduleMatchAdapter?.addLoadingFooter()
                            shouldLoadNextPage = true
                            isLoading = true
                        }
                    }
                }
            }
        }
    }



}
