/*
 * Shows the signed-in user's tournaments as a paged list, with two toggle buttons that switch
 * between the unfiltered list and an official or organiser list. fetchTournaments picks the URL
 * from servicetype and the page number, and sends a request tagged "mY_tournament_new". The three
 * ApiCallback methods react only to that tag: they show or hide the progress dialog, append the
 * rows to myTournamentList, and re-arm paging when the response carries a nextPageUrl. A scroll
 * listener reads the shared paging fields (current_page, shouldLoadNextPage, isLoading,
 * checkForLoader) to request the next page. The filter and reset methods clear the rows, set page
 * 1 and fetch again, so rows from one filter are not appended to another.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TournamentListAdapter2
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.responses.tournament.TournamentResponse as MyTournamentResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentViewUrl

import kotlin.jvm.JvmStatic

class MyTournamentFragment3 : CommonFragment(), ApiCallback, View.OnClickListener {


    /**
     * Rows shown by tournamentAdapter. The filter and reset methods empty it, and successful
     * responses append each page's items to it. It starts as an empty ArrayList and is never
     * reassigned in this class, which is what the !! calls depend on.
     */
    private var myTournamentList: MutableList<TournamentItem>?=ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    private var tournamentAdapter: TournamentListAdapter2? = null

    /**
     * Selects the list to fetch: "1" for official, "2" for organiser, and any other value,
     * including the default "0", for the unfiltered list.
     */
    private var servicetype = "0"
    //Pagination
    private var firstLoad: Boolean = true
    /**
     * Set only by fetchTournaments for the unfiltered list, and consumed by onRequestSuccess to
     * choose the unfiltered branch, which shows the create prompt for an empty first page.
     */
    private var allTournamentListData = false
    private var isLoading: Boolean = false
    /**
     * One-based number of the page last requested. The scroll listener raises it before fetching,
     * and a failed later page lowers it again.
     */
    private var current_page = 1
    /**
     * True only while another page is known to exist and no request is in flight. It gates the
     * scroll listener.
     */
    private var shouldLoadNextPage = false
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private val visibleThreshold = 5
    private var isLastPage = false
    /**
     * When true, onRequestStarted shows the blocking progress dialog. Filter changes and resets
     * set it, while scroll paging clears it so later pages rely on the adapter's loading footer
     * instead.
     */
    private var checkForLoader = true

    companion object {
        @JvmStatic
        public fun newInstance(): MyTournamentFragment3 {
            // The arguments bundle is empty; no parameters are passed to this fragment.
            val args = Bundle()
            val fragment = MyTournamentFragment3()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_tournament_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both state layouts start hidden; onRequestSuccess decides which one to reveal once the
        // first page arrives.
        val no_found_layout= requireView().findViewById<RelativeLayout?>(ViewIds.parent_view1)
        if (no_found_layout != null) {
            no_found_layout.setVisibility(View.GONE)
        }
        val create_layout=requireView().findViewById<LinearLayout?>(ViewIds.parent_view2)
        if (create_layout != null) {
            create_layout.setVisibility(View.GONE)
        }
        // The first load uses servicetype "0", the unfiltered list, starting at page 1; a
        // recreated view keeps the rows already loaded.
        if (myTournamentList.isNullOrEmpty()) fetchTournaments(current_page)
    }

    /**
     * Only the first call has any effect: it shows the recycler, hides the no-data text and clears
     * firstLoad, so later calls do nothing.
     */
    fun showTournamentList() {
        if (firstLoad) {
            val my_tour_recycler= view?.findViewById<RecyclerView?>(ViewIds.my_tour_recycler)
            if (my_tour_recycler != null) {
                my_tour_recycler.setVisibility(View.VISIBLE)
            }
            val nodata_found= view?.findViewById<AppCompatTextView?>(ViewIds.nodata_found)
            if (nodata_found != null) {
                nodata_found.setVisibility(View.GONE)
            }
            firstLoad = false
        }
    }

    /**
     * The setters and getters below are used by the scroll listener to read and update the paging
     * state.
     */
    fun setLoading(b: Boolean) {
        isLoading = b
    }

    fun setShouldLoadNextPage(b: Boolean) {
        shouldLoadNextPage = b
    }
    fun setCurrentPage(current_page: Int) {
        this.current_page = current_page
    }
    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }
    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }

    /**
     * Empties the rows and hides both state layouts. It leaves current_page and servicetype as
     * they are, so the caller must set them before fetching again.
     */
    fun clearTournamentList() {
        if(myTournamentList!=null) {
            if (myTournamentList!!.size > 0) {
                myTournamentList!!.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
        }
        val no_found_layout= view?.findViewById<RelativeLayout?>(ViewIds.parent_view1)
        if (no_found_layout != null) {
            no_found_layout.setVisibility(View.GONE)
        }
        val create_layout= view?.findViewById<LinearLayout?>(ViewIds.parent_view2)
        if (create_layout != null) {
            create_layout.setVisibility(View.GONE)
        }
    }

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

    /**
     * Builds the recycler around myTournamentList and wires the paging scroll listener and the two
     * filter buttons. This must run before any response arrives, because onRequestSuccess notifies
     * tournamentAdapter, which is null until this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        tournamentAdapter = TournamentListAdapter2(context, myTournamentList!!)
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.my_tour_recycler).adapter = tournamentAdapter
        val my_tour_recycler = view?.findViewById<RecyclerView?>(ViewIds.my_tour_recycler)
        val linearLayoutManager = my_tour_recycler?.layoutManager as? LinearLayoutManager
        my_tour_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView1: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView1, dx, dy)
                // Worked example: with 20 items and the last visible position at 15, the check is
                // 20 <= 15 + 5, which is true, so page 2 is requested. At position 14 the check is
                // 20 <= 19, which is false, so nothing is requested.
                setTotalItemCount(linearLayoutManager!!.itemCount)
                setLastVisibleItem(linearLayoutManager.findLastVisibleItemPosition())
                // load the next page once the end of the list comes into reach
                if (getTotalItemCount() <= getLastVisibleItem() + getVisibleThreshold() && getShouldLoadNextPage()) {
                    checkForLoader = false
                    // This is cleared before the fetch so later scroll events cannot queue the
                    // same page twice. It is set again when a successful response carries a
                    // nextPageUrl or this page fails.
                    setShouldLoadNextPage(false)
                    setLoading(true)
                    // The page is raised before the fetch, so that onRequestError can step it back
                    // if this page fails.
                    setCurrentPage(getCurrentPage() + 1)
                    fetchTournaments(getCurrentPage())
                }
            }
        })
        requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setOnClickListener(this)
    }

    /**
     * Routes the two filter buttons to their toggle methods; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iamOfficial -> {
                selectOfficialFilter()
            }
            R.id.iampOrganiser -> {
                selectOrganiserFilter()
            }
        }
    }

    /**
     * Toggles the official filter and refetches from page 1. The text colour of the button doubles
     * as its selected state. Dark gray means not selected, so the first tap selects official,
     * whites its text and uses servicetype "1". A second tap finds white text, takes the else
     * branch, greys both buttons and falls back to "0".
     */
    fun selectOfficialFilter() {
        if(context == null)return
        checkForLoader = true
        if(myTournamentList!=null) {
            if (myTournamentList!!.size > 0) {
                myTournamentList!!.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
        }
        // servicetype is set to "1" before the branch, and the else branch overrides it with "0"
        // when the filter is being turned off.
        servicetype = "1"
        val iamOfficialTextstatus = requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).currentTextColor
        if (iamOfficialTextstatus== resources.getColor(R.color.dark_Gray)){
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).setTextColor(ContextCompat.getColor(context!!, R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            // Every filter change restarts at page 1 against the rows cleared above, so later
            // pages continue from the new filter.
            current_page=1
            fetchTournaments(1)
        }else{
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            servicetype = "0"
            current_page=1
            fetchTournaments(1)
        }
    }

    /**
     * Mirror of selectOfficialFilter for the organiser button and servicetype "2". Selecting one
     * filter greys the other, so at most one button is highlighted.
     */
    fun selectOrganiserFilter() {
        if(context == null)return
        checkForLoader = true
        if(myTournamentList!=null) {
            if (myTournamentList!!.size > 0) {
                myTournamentList!!.clear()
                tournamentAdapter?.notifyDataSetChanged()
            }
        }
        servicetype = "2"
        val iampOrganiserTextstatus = requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).currentTextColor
        if (iampOrganiserTextstatus== resources.getColor(R.color.dark_Gray)){
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button_selected)
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.white))
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button)
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            current_page=1
            fetchTournaments(1)
        }else{
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            servicetype = "0"
            current_page=1
            fetchTournaments(1)
        }
    }

    /**
     * Returns to the unfiltered list from page 1 with the dialog enabled. Both branches clear the
     * rows and fetch page 1 with servicetype "0"; the first branch also greys both buttons,
     * because a filter was highlighted.
     */
    fun resetFilters() {
        if(context == null)return
        val no_found_layout= view?.findViewById<RelativeLayout?>(ViewIds.parent_view1)
        if (no_found_layout != null) {
            no_found_layout.setVisibility(View.GONE)
        }
        val create_layout= view?.findViewById<LinearLayout?>(ViewIds.parent_view2)
        if (create_layout != null) {
            create_layout.setVisibility(View.GONE)
        }
        checkForLoader = true
        if(servicetype == "1" || servicetype == "2") {
            requireView().findViewById<RelativeLayout>(ViewIds.iamOfficial).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iamOfficialText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            requireView().findViewById<RelativeLayout>(ViewIds.iampOrganiser).setBackgroundResource(R.drawable.filter_button);
            requireView().findViewById<AppCompatTextView>(ViewIds.iampOrganiserText).setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray));
            servicetype = "0"
            current_page=1
            if(myTournamentList!=null) {
                if (myTournamentList!!.size > 0) {
                    myTournamentList!!.clear()
                    tournamentAdapter?.notifyDataSetChanged()
                }
            }
            fetchTournaments(current_page)
        }else{
            servicetype = "0"
            current_page=1
            if(myTournamentList!=null) {
                if (myTournamentList!!.size > 0) {
                    myTournamentList!!.clear()
                    tournamentAdapter?.notifyDataSetChanged()
                }
            }
            fetchTournaments(current_page)
        }
    }

    override fun onRequestStarted(tag: String?) {
        // Clearing shouldLoadNextPage here blocks scroll paging while a request is in flight. A
        // failed later page sets it again in onRequestError.
        if (tag.equals("mY_tournament_new")) {
            shouldLoadNextPage = false
            // The dialog is shown only for first pages requested by load, filter or reset;
            // scroll-driven pages keep checkForLoader false.
            if(checkForLoader){
                showDefaultProgressDialog()
            }
        }
    }

    /**
     * Builds the page URL for the current servicetype and sends a GET with the shared headers.
     * Replies are matched in the callbacks by the "mY_tournament_new" tag. For example,
     * servicetype "2" with page 3 uses getOrganiserMyTournament(3).
     */
    fun fetchTournaments(page: Int) {
        var url_param = ""
        if(servicetype.equals("1",true)){
            url_param = TournamentViewUrl.getOfficialMyTournament(page)
        }else if(servicetype.equals("2",true)){
            url_param = TournamentViewUrl.getOrganiserMyTournament(page)
        }else{
            // The flag is raised only for the unfiltered list, so onRequestSuccess can tell that
            // this response should show the create prompt when empty.
            allTournamentListData = true;
            url_param = TournamentViewUrl.getMyTournament(page)
        }
        ServerRequest(context, Request.Method.GET, url_param, "mY_tournament_new", this, RequestHelper.getHeaders())
    }

    /**
     * On error the dialog is dismissed and a toast is shown. The list is left unchanged; a failed
     * later page steps the page counter back and re-arms scroll paging, so it can be retried.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("mY_tournament_new")) {
            // Example: if page 3 fails, current_page goes back to 2, and the next qualifying
            // scroll asks for 3 again. A failed page 1 stays at 1 and is not re-armed here.
            if (current_page > 1) {
                current_page -= 1
                shouldLoadNextPage = true
            }
            dismissProgressDialog()
            showSuccessToast("Something went wrong!")
        }
    }

    /**
     * Handles a page reply: the dialog is always dismissed first. Nothing else happens unless the
     * response is a TournamentResponse with status 1 and the fragment still has a context. The
     * footer from the previous page is then removed, the rows are merged and paging is re-armed
     * from nextPageUrl.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag.equals("mY_tournament_new")) {
            dismissProgressDialog()
            val myTournamentResponse = response as? MyTournamentResponse
            if (myTournamentResponse != null) {
                if (context == null) {
                    return
                }
                if (myTournamentResponse.status != null&&myTournamentResponse.status == 1) {
                    // isLoading is true once a footer was added for a pending next page, so that
                    // footer is taken off before the new rows are appended.
                    if (isLoading) {
                        tournamentAdapter?.removeLoadingFooter()
                    }
                    // The unfiltered branch; the flag is cleared so the next filtered reply takes
                    // the else branch below.
                    if (allTournamentListData){
                        allTournamentListData=false
                        // Only an empty first page of the unfiltered list shows the create prompt.
                        // An empty later page falls to the else branch and just adds nothing.
                        if (current_page == 1&&myTournamentResponse.data!=null
                                &&myTournamentResponse.data.data!=null&&myTournamentResponse.data.data.size == 0) {
                            val no_found_layout= view?.findViewById<RelativeLayout?>(ViewIds.parent_view1)
                            if (no_found_layout != null) {
                                no_found_layout.setVisibility(View.GONE)
                            }
                            val create_layout= view?.findViewById<LinearLayout?>(ViewIds.parent_view2)
                            if (create_layout != null) {
                                create_layout.setVisibility(View.VISIBLE)
                            }
                            val match_create_desc=view?.findViewById<AppCompatTextView?>(ViewIds.match_create_desc)
                            if (match_create_desc != null) {
                                match_create_desc.setText("Host your tournament at Pitchside like never before and share with cricket fans all over the world")
                            }
                            val create_button=view?.findViewById<AppCompatTextView?>(ViewIds.create_button)
                            create_button?.setOnClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    // Opens NewTournamentActivity so the user can create their
                                    // first tournament.
                                    startActivity(Intent(context, NewTournamentActivity::class.java))
                                }

                            })
                        } else {
                            // Non-empty or later pages show the list layout and append the page's
                            // rows after those already loaded.
                            val no_found_layout= view?.findViewById<RelativeLayout?>(ViewIds.parent_view1)
                            if (no_found_layout != null) {
                                no_found_layout.setVisibility(View.VISIBLE)
                            }
                            val create_layout= view?.findViewById<LinearLayout?>(ViewIds.parent_view2)
                            if (create_layout != null) {
                                create_layout.setVisibility(View.GONE)
                            }
                            if (myTournamentResponse.data !=null) {
                                if (myTournamentResponse.data.data!=null&&myTournamentResponse.data.data.size > 0) {
                                    myTournamentList?.addAll(myTournamentResponse.data.data)
                                    tournamentAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        // A non-blank nextPageUrl re-arms scroll paging and adds a loading footer;
                        // the next scroll past the threshold then requests current_page + 1.
                        if (myTournamentResponse.data !=null&&myTournamentResponse.data.nextPageUrl !=null&&myTournamentResponse.data.nextPageUrl.length > 0) {
                            shouldLoadNextPage = true
                            isLoading = true
                            checkForLoader = false
                            tournamentAdapter?.addLoadingFooter()
                        } else {
                            // No further page exists, so shouldLoadNextPage stays false, as
                            // onRequestStarted left it, and scrolling stops fetching.
                            isLastPage = true
                        }
                    }else{
                        // The filtered branch: an empty first page shows the no-data text instead
                        // of the create prompt, and any other page hides that text.
                        val no_found_layout= view?.findViewById<RelativeLayout?>(ViewIds.parent_view1)
                        if (no_found_layout != null) {
                            no_found_layout.setVisibility(View.VISIBLE)
                        }
                        val create_layout= view?.findViewById<LinearLayout?>(ViewIds.parent_view2)
                        if (create_layout != null) {
                            create_layout.setVisibility(View.GONE)
                        }
                        if (myTournamentResponse.data !=null&&myTournamentResponse.data.data!=null) {
                            if (current_page == 1 && myTournamentResponse.data.data.size == 0) {
                                val nodata_found= view?.findViewById<AppCompatTextView?>(ViewIds.nodata_found)
                                if (nodata_found != null) {
                                    nodata_found.setVisibility(View.VISIBLE)
                                }
                            } else {
                                val nodata_found= view?.findViewById<AppCompatTextView?>(ViewIds.nodata_found)
                                if (nodata_found != null) {
                                    nodata_found.setVisibility(View.GONE)
                                }
                            }
                            // Rows are appended only when the page has items; an empty page leaves
                            // the list and adapter untouched.
                            if (myTournamentResponse.data.data.size > 0) {
                                myTournamentList?.addAll(myTournamentResponse.data.data)
                                tournamentAdapter?.notifyDataSetChanged()
                            }
                            // Same paging rule as the unfiltered branch, but it is reached only
                            // when the response carries data, so a reply without data leaves
                            // paging disarmed.
                            if (myTournamentResponse.data !=null&&myTournamentResponse.data.nextPageUrl !=null&&myTournamentResponse.data.nextPageUrl.length > 0) {
                                shouldLoadNextPage = true
                                isLoading = true
                                checkForLoader = false
                                tournamentAdapter?.addLoadingFooter()
                            } else {
                                isLastPage = true
                            }
                        }
                    }
                }
            }
        }
    }
}
