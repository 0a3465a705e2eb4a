/*
 * Shows a tournament's venues as a paged list, requests pages from the server and shows, hides or
 * disables the add-venue buttons from the permission flags in each response. onActivityCreated
 * reads the tournament from the arguments, resets the paging state, builds the list and asks for
 * page 1. Results come back through the ApiCallback methods, matched by the request tag. A
 * successful page with a next-page URL adds a loading footer and arms the scroll listener to ask
 * for the following page. Two EventBus handlers, registered in onStart and unregistered in onStop,
 * either reload from page 1 or switch to the empty-state layout.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.VenueListAdapter
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.VenueListResponse
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper as EventBusManager
import com.garbeza.upca.events.VenueStickyEvent
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TournamentVenuesFragment : CommonFragment(), ApiCallback, View.OnClickListener {

    /**
     * Read from the arguments in onActivityCreated, before setupVenueList and loadVenues run,
     * because both use its id with !!.
     */
    private var tournament: Tournament? = null
    /**
     * Page last requested: the scroll listener raises it by one, and an error while the loading
     * footer is shown lowers it again.
     */
    var pageno = 1
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * With 20 items loaded and item 15 the last visible one, 20 <= 15 + 5 holds, so the next page
     * is requested.
     */
    val visibleThreshold = 5
    /**
     * Set only when a response has a next-page URL, and cleared as soon as that page is requested,
     * so further scrolling can't send the same request twice.
     */
    var shouldLoadNextPage: Boolean = false
    /**
     * Set together with adding the loading footer, so the success and error handlers know a footer
     * has to be removed.
     */
    private var isLoading: Boolean = false
    /**
     * Ids of every venue loaded so far, across all pages. The adapter gets it, and the selection
     * dialog gets a copy.
     */
    private var venueId = ArrayList<Int>()

    private var venueAdapter: VenueListAdapter? = null

    /**
     * The tag must match the string checked in onRequestStarted, onRequestError and
     * onRequestSuccess, or the response is ignored.
     */
    private fun loadVenues(pageno: Int) {
        val url = TournamentUrls2.venuesDetailsUrl(tournament?.id!!,pageno)
        ServerRequest(context, Request.Method.GET,url,
            "TOURNAMANET_DETAIL_VENUE", this,RequestHelper.getHeaders(),null)
    }

    private fun showAddVenueDialog() {
        // A new ArrayList is built from venueId, so the dialog gets its own list of the ids
        // already loaded.
        val dialog =  VenueSelectionFragment.newInstance(tournament!!, ArrayList<Int?>(venueId))
        dialog.show(fragmentManager!!.beginTransaction(), VenueSelectionFragment.TAG)
    }

    private fun setupClickListeners() {
        view?.findViewById<Button>(ViewIds.add_venue_click)?.setOnClickListener(this)
        view?.findViewById<Button>(ViewIds.addVenuebutton)?.setOnClickListener(this)
    }

    private fun setupVenueList() {
        // requireView works here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        val venueRecycleview = requireView().findViewById<RecyclerView>(ViewIds.venueRecycleview)
        venueRecycleview.layoutManager = LinearLayoutManager(context)
        venueAdapter = VenueListAdapter(context!!,tournament?.id!!)
        venueRecycleview.adapter = venueAdapter
        val layoutManager = venueRecycleview.layoutManager as LinearLayoutManager
        // Loads the next page once the list is scrolled close to its end
        venueRecycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(venueRecycleview: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(venueRecycleview, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= (lastVisibleItem + visibleThreshold) && shouldLoadNextPage) {
                    pageno++
                    loadVenues(pageno)
                    // Disarmed until the requested page arrives and sets it again.
                    shouldLoadNextPage = false
                }
            }
        })

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: VenueStickyEvent) {

        // A refresh drops the loaded venues and their ids, resets the paging flags and asks for
        // page 1, just as the first load does.
        if (event.refresh) {
            venueAdapter?.clear()
            venueId.clear()
            pageno = 1
            shouldLoadNextPage = false
            isLoading = false
            loadVenues(1)
        }

        // Afterwards, the stored sticky VenueStickyEvent is taken off the default bus so the same
        // event isn't kept for later subscribers.
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            VenueStickyEvent::class.java
        )
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            tournament = (arguments?.getSerializable(ARG_CAUGHT) as? Tournament)
        }
        setupClickListeners()
        venueId.clear()
        pageno = 1
        shouldLoadNextPage = false
        isLoading = false
        setupVenueList()
        loadVenues(1)
    }

    /**
     * Both buttons open the same venue selection dialog.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.add_venue_click -> {
                showAddVenueDialog()
            }
            R.id.addVenuebutton -> {
                showAddVenueDialog()
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_venues_tournament,container, false)
    }


    override fun onStart() {
        super.onStart()
        EventBusManager.register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBusManager.unregister(this)
    }

    override fun onRequestStarted(tag: String?) {

        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                // The spinner is hidden again in onRequestError and on a successful response with
                // status 1.
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.VISIBLE
            }
        }

    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                // NoConnectionError is a NetworkError subclass in Volley, so it is caught by the
                // first branch and reports "Timeout Error". Moving the NetworkError branch above
                // it would change the message.
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                // When a later page fails, the footer goes, pageno steps back and paging is
                // re-armed, so the next scroll asks for the same page. For example, if page 3
                // fails, pageno drops to 2 and the next scroll asks for 3 again.
                if (isLoading) {
                    venueAdapter?.removeLoadingFooter()
                    isLoading = false
                    pageno--
                    shouldLoadNextPage = true
                }
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                return
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: ClearTeamDataEvent) {

        // Only changes visibility, switching to the empty-state layout with the add button. The
        // adapter's items and venueId are left as they are.
        if (event.isClear){

            view?.findViewById<View>(ViewIds.freshVenueAddLayut)?.visibility = View.VISIBLE
            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.GONE
            view?.findViewById<View>(ViewIds.venueRecycleview)?.visibility = View.GONE
            view?.findViewById<Button>(ViewIds.add_venue_click)?.visibility = View.VISIBLE

        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(
            ClearTeamDataEvent::class.java
        )
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {
            "TOURNAMANET_DETAIL_VENUE" -> {
                (response as? VenueListResponse)?.let {
                    // Any status other than 1 falls through to the else branch, which hides the
                    // list and shows the empty-state layout.
                    if (it.status == 1) {
                        view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.venueRecycleview)?.visibility = View.VISIBLE

                        // Shows, hides or disables the add-venue buttons depending on permissions and existing venues
                        if (((it.data?.canUpdate != null && it.data?.canUpdate!!) || (it.data?.partialUpdate != null && it.data?.partialUpdate!!)) && it.data?.venues?.size!! > 0){

                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.VISIBLE
                            view?.findViewById<Button>(ViewIds.add_venue_click)?.visibility = View.GONE

                        }else if (it.data?.isAdmin!! && !it.data?.canUpdate!!){

                            view?.findViewById<Button>(ViewIds.add_venue_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            view?.findViewById<Button>(ViewIds.add_venue_click)?.isEnabled = false
                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.GONE

                        }else if (!it.data?.isAdmin!!){

                            view?.findViewById<Button>(ViewIds.add_venue_click)?.visibility = View.GONE
                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.GONE

                        }else if (it.data?.isAdmin!! && it.data?.canUpdate!! && it.data?.venues?.size!! == 0){

                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.GONE
                            view?.findViewById<Button>(ViewIds.add_venue_click)?.visibility = View.VISIBLE

                        }else if (!it.data?.isAdmin!! && it.data?.venues?.size!! == 0){

                            view?.findViewById<Button>(ViewIds.add_venue_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            view?.findViewById<Button>(ViewIds.add_venue_click)?.isEnabled = false
                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.GONE

                        }else if (it.data?.isAdmin!! && it.data?.canUpdate!! && it.data?.venues?.size!! > 0){

                            view?.findViewById<Button>(ViewIds.addVenuebutton)?.visibility = View.VISIBLE
                            view?.findViewById<Button>(ViewIds.add_venue_click)?.visibility = View.GONE

                        }

                        // The footer from the previous page is removed before the new items are
                        // added, so rows are appended where the footer was.
                        if (isLoading) {
                            venueAdapter?.removeLoadingFooter()
                        }

                        // The empty-state layout shows only when this page has no venues. On later
                        // pages, this uses the current page's count, not the running total.
                        if ((it.data?.venues?.size?: 0) > 0 ){
                            view?.findViewById<View>(ViewIds.freshVenueAddLayut)?.visibility = View.GONE
                        }else{
                            view?.findViewById<View>(ViewIds.freshVenueAddLayut)?.visibility = View.VISIBLE

                        }

                        // Both flags are read with !! here, so a status-1 response is expected to
                        // carry canUpdate and partialUpdate.
                        venueAdapter?.setPermissions(it.data?.canUpdate!!,it.data?.partialUpdate!!)

                        if ((it.data?.venues?.size?: 0) > 0 ){
                            for (i in 0 until it.data?.venues!!.size) {
                                // Each id is added to the shared venueId list, and the adapter's
                                // venueIds is pointed at that same list before each item is added.
                                venueId.add(it.data?.venues!![i]?.id!!)
                                venueAdapter?.venueIds = venueId
                                venueAdapter?.addItem(it.data?.venues!![i]!!)
                            }
                        }
                      // The next-page URL counts as missing when it is null or the literal text
                      // "null". When one is present, a footer is added and the scroll listener is
                      // armed for the next page.
                      if (it.data?.nextPageUrl != null && it.data?.nextPageUrl != "null"){
                          venueAdapter?.addLoadingFooter()
                          shouldLoadNextPage = true
                          isLoading = true
                      }

                        return
                    }else{
                        view?.findViewById<View>(ViewIds.venueRecycleview)?.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE

                        view?.findViewById<View>(ViewIds.freshVenueAddLayut)?.visibility = View.VISIBLE
                    }
                }
                return
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * Key under which newInstance stores the tournament and onActivityCreated reads it back.
         */
        private var ARG_CAUGHT = "tournament"

        /**
         * The tournament goes into the arguments Bundle as a Serializable, so onActivityCreated
         * can read it back from there.
         */
        fun newInstance(tournament: Tournament) = TournamentVenuesFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CAUGHT, tournament )
            }
        }
    }
}
