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
import com.garbeza.upca.adapters.TournamentAdapter2
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.responses.tournament.TournamentResponse as InterestedTournamentResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentViewUrl
import kotlin.jvm.JvmStatic

class MyTournamentFragment2 : CommonFragment(), ApiCallback, View.OnClickListener {
    // shouldLoadNextPage variable is used to check if we should execute fresh paginated request.
    // shouldLoadNextPage is set to false when we think that we have loaded all the data,
    // on a failure of the first page, while the request is being executed.
    private var shouldLoadNextPage = false
    private var interestedTournamentList: MutableList<TournamentItem> =
        ArrayList()
    private var tournamentAdapter: TournamentAdapter2? = null
    private var checkForLoader = true

    // An extra variable is maintained for total number of items it is current list and page.
    // It is used to detect if over all items are loaded, and we need make another API request for next page.
    private var totalItemCount = 0

    // An extra variable to detect if we need check for our API request for next page
    private var isLoading = false
    private var listShown = true
    private var lastVisibleItem = 0

    // This is the threshold to check if the user is near the end of list or not.
    // That is if(numberOfItemsLeft <= visibleThreshold).
    private var visibleThreshold = 5
    private var currentPage = 1

    // It is used to check if we are at last page or not.
    private var isLastPage = false
    private var layoutManager: LinearLayoutManager? = null
    private var servicetype = "0"

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setShouldLoadNextPage(shouldLoadNextPage: Boolean) {
        this.shouldLoadNextPage = shouldLoadNextPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }

    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }

    fun clearTournamentList() {
        // Notifies only when something was removed, avoiding a redraw of an already empty list.
        if (interestedTournamentList.size > 0) {
            interestedTournamentList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
    }

    fun getCurrentPage(): Int {
        return currentPage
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        // The adapter is given this same list instance, so every later add or clear must be
        // followed by a notify call to redraw.
        tournamentAdapter = TournamentAdapter2(context, interestedTournamentList)
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler)
            .layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler)
            .adapter = tournamentAdapter
        // This is the manager set just above; the scroll listener reads item count and last
        // visible position from it.
        val scrollLayoutManager: LinearLayoutManager? =
            requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler)?.layoutManager as? LinearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = scrollLayoutManager?.itemCount ?: throw NullPointerException()
                    lastVisibleItem = scrollLayoutManager!!.findLastVisibleItemPosition()
                    // Paging starts once the last visible row is within visibleThreshold of the
                    // end: with 20 items and row 15 visible, 20 <= 15 + 5 triggers the next page.
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        // shouldLoadNextPage is cleared before the request goes out, so further
                        // scroll events cannot send the same page twice; only a successful
                        // response with a nextPageUrl, or a failed later page, sets it back to
                        // true.
                        if (shouldLoadNextPage) {
                            // checkForLoader is set to false so page 2 and later load under the
                            // list footer instead of the blocking progress dialog.
                            checkForLoader = false
                            isLoading = true
                            shouldLoadNextPage = false
                            currentPage++
                            loadPage(currentPage)
                        }
                    }
                }
            })

        requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iamOfficial -> toggleOfficialFilter()
            R.id.iampOrganiser -> toggleOrganiserFilter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_tournament, container, false)
        // This will enable the activity to call the onCreateOptionsMenu() callback when user's menu interaction happens.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page loads with the current servicetype, "0" on a fresh fragment; a recreated
        // view keeps the rows already loaded.
        if (interestedTournamentList.isEmpty()) loadPage(currentPage)
    }

    fun toggleOfficialFilter() {
        context ?: return
        checkForLoader = true
        // The list is cleared before page 1 is reloaded, otherwise the new filter's results would
        // be appended to the old ones.
        if (interestedTournamentList.size > 0) {
            interestedTournamentList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
        // Selection state is read from the label color: dark_Gray means the button is currently
        // off, so this branch turns it on.
        if (requireView()
                .findViewById<AppCompatTextView>(ViewIds.iamOfficialText).currentTextColor == resources.getColor(
                R.color.dark_Gray
            )
        ) {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial)
                .setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.white
                    )
                )
            // The two filters are exclusive: selecting one always resets the other to its
            // unselected look.
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            // currentPage goes back to 1 so later scroll paging continues from the new filter's
            // first page.
            currentPage = 1
            servicetype = "1"
            loadPage(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            servicetype = "0"
            currentPage = 1
            loadPage(1)
        }
    }

    fun toggleOrganiserFilter() {
        context ?: return
        checkForLoader = true
        if (interestedTournamentList.size > 0) {
            interestedTournamentList.clear()
            tournamentAdapter?.notifyDataSetChanged()
        }
        // Same color test as the official filter; dark_Gray means the organiser filter is off.
        if (requireView()
                .findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).currentTextColor == resources.getColor(
                R.color.dark_Gray
            )
        ) {
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)
                .setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.white
                    )
                )
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            currentPage = 1
            servicetype = "2"
            loadPage(1)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            servicetype = "0"
            currentPage = 1
            loadPage(1)
        }
    }

    fun resetFilter() {
        context ?: return
        checkForLoader = true
        // Both branches reset servicetype, clear the list and reload page 1; only an active filter
        // needs its buttons restyled.
        if (servicetype == "1" || servicetype == "2") {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser)
                .setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText)
                .setTextColor(
                    ContextCompat.getColor(
                        context ?: throw NullPointerException(),
                        R.color.dark_Gray
                    )
                )
            servicetype = "0"
            currentPage = 1
            if (interestedTournamentList.size > 0) {
                interestedTournamentList.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(currentPage)
        } else {
            servicetype = "0"
            currentPage = 1
            if (interestedTournamentList.size > 0) {
                interestedTournamentList.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
            loadPage(currentPage)
        }
    }

    fun showList() {
        // Runs at most once: listShown is set to false after the first call.
        if (listShown) {
            view?.findViewById<ViewGroup>(ViewIds.my_tour_recycler)
                ?.setVisibility(View.VISIBLE)
            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                ?.setVisibility(View.GONE)
            listShown = false
        }
    }

    /**
     * Shows the loader when the tournament request starts.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "INTERESTED_TOURNAMENT_NEW" -> {
                // Also cleared here because this call arrives while a request with this tag is
                // running; it keeps the scroll listener from queuing another page.
                shouldLoadNextPage = false
                // The dialog appears only for first-page loads (start, filter toggle, reset);
                // paginated loads set checkForLoader to false first.
                if (checkForLoader) showDefaultProgressDialog()
            }
        }
    }

    /**
     * Method will load the specific page of tournament
     *
     * @param pageNumber number of page to be loaded
     */
    fun loadPage(pageNumber: Int) {
        // servicetype "1" selects official tournaments, "2" organiser ones; any other value,
        // including the default "0", falls back to all interested tournaments.
        val request_url: String = when {
            servicetype.equals("1", ignoreCase = true) -> {
                TournamentViewUrl.getOfficialInterestedTournament(pageNumber)
            }
            servicetype.equals("2", ignoreCase = true) -> {
                TournamentViewUrl.getOrganiserInterestedTournament(pageNumber)
            }
            else -> {
                TournamentViewUrl.getInterestedTournament(pageNumber)
            }
        }
        // The tag must match the branches in onRequestStarted, onRequestSuccess and onRequestError, which all
        // key on this exact string.
        ServerRequest(
            context,
            Request.Method.GET,
            request_url,
            "INTERESTED_TOURNAMENT_NEW",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Error of the tournament request
     */
    override fun onRequestError(
        tag: String?,
        error: VolleyError?,
        serverAnswered: Boolean
    ) {
        when (tag) {
            "INTERESTED_TOURNAMENT_NEW" -> {
                // After a later-page failure the page counter steps back and scroll paging is
                // re-armed, so the next scroll near the end retries that page.
                shouldLoadNextPage = false
                if (currentPage > 1) {
                    currentPage -= 1
                    shouldLoadNextPage = true
                }
                dismissProgressDialog()
            }
        }
    }

    /**
     * Response of the tournament request
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "INTERESTED_TOURNAMENT_NEW" -> {
                dismissProgressDialog()
                val obj = response as? InterestedTournamentResponse ?: return
                // Only status 1 is handled; any other status changes no list or paging state,
                // apart from the dialog already dismissed above.
                when (obj.status) {
                    1 -> {
                        // The footer is removed before new rows are appended, so it stays at the
                        // end of the list instead of being left between pages.
                        if (isLoading) tournamentAdapter?.removeLoadingFooter()
                        obj.data?.let { addData ->
                            addData.data?.let {
                                // Check if list is empty then show nodata message.
                                if (currentPage == 1) {
                                    if (obj.data!!.data.size == 0) {
                                        view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                            ?.setVisibility(View.VISIBLE)
                                    } else {
                                        view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                            ?.setVisibility(View.GONE)
                                    }
                                } else view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    ?.setVisibility(View.GONE)
                                if (obj.data!!.data.size > 0) {
                                    interestedTournamentList.addAll(obj.data!!.data)
                                    tournamentAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        obj.data?.let {
                            // A non-empty nextPageUrl means more pages exist: paging is re-armed,
                            // a loading footer is shown, and the early return skips marking the
                            // last page.
                            if (it.nextPageUrl?.isNotEmpty() == true) {
                                shouldLoadNextPage = true
                                isLoading = true
                                checkForLoader = false
                                tournamentAdapter?.addLoadingFooter()
                                return
                            }
                        }
                        isLastPage = true
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment MyTournamentFragment2.
         */
        @JvmStatic
        fun newInstance(): MyTournamentFragment2 {
            // An empty Bundle is attached so arguments is never null when onCreate checks it.
            return MyTournamentFragment2().apply {
                arguments = Bundle()
            }
        }
    }
}
