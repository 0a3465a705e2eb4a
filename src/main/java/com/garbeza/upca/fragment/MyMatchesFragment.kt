/*
 * Shows a paged list of matches from MatchListUrls in a RecyclerView, narrowed by one of five
 * toggle buttons, and can open a player dialog from a follow_on response. loadPage builds a URL
 * from serviceType and a page number and sends a GET through ServerRequest. The answers come back
 * to onRequestStarted, onRequestSuccess and onRequestError, which manage the progress dialog,
 * append rows to myMtachesList and decide whether another page may be fetched. The scroll listener
 * asks for the next page when the user nears the end, while each filter method clears the list,
 * repaints the buttons and restarts at page 1. The scroll listener, the filter methods and these
 * callbacks all read and set currentPage, requestGeneration and the flags shouldLoadNextPage,
 * checkForLoader and isLoading, so a change to one path needs checking against the others.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.TournamentMatchAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.FollowOnResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MatchListUrls
import kotlinx.android.synthetic.main.fragment_my_matches.*

class MyMatchesFragment : CommonFragment(), ApiCallback, View.OnClickListener {
    // Created in onActivityCreated and attached to the recycler; the scroll listener reads its
    // counts back through the recycler's own layoutManager.
    private var mManager: LinearLayoutManager? = null
    // Filled, with the next four fields, from a successful follow_on response and passed on to
    // showPlayerDialog.
    private var matchId: Int = 0
    private var currentInningId: Int = 0
    private var currentInningNumber: Int = 0
    private var battingTeamTestMatch: Int = 0
    private var bowlingTeamTestMatch: Int = 0
    // Set true when the scroll listener requests a page or a loading footer is added;
    // onRequestSuccess reads it to decide whether to remove that footer before adding rows.
    var isLoading: Boolean = false
    // Set once a successful list response carries no next page URL.
    private var isLastPage: Boolean = false
    // Refreshed on every scroll event, together with lastVisibleItem, and compared against
    // visibleThreshold.
    var totalItemCount: Int = 0

    var lastVisibleItem: Int = 0
    // Built in onActivityCreated and null before that, so list changes made earlier only skip the
    // notify.
    private var tournamentAdapter: TournamentMatchAdapter? = null
    // Picks the URL in loadPage: "1" to "5" choose a filtered list, and "0" or any other value the
    // unfiltered one. Each filter method sets it, and tapping the active filter again puts it back
    // to "0".
    private var serviceType = "0"

    // Advanced on every first-page load; callbacks of requests from an earlier value are ignored.
    private var requestGeneration = 0

    // Lets showRecyclerView act once: the first call shows the list and hides the empty text, and
    // later calls do nothing.
    private var showDataPending = true

    // Gate for the scroll listener. Only a successful response with a next page URL, or a failed
    // next page, opens it; the listener and onRequestStarted close it, so scrolling asks for one
    // page and then waits for an answer.
    var shouldLoadNextPage = false
    // True when the request about to start should show the blocking progress dialog. Filters and
    // resetFilter set it for a fresh page 1, while the scroll listener and a response with more
    // pages clear it so later pages load behind the footer instead.
    private var checkForLoader = true

    // Page last requested, counted from 1. Filters reset it to 1, the scroll listener increments
    // it and a failed next page steps it back.
    var currentPage = 1
    // Number of rows left below the last visible one at which the next page is requested.
    val visibleThreshold = 5
    // Rows shown by the list. It is handed to the adapter in onActivityCreated, and each change
    // here is followed by notifyDataSetChanged on that adapter.
    private val myMtachesList: MutableList<MatchListResponse.Match> = ArrayList()

    // Wires the recycler to its manager and adapter, adds the paging scroll listener and routes
    // the five filter buttons to onClick. The page 1 request has already been issued by
    // onViewCreated, which the fragment lifecycle runs before this method.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mManager = LinearLayoutManager(context)
        tournamentAdapter = TournamentMatchAdapter(context, myMtachesList)
        my_match_recycler.layoutManager = mManager
        my_match_recycler.adapter =
            tournamentAdapter

        // Read back from the recycler, so the listener uses whichever manager is actually
        // attached, here mManager.
        val linearLayoutManager = my_match_recycler?.layoutManager as? LinearLayoutManager
        my_match_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager?.itemCount!!
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()

                // Request the next page once the list nears its end
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Example: with 20 rows loaded and row 15 the last visible, 20 <= 15 + 5 holds
                    // and page 2 is asked for; at row 14 it does not. The flag is cleared before
                    // loadPage so further scroll events in the same range do not ask again.
                    if(shouldLoadNextPage) {
                        currentPage++
                        checkForLoader = false
                        shouldLoadNextPage = false
                        // This page loads without the dialog, and isLoading tells the success
                        // handler to remove the footer shown below the rows.
                        isLoading = true
                        loadPage(currentPage)
                    }
                }
            }

        })

        // All five buttons share onClick, which dispatches on the view id.
        iamscorer.setOnClickListener(this)
        iamumpire.setOnClickListener(this)
        iamdata.setOnClickListener(this)
        iamplayer.setOnClickListener(this)
        iampOrganiser.setOnClickListener(this)

    }

    companion object {

        @JvmStatic
        fun newInstance(): MyMatchesFragment {
            val fragment = MyMatchesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    // Each tap toggles its filter. The filter method decides from the button's text color whether
    // to select it or to clear every filter.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iamscorer -> filterScorer()
            R.id.iamumpire -> filterUmpire()
            R.id.iamdata -> filterSortedDate()
            R.id.iamplayer -> filterPlayer()
            R.id.iampOrganiser -> filterOrganiser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    // When the menu is built for this fragment, removes every item already in it.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_matches, container, false)
    }

    // Loads page 1 of the current filter as soon as the view exists; on first creation serviceType
    // is "0".
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPage(currentPage)
    }







    // Toggles the by-date list (serviceType "4"). A selected button has white text, so dark gray
    // text here means it was not selected: the first branch selects it and deselects the other
    // four. Otherwise it was already selected, every button goes back to gray and serviceType to
    // "0". Either way the list is cleared and page 1 loads with the dialog shown. Example: two
    // taps load the by-date URL, then the unfiltered one.
    fun filterSortedDate() {
        // requireContext below would throw with no attached context, so a detached call returns
        // before touching views or state.
        if (context == null)
            return

        // A new page 1 shows the blocking dialog, unlike pages loaded by scrolling.
        checkForLoader = true
        // Rows are cleared before the request so page 1 of the new filter is not appended to rows
        // of the previous one.
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

            // Set before the branch; the else branch overwrites it with "0".
            serviceType = "4"
            // The text color is the only record of which filter is on, so changing the colors the
            // buttons use also changes this test.
            if(iamdataText.currentTextColor == resources.getColor(R.color.dark_Gray)) {

                iamscorer.setBackgroundResource(R.drawable.filter_button);
                iamscorerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamumpire.setBackgroundResource(R.drawable.filter_button);
                iamumpireText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamdata.setBackgroundResource(R.drawable.filter_button_selected);
                iamdataText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                );

                iamplayer.setBackgroundResource(R.drawable.filter_button);
                iamplayerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iampOrganiser.setBackgroundResource(R.drawable.filter_button);
                iampOrganiserText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                // Restarting at page 1 also advances requestGeneration in loadPage, so answers for
                // the previous filter are dropped.
                currentPage = 1
                loadPage(currentPage)

            }
            else {


                iamscorer.setBackgroundResource(R.drawable.filter_button);
                iamscorerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamumpire.setBackgroundResource(R.drawable.filter_button);
                iamumpireText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamdata.setBackgroundResource(R.drawable.filter_button);
                iamdataText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamplayer.setBackgroundResource(R.drawable.filter_button);
                iamplayerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iampOrganiser.setBackgroundResource(R.drawable.filter_button);
                iampOrganiserText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                // Second tap on the selected button: back to the unfiltered list.
                serviceType = "0"
                currentPage = 1
                loadPage(currentPage)
            }


    }

    // Same toggle as filterSortedDate, for serviceType "5", with iampOrganiser as the button that
    // turns selected.
    fun filterOrganiser() {
        if (context == null)
            return

        checkForLoader = true
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

            serviceType = "5"
            // Dark gray text means iampOrganiser was not the active filter yet.
            if(iampOrganiserText.currentTextColor == resources.getColor(R.color.dark_Gray)) {

                iamscorer.setBackgroundResource(R.drawable.filter_button);
                iamscorerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamumpire.setBackgroundResource(R.drawable.filter_button);
                iamumpireText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamdata.setBackgroundResource(R.drawable.filter_button);
                iamdataText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iampOrganiser.setBackgroundResource(R.drawable.filter_button_selected);
                iampOrganiserText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                );

                iamplayer.setBackgroundResource(R.drawable.filter_button);
                iamplayerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                // Page 1 of the "5" list; in-flight answers for the earlier filter are ignored
                // from here on.
                currentPage = 1
                loadPage(currentPage)

            }
            else {


                iamscorer.setBackgroundResource(R.drawable.filter_button);
                iamscorerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamumpire.setBackgroundResource(R.drawable.filter_button);
                iamumpireText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamdata.setBackgroundResource(R.drawable.filter_button);
                iamdataText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iamplayer.setBackgroundResource(R.drawable.filter_button);
                iamplayerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                iampOrganiser.setBackgroundResource(R.drawable.filter_button);
                iampOrganiserText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_Gray
                    )
                );

                // iampOrganiser was already active, so every filter is cleared and the unfiltered
                // page 1 is loaded.
                serviceType = "0"
                currentPage = 1
                loadPage(currentPage)
            }


    }

    // Same toggle as filterSortedDate, for serviceType "3", with iamplayer as the button that
    // turns selected.
    fun filterPlayer() {
        if (context == null)
            return

        checkForLoader = true
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

            serviceType = "3"
        // Dark gray text means iamplayer was not the active filter yet.
        if(iamplayerText.currentTextColor == resources.getColor(R.color.dark_Gray)) {

            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button_selected);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // Page 1 of the "3" list, with the dialog, since checkForLoader was set above.
            currentPage = 1
            loadPage(currentPage)

        }
        else {


            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // iamplayer was already active, so the list returns to "0" from page 1.
            serviceType = "0"
            currentPage = 1
            loadPage(currentPage)
        }


    }

    // Same toggle as filterSortedDate, for serviceType "1", with iamscorer as the button that
    // turns selected.
    fun filterScorer() {

        if (context == null)
            return

        checkForLoader = true
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
            serviceType = "1"
        // Dark gray text means iamscorer was not the active filter yet.
        if(iamscorerText.currentTextColor == resources.getColor(R.color.dark_Gray)) {

            iamscorer.setBackgroundResource(R.drawable.filter_button_selected);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // Page 1 of the "1" list; earlier answers still in flight are ignored from here on.
            currentPage = 1
            loadPage(currentPage)

        }
        else {


            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // iamscorer was already active, so every filter is cleared and the unfiltered page 1
            // is loaded.
            serviceType = "0"
            currentPage = 1
            loadPage(currentPage)
        }


    }

    // Same toggle as filterSortedDate, for serviceType "2", with iamumpire as the button that
    // turns selected.
    fun filterUmpire() {
        if (context == null)
            return

        checkForLoader = true
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }

            serviceType = "2"
        // Dark gray text means iamumpire was not the active filter yet.
        if(iamumpireText.currentTextColor == resources.getColor(R.color.dark_Gray)) {

            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button_selected);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // Page 1 of the "2" list, with the dialog shown.
            currentPage = 1
            loadPage(currentPage)

        }
        else {


            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // iamumpire was already active, so the list returns to "0" from page 1.
            serviceType = "0"
            currentPage = 1
            loadPage(currentPage)
        }


    }

    // Returns the list to serviceType "0", page 1, with the dialog. When a filter "1" to "5" was
    // on, the buttons are also repainted unselected; otherwise they are left as they are and only
    // the list is reset.
    fun resetFilter() {
        if (context == null)
            return

        checkForLoader = true
        // Any of the five filter codes; "0" or any other value skips the repaint.
        if (serviceType == "1" || serviceType == "2" || serviceType == "3" || serviceType == "4" || serviceType == "5") {
            
            iamscorer.setBackgroundResource(R.drawable.filter_button);
            iamscorerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamumpire.setBackgroundResource(R.drawable.filter_button);
            iamumpireText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamdata.setBackgroundResource(R.drawable.filter_button);
            iamdataText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iamplayer.setBackgroundResource(R.drawable.filter_button);
            iamplayerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            iampOrganiser.setBackgroundResource(R.drawable.filter_button);
            iampOrganiserText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_Gray
                )
            );

            // Rows are cleared after the repaint and before loadPage, so the unfiltered page 1 is
            // not appended to old rows.
            serviceType = "0"
            currentPage = 1
            if (myMtachesList.size > 0) {
                myMtachesList.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(currentPage)
        } else
        {
            // No filter was on: the same reset without touching the buttons.
            serviceType = "0"
            currentPage = 1
            if (myMtachesList.size > 0) {
                myMtachesList.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(currentPage)
        }
    }

    // Empties the list and refreshes the adapter, skipping the notify when the list is already
    // empty; paging state and serviceType are left as they are.
    fun clearMatches() {
        if (myMtachesList.size > 0) {
            myMtachesList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
    }

    // Shows the list and hides the empty text on the first call only, guarded by showDataPending.
    fun showRecyclerView() {
        if (showDataPending) {
            my_match_recycler?.visibility = View.VISIBLE
            no_data_found.visibility = View.GONE
            showDataPending = false
        }
    }

    // Reached only for current-generation requests (see loadPage). Every list request closes the
    // paging gate while in flight, and the dialog shows only while checkForLoader is set, that is
    // for a page 1 started by the first load, a filter or resetFilter.
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "Interested_Match_New" -> {
                shouldLoadNextPage = false
                if(checkForLoader)
                showDefaultProgressDialog()
            }


        }
    }

    // Builds the URL for the given page from serviceType and sends a GET with the headers from
    // RequestHelper. The callback object forwards each event to this fragment only while
    // generation still equals requestGeneration. Example: page 1 of filter "1" goes out with
    // generation 3; a tap on another filter sends page 1 with generation 4, and the late answer
    // from 3 is dropped. Pages above 1 keep their page 1's generation, so they are delivered until
    // the next page 1.
    fun loadPage(page: Int) {
        // Codes other than "1" to "5" reach the unfiltered URL in the else branch.
        val url = when {
            serviceType.equals("1", ignoreCase = true) -> {
                MatchListUrls.myInterestedMatchesScorerUrl(page)
            }
            serviceType.equals("2", ignoreCase = true) -> {
                MatchListUrls.myInterestedMatchesUmpireUrl(page)
            }
            serviceType.equals("3", ignoreCase = true) -> {
                MatchListUrls.myInterestedMatchesPlayerUrl(page)
            }
            serviceType.equals("4", ignoreCase = true) -> {
                MatchListUrls.myInterestedMatchesByDateUrl(page)
            }
            serviceType.equals("5", ignoreCase = true) -> {
                MatchListUrls.myInterestedMatchesOrganiserUrl(page)
            }
            else -> {
                MatchListUrls.myInterestedMatchesUrl(page)
            }
        }
        // "Interested_Match_New" is the tag the callbacks match on. A different tag would leave the
        // dialog and the paging state untouched.
        if (page == 1) requestGeneration++
        val generation = requestGeneration
        // The outcome reaches the fragment only through the three callbacks below, each checked
        // against the captured generation.
        ServerRequest(
            context, Request.Method.GET, url,
            "Interested_Match_New", object : ApiCallback {
                override fun onRequestStarted(tag: String?) {
                    if (generation == requestGeneration) this@MyMatchesFragment.onRequestStarted(tag)
                }

                override fun onRequestSuccess(tag: String?, response: Any?) {
                    if (generation == requestGeneration) this@MyMatchesFragment.onRequestSuccess(tag, response)
                }

                override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
                    if (generation == requestGeneration) this@MyMatchesFragment.onRequestError(tag, error, serverAnswered)
                }
            }, RequestHelper.getHeaders()
        )
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "Interested_Match_New" -> {
                // The dialog is dismissed. A failed next page steps currentPage back and turns
                // paging on again, so a later scroll asks for it once more; its footer stays
                // until that page arrives.
                dismissProgressDialog()
                // checkForLoader is cleared by the scroll listener and by a response with more
                // pages, and set by every filter, so here it marks a failed next page; currentPage
                // > 1 keeps page 1 from dropping to 0. Example: page 3 fails, currentPage goes
                // back to 2 and the next scroll near the end asks for 3 again. A failed page 1
                // leaves paging closed.
                if (!checkForLoader && currentPage > 1) {
                    currentPage--
                    shouldLoadNextPage = true
                }
            }
        }
    }

    // Handles two tags. For the list, status 1 appends the page to myMtachesList and, when the
    // response names a next page, reopens paging behind a loading footer; otherwise it marks the
    // list as ended. For follow_on, it stores the ids from the response and opens the striker
    // dialog.
    override fun onRequestSuccess(tag: String?, result: Any?) {
        when (tag) {
            "Interested_Match_New" -> {
                // A result of another type returns here, before the dialog is dismissed.
                val response = result as? MatchListResponse ?: return
                dismissProgressDialog()
                // Any other status adds no rows and leaves shouldLoadNextPage closed, as
                // onRequestStarted left it, so scrolling asks for nothing more.
                if (response.status == 1) {
                    // The footer added with the previous page is removed before this page's rows
                    // are added.
                    if(isLoading)
                    tournamentAdapter?.removeLoadingFooter()
                    val matches = response.data

                    matches?.let {

                        // Only an empty first page shows the empty text; an empty later page, or
                        // any page with rows, hides it. A null data list leaves it unchanged.
                        if(currentPage == 1 && it.size == 0)
                            no_data_found?.visibility = View.VISIBLE
                        else
                            no_data_found?.visibility = View.GONE


                        // Rows are appended, so each page extends the list; only the filter
                        // methods, resetFilter and clearMatches empty it.
                        if (it.size > 0) {
                            myMtachesList.addAll(it)
                            tournamentAdapter?.notifyDataSetChanged()
                        }
                    }
                    // Only whether a next URL is present and non-empty matters. Its text is not
                    // used, since loadPage builds the URL from currentPage.
                    val nextPageUrl = response.nextPageUrl
                    if (nextPageUrl != null) {
                        if (nextPageUrl.length > 0) {

                                // More pages exist: the gate reopens for the scroll listener,
                                // further pages load without the dialog and the footer shows until
                                // the next answer.
                                shouldLoadNextPage = true
                                isLoading = true
                                checkForLoader = false
                                tournamentAdapter?.addLoadingFooter()
                                return
                        }
                    }
                    // Reached when the next URL is null or empty; the gate stays closed, so the
                    // scroll listener stops asking.
                    isLastPage = true
                }
            }
            "follow_on" ->{
                // Each id read below must be present in a status 1 response; a null one throws at
                // its !! before the dialog opens.
                val response = result as? FollowOnResponse ?: return
                if (response.status == 1) {
                    matchId = response.matchId!!
                    currentInningId = response.currentInningId!!
                    currentInningNumber = response.currentInningNumber!!
                    battingTeamTestMatch = response.battingTeamId!!
                    bowlingTeamTestMatch = response.bowlingTeamId!!
                    // Opens the striker choice with striker 0 and the ids just stored.
                    showPlayerDialog(
                        "Select Striker", matchId, 0,
                        currentInningId, currentInningNumber, battingTeamTestMatch,
                        bowlingTeamTestMatch, false
                    )
                }
            }
        }
    }

   
    // Opens DialogWithRecyclerViewFragment with the given ids under the fragment tag "player". The
    // host must be an AppCompatActivity, since its supportFragmentManager is asserted non-null.
    fun showPlayerDialog(
        title: String, matchId: Int, striker: Int, currentInningId: Int,
        currentInningNumber: Int, battingTeamTestMatch: Int, bowlingTeamTestMatch: Int, isStriker:Boolean
    ) {
        // With no context the dialog is not shown at all.
        if (context == null) return
        val newFragment = DialogWithRecyclerViewFragment.newInstance(
            title, striker, matchId, currentInningId,
            currentInningNumber, battingTeamTestMatch, bowlingTeamTestMatch, false
        )
        val supportFragmentManager = (context as? AppCompatActivity)?.supportFragmentManager!!
        newFragment.show(supportFragmentManager, "player")
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
