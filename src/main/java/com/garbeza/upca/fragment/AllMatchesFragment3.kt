/*
 * Shows a paged list of completed matches in a RecyclerView and lets six filter buttons switch
 * which server list feeds it. Every load goes through fetchPage, which builds a URL from
 * servicetype and page and sends it under the request code get_all_complete_matches.
 * onRequestStarted, onRequestError and onRequestSuccess react to that code. A success appends rows
 * to matchesList, the list the MatchAdapter draws, and arms shouldLoadNextPage when a next-page
 * URL came back; the scroll listener reads that flag to fetch the following page. Each filter
 * toggle clears the list and sets page to 1 before calling fetchPage, so a new filter starts from
 * an empty list.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.MatchAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.FollowOnResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ScoreboardUrls
import kotlin.jvm.JvmStatic

/**
 * Receives server results through ApiCallback, because fetchPage passes this fragment to each
 * ServerRequest, and handles taps on the six filter buttons through View.OnClickListener. All
 * request state lives in fields, since the callbacks arrive apart from the calls that started them
 * and must read which page and filter were asked for.
 */
class AllMatchesFragment3 : CommonFragment(), ApiCallback, View.OnClickListener {

    /**
     * Created in onActivityCreated only when an activity is present, so it can stay null; every
     * use goes through a safe call and then simply does nothing.
     */
    private var adapter: MatchAdapter? = null
    /**
     * Number of rows from the end at which the scroll listener asks for the next page. With 20
     * rows loaded, a last visible position of 15 gives 20 <= 15 + 5, so the request goes out; a
     * position of 14 gives 20 <= 19, which is false.
     */
    val visibleThreshold = 5
    /**
     * Both counts are refreshed only when the scroll state changes, so between those moments they
     * keep the values from the last scroll gesture.
     */
    var lastVisibleItem = 0
    var totalItemCount = 0
    /**
     * Built in onActivityCreated and attached to the RecyclerView there; the setter is private, so
     * only this class can replace it. The scroll listener takes a non-null value as the sign that
     * setup has happened.
     */
    var layoutManager: LinearLayoutManager? = null
        private set

    /**
     * Set to true when a successful list response carries no next-page URL.
     */
    private var isLastPage = false
    private var hasLoadingFooter = false
    /**
     * The same list instance is handed to MatchAdapter, so rows change by clearing or adding to
     * this list and then calling notifyDataSetChanged; being a val, it is never swapped for
     * another list.
     */
    private val matchesList = ArrayList<MatchListResponse.Match>()
    private var result: MatchListResponse? = null
    /**
     * Gate for the scroll listener. It turns true only after a success that reported a next page
     * or after a failed next-page request, and turns false when the listener fires and when
     * onRequestStarted reports the list request.
     */
    private var shouldLoadNextPage = false
    /**
     * Set when a next page is requested or a loading footer is added; onRequestSuccess reads it to
     * decide whether to remove the footer before appending rows.
     */
    private var isLoading = false

    /**
     * Holds the 1-based number of the page last requested. Both the URL and the empty-page check
     * in onRequestSuccess depend on it.
     */
    var page = 1

    /**
     * Read from the arguments under tournament_id in onActivityCreated. newInstance supplies an
     * empty Bundle, so on that path getString gives null and the getBoolean for the flag below
     * gives false.
     */
    private var tournamentId: String? = null
    private var isCheckCallingFrom = false

    /**
     * One-shot flag for showRecyclerView: once the first call has switched the views, later calls
     * change nothing.
     */
    private var recyclerPending = true
    /**
     * Checked by onViewCreated after tournamentId; while it holds true, the first page is fetched
     * whether or not a tournament id is set.
     */
    private var loadDataOnResume = true
    /**
     * Code that fetchPage turns into an endpoint: 0 means all completed matches, and 1 to 6 each
     * belong to one filter button. A toggle writes its own code first and writes 0 instead when
     * its button was already selected.
     */
    private var servicetype = "0"

    private var checkCallingFrom = false
    /**
     * The follow-on values below are copied from a FollowOnResponse in onRequestSuccess and then
     * passed straight to showPlayerSelectionDialog.
     */
    private var matchId = 0
    private var currentInningId = 0
    private var currentInningNumber = 0
    private var battingTeamTestMatch = 0
    private var bowlingTeamTestMatch = 0

