/*
 * Shows a paged fielding leaderboard for one tournament, narrowed by a team spinner and a filter
 * spinner. onCreateView binds the views, and onActivityCreated wires the adapters and listeners
 * and requests page 1. Each spinner change clears the shared detail list, resets currentpage to 1
 * and calls loadFieldingData. Replies come back through the ApiCallback methods under the tag
 * "tournament_fielder_filter_view" and are appended to detail, which StatsAdapter displays.
 * Scrolling asks for a further page only after a reply has set shouldLoadNextPage.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.StatsAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.api.model.fielding.FieldingResponse
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls
import com.garbeza.upca.utils.FontUtils

class FieldingFragment : CommonFragment(), ApiCallback {


    /**
     * Taken from the "param1" argument and passed as the first argument of every leaderboard URL.
     */
    private var detailId: String? = null
    /**
     * Set to true only when a data reply arrives after both spinners have reported a selection.
     */
    private var loadfirsttime: Boolean = false
    /**
     * Each spinner's listener sets its flag after its first onItemSelected call.
     */
    var spinnercheck1: Boolean = false
    var spinnercheck2: Boolean = false
    var fieldAdapter: StatsAdapter? = null
    private var spinner1: Spinner? = null
    private var spinner2: Spinner? = null
    private var fieldingRecycleview: RecyclerView? = null
    private var spinnerAdapter1: ArrayAdapter<TeamListResponse.Team>? = null
    private var spinnerAdapter2: ArrayAdapter<TeamListResponse.FilterOption>? = null
    private val teamlist: MutableList<TeamListResponse.Team> = ArrayList()
    private val customFilters = ArrayList<TeamListResponse.FilterOption>()
    private var nodataavailable: TextView? = null

    /**
     * Set when a loading row is added; a later reply removes that row only while this is true.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * Lets one scroll-triggered request through per reply that reported a next page.
     */
    private var shouldLoadNextPage = false
    /**
     * "0" means unresolved. loadFieldingData replaces it with the first team's id, or with "" when
     * that id is 0 or no teams are loaded.
     */
    var team_id: String? = "0"
    private var filter_by: String? = "0"
    var currentpage = 1
    private lateinit var linearLayoutManager: LinearLayoutManager
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * With 20 items and the last visible position at 15, 20 <= 15 + 5 holds, so the next page is
     * requested.
     */
    val visibleThreshold = 5

    /**
     * The list contents are replaced in place, so the ArrayAdapter that holds teamlist sees the
     * change. A null or empty list keeps the previous teams, and the adapter is only notified when
     * teams exist.
     */
    fun setTeamList(
        teamList: List<TeamListResponse.Team>?

    ) {
        teamList?.let {
            if (it.size > 0) {
                if (teamlist.size > 0) {
                    teamlist.clear()
                }
                teamlist.addAll(it)
            }

        }
        spinnerAdapter1?.let {
            if (teamlist.size > 0) {
                it.notifyDataSetChanged()
            }
        }

    }


    /**
     * StatsAdapter keeps this same list. It is only cleared or appended to, never reassigned, so
     * notifyDataSetChanged is enough to refresh the rows.
     */
    val detail: MutableList<FieldingResponse.FieldingRecord> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fieldAdapter = StatsAdapter(context!!, detail)
        fieldingRecycleview?.adapter = fieldAdapter
        linearLayoutManager = LinearLayoutManager(context)
        fieldingRecycleview?.layoutManager = linearLayoutManager


        // The list is cleared before refilling so that running onActivityCreated again does not
        // duplicate the options.
        if (customFilters.size > 0) {
            customFilters.clear()
        }
        customFilters.addAll(FontUtils.getFilterOptions())
        spinnerAdapter1 =
            ArrayAdapter<TeamListResponse.Team>(context!!, R.layout.spinner_item, teamlist)
        spinnerAdapter1?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner1?.adapter = spinnerAdapter1
        spinner1?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long

            ) {
                if (position != -1) {
                    // The initial selection matches the team already requested, so it does not reload.
                    if (teamlist.size > 0 && team_id != ("" + teamlist.get(position).id) &&
                        !(teamlist.get(position).id == 0 && team_id == "")
                    ) {
                        detail.clear()
                        fieldAdapter?.notifyDataSetChanged()
                        currentpage = 1
                        team_id = ("" + teamlist.get(position).id)
                        loadFieldingData(currentpage)
                    }
                    spinnercheck1 = true
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })

        spinnerAdapter2 = ArrayAdapter<TeamListResponse.FilterOption>(
            context!!,
            R.layout.spinner_item,
            customFilters
        )
        spinnerAdapter2?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner2?.adapter = spinnerAdapter2
        if (spinnerAdapter2 != null) {
            if (customFilters.size > 0) {
                spinnerAdapter2?.notifyDataSetChanged()
            }
        }
        spinner2?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long

            ) {
                // The first callback at position 0 matches the filter_by value already resolved by
                // loadFieldingData, so it does not trigger a second request.
                if (position != -1 && filter_by != customFilters.get(position).value) {
                    detail.clear()
                    fieldAdapter?.notifyDataSetChanged()
                    currentpage = 1
                    filter_by = (customFilters.get(position).value)
                    loadFieldingData(currentpage)
                }
                spinnercheck2 = true

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })
        // This runs before the spinners report their first selection. It resolves team_id and
        // filter_by from the first entries, which the listeners' comparisons then match.
        loadFieldingData(currentpage)

        fieldingRecycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // The check runs only when the scroll state changes, not on every scrolled pixel.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    currentpage += 1
                    loadFieldingData(currentpage)
                    // The gate is closed until onRequestSuccess sees another next page, so more
                    // scroll events cannot queue duplicate requests for the same page.
                    shouldLoadNextPage = false
                    isLoading = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // classinstanc is replaced only when the fragment was created with arguments, as
        // newInstance does.
        arguments?.let {
            detailId = it.getString("param1")
            classinstanc = this@FieldingFragment;
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fielding, container, false)
        spinner1 = view.findViewById<View>(R.id.spinner1) as Spinner
        spinner2 = view.findViewById<View>(R.id.spinner2) as Spinner
        fieldingRecycleview = view.findViewById<View>(R.id.fieldingRecycleview) as RecyclerView
        nodataavailable = view.findViewById<View>(R.id.nodataavailable) as TextView
        return view

    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {

        /**
         * Starts as an argument-less instance and is later replaced by the most recent fragment
         * that had arguments. getInstance and getDefaultInstance both return it.
         */
        private var classinstanc: FieldingFragment = FieldingFragment()
        fun getInstance(): FieldingFragment {
            return classinstanc
        }

        fun getDefaultInstance(): FieldingFragment {
            return getInstance()

        }

        private const val ARG_PARAM1 = "param1"

        /**
         * The fragment must be created through here so that onCreate can read detailId from
         * "param1".
         */
        @JvmStatic
        fun newInstance(param1: String?): FieldingFragment {
            val fragment = FieldingFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Before building the URL, any unresolved team or filter value is turned into a concrete one.
     * This step comes first so the spinner listeners can compare against the resolved values.
     */
    fun loadFieldingData(page: Int) {
        if (team_id == null || team_id!!.equals("0", ignoreCase = true)) {
            if (teamlist.size > 0) {
                if (teamlist.get(0).id == 0) {
                    team_id = ""
                } else {
                    team_id = "" + teamlist.get(0).id
                }
            } else {
                team_id = ""
            }
        }
        // A "0" or null filter becomes the first option's value, or "" when no options exist.
        if (filter_by == null || filter_by!!.equals("0", ignoreCase = true)) {
            if (customFilters.size > 0) {
                filter_by = "" + customFilters.get(0).value
            } else {
                filter_by = ""
            }
        }
        // A first page drops the reply still pending for the team or filter shown before.
        if (page == 1) AppApplication.getInstance().requestQueue.cancelAll("tournament_fielder_filter_view")
        val uRl: String? =
            TournamentUserUrls.fieldersLeaderboardUrl(detailId, team_id, filter_by, page)
        // Passes this fragment as the callback together with the tag that the callback methods
        // match on and that cancelAll uses.
        ServerRequest(
            context,
            Request.Method.GET,
            uRl,
            "tournament_fielder_filter_view",
            this,
            RequestHelper.getHeaders()
        )
    }


    /**
     * Nothing is shown when a request starts; the loading row is managed in onRequestSuccess.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "tournament_fielder_filter_view" -> {
            }

        }

    }

    /**
     * Errors are ignored, so detail, the loading row and the paging flags stay as they were.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "tournament_fielder_filter_view" -> {}
        }

    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "tournament_fielder_filter_view" -> {
                var fielderResponse = response as? FieldingResponse
                // Only status "1" is handled. Any other status, or a response of another type,
                // changes nothing on screen.
                if (fielderResponse != null && fielderResponse!!.status.equals("1")) {
                    fielderResponse?.let {
                        it.data?.let {
                            if (spinnercheck1 && spinnercheck2) {
                                loadfirsttime = true
                            }
                            nodataavailable?.visibility = View.GONE
                            // The loading row is removed before the new rows are appended, so it
                            // does not stay in the middle of the list.
                            if (isLoading) {
                                fieldAdapter?.removeLoading()
                            }

                            // An empty page shows the no-data text, and rows from earlier pages
                            // stay in detail.
                            if (it.size > 0) {
                                detail.addAll(it)
                            } else {
                                nodataavailable?.visibility = View.VISIBLE
                            }
                            fieldAdapter?.notifyDataSetChanged()
                            // A non-empty nextPageUrl opens the scroll gate and adds a loading row
                            // at the end. Otherwise the list is marked as finished.
                            if (fielderResponse?.nextPageUrl != null && !fielderResponse?.nextPageUrl.isNullOrEmpty()) {
                                shouldLoadNextPage = true
                                isLoading = true
                                fieldAdapter?.showLoading()
                            } else {
                                isLastPage = true
                            }
                        } ?: run {
                            // A reply without a data list also shows the no-data text and leaves
                            // detail unchanged.
                            nodataavailable?.visibility = View.VISIBLE
                        }
                    }

                }
            }
        }
    }

}
