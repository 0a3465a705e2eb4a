package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.api.model.leaderboard.LeaderboardResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest

/**
 * The batsmen and bowlers pages of a series leaderboard: a team picker over one row per player,
 * a page at a time. Subclasses name the address, the request tag and how a row reads.
 */
abstract class LeaderboardStatsFragment : CommonFragment(), ApiCallback {

    private val teamList: MutableList<TeamListResponse.Team> = ArrayList()
    private val rows: MutableList<String> = ArrayList()
    private var teamAdapter: ArrayAdapter<TeamListResponse.Team>? = null
    private var rowAdapter: ArrayAdapter<String>? = null
    private var seriesId: String? = null
    private var teamId = ""
    private var currentPage = 1
    private var shouldLoadNextPage = false

    protected abstract val requestTag: String
    protected abstract fun url(seriesId: String?, teamId: String, page: Int): String
    protected abstract fun describe(record: LeaderboardResponse.LeaderboardRecord): String

    /** Takes the series' teams; before the view exists they are only kept. */
    fun setTeamList(teams: List<TeamListResponse.Team>?) {
        if (teams.isNullOrEmpty()) return
        teamList.clear()
        teamList.addAll(teams)
        teamAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesId = arguments?.getString(ARG_SERIES_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val teamSpinner = Spinner(context)
        teamAdapter = ArrayAdapter(context, R.layout.spinner_item, teamList).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        teamSpinner.adapter = teamAdapter
        teamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A team change starts the list over from page 1.
                teamId = teamList.getOrNull(position)?.id?.toString() ?: ""
                rows.clear()
                rowAdapter?.notifyDataSetChanged()
                currentPage = 1
                load(currentPage)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val list = ListView(context)
        rowAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, rows)
        list.adapter = rowAdapter
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                // The next page is asked for once, when the end of the list comes into view.
                if (shouldLoadNextPage && first + visible >= total) {
                    shouldLoadNextPage = false
                    currentPage += 1
                    load(currentPage)
                }
            }
        })
        root.addView(teamSpinner)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (teamList.isEmpty()) load(currentPage)
    }

    private fun load(page: Int) {
        ServerRequest(context, Request.Method.GET, url(seriesId, teamId, page), requestTag, this,
            RequestHelper.getRetryPolicy())
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {}

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != requestTag) return
        val page = response as? LeaderboardResponse ?: return
        if (page.status != "1") return
        page.data?.forEach { rows.add(describe(it)) }
        rowAdapter?.notifyDataSetChanged()
        shouldLoadNextPage = !page.nextPageUrl.isNullOrEmpty()
    }

    companion object {
        const val ARG_SERIES_ID = "param1"

        fun <T : LeaderboardStatsFragment> withSeries(fragment: T, seriesId: String?): T {
            fragment.arguments = Bundle().apply { putString(ARG_SERIES_ID, seriesId) }
            return fragment
        }
    }
}
