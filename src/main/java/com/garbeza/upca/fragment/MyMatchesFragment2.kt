/*
 * Lists matches in a paged RecyclerView, with five filter buttons that each switch the server
 * endpoint and reload from page one. loadPage builds a URL from servicetype and the page number,
 * then sends a GET tagged "My_Matches_New". onRequestStarted, onRequestError and onRequestSuccess
 * react to that tag: they append each page to myMtachesList and add a loading footer when the
 * response carries a next-page URL. A scroll listener asks for the following page once the last
 * visible row comes within visibleThreshold rows of the end, but only while shouldLoadNextPage is
 * set. A separate "follow_on" response opens a player-picking dialog.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.adapters.MyTournamentAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.FollowOnResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.TournamentViewUrl

/**
 * Receives server results through ApiCallback under string tags, and handles taps on the five
 * filter buttons through View.OnClickListener.
 */
class MyMatchesFragment2 : CommonFragment(), ApiCallback, View.OnClickListener {
    private var tournamentAdapter: MyTournamentAdapter? = null
    /**
     * This field and the four below are filled from a successful "follow_on" response and passed
     * unchanged to showPlayerDialog.
     */
    private var matchId: Int = 0
    private var currentInningId: Int = 0
    private var currentInningNumber: Int = 0
    private var battingTeamTestMatch: Int = 0
    private var bowlingTeamTestMatch: Int = 0
    /**
     * Set when a loading footer has been added to the adapter; the next successful list response
     * checks it and removes that footer before appending rows.
     */
    private var isLoading: Boolean = false
    /**
     * Set on a successful list response whose next-page URL is null or empty.
     */
    private var isLastPage: Boolean = false
    /**
     * Gate for scroll-driven paging. It becomes true only when a response carries a next-page URL
     * or a scroll-triggered page fails. It is cleared when a request starts and again by the
     * scroll listener itself.
     */
    private var shouldLoadNextPage: Boolean = false
    /**
     * Selects the endpoint in loadPage: "1" getScorerdata, "2" getEmpirerData, "3" getSortedDate,
     * "4" myMatchesPlayerUrl, "5" getOrganiserData; "0" or any other value falls through to
     * getMyAllMatches.
     */
    private var servicetype = "0"
    /**
     * True while the pending page comes from getMyAllMatches, which routes the response into the
     * branch that can show the create-match prompt. Page-one loads, errors and that branch itself
     * clear it.
     */
    private var allMatchListData: Boolean = false
    /**
     * Lets showMatchList change the list and empty-text visibility only on its first call.
     */
    private var isFirstShow: Boolean = true

    /**
     * This setter and the accessors below are called by the anonymous scroll listener in
     * onActivityCreated to read and write the paging state.
     */
    fun setIsLoading(boolean: Boolean){
        isLoading = boolean
    }


    fun setShouldLoadNextPage(boolean: Boolean){
        shouldLoadNextPage = boolean
    }


    fun setCurrentPage(int: Int){
        current_page = int
    }


    fun setLastVisibleItem(int: Int){
        lastVisibleItem = int
    }

    fun setTotalItemCount(int: Int){
        totalItemCount = int
    }

    /**
     * Empties the shown rows and hides both result containers. This leaves only the filter bar and
     * whatever else is outside parent_view1 and parent_view2 visible until a new response arrives.
     */
    fun clearMatchList(){
        // The adapter is refreshed only when rows were actually removed.
        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
        view?.findViewById<RelativeLayout>(ViewIds.parent_view1)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(ViewIds.parent_view2)?.visibility = View.GONE
    }

    // number of items left that we should have in order to trigger and start a new request
    // for eg. if currently we are showing 20 items and scrolls upto 5th last item from behind,
    // we will initiate a new request in back ground, to load more items
    private var visibleThreshold = 5;

    /**
     * Read by the scroll listener before it increments the page.
     */
    fun getCurrentPage(): Int {
        return current_page
    }

