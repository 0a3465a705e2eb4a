/*
 * Shows a scrolling, paged list of ongoing matches, limited to one tournament when the launching
 * intent carries a "tournament_id" extra. onCreate reads that id and sets up the RecyclerView and
 * its scroll listener, and onStart asks for page 1. Each request reports back through the
 * ApiCallback methods, which match on the tag "get_all_ongoing_matches". The flags
 * shouldLoadNextPage and isLoading link the success handler to the scroll listener. A reply with
 * hasMore sets both flags and adds a loading footer, and the listener clears shouldLoadNextPage
 * when it sends the next page request.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.LiveMatchListAdapter
import com.garbeza.upca.fragment.LiveMatchListFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.ScoreboardUrls

class InProgressYetToStartMatchesActivityKotlin : BaseActivity(), ApiCallback {

    private var battingTeamTestMatch: Int = 0
    private var bowlingTeamTestMatch: Int = 0
    private var currentInningId: Int = 0
    private var currentInningNumber: Int = 0

    private var adapter: LiveMatchListAdapter? = null


    private var matchId: Int = 0
    /**
     * The scroll listener rewrites this value and lastVisibleItem on each scroll event.
     */
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * The next page is requested once the last visible position comes within this many items of
     * the end of the list.
     */
    var visibleThreshold: Int = 5
    /**
     * Stays false until the first reply that has more pages. While it is true, onRequestStarted
     * skips the progress dialog and onRequestSuccess removes the loading footer.
     */
    private var isLoading: Boolean = false
    /**
     * Acts as a one-shot gate. Only a successful reply with hasMore sets it, and the scroll
     * listener clears it when it fires.
     */
    private var shouldLoadNextPage: Boolean = false
    /**
     * Starts at 1 for the first request, and the scroll listener raises it before each later
     * request.
     */
    var page: Int = 1
    private var loadDataOnResume = true

    /**
     * This list is handed to the adapter when it is built, and the adapter's addItem appends to
     * it.
     */
    private var matchesList = ArrayList<MatchListResponse.Match>()

    private var tournament_id: String? = null
    private var result: MatchListResponse? = null

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.inprogress_matches_rv)?.apply {
            // The layout manager must be set here so that the cast below finds a
            // LinearLayoutManager.
            layoutManager = LinearLayoutManager(this@InProgressYetToStartMatchesActivityKotlin)
        }
        // No LiveMatchListFragment hosts this screen; an unattached one gives the adapter its
        // outside-the-bottom-navigation behaviour.
        adapter = LiveMatchListAdapter(this, matchesList, LiveMatchListFragment())
        findViewById<RecyclerView>(R.id.inprogress_matches_rv)?.adapter = adapter
        val linearLayoutManager: LinearLayoutManager =
            findViewById<RecyclerView>(R.id.inprogress_matches_rv)?.layoutManager as LinearLayoutManager

        findViewById<RecyclerView>(R.id.inprogress_matches_rv)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 20 items and the last visible position at 15, 20 <= 15 + 5
                // holds and the next page is requested. At position 14 it does not.
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Request the next page once the list is scrolled near its end
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // The page is raised before loadMatches so that the URL carries the new page
                    // number.
                    page += 1
                    loadMatches()
                    // Further scroll events that arrive before the reply must not send the same
                    // page again.
                    shouldLoadNextPage = false
                    // Setting this keeps the progress dialog hidden for this request and makes the
                    // reply remove the footer.
                    isLoading = true
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_progress_yet_to_start_matches_kotlin)
        intent?.apply {
            // This stays null when the extra is absent, and the all-tournaments URL is used
            // instead.
            tournament_id = extras?.getString("tournament_id")
        }
        setupRecyclerView()

    }

    override fun onStart() {
        super.onStart()
        // Only the first start loads; a later one (back from another screen) would add the
        // current page to the list a second time.
        if (!loadDataOnResume) return
        if (tournament_id != null) {
            loadMatches()
        } else if (loadDataOnResume) {
            loadMatches()
        }
        loadDataOnResume = false
    }

    fun loadMatches() {
        // The tournament-specific overload is used when an id is present; both overloads take the
        // current page.
        val url: String = if (tournament_id != null && page != 0) {
            ScoreboardUrls.getAllOnGoingMatchesUrl(tournament_id!!, page)

        } else {
            ScoreboardUrls.getAllOnGoingMatchesUrl(page)

        }
        // The tag given here is the one the three callback methods check.
        ServerRequest(
            this, Request.Method.GET, url,
            "get_all_ongoing_matches", this, RequestHelper.getHeaders()
        )

    }

    override fun onRequestStarted(tag: String?) {
        // Only the first page, while isLoading is still false, shows the blocking dialog.
        if ("get_all_ongoing_matches" == tag && !isLoading) {
            showDefaultProgressDialog()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if ("get_all_ongoing_matches" == tag) {
            dismissProgressDialog()
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "get_all_ongoing_matches") {
            dismissProgressDialog()
            // A response of any other type becomes null, and nothing below runs.
            result = response as? MatchListResponse
            result?.apply {
                if (status == 1) {
                    if (isLoading) {
                        // The footer added by the previous reply is removed before the new rows go
                        // in, so it never sits between pages.
                        adapter?.removeLoadingFooter()
                    }
                    data?.apply {
                        for (i in this.indices) {
                            adapter?.addItem(this[i])
                        }
                    }
                    // When more pages exist, the scroll trigger is re-armed and a footer is placed
                    // after the rows just added.
                    if (result!!.hasMore!!) {
                        shouldLoadNextPage = true
                        isLoading = true
                        adapter?.addLoadingFooter()
                    } else {
                        shouldLoadNextPage = false
                    }

                }
                // A status of 0 shows the server's message as a toast.
                if (status == 0) {
                    showShortToast(message)
                }
            }


        }
    }
}
