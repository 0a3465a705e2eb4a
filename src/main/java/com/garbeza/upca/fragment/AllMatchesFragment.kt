/*
 * Shows a paged list of matches in a RecyclerView, loading one page at a time from ScoreboardUrls
 * endpoints through ServerRequest and handling the replies in the ApiCallback methods under the
 * tag "get_all_ongoing_matches". When a tournament id arrives in the arguments, fetchMatches loads
 * that tournament's list and hides the filter bar. Otherwise five filter buttons choose an
 * endpoint by storing a code in servicetype, and pressing the selected button again returns to the
 * unfiltered list. Scrolling near the end raises page and fetches again, but only while
 * shouldLoadNextPage is set, which happens after a response reports hasMore or a later page fails.
 * matchesList belongs to this fragment and is passed to MatchListAdapter5, so each append or clear
 * is followed by a notify call. A "follow_on" reply opens a striker selection dialog.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.adapters.MatchListAdapter5
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.FollowOnResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ScoreboardUrls

/**
 * This instance is both the ApiCallback and the click listener, so filter clicks and every request
 * result arrive here; the request tag string decides which branch handles a result.
 */
class AllMatchesFragment : CommonFragment(), ApiCallback, View.OnClickListener {
    
    /**
     * Read from the "tournament_id" argument in onActivityCreated; when non-empty it takes
     * precedence over servicetype in fetchMatches for any page other than 0.
     */
    private var tournament_id: String? = null
    /**
     * These inning and team ids are filled only from a successful "follow_on" reply and then
     * passed straight to showSelectionDialog.
     */
    private var matchId: Int = 0
    private var currentInningId: Int = 0
    private var currentInningNumber: Int = 0
    private var battingTeamTestMatch: Int = 0
    private var bowlingTeamTestMatch: Int = 0
    
    /**
     * Created in onActivityCreated only while an activity is attached; until then the ?. calls on
     * it do nothing, so list changes are not pushed to the view.
     */
    private var adapter: MatchListAdapter5? = null
    private var result: MatchListResponse? = null
    /**
     * Filter code set by the toggles: "1" scorer, "2" umpire, "3" data, "4" player, "5" organiser,
     * "0" no filter; fetchMatches maps each code to a ScoreboardUrls builder.
     */
    private var servicetype = "0"
    /**
     * Passed by reference to MatchListAdapter5, so the adapter shows this exact list; pages are
     * appended in arrival order, and a filter change or reset clears it before page 1 is
     * requested.
     */
    private val matchesList = mutableListOf<MatchListResponse.Match>()
    /**
     * One-based number of the last page requested: the scroll listener raises it, the filters and
     * resetFilters set it back to 1, and onRequestError steps it back when a later page fails.
     */
    private var page = 1
    /**
     * Number of rows from the end that a scroll must reach before the next page is requested. With
     * 20 items, a last visible position of 15 triggers a load (20 <= 15 + 5), but a position of 14
     * does not (20 > 19).
     */
    private var visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Set when another page is expected; onRequestSuccess reads it only to decide whether to
     * remove the footer after a reply that is not a MatchListResponse.
     */
    private var isLoading = false
    /**
     * Records whether the adapter currently shows a loading footer, so the next success or error
     * removes it before new rows are added.
     */
    private var hasLoadingFooter = false
    private var layoutManager: LinearLayoutManager? = null
    private var check_calling_from = false
    /**
     * Lets showRecyclerView act only once; after the first call the list and no-data views are
     * left to onRequestSuccess.
     */
    private var pendingRecyclerShow = true
    /**
     * Gate for scroll-driven paging. It is cleared when a request starts and when the scroll
     * listener fires, and set again only after a page reports hasMore or a later page fails, so
     * fast scrolling cannot queue the same page twice.
     */
    private var shouldLoadNextPage = false
    /**
     * Starts true and nothing in this class changes it, so onActivityCreated always requests the
     * first page.
     */
    private var loadDataOnResume = true
    private var isCheck_calling_from = false
    /**
     * When true, onRequestStarted shows the progress dialog. Filter changes and resetFilters set
     * it; scroll-driven pages and a hasMore reply clear it, so loading a later page shows only the
     * footer.
     */
    private var check_for_loader = true