    /**
     * True means the next request is a first load: onRequestStarted shows the progress dialog and
     * onRequestError leaves page alone. It goes false once a next page exists or the scroll
     * listener asks for one, and the toggles and resetFilterAndReload set it back to true.
     */
    private var checkForLoader = true

    companion object {

        /**
         * Attaches an empty Bundle, so arguments is non-null in onActivityCreated and the reads
         * there return their defaults.
         */
        @JvmStatic
        fun newInstance(): AllMatchesFragment3 {
            val args = Bundle()
            val fragment = AllMatchesFragment3()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Empties the shared list and redraws; an already empty list is not redrawn. page and
     * servicetype are left as they are, so a caller that fetches afterwards picks the page itself.
     */
    fun clearMatches() {
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * onViewCreated runs before this method, so the first request is already sent when the
     * adapter, layout manager and scroll listener are set up here; its rows appear only through
     * the adapter created below. tournamentId is likewise read here, after onViewCreated has made
     * its check.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(activity)
        // The RecyclerView is looked up by id on each access; with no view, the safe calls skip
        // the step.
        view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.layoutManager = layoutManager

        if (arguments != null) {
            tournamentId = arguments!!.getString("tournament_id")
            isCheckCallingFrom = this.arguments!!.getBoolean("isCheck_calling_from")
        }

        // Passing matchesList itself is what lets later addAll and clear calls show up after
        // notifyDataSetChanged.
        if (activity != null) {
            adapter = MatchAdapter(activity!!, matchesList)
            view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.adapter = adapter
        }

        // Read back from the RecyclerView, so when the view exists it is the layoutManager set
        // just above; the listener tests layoutManager but reads the counts through this
        // reference.
        val manager: LinearLayoutManager? = view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.layoutManager as? LinearLayoutManager
        // Only onScrollStateChanged does work, so the end-of-list check runs when a drag starts, a
        // fling settles or scrolling stops, not on every scrolled pixel.
        view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
                super.onScrollStateChanged(view, scrollState)
                // When layoutManager is still null the counts are not refreshed, and the check
                // below uses the values from the previous state change.
                if (layoutManager != null) {
                    totalItemCount = manager!!.itemCount
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                }

                // Near the end of the list: request the next page without the full-screen loader
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // Next pages load without the full-screen dialog, and clearing
                    // shouldLoadNextPage here stops further state changes from sending the same
                    // page twice before the response comes back.
                    checkForLoader = false
                    shouldLoadNextPage = false
                    isLoading = true
                    // The pre-increment moves the page field forward before the request goes out,
                    // so onRequestSuccess sees the number that was asked for. For example, after
                    // page 1 arrives with a next-page URL, reaching the end calls fetchPage(2) and
                    // page then holds 2.
                    fetchPage(++page)
                }
            }
        })
        // Each of the six filter buttons routes its tap to onClick, which picks the matching
        // toggle.
        view?.findViewById<RelativeLayout>(ViewIds.iamscorer)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(ViewIds.iamumpire)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(ViewIds.iamdata)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(ViewIds.iamplayer)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(ViewIds.showabondentandcomplete)?.setOnClickListener(this)
        // Unlike the lines above, requireView and a non-null find are used here, so a missing view
        // or button throws instead of being skipped.
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)
    }

    /**
     * Dispatches by view id to one toggle; a null view or any other id matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iamscorer -> toggleScorerFilter()
            R.id.iamumpire -> toggleUmpireFilter()
            R.id.iamdata -> toggleDataFilter()
            R.id.iamplayer -> togglePlayerFilter()
            R.id.showabondentandcomplete -> showabondentandcomplete()
            R.id.iampOrganiser -> toggleOrganiserFilter()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
        }
    }

    /**
     * Clears any items already in the menu while this fragment takes part in it;
     * setHasOptionsMenu(true) in onCreateView is what makes the framework call this.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_all_matches2, container, false)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Both branches fetch the current page, which is 1 on first creation, so the list loads as
     * soon as the view exists, using the filter that servicetype holds, 0 by default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (tournamentId != null) {
            fetchPage(page)
        }else if (loadDataOnResume){
            fetchPage(page)
        }
    }

    /**
     * Shows the match list and hides the empty text, only the first time it is called
     */
    fun showRecyclerView() {
        if (recyclerPending) {
            view?.findViewById<RecyclerView>(ViewIds.match_recyclerview)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.no_data_found).visibility = View.GONE
            recyclerPending = false
        }
    }

    /**
     * Requests the given page of completed matches for the active filter
     */
    fun fetchPage(page: Int) {
        // Matches the code against each case in turn; the codes are digits, so ignoreCase changes
        // nothing. For example servicetype 5 with page 3 gives getAllCompleteMatchesList(3, 1),
        // while 0, or any code not listed, gives getAllCompleteMatchesList(3, 0).
        val url = if (servicetype.equals("1", ignoreCase = true))
            ScoreboardUrls.getScorerCompletedata(page)
        else if (servicetype.equals("2", ignoreCase = true))
            ScoreboardUrls.getEmpirerCompleteData(page)
        else if (servicetype.equals("3", ignoreCase = true))
            ScoreboardUrls.getSortedCompleteDate(page)
        else if (servicetype.equals("4", ignoreCase = true))
            ScoreboardUrls.getIamPlayerCompleteDataLive(page)
        else if (servicetype.equals("6", ignoreCase = true))
            ScoreboardUrls.getIamOrganiserCompleteDataLive(page)
        else if (servicetype.equals("5", ignoreCase = true))
            ScoreboardUrls.getAllCompleteMatchesList(page, 1)
        else
            ScoreboardUrls.getAllCompleteMatchesList(page, 0)

        // The request code passed here is what the callbacks below switch on. The strings in
        // onRequestStarted, onRequestError and onRequestSuccess must stay identical to it, or the
        // response is dropped. A first page drops any page still on its way for the list it
        // replaces.
        if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("get_all_complete_matches")
        // The ServerRequest is neither kept nor started here; its outcome reaches this fragment's
        // onRequestStarted, onRequestError and onRequestSuccess under the code below, with headers
        // from RequestHelper.
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "get_all_complete_matches",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Reacts only to the list request code; any other code passes through the when without effect.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_all_complete_matches" -> {
                // shouldLoadNextPage is cleared whenever this request code is reported here, so
                // the scroll listener cannot start another request until onRequestSuccess finds a
                // next page. The progress dialog appears only while checkForLoader is true, which
                // covers the first load and the load after a filter change.
                shouldLoadNextPage = false
                if (checkForLoader) {
                    showDefaultProgressDialog()
                }
            }
        }
    }

    /**
     * Only the request code is used; error and serverAnswered play no part, so an error reply from
     * the server and a network failure are handled the same way.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        when (tag) {
            "get_all_complete_matches" -> {
                // The dialog is dismissed and rows stay as they were. A failed next-page request
                // steps page back and lets scrolling ask for that page again.
                dismissProgressDialog()
                // checkForLoader is false only for next-page loads, so first loads keep page at 1.
                // For example, a failed fetchPage(2) started by the scroll listener sets page back
                // to 1 and rearms shouldLoadNextPage; the next scroll state change near the end
                // sends fetchPage(2) again.
                if (!checkForLoader && page > 1) {
                    page--
                    shouldLoadNextPage = true
                }
            }
        }
    }

    /**
     * Handles two request codes: the list code appends rows and arms paging, and follow_on opens
     * the striker selection dialog. A response of another type, or a status other than 1, leaves
     * the list as it is.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "get_all_complete_matches" -> {
                val result = response as? MatchListResponse
                if (result != null) {
                    // The dialog is dismissed as soon as a MatchListResponse arrives, before its
                    // status is checked.
                    dismissProgressDialog()
                    if (result.status != null) {
                        if (result.status!! == 1) {
                            // isLoading is true once a next page was announced, so the footer
                            // added with the previous page is taken off before the new rows are
                            // appended.
                            if (isLoading) {
                                adapter?.removeLoadingFooter()
                            }
                            if (result.data != null) {
                                // Only an empty first page shows the empty text. An empty page 3
                                // instead hides it, and the rows from pages 1 and 2 stay.
                                if (page == 1 && result.data!!.size == 0) {
                                    view?.findViewById<TextView>(ViewIds.no_data_found)?.visibility =
                                        View.VISIBLE
                                } else {
                                    view?.findViewById<TextView>(ViewIds.no_data_found)?.visibility =
                                        View.GONE
                                }
                                // Rows are appended in the order pages arrive: a first page of 10
                                // and a second of 10 leave 20 rows. A first load starts from a
                                // list that the toggles have already cleared.
                                if (result.data!!.size > 0) {
                                    matchesList.addAll(result.data!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                            // A null next-page URL and an empty one both count as the last page.
                            if (result.nextPageUrl != null && result.nextPageUrl!!.isNotEmpty()) {
                                shouldLoadNextPage = true
                                isLoading = true
                                // From here on, page requests come from the scroll listener: the
                                // dialog is skipped and a failure steps page back.
                                checkForLoader = false
                                adapter?.addLoadingFooter()
                            } else {
                                // shouldLoadNextPage stays false, as onRequestStarted cleared it,
                                // so scrolling asks for no more pages.
                                isLastPage = true
                            }
                        }
                    }
                }
            }
            "follow_on" -> {
                // Each id is read with !!, so a status-1 response missing any of the five throws a
                // NullPointerException before the dialog opens.
                val result: FollowOnResponse? = response as? FollowOnResponse
                if (result != null) {
                    if (result.status != null) {
                        if (result.status!! == 1) {
                            matchId = result.matchId!!
                            currentInningId = result.currentInningId!!
                            currentInningNumber = result.currentInningNumber!!
                            battingTeamTestMatch = result.battingTeamId!!
                            bowlingTeamTestMatch = result.bowlingTeamId!!

                            // The striker is chosen with player type 0 for the current innings,
                            // using the ids just stored.
                            showPlayerSelectionDialog(
                                "Select Striker",
                                matchId, 0, currentInningId,
                                currentInningNumber, battingTeamTestMatch, bowlingTeamTestMatch, false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when the fragment is detached. Otherwise the host context is cast to
     * AppCompatActivity and read with !!, so a host of another type throws. The dialog is shown
     * under the tag player.
     */
    fun showPlayerSelectionDialog(
        title: String,
        matchId: Int,
        playerType: Int,
        inningId: Int,
        inningNumber: Int,
        battingTeamTestMatch: Int,
        bowlingTeamTestMatch: Int,
        isFreeSelection: Boolean
    ) {
        if (context == null) {
            return
        }
        val dialogFragment: DialogFragment = DialogWithRecyclerViewFragment.newInstance(
            title, playerType, matchId,
            inningId, inningNumber, battingTeamTestMatch,
            bowlingTeamTestMatch, false
        )
        val activity = context as? AppCompatActivity
        val fm: FragmentManager = activity!!.supportFragmentManager
        dialogFragment.show(fm, "player")
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    }

    // Selects the scorer filter, or falls back to all matches if it was already selected
    fun toggleScorerFilter() {
        // requireView and requireContext below throw when the fragment is detached, so a detached
        // call returns here first.
        if (context == null) {
            return
        }
        // A filter change is a first load, so the progress dialog shows again and failures keep
        // page at 1.
        checkForLoader = true
        // Code 1 makes fetchPage use getScorerCompletedata; the else branch below overwrites it
        // with 0.
        servicetype = "1"
        // The list is emptied before the request, so the first page of the new filter does not
        // land after rows from the old one.
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        // Selection is read from the label color, where dark gray means not selected. A first tap
        // finds gray and selects the scorer filter; a second tap finds white and falls to the else
        // branch, which clears every filter.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            // The tapped button takes the selected style and the other five are reset, so at most
            // one button looks selected.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Resetting to 1 makes fetchPage cancel any list request still pending and lets
            // onRequestSuccess show the empty text if the new list has no rows.
            page = 1
            fetchPage(page)
        } else {
            // All six buttons return to the unselected style, matching the code 0 set below.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Code 0 sends fetchPage to getAllCompleteMatchesList with second argument 0.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }

    }

    // Selects the umpire filter, or falls back to all matches if it was already selected
    fun toggleUmpireFilter() {
        // Same detach guard as the other toggles, needed because of the requireView and
        // requireContext calls below.
        if (context == null) {
            return
        }
        checkForLoader = true

        // Here the list is cleared before the code is set; both happen before fetchPage, so the
        // order between them has no effect.
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
        // Code 2 selects getEmpirerCompleteData in fetchPage.
        servicetype = "2"
        // The umpire label color decides: gray selects this filter, while white means it was
        // already on and clears all filters.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // Only the umpire button takes the selected style and white text.
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Page 1 again, so the new list starts from its first page and any pending list
            // request is cancelled.
            page = 1
            fetchPage(page)
        } else {
            // Second tap: every button is shown unselected and the list below reloads without a
            // filter.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Code 0 overrides the 2 set above, so the reload uses the unfiltered endpoint.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }

    }

    // Selects the data filter, or falls back to all matches if it was already selected
    fun toggleDataFilter() {
        // Returns before any view lookup when the fragment is detached.
        if (context == null) {
            return
        }
        checkForLoader = true

        // Code 3 selects getSortedCompleteDate in fetchPage.
        servicetype = "3"
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }

        // A gray data label means this filter was off, so it is turned on; white means it was on,
        // so it is turned off.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // Only the data button shows as selected.
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Page 1 with an emptied list, so the response fills the list from its start.
            page = 1
            fetchPage(page)
        } else {
            // Second tap on data: all buttons unselected, followed by an unfiltered reload.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Back to code 0 when the data filter is tapped a second time.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }

    }

    // Selects the organiser filter, or falls back to all matches if it was already selected
    fun toggleOrganiserFilter() {
        // Detached calls return before touching the view.
        if (context == null) {
            return
        }
        checkForLoader = true

        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
        // Code 6 selects getIamOrganiserCompleteDataLive; fetchPage tests 6 before 5, which makes
        // no difference since the codes are distinct.
        servicetype = "6"

        // Decided by the organiser label color, as in the other toggles.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // The organiser button takes the selected style; the player button is reset after it,
            // but each button is set once, so the order does not matter.
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )


            // Starting at page 1 cancels pending list requests and marks the response as a first
            // page.
            page = 1
            fetchPage(page)
        } else {
            // Second tap on organiser: every button returns to the unselected look.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )


            // Code 0 replaces the 6 set above before the reload.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }

    }

    // Selects the player filter, or falls back to all matches if it was already selected
    fun togglePlayerFilter() {
        // Detached calls return before touching the view.
        if (context == null) {
            return
        }
        checkForLoader = true

        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
        // Code 4 selects getIamPlayerCompleteDataLive.
        servicetype = "4"

        // The player label color decides: gray turns the player filter on, white turns every
        // filter off.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // Only the player button takes the selected style and white text.
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Page 1 with an emptied list, so the player list is built from its first page.
            page = 1
            fetchPage(page)
        } else {
            // Second tap on player: all six buttons are reset before the unfiltered reload.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )


            // Code 0 replaces the 4 set above.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }

    }

    // Selects the abandoned/completed filter, or falls back to all matches if it was already selected
    fun showabondentandcomplete() {
        // Detached calls return before touching the view.
        if (context == null) {
            return
        }
        checkForLoader = true
        if (matchesList.size > 0) {
            matchesList.clear()
            adapter?.notifyDataSetChanged()
        }
        // Code 5 uses the all-matches endpoint with second argument 1, where no filter uses 0.
        servicetype = "5"
        // Decided by the label color, as in the other toggles: gray selects this filter and white
        // clears all of them.
        if (requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).currentTextColor == resources.getColor(R.color.dark_Gray)) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // Only this button takes the selected style.
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Page 1 again, so the response counts as a first page.
            page = 1
            fetchPage(page)
        } else {
            // Second tap: all buttons reset and the list reloads with code 0.
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )

            // Code 0 replaces the 5 set above before the reload.
            servicetype = "0"
            page = 1
            fetchPage(page)
        }
    }

    // Clears any active filter and reloads the list
    fun resetFilterAndReload() {
        // Detached calls return before any view lookup.
        if (context == null) {
            return
        }
        // Even a reload without a filter shows the progress dialog and keeps page at 1 on failure.
        checkForLoader = true

        // Any of the six filter codes counts as active; the toggles only write 0 to 6, so the else
        // branch runs for code 0.
        if (servicetype == "1" || servicetype == "2" || servicetype == "3" || servicetype == "4" || servicetype == "5" || servicetype == "6") {
            requireView().findViewById<RelativeLayout>(ViewIds.iamscorer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamscorerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamumpire).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamumpireText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamdata).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamdataText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iamplayer).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamplayerText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.showabondentandcomplete).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.showaandc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            )
            // The code is cleared before the fetch, so the reload goes to the unfiltered endpoint.
            servicetype = "0"
            page = 1
            // Emptying the list before fetching keeps the fresh first page from being appended
            // after the old rows.
            if (matchesList.size > 0) {
                matchesList.clear()
                adapter?.notifyDataSetChanged()
            }
            fetchPage(page)

        } else {
            // With no filter active the buttons already look unselected, so only the list is
            // emptied before refetching from page 1.
            page = 1
            if (matchesList.size > 0) {
                matchesList.clear()
                adapter?.notifyDataSetChanged()
            }
            // Same page-1 fetch as the filtered branch, with servicetype already 0.
            fetchPage(page)
        }
    }
}
