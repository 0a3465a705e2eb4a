/*
 * Loads a paged tournament list into TournamentListAdapter5 and fetches the next page as the user
 * nears the end of the list. onCreateView resets the paging state and requests page 1, and the
 * scroll listener requests each further page. The three ApiCallback methods act only on the tag
 * "tournament_list". They switch between the full-screen loader and the adapter's loading footer
 * and append the results. Subclasses override only listUrl to page through a different list.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.TournamentListAdapter5
import com.garbeza.upca.api.model.TournamentListResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls

/**
 * "View all" of the home's my-tournaments section: the user's tournaments, page by page.
 * [InterestedFragment] shows the interested ones the same way.
 */
open class SeeAllTournamentFragment : CommonFragment(), ApiCallback {

    private val tournamentList: MutableList<TournamentListResponse.TournamentListData.TournamentItem> = ArrayList()
    private var adapter: TournamentListAdapter5? = null
    /**
     * The page last requested. It starts at 1 and rises by one for each load triggered by
     * scrolling.
     */
    private var currentPage = 1
    /**
     * Set only when a reply reports more pages, and cleared as soon as the next page is requested,
     * so scrolling never has more than one page request in flight.
     */
    private var shouldLoadNextPage = false
    /**
     * True while the loading footer is shown. It tells onRequestStarted to skip the full-screen
     * loader and tells both reply handlers to remove the footer first.
     */
    private var isLoading = false
    /**
     * The next page is requested once the last visible row is within this many rows of the end.
     */
    private val visibleThreshold = 5
    private var recyclerView: RecyclerView? = null
    private var loader: ProgressBar? = null
    private var errorText: AppCompatTextView? = null

    protected open fun listUrl(page: Int): String = TournamentUserUrls.myTournamentsNoPageUrl(page)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_see_all_tournament, container, false)
        recyclerView = v.findViewById(R.id.pagesTournament)
        loader = v.findViewById(R.id.pages_tournament_loader)
        errorText = v.findViewById(R.id.error_text_message)
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        // These fields outlive the view, so a recreated view starts again from page 1 with an
        // empty list.
        tournamentList.clear()
        currentPage = 1
        shouldLoadNextPage = false
        isLoading = false
        adapter = TournamentListAdapter5(requireContext(), tournamentList)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 20 items and position 15 last visible, 20 <= 15 + 5 holds and
                // the next page is requested. At position 14 the test fails and nothing is loaded
                // yet.
                if (shouldLoadNextPage && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    shouldLoadNextPage = false
                    isLoading = true
                    currentPage += 1
                    loadTournaments(currentPage)
                }
            }
        })
        loadTournaments(currentPage)
        return v
    }

    private fun loadTournaments(page: Int) {
        ServerRequest(context, Request.Method.GET, listUrl(page), "tournament_list", this, RequestHelper.getHeaders())
    }

    override fun onRequestStarted(tag: String?) {
        // During a next-page load the footer already shows progress, so the centred loader appears
        // only for the first page.
        if (tag == "tournament_list" && !isLoading) {
            loader?.visibility = View.VISIBLE
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag == "tournament_list") {
            loader?.visibility = View.GONE
            if (isLoading) {
                // A failed next-page load removes the footer and leaves shouldLoadNextPage false,
                // so further scrolling does not retry that page.
                adapter?.removeLoadingFooter()
                isLoading = false
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {
        if (tag != "tournament_list") return
        // A reply of another type is ignored, and the loader is not hidden.
        val response = result as? TournamentListResponse ?: return
        loader?.visibility = View.GONE
        // The footer is removed before new rows are added, so it does not end up between two
        // pages.
        if (isLoading) {
            adapter?.removeLoadingFooter()
            isLoading = false
        }
        val data = response.data
        if (response.status == "1" && data != null) {
            data.tournaments?.let { adapter?.addAll(it) }
            if (data.has_more_pages == true) {
                shouldLoadNextPage = true
                // isLoading is set again so that the next reply removes the footer added here.
                isLoading = true
                adapter?.addLoadingFooter()
            }
        }
        // The check uses tournamentList, the list the adapter was given. Once the message is
        // shown, later replies do not hide it.
        if (tournamentList.isEmpty()) {
            errorText?.visibility = View.VISIBLE
            errorText?.text = "No Data Found"
        }
    }
}