    /**
     * The setters and getters below are what the scroll listener in onActivityCreated uses to
     * record and compare the list position between scroll events.
     */
    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }

    /**
     * Clears and notifies only when rows exist, so clearing an empty list causes no redraw.
     */
    fun clearMatches() {
        if (matchesList.isNotEmpty()) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    fun getLastVisibleItem(): Int = lastVisibleItem
    fun getLayoutManager(): LinearLayoutManager? = layoutManager
    fun getPage(): Int = page
    fun getTotalItemCount(): Int = totalItemCount
    fun getVisibleThreshold(): Int = visibleThreshold

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // params populated in onActivityCreated
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_all_matches, container, false)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already placed in the menu, so no action items show while this
        // fragment is on screen.
        menu.clear()
    }

    /**
     * Set-up order matters here. The layout manager is attached first, so the scroll listener can
     * read item counts. The adapter is bound to matchesList before any request is made, because
     * responses append to that list. The filter buttons are wired before the first page is
     * fetched.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Kept in a field because getLayoutManager() in the scroll listener must return non-null
        // before it reads the counts.
        layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.layoutManager = layoutManager

        // Reads the same keys that newInstance writes; if there are no arguments, tournament_id
        // stays null and the unfiltered endpoints are used.
        arguments?.let {
            tournament_id = it.getString("tournament_id")
            isCheck_calling_from = it.getBoolean("isCheck_calling_from")
        }

        if (activity != null) {
            // The adapter gets this fragment as well as the list; the "follow_on" branch of
            // onRequestSuccess handles a reply under a tag that this class never sends itself.
            adapter = MatchListAdapter5(requireActivity(), matchesList, this)
            view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.adapter = adapter
        }

        // Captured once here; the cast yields null if the RecyclerView has no LinearLayoutManager,
        // and the listener below unwraps it with !!.
        val linearLayoutManager = view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.layoutManager as? LinearLayoutManager
        view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs when the scroll state changes (dragging, settling, idle), not on every scrolled
            // pixel, so the end-of-list test is made at those moments only.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                getLayoutManager()?.let {
                    setTotalItemCount(linearLayoutManager!!.itemCount)
                    setLastVisibleItem(linearLayoutManager.findLastVisibleItemPosition())
                }
                // request the next page once the end of the list is within the threshold
                if (getTotalItemCount() <= (getLastVisibleItem() + getVisibleThreshold())) {
                    // Clearing the gate before fetchMatches stops the next state change from
                    // requesting the same page again. Clearing check_for_loader means no progress
                    // dialog appears for a page loaded by scrolling.
                    if (shouldLoadNextPage) {
                        check_for_loader = false
                        shouldLoadNextPage = false
                        isLoading = true
                        page++
                        fetchMatches(page)
                    }
                }
            }
        })

        // All five filter buttons share onClick, which sends each to its toggle.
        requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)

        // Both branches call fetchMatches(page) with page still 1, so the first page is always
        // requested; fetchMatches then decides between the tournament URL and the filter URLs.
        if(tournament_id != null){
            fetchMatches(page)
         }else if(loadDataOnResume){
            fetchMatches(page)
         }
    }

    override fun onClick(v: View?) {
        // The buttons are found through ViewIds but matched here by R.id, so each ViewIds entry
        // must equal its R.id counterpart for a click to reach its toggle.
        when (v?.id) {
            R.id.iamscorer -> toggleScorerFilter()
            R.id.iamumpire -> toggleUmpireFilter()
            R.id.iamdata -> toggleDataFilter()
            R.id.iamplayer -> togglePlayerFilter()
            R.id.iampOrganiser -> toggleOrganiserFilter()
        }
    }

    /**
     * Toggles the data filter. It empties the list, sets the code "3", and then checks the current
     * text colour of the data button. Gray means the button is not selected: it is marked
     * selected, the others are reset, and page 1 is fetched with code "3". Any other colour means
     * it was already selected: every button is reset, the code goes back to "0", and page 1 of the
     * unfiltered list is fetched.
     */
    fun toggleDataFilter() {
        // Returns without doing anything once the fragment is detached, because the requireView
        // and requireContext calls below would throw.
        context ?: return
        check_for_loader = true
        // The list is cleared before the request so rows from the previous filter never mix with
        // the new page 1.
        if(matchesList.size > 0){
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
        
        // Set before the colour test; the deselect branch below overwrites it with "0".
        servicetype = "3"
        // an unselected filter shows dark gray text
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            // Paging restarts from the first page under the new filter, so later scrolls ask for
            // page 2 onward of this filter.
            page = 1
            fetchMatches(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            // Deselecting returns to the unfiltered endpoint, unless a tournament id is set, in
            // which case fetchMatches still uses the tournament URL.
            servicetype = "0"
            page = 1
            fetchMatches(1)
        }
    }

    /**
     * Same select-or-deselect pattern as toggleDataFilter, using code "5" and the organiser
     * button's text colour.
     */
    fun toggleOrganiserFilter() {
        context ?: return
        check_for_loader = true
        if(matchesList.size > 0){
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        servicetype = "5"
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            page = 1
            fetchMatches(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            servicetype = "0"
            page = 1
            fetchMatches(1)
        }
    }
    
    /**
     * Same select-or-deselect pattern as toggleDataFilter, using code "4" and the player button's
     * text colour.
     */
    fun togglePlayerFilter() {
        context ?: return
        check_for_loader = true
        if(matchesList.size > 0){
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        servicetype = "4"

        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            page = 1
            fetchMatches(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            servicetype = "0"
            page = 1
            fetchMatches(1)
        }
    }
    
    /**
     * Same select-or-deselect pattern as toggleDataFilter, using code "1" and the scorer button's
     * text colour.
     */
    fun toggleScorerFilter() {
        context ?: return
        check_for_loader = true
        if(matchesList.size > 0){
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        servicetype = "1"

        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            page = 1
            fetchMatches(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            servicetype = "0"
            page = 1
            fetchMatches(1)
        }
    }
    
    /**
     * Same select-or-deselect pattern as toggleDataFilter, using code "2" and the umpire button's
     * text colour.
     */
    fun toggleUmpireFilter() {
        context ?: return
        check_for_loader = true
        if(matchesList.size > 0){
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        servicetype = "2"

        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            page = 1
            fetchMatches(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            servicetype = "0"
            page = 1
            fetchMatches(1)
        }
    }

    /**
     * Returns to the unfiltered first page. Button styles are reset only when a filter code is
     * active; in both branches the code becomes "0", page becomes 1, the list is emptied and page
     * 1 is fetched with the loader shown.
     */
    fun resetFilters() {
        context ?: return
        check_for_loader = true

        // For example, with servicetype "4" this branch resets all five buttons to gray before
        // reloading; with "0" the buttons are left as they are.
        if (servicetype == "1" || servicetype == "2" || servicetype == "3" || servicetype == "4" || servicetype == "5") {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_Gray))
            servicetype = "0"
            page = 1
            if(matchesList.size > 0){
                matchesList.clear()
                adapter?.notifyDataSetChanged()
            }
            fetchMatches(page)
        } else {
            servicetype = "0"
            page = 1
            if(matchesList.size > 0){
                matchesList.clear()
                adapter?.notifyDataSetChanged()
            }
            fetchMatches(page)
        }
    }

    /**
     * Makes the list visible and hides the no-data text on the first call only; requireView throws
     * if the fragment has no view.
     */
    fun showRecyclerView() {
        if (pendingRecyclerShow) {
            requireView().findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.no_data_found).visibility = View.GONE
            pendingRecyclerShow = false
        }
    }

    /**
     * Builds the URL for one page and sends it with the shared tag. The branches are tested in
     * order, so a non-empty tournament_id with a page other than 0 always wins and hides the
     * filter bar. Otherwise servicetype picks the endpoint and the bar is shown. For example, with
     * no tournament and servicetype "4", page 3 uses getIamPlayerDataLive(3).
     */
    fun fetchMatches(page: Int) {
        val url = when {
            // With page 0 a tournament id is skipped here and the servicetype branches decide
            // instead.
            !tournament_id.isNullOrEmpty() && page != 0 -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.GONE
                ScoreboardUrls.getAllOnGoingMatchesUrl(tournament_id!!, page)
            }
            servicetype.equals("1", ignoreCase = true) -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getScorerdata(page)
            }
            servicetype.equals("2", ignoreCase = true) -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getEmpirerData(page)
            }
            servicetype.equals("5", ignoreCase = true) -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getOrganiserData(page)
            }
            servicetype.equals("4", ignoreCase = true) -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getIamPlayerDataLive(page)
            }
            servicetype.equals("3", ignoreCase = true) -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getSortedDate(page)
            }
            !tournament_id.isNullOrEmpty() && page != 0 -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getAllOnGoingMatchesUrl(tournament_id!!, page)
            }
            else -> {
                view?.findViewById<View>(ViewIds.matches_filters)?.visibility = View.VISIBLE
                ScoreboardUrls.getAllLiveMatchesList(page)
            }
        }
        // When hubStarted is false, no request is built, so no callback follows and no loader or
        // footer changes happen.
        if (BottomNavigationActivity.hubStarted) {
            // A first page drops any page still on its way for the list it replaces.
            if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("get_all_ongoing_matches")
            // This fragment is passed as the ApiCallback, and the tag lets onRequestStarted,
            // onRequestSuccess and onRequestError recognise these replies.
            ServerRequest(context, Request.Method.GET, url, "get_all_ongoing_matches", this, RequestHelper.getHeaders())
        }
    }

    /**
     * Runs when a list request begins. It closes the paging gate so scrolling cannot start another
     * page while this one is pending, and shows the dialog only for loads started by a filter
     * change or reset.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_all_ongoing_matches" -> {
                shouldLoadNextPage = false
                if (check_for_loader) {
                    showDefaultProgressDialog()
                }
            }
        }
    }

    /**
     * The dialog is dismissed. For a following page, page is stepped back, the footer is removed
     * and shouldLoadNextPage is set again so the next scroll retries that page.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // Only the list tag is handled; a failure under any other tag leaves every field
        // unchanged.
        when (tag) {
            "get_all_ongoing_matches" -> {
                dismissProgressDialog()
                if (page > 1) {
                    page--
                    shouldLoadNextPage = true
                }
                if (hasLoadingFooter) {
                    adapter?.removeLoadingFooter()
                    hasLoadingFooter = false
                }
            }
        }
    }

    /**
     * Handles a list page or a "follow_on" reply. For a list page with status 1 and at least one
     * row, the list is shown, any footer is removed, and the rows are appended. The footer is
     * added back if hasMore is true. A status of 1 with zero rows shows the no-data text. A reply
     * that is not a MatchListResponse shows a toast instead.
     */
    override fun onRequestSuccess(tag: String?, result: Any?) {
        when (tag) {
            "get_all_ongoing_matches" -> {
                dismissProgressDialog()
                // The safe cast turns a reply of another type into null, which leads to the error
                // toast in the else branch.
                this.result = result as? MatchListResponse
                if (this.result != null) {
                    if (this.result?.status != null && this.result?.status == 1) {
                        val count = this.result?.data?.size
                        // data is unwrapped with !!, so a status-1 reply must carry a data array,
                        // even an empty one, or this line throws.
                        if (count!! > 0) {
                            view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.VISIBLE
                            view?.findViewById<AppCompatTextView>(ViewIds.no_data_found)?.visibility = View.GONE
                            // The old footer is removed before the new rows are added, so it does
                            // not end up in the middle of the list.
                            if (hasLoadingFooter) {
                                adapter?.removeLoadingFooter()
                                hasLoadingFooter = false
                            }

                            if (this.result?.data != null && !(this.result != null && this.result?.data != null && this.result?.data?.size == 0)) {
                                // Appends rather than replaces, so page 2 rows follow page 1 rows.
                                // A filter change clears the list beforehand, which keeps this
                                // correct.
                                matchesList.addAll(this.result?.data!!)
                                adapter?.notifyDataSetChanged()
                            }

                            // When more pages exist, the footer is added after the new rows and
                            // hasLoadingFooter records that it is there, so the next response
                            // removes it.
                            val hasMore = this.result?.hasMore
                            // hasMore is also unwrapped with !!, so every non-empty status-1 reply
                            // must include it.
                            if (hasMore!!) {
                                // Opening the gate here, after the rows are added, is what lets
                                // the next scroll near the end request page + 1.
                                shouldLoadNextPage = true
                                isLoading = true
                                hasLoadingFooter = true
                                check_for_loader = false
                                adapter?.addLoadingFooter()
                            } else {
                                // With no further pages, the gate stays closed, so scrolling to
                                // the end makes no more requests.
                                if (hasLoadingFooter) {
                                    adapter?.removeLoadingFooter()
                                }
                                shouldLoadNextPage = false
                            }
                        } else {
                            // This runs for any page that comes back empty, so an empty later page
                            // also hides the list and shows the no-data text, even though earlier
                            // rows remain in matchesList.
                            view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.GONE
                            view?.findViewById<AppCompatTextView>(ViewIds.no_data_found)?.visibility = View.VISIBLE
                        }
                        if (this.result?.status == 0) {
                            showToast(this.result?.message)
                        }
                    }
                } else {
                    // The footer is removed only when isLoading was set, meaning a further page
                    // was expected when this reply arrived.
                    showSuccessToast("Something went wrong...!")
                    if (isLoading) {
                        adapter?.removeLoadingFooter()
                    }
                }
            }
            "follow_on" -> {
                // A "follow_on" reply with status 1 stores the match, inning and team ids and
                // opens the striker selection dialog; any other status or type is ignored.
                val response = result as? FollowOnResponse
                if (response != null) {
                    val status = response.status
                    if (status != null && status == 1) {
                        // Each id is unwrapped with !!, so a status-1 reply missing any of them
                        // throws here before the dialog opens.
                        matchId = response.matchId!!
                        currentInningId = response.currentInningId!!
                        currentInningNumber = response.currentInningNumber!!
                        battingTeamTestMatch = response.battingTeamId!!
                        bowlingTeamTestMatch = response.bowlingTeamId!!
                        // The toss argument is fixed at 0 and the retake flag at false for this
                        // path.
                        showSelectionDialog("Select Striker", matchId, 0, currentInningId, currentInningNumber, battingTeamTestMatch, bowlingTeamTestMatch, false)
                    }
                }
            }
        }
    }


    /**
     * Opens DialogWithRecyclerViewFragment under the fragment tag "player". It returns at once
     * without a context, and expects the context to be an AppCompatActivity, because fm is
     * unwrapped with !!.
     */
    fun showSelectionDialog(title: String?, match_id: Int, toss_won_by: Int, current_inning_id: Int, current_inning_number: Int, batting_team_id: Int, bowling_team_id: Int, is_retake: Boolean) {
        if (context == null) return
        // newInstance receives toss_won_by before match_id, which is a different order from this
        // method's own parameters, and its last argument is always false.
        val dialog = DialogWithRecyclerViewFragment.newInstance(
            title,
            toss_won_by,
            match_id,
            current_inning_id,
            current_inning_number,
            batting_team_id,
            bowling_team_id,
            false
        )
        val activity = context as? AppCompatActivity
        val fm = activity?.supportFragmentManager
        dialog.show(fm!!, "player")
        // The style is applied after show has been called on the dialog.
        dialog.setStyle(0, R.style.CustomDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores both values under the keys that onActivityCreated reads back; a null
         * tournament_id is stored as null, which leads to the unfiltered list.
         */
        fun newInstance(tournament_id: String?, isCheck_calling_from: Boolean): AllMatchesFragment {
            val args = Bundle().apply {
                putString("tournament_id", tournament_id)
                putBoolean("isCheck_calling_from", isCheck_calling_from)
            }
            val fragment = AllMatchesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