    fun getLastVisibleItem(): Int {
        return lastVisibleItem
    }

    fun getShouldLoadNextPage(): Boolean {
        return shouldLoadNextPage
    }

    fun getTotalItemCount(): Int {
        return totalItemCount
    }

    fun getVisibleThreshold(): Int {
        return visibleThreshold
    }

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Rows backing the adapter; rows are added only by onRequestSuccess and removed only by the
     * clear calls. It starts as an empty ArrayList, which the !! in onActivityCreated relies on.
     */
    private var myMtachesList: MutableList<MatchListResponse.Match>? = ArrayList()
    /**
     * This value and lastVisibleItem are snapshots taken from the layout manager on every scroll
     * event.
     */
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * When true, onRequestStarted shows the blocking progress dialog. Filter taps and resets set
     * it true. Scroll-triggered pages and responses that announce a next page set it false, so
     * those loads show only the footer.
     */
    private var check_for_loader = true
    /**
     * One-based page number sent to the server. Filters reset it to 1, the scroll listener adds 1,
     * and a failed scroll-triggered page subtracts 1.
     */
    private var current_page: Int = 1


    /**
     * Wires the RecyclerView to a vertical LinearLayoutManager and to an adapter built over
     * myMtachesList, then attaches the paging scroll listener and the filter click handlers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(context)

        tournamentAdapter = MyTournamentAdapter(context, myMtachesList!!)

        requireView().findViewById<RecyclerView>(ViewIds.my_match_recycler)?.layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(ViewIds.my_match_recycler)?.adapter = tournamentAdapter

        // Reads back the manager just assigned, so it is the same instance as layoutManager; the
        // listener below uses it for counts.
        var linearLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.my_match_recycler)?.layoutManager as? LinearLayoutManager



        requireView().findViewById<RecyclerView>(ViewIds.my_match_recycler)?.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            // Fires on every scroll step. It refreshes the item count and last visible position,
            // then decides whether the next page should be requested.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setTotalItemCount(linearLayoutManager?.itemCount!!)
                setLastVisibleItem(linearLayoutManager!!.findLastVisibleItemPosition())
                // Example: with 20 rows and the last visible index at 15, 20 <= 15 + 5 holds, so
                // page 2 is requested. At index 14, 20 <= 19 fails and nothing happens. The flag
                // keeps repeated scroll events from firing twice.
                if(getTotalItemCount() <= (getLastVisibleItem() + getVisibleThreshold()) && getShouldLoadNextPage()) {
                    setCurrentPage(getCurrentPage() + 1)
                    // Background pages skip the progress dialog; the adapter footer added with the
                    // previous response stands in for it.
                    check_for_loader = false
                    // Cleared before loadPage so that scroll events arriving before the response
                    // cannot bump current_page again.
                    setShouldLoadNextPage(false)
                    setIsLoading(true)
                    loadPage(getCurrentPage())

                }
            }
        })


        // All five filter buttons route to onClick, which dispatches on the view id.
        requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setOnClickListener(this)


    }


    companion object Factory {
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        @JvmStatic
        fun newInstance(): MyMatchesFragment2 {
            val myMatchesFragment2 = MyMatchesFragment2()
            val args = Bundle()
            myMatchesFragment2.arguments = args
            return myMatchesFragment2
        }
    }




    override fun onClick(v: View?) {

        // Each filter button maps to its toggle method; taps on any other view are ignored.
        when(v?.id){

            R.id.iamscorer -> {toggleScorerFilter()}

            R.id.iamumpire -> {toggleUmpireFilter()}

            R.id.iamdata -> {toggleDataFilter()}

            R.id.iamplayer -> {togglePlayerFilter()}

            R.id.iampOrganiser ->{toggleOrganiserFilter()}

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments

    }

    /**
     * Removes every item from the menu whenever it is built for this fragment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates the layout without attaching it; the fragment manager attaches the returned
        // view.
        val view = inflater.inflate(R.layout.my_matches_view, container, false)

        return view
    }

    /**
     * Hides both result containers until the first response decides which one to show, then
     * requests the current page, which is 1 on a fresh fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(ViewIds.parent_view1)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.parent_view2)?.visibility = View.GONE



        // This runs before onActivityCreated builds the adapter; the adapter calls in the
        // callbacks use ?. and are skipped while it is null.
        loadPage(current_page)
    }


    /**
     * Toggles the filter whose endpoint is getSortedDate. If the button is unselected, it becomes
     * the only selected one and servicetype "3" is loaded. If it is already selected, every button
     * is cleared and all matches load. The four other toggle methods follow the same scheme with
     * their own button and code.
     */
    fun toggleDataFilter() {
        // Returns when the fragment is detached, because the steps below need the view, resources
        // and a context.
        if (context == null) return

        // A filter change reloads from scratch, so the first page shows the blocking progress
        // dialog.
        check_for_loader = true
        // Old rows are dropped before the new first page arrives, so results of two filters never
        // mix in the list.
        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
        // Set before the state test: it is kept when this filter becomes selected, and the else
        // branch replaces it with "0".
        servicetype = "3"
        // Selection is read from the label colour: dark gray means unselected, while a selected
        // label is white. Example: a tap on a gray data button paints it selected and loads
        // servicetype "3". A second tap finds white text, repaints all buttons gray and loads "0".
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // Each filter starts from the first page of its endpoint.
            current_page = 1

            loadPage(current_page)

        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // Deselecting the active filter returns to the unfiltered endpoint.
            servicetype = "0"
            current_page = 1

            loadPage(current_page)
        }
    }

    /**
     * Same toggle scheme as toggleDataFilter, with servicetype "5", which loadPage maps to
     * getOrganiserData.
     */
    fun toggleOrganiserFilter() {
        if (context == null) return

        check_for_loader = true

        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

        servicetype = "5"

        // Dark gray text marks the organiser button as unselected, so this branch selects it.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).currentTextColor == resources.getColor(R.color.dark_Gray)) {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            current_page = 1

            loadPage(current_page)

        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // Tapping the already selected organiser button clears all selection and reloads the
            // unfiltered list.
            servicetype = "0"
            current_page = 1

            loadPage(current_page)
        }
    }

    /**
     * Same toggle scheme as toggleDataFilter, with servicetype "4", which loadPage maps to
     * myMatchesPlayerUrl.
     */
    fun togglePlayerFilter() {
        if (context == null) return


        check_for_loader = true
        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

        servicetype = "4"

        // Dark gray text marks the player button as unselected, so this branch selects it.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            current_page = 1

            loadPage(current_page)

        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // A second tap on the player button returns to the unfiltered list.
            servicetype = "0"
            current_page = 1

            loadPage(current_page)
        }
    }

    /**
     * Same toggle scheme as toggleDataFilter, with servicetype "1", which loadPage maps to
     * getScorerdata.
     */
    fun toggleScorerFilter() {
        if (context == null) return

        check_for_loader = true


        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

        servicetype = "1"
        // Dark gray text marks the scorer button as unselected, so this branch selects it.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            current_page = 1

            loadPage(current_page)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // A second tap on the scorer button returns to the unfiltered list.
            servicetype = "0"
            current_page = 1

            loadPage(current_page)
        }
    }

    /**
     * Same toggle scheme as toggleDataFilter, with servicetype "2", which loadPage maps to
     * getEmpirerData.
     */
    fun toggleUmpireFilter() {
        if (context == null) return

        check_for_loader = true
        if (myMtachesList != null && myMtachesList!!.size > 0) {
            myMtachesList?.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

        servicetype = "2"
        // Dark gray text marks the umpire button as unselected, so this branch selects it.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).currentTextColor == resources.getColor(R.color.dark_Gray)) {

            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            current_page = 1

            loadPage(current_page)

        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            // A second tap on the umpire button returns to the unfiltered list.
            servicetype = "0"
            current_page = 1

            loadPage(current_page)
        }
    }

    /**
     * Returns to the unfiltered first page with the progress dialog. Both branches clear the rows
     * and reload the same way; only the first repaints the buttons, because it runs only when one
     * of the codes "1" to "5" was active. It uses view?. so the repainting is skipped when no view
     * exists.
     */
    fun resetFilter() {
        if (context == null) return

        check_for_loader = true
        // With servicetype already "0", no button can be selected, so the repaint is skipped.
        if (servicetype == "1" || servicetype == "2" || servicetype == "3" || servicetype == "4" || servicetype == "5") {
            view?.findViewById<RelativeLayout>(ViewIds.iamscorer)?.setBackgroundResource(R.drawable.filter_button)
            view?.findViewById<AppCompatTextView>(ViewIds.iamscorerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            view?.findViewById<RelativeLayout>(ViewIds.iamumpire)?.setBackgroundResource(R.drawable.filter_button)
            view?.findViewById<AppCompatTextView>(ViewIds.iamumpireText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            view?.findViewById<RelativeLayout>(ViewIds.iamdata)?.setBackgroundResource(R.drawable.filter_button)
            view?.findViewById<AppCompatTextView>(ViewIds.iamdataText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            view?.findViewById<RelativeLayout>(ViewIds.iamplayer)?.setBackgroundResource(R.drawable.filter_button)
            view?.findViewById<AppCompatTextView>(ViewIds.iamplayerText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            view?.findViewById<RelativeLayout>(ViewIds.iampOrganiser)?.setBackgroundResource(R.drawable.filter_button)
            view?.findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))

            servicetype = "0"
            current_page = 1

            if (myMtachesList != null && myMtachesList!!.size > 0) {
                myMtachesList?.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(current_page)
        } else {
            servicetype = "0"
            current_page = 1

            if (myMtachesList != null && myMtachesList!!.size > 0) {
                myMtachesList?.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(current_page)
        }
    }

    /**
     * Reveals the list and hides the empty text once; later calls do nothing because isFirstShow
     * stays false.
     */
    fun showMatchList(){
        if(isFirstShow) {
            view?.findViewById<RecyclerView>(ViewIds.my_match_recycler)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(ViewIds.no_data_found)?.visibility = View.GONE
            isFirstShow = false
        }
    }



    /**
     * Called as a request begins; it acts only on the match-list tag.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "My_Matches_New" -> {
                // Paging is held off until the response or error decides whether another page may
                // be requested.
                shouldLoadNextPage = false
                // Only filter-driven and initial loads block the screen; scroll-triggered pages
                // run with check_for_loader false.
                if (check_for_loader) {
                    showDefaultProgressDialog()
                }
            }
        }
    }

    /**
     * Dismisses the dialog. A failed scroll-triggered page steps the page counter back and turns
     * paging on again, so a later scroll requests it once more; its loading footer stays until
     * that page arrives.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // Only match-list failures are handled; other tags fall through with no effect.
        when (tag) {
            "My_Matches_New" -> {
                dismissProgressDialog()
                allMatchListData = false
                // Only a scroll-triggered page, which has check_for_loader false and a page above
                // 1, is rolled back. Example: if page 3 fails, current_page returns to 2, and the
                // next qualifying scroll asks for 3 again.
                if (!check_for_loader && current_page > 1) {
                    current_page -= 1
                    shouldLoadNextPage = true
                }
            }
        }
    }

    private var temp = true

    /**
     * Dispatches by tag. A "follow_on" result may open the striker dialog, and a "My_Matches_New"
     * result appends a page and updates the empty states and paging flags.
     */
    override fun onRequestSuccess(tag: String?, result: Any?) {



        when (tag) {



            "follow_on" -> {
                // A result of another type is ignored.
                val response = result as? FollowOnResponse ?: return

                // Only status 1 proceeds. The !! reads then require every id in the response to be
                // present, or they throw.
                if (response.status != null && response.status == 1) {
                    matchId = response.matchId!!
                    currentInningId = response.currentInningId!!
                    currentInningNumber = response.currentInningNumber!!
                    battingTeamTestMatch = response.battingTeamId!!
                    bowlingTeamTestMatch = response.bowlingTeamId!!
                    // Player type 0 goes to the dialog together with the title "Select Striker".
                    val availablePlayerType = 0
                    showPlayerDialog("Select Striker", matchId, availablePlayerType, currentInningId, currentInningNumber, battingTeamTestMatch, bowlingTeamTestMatch, false)
                }


            }

            "My_Matches_New" -> {
                // A result that is not a MatchListResponse returns here, before the dialog is
                // dismissed.
                val matchListResponse = result as? MatchListResponse ?: return
                dismissProgressDialog()

                // After the dialog is gone, a detached fragment skips all view updates.
                if(context == null) return

                // A non-1 or missing status leaves the list, the footer and the paging flags
                // unchanged.
                if (matchListResponse.getStatus() != null && matchListResponse.getStatus() == 1) {


                    // The footer added for the previous page is removed before this page's rows
                    // are appended.
                    if (isLoading) {
                        tournamentAdapter?.removeLoadingFooter()
                    }

                    val data = matchListResponse.getData()

                    // All-matches responses get a create-match prompt instead of the plain empty
                    // text; the flag is cleared here so it covers only this response.
                    if(allMatchListData) {
                        allMatchListData = false

                        // Only an empty first page counts as "no matches at all"; an empty later
                        // page just ends paging below.
                        if(current_page == 1  && data != null && data.size == 0) {

                            view?.findViewById<RelativeLayout>(ViewIds.parent_view1)?.visibility = View.GONE
                            view?.findViewById<LinearLayout>(ViewIds.parent_view2)?.visibility = View.VISIBLE
                            // The prompt text starts with the stored user name from UserSession.
                            view?.findViewById<AppCompatTextView>(ViewIds.match_create_desc)?.text =  UserSession.getUserName(requireContext()) + ", Create your match \n" + " to challenge your rival at Pitchside."
                            // The button opens CreateMatchActivityNew; the listener is set again
                            // on each empty first page.
                            view?.findViewById<AppCompatTextView>(ViewIds.create_button)?.setOnClickListener(object: View.OnClickListener {
                                override fun onClick(view: View?) {
                                    startActivity(Intent(context, CreateMatchActivityNew::class.java))
                                }
                            })
                        }
                        else {
                            view?.findViewById<RelativeLayout>(ViewIds.parent_view1)?.visibility = View.VISIBLE
                            view?.findViewById<LinearLayout>(ViewIds.parent_view2)?.visibility = View.GONE




                            // Rows are appended, not replaced, so pages accumulate in order.
                            if (data!!.size  > 0) {
                                myMtachesList?.addAll(data!!)
                                tournamentAdapter?.notifyDataSetChanged()
                            }

                            // A non-empty next-page URL re-arms scroll paging and shows a footer,
                            // and the next page loads without the blocking dialog. Example: page 1
                            // of 3 sets shouldLoadNextPage, while page 3 with no URL sets
                            // isLastPage instead.
                            if(matchListResponse.getNextPageUrl() != null && matchListResponse.getNextPageUrl()!!.length > 0) {
                                shouldLoadNextPage = true
                                isLoading = true
                                check_for_loader = false
                                tournamentAdapter?.addLoadingFooter()
                            }
                            else {
                                isLastPage = true
                            }
                        }

                    }
                    else {
                        // Filtered responses always show the list container; emptiness is shown
                        // with the no_data_found text instead.
                        view?.findViewById<RelativeLayout>(ViewIds.parent_view1)?.visibility = View.VISIBLE
                        view?.findViewById<LinearLayout>(ViewIds.parent_view2)?.visibility = View.GONE


                        if (data != null) {

                            // The empty text appears only for an empty first page, and any later
                            // page hides it again.
                            if(current_page == 1  && data.size == 0){
                                view?.findViewById<AppCompatTextView>(ViewIds.no_data_found)?.visibility = View.VISIBLE
                            }
                            else {
                                view?.findViewById<AppCompatTextView>(ViewIds.no_data_found)?.visibility = View.GONE
                            }


                            if (data.size  > 0) {
                                myMtachesList?.addAll(data)
                                tournamentAdapter?.notifyDataSetChanged()
                            }
                        }

                        // Same next-page handling as in the all-matches branch.
                        if(matchListResponse.getNextPageUrl() != null && matchListResponse.getNextPageUrl()!!.length > 0) {
                            shouldLoadNextPage = true
                            isLoading = true
                            check_for_loader = false
                            tournamentAdapter?.addLoadingFooter()
                        }
                        else {
                            isLastPage = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests one page of the current filter. page_no 1 starts a fresh list; higher numbers come
     * only from the scroll listener.
     */
    fun loadPage(page_no: Int) {
        // A first page drops any page still on its way for the list it replaces, and with it the
        // mark that page may have left.
        if (page_no == 1) {
            AppApplication.getInstance().requestQueue.cancelAll("My_Matches_New")
            allMatchListData = false
        }

        // Example: servicetype "4" with page_no 2 yields TournamentViewUrl.myMatchesPlayerUrl(2).
        // Any value outside "1" to "5" uses getMyAllMatches.
        val url: String
        if (servicetype.equals("1", ignoreCase = true)) {
            url = TournamentViewUrl.getScorerdata(page_no)
        } else if (servicetype.equals("2", ignoreCase = true)) {
            url = TournamentViewUrl.getEmpirerData(page_no)
        } else if (servicetype.equals("4", ignoreCase = true)) {
            url = TournamentViewUrl.myMatchesPlayerUrl(page_no)
        } else if (servicetype.equals("3", ignoreCase = true)) {
            url = TournamentViewUrl.getSortedDate(page_no)
        } else if (servicetype.equals("5", ignoreCase = true)) {
            url = TournamentViewUrl.getOrganiserData(page_no)
        } else {
            // Marked only on the unfiltered path, so onRequestSuccess can tell its response from a
            // filtered one.
            allMatchListData = true
            url = TournamentViewUrl.getMyAllMatches(page_no)
        }

        // No request is sent when BottomNavigationActivity.hubStarted is false. No callback arrives
        // then, so the list and paging flags stay as they are.
        if(BottomNavigationActivity.hubStarted) {
            // The fragment receives the callbacks for tag "My_Matches_New" with the headers from
            // RequestHelper.
            ServerRequest(context, Request.Method.GET, url, "My_Matches_New", this, RequestHelper.getHeaders())
        }
    }


    /**
     * Opens DialogWithRecyclerViewFragment with the given title, player type, match and innings
     * ids, and team ids under the tag "player". It does nothing when the fragment is detached.
     */
    fun showPlayerDialog(s: String, matchId: Int, playerType: Int, innings_id: Int, innings_number: Int, battingTeamId: Int, bowlingTeamId: Int, showopen: Boolean) {
        if (context == null) {
            return
        }

        val dialogFragment = DialogWithRecyclerViewFragment.newInstance(s, playerType, matchId, innings_id, innings_number, battingTeamId, bowlingTeamId, false)
        // The manager comes from the hosting activity. If the context is not an AppCompatActivity,
        // the cast yields null and the !! on the next line throws.
        val fragmentManager  = (context as? AppCompatActivity)?.supportFragmentManager
        dialogFragment.show(fragmentManager!!,"player")
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL,R.style.CustomDialog)
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }
}
