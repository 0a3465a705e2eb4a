/*
 * Shows a paged list of ongoing tournaments in a RecyclerView, loaded from the server one page at
 * a time and narrowed by two filter buttons. loadTournaments picks one of three URLs by
 * servicetype and sends a request tagged "ON_GOING_TOURNAMENT". Its results come back through
 * onRequestStarted, onRequestSuccess and onRequestError, which append rows to
 * onGoingTournamentList and re-arm paging. The scroll listener set up in onActivityCreated asks
 * for the next page when the end is near, while the filter toggles and resetFilter clear the list
 * and start again at page 1. The flags shouldLoadNextPage, isLoading and checkForLoader are shared
 * by these paths and decide whether a page may load, whether a loading row is removed and whether
 * a progress dialog appears.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.OngoingTournamentAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.models.responses.tournament.TournamentResponse as TournamentListResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem as Tournament
import com.garbeza.upca.urls.MatchListUrls

/**
 * Acts as the callback for its own tournament requests and as the click listener for both filter
 * buttons, so all network and filter events arrive in the methods below.
 */
class MyTournamentFragment (): CommonFragment(), ApiCallback, View.OnClickListener {

    /**
     * Rows from every page received so far, in arrival order; the same list object is handed to
     * the adapter, and it is cleared only through clearTournaments.
     */
    private val onGoingTournamentList = ArrayList<Tournament>()
    private var layoutManager: LinearLayoutManager? = null
    private var tournamentAdapter: OngoingTournamentAdapter? = null
    /**
     * When true, the next successful response removes the adapter's loading footer before adding
     * rows.
     */
    private var isLoading : Boolean = false
    private var isLastPage : Boolean = false
    /**
     * Selects the URL in loadTournaments: "1" for the official list, "2" for the organiser list,
     * anything else for the full list.
     */
    private var servicetype = "0"
    /**
     * Lets showList act only on its first call; after that it is false and showList does nothing.
     */
    private var recyclerShown: Boolean = true
    /**
     * Read by onRequestStarted: true shows the progress dialog (first loads after a filter
     * change), false leaves the adapter's footer as the only indicator.
     */
    private var checkForLoader = true
    /**
     * Page number of the latest requested page; it starts at 1 and is reset to 1 by every filter
     * change.
     */
    private var currentPage = 1
    private val visibleThreshold = 5   // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Both are refreshed from the layout manager on every scroll event and are used only for the
     * paging check.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Gate for scroll paging: set by a response that names a next page, or by a failed later page,
     * and cleared as soon as a request starts.
     */
    var shouldLoadNextPage = false

    companion object Factory {
        @JvmStatic
        fun newInstance(): MyTournamentFragment {
            val args = Bundle()
            val fragment = MyTournamentFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Notifies the adapter only when rows were actually removed, so an already empty list causes
     * no redraw.
     */
    fun clearTournaments() {
        if (onGoingTournamentList.size > 0) {
            onGoingTournamentList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Needs the inflated view, since requireView throws before onCreateView has returned one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        tournamentAdapter = OngoingTournamentAdapter(context, onGoingTournamentList)

        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler).adapter = tournamentAdapter
        // Read back from the RecyclerView so the scroll listener works with the manager that is
        // actually attached.
        val linearLayoutManager = view?.findViewById<RecyclerView>(ViewIds.my_tour_recycler)?.layoutManager as? LinearLayoutManager

        // Requests the next page once the list is scrolled close to its end
        view?.findViewById<RecyclerView>(ViewIds.my_tour_recycler)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step, so the paging check below can be true many times in a
            // row; clearing shouldLoadNextPage is what lets only the first one load.
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                totalItemCount = linearLayoutManager?.itemCount!!
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()

                // Paging fires once the last visible row is within visibleThreshold of the end.
                // For example, with 20 items and row 15 visible, 20 <= 15 + 5 holds and the next
                // page is requested. shouldLoadNextPage is only true after a response reported a
                // further page, or after a later page failed.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // Later pages show the adapter's loading row instead of the progress dialog,
                    // so onRequestStarted must skip the dialog.
                    checkForLoader = false

                    isLoading = true
                    // This is cleared before the request so that later scroll events cannot start
                    // a second load for the same page. onRequestStarted clears it again.
                    shouldLoadNextPage = false
                    // The counter moves forward before the request, so onRequestError must step it
                    // back when this page fails.
                    currentPage += 1
                    loadTournaments(currentPage)
                }
            }
        })

        // Both filter buttons share this fragment's onClick, which tells them apart by view id.
        requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)
    }

    /**
     * A null view, or a view with any other id, is ignored.
     */
    override fun onClick(v: View?) {

        val vid = v?.id
        if(vid != null){
            when(vid){
                R.id.iamOfficial -> toggleOfficialFilter()
                R.id.iampOrganiser -> toggleOrganiserFilter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_my_tournament, container, false)
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page loads with whatever filter and page are current, which is "0" and 1 on a
        // fresh fragment; a recreated view keeps the rows already loaded.
        if (onGoingTournamentList.isEmpty()) loadTournaments(currentPage)
    }

    /**
     * The text colour of the official label serves as the toggle state: dark gray means not
     * selected. Both branches clear the list and reload page 1 with the dialog shown.
     */
    fun toggleOfficialFilter(){
        if(context == null)
            return

        checkForLoader = true
        clearTournaments()
        val tx = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)

        // Example: with official unselected (dark gray) a tap selects it, sets the organiser
        // button to unselected and loads the official list; a second tap finds white text and
        // falls to the else branch, which restores the full list.
        if(tx.getCurrentTextColor() == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button_selected)
            val officialText = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
            officialText.setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            val organisertext = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
            organisertext.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            currentPage = 1
            servicetype = "1"
            loadTournaments(1)
        }
        else{
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            val officialText = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
            officialText.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            val organisertext = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
            organisertext.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            currentPage = 1
            loadTournaments(1)
        }
    }

    /**
     * Mirror of toggleOfficialFilter for the organiser label: selecting it loads servicetype "2",
     * selecting again returns both buttons to unselected and loads servicetype "0".
     */
    fun toggleOrganiserFilter(){
        if(context == null)
            return

        checkForLoader = true
        clearTournaments()
        val tx = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)

        if(tx.getCurrentTextColor() == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            val organisertext = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
            organisertext.setTextColor(ContextCompat.getColor(context!!, R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            val officialText = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
            officialText.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            currentPage = 1
            servicetype = "2"
            loadTournaments(1)
        }
        else{
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            val officialText = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
            officialText.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            val organisertext = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
            organisertext.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            currentPage = 1
            loadTournaments(1)
        }
    }


    /**
     * Both branches end with servicetype "0", page 1 and a cleared list, then reload; button
     * styling is reset only when a filter was active, since it is already unselected otherwise.
     */
    fun resetFilter(){
        if(context == null)
            return

        checkForLoader = true

        if(servicetype == "1" || servicetype == "2") {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            val officialText = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
            officialText.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            val organisertext = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
            organisertext.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            servicetype = "0"
            currentPage = 1
            clearTournaments()
            loadTournaments(currentPage)
        }
        else {
            servicetype = "0"
            currentPage = 1
            clearTournaments()
            loadTournaments(currentPage)
        }
    }

    /**
     * Makes the list visible and hides the empty-data text, once per fragment instance.
     */
    fun showList(){
        if(recyclerShown){
            val recyclerView = view?.findViewById<RecyclerView>(ViewIds.my_tour_recycler)
            recyclerView?.setVisibility(View.VISIBLE);
            val noData = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
            noData?.setVisibility(View.GONE);
            recyclerShown = false
        }
    }

    /**
     * Only this fragment's tag is handled. Clearing shouldLoadNextPage here also covers requests
     * that were not started by scrolling, such as a filter change.
     */
    override fun onRequestStarted(tag: String) {

        if (tag.equals("ON_GOING_TOURNAMENT")){
            shouldLoadNextPage = false
            if (checkForLoader)
                showDefaultProgressDialog()
        }
    }


    /**
     * Page numbers go into the URL unchanged; the filter choice comes from servicetype at call
     * time, so servicetype must be set before calling.
     */
    fun loadTournaments(page : Int) {
        var url: String
        if(servicetype.equals("1", true))
            url = MatchListUrls.ongoingTournamentsOfficialsUrl(page)
        else if(servicetype.equals("2", true))
            url = MatchListUrls.ongoingTournamentsOrganiserUrl(page)
        else
            url = MatchListUrls.ongoingTournamentsUrl(page)

        // The response and any error come back through this fragment's ApiCallback methods under
        // the id "ON_GOING_TOURNAMENT". A first page drops any page still on its way for the list
        // it replaces.
        if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("ON_GOING_TOURNAMENT")
        // The created request object is not kept, so results are matched to this fragment only by
        // the tag.
        ServerRequest(context,
            Request.Method.GET,
            url,
            "ON_GOING_TOURNAMENT",
            this, RequestHelper.getHeaders()
        )
    }

    /**
     * Tags are compared case-sensitively here and in onRequestSuccess.
     */
    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        if (tag.equals("ON_GOING_TOURNAMENT", false)) {
            // After a later-page error the page counter steps back and scroll paging is re-armed,
            // so the next scroll near the end retries that page and its response clears the loading row.
            shouldLoadNextPage = false
            if (currentPage > 1) {
                // Example: if page 3 fails, currentPage drops back to 2, and the next scroll near
                // the end raises it to 3 and asks for page 3 again. A failed first page re-arms
                // nothing.
                currentPage -= 1
                shouldLoadNextPage = true
            }
            // The dialog is dismissed on every failure, whether or not it was shown for this
            // request.
            dismissProgressDialog()
        }
    }

    /**
     * Responses that are not a TournamentListResponse, or whose status is not 1, change no rows or
     * flags; because onRequestStarted already cleared shouldLoadNextPage, scroll paging then stays
     * off until a filter change or reset starts over.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {

        if (tag.equals("ON_GOING_TOURNAMENT", false)) {

            dismissProgressDialog()
            // The safe cast turns a response of another type into null, so the block below is
            // skipped instead of throwing.
            val response = response as? TournamentListResponse
            response?.let { response ->
                response.status?.let { status ->
                    if (status == 1) {

                        // The footer added after the previous page is taken out before new rows
                        // are appended.
                        if(isLoading){
                            tournamentAdapter?.removeLoadingFooter()
                        }
                        response.data?.let { data ->
                            data.data?.let { it ->

                                if(currentPage == 1){
                                    // The empty-data text is shown only when page 1 comes back
                                    // with no rows; on later pages an empty result just ends the
                                    // list.
                                    if(response.data!!.data.size == 0) {
                                        val noData = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                        noData?.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        val noData = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                        noData?.setVisibility(View.GONE);
                                    }
                                }
                                else{
                                    val noData = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    noData?.setVisibility(View.GONE);
                                }
                                if (response.data!!.data.size > 0) {
                                    // New rows go at the end of the list; the adapter is notified
                                    // only when rows were added.
                                    onGoingTournamentList.addAll(response.data!!.data)
                                    tournamentAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        // A non-empty nextPageUrl marks more data: paging is re-armed, later pages
                        // skip the dialog, and a footer is shown until the next response removes
                        // it. The early return skips isLastPage.
                        response.data?.let { if (it.nextPageUrl != null && it.nextPageUrl.length > 0) {

                            shouldLoadNextPage = true
                            isLoading = true
                            checkForLoader = false
                            tournamentAdapter?.addLoadingFooter()
                            return
                        }
                        }
                        // Reached when there is no next page, or when the response has no data
                        // block.
                        isLastPage = true
                    }
                }
            }
        }
    }
    /**
     * Adds nothing beyond the base class; the list and the paging flags are kept when only the
     * view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
