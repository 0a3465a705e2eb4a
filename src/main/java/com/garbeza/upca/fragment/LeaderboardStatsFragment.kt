/*
 * Subclasses supply requestTag, url and describe; this class keeps the team list, the rows and the
 * paging state. Picking a team clears the rows and loads page 1 of that team. Scrolling to the
 * last row loads the next page while the last reply carried a nextPageUrl. Each load captures
 * loadGeneration, so replies for a team no longer picked are dropped; onRequestSuccess appends
 * rows and reopens paging.
 */
package com.garbeza.upca.fragment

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
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.leaderboard.LeaderboardResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest

/**
 * The batsmen and bowlers pages of a series leaderboard: a team picker over one row per player,
 * a page at a time. Subclasses name the address, the request tag and the figures a row shows.
 */
abstract class LeaderboardStatsFragment : CommonFragment(), ApiCallback {

    /**
     * Backs the spinner's ArrayAdapter directly, so setTeamList changes it in place rather than
     * replacing it.
     */
    private val teamList: MutableList<TeamListResponse.Team> = ArrayList()
    private val rows: MutableList<LeaderboardResponse.LeaderboardRecord> = ArrayList()
    private var teamAdapter: ArrayAdapter<TeamListResponse.Team>? = null
    private val rowAdapter = RowAdapter()
    private var seriesId: String? = null
    private var teamId = ""
    private var currentPage = 1
    private var shouldLoadNextPage = false
    /**
     * Raised on every team change; a reply is applied only if this number has not changed since
     * its request was made.
     */
    private var loadGeneration = 0

    protected abstract val requestTag: String
    protected abstract fun url(seriesId: String?, teamId: String, page: Int): String
    /** The row's figures, e.g. "Matches 3 · Runs 120 · Avg 40 · SR 130". */
    protected abstract fun describe(record: LeaderboardResponse.LeaderboardRecord): String

    /** Takes the series' teams; before the view exists they are only kept. */
    fun setTeamList(teams: List<TeamListResponse.Team>?) {
        // A null or empty list leaves the current teams unchanged.
        if (teams.isNullOrEmpty()) return
        teamList.clear()
        teamList.addAll(teams)
        // Before onCreateView teamAdapter is null, so the list is only stored; the spinner shows
        // it once its adapter is built over this same list.
        teamAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesId = arguments?.getString(ARG_SERIES_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_leaderboard_stats, container, false)
        val teamSpinner = view.findViewById<Spinner>(ViewIds.spinner1)
        teamAdapter = ArrayAdapter(inflater.context, R.layout.spinner_item, teamList).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        teamSpinner.adapter = teamAdapter
        teamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A team change starts the list over from page 1.
                teamId = teamList.getOrNull(position)?.id?.toString() ?: ""
                rows.clear()
                rowAdapter.notifyDataSetChanged()
                currentPage = 1
                // Raising the generation here makes any reply still on its way for the old team be
                // dropped in load's callback.
                loadGeneration += 1
                load(currentPage)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val list = view.findViewById<RecyclerView>(ViewIds.recycler_view)
        val layoutManager = LinearLayoutManager(inflater.context)
        list.layoutManager = layoutManager
        list.adapter = rowAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once, when the end of the list comes into view.
                if (shouldLoadNextPage && layoutManager.findLastVisibleItemPosition() >= rows.size - 1) {
                    shouldLoadNextPage = false
                    currentPage += 1
                    load(currentPage)
                }
            }
        })
        return view
    }

    /** One player a row: name, team and the page's figures. */
    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_stats_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = rows[position]
            holder.itemView.findViewById<TextView>(ViewIds.playerName).text = record.playerName
            holder.itemView.findViewById<TextView>(ViewIds.teamName).text = record.teamName
            holder.itemView.findViewById<TextView>(ViewIds.description).text = describe(record)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With teams present, the spinner's selection listener makes the first load; without them
        // nothing else would, so page 1 is loaded here with an empty team id.
        if (teamList.isEmpty()) load(currentPage)
    }

    private fun load(page: Int) {
        val generation = loadGeneration
        // A reply is kept only while the team it was asked for is still the one shown.
        val callback = object : ApiCallback by this@LeaderboardStatsFragment {
            override fun onRequestSuccess(tag: String?, response: Any?) {
                if (generation == loadGeneration) this@LeaderboardStatsFragment.onRequestSuccess(tag, response)
            }
        }
        ServerRequest(context, Request.Method.GET, url(seriesId, teamId, page), requestTag, callback,
            RequestHelper.getHeaders())
    }

    /**
     * Failures show nothing, and shouldLoadNextPage stays as the scroll listener left it, false,
     * so paging stops until a later reply sets it again.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {}

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != requestTag) return
        val page = response as? LeaderboardResponse ?: return
        if (page.status != "1") return
        page.data?.let { rows.addAll(it) }
        rowAdapter.notifyDataSetChanged()
        // Paging continues only while the reply names a non-empty nextPageUrl.
        shouldLoadNextPage = !page.nextPageUrl.isNullOrEmpty()
    }

    companion object {
        /**
         * The argument key is "param1"; withSeries stores the series id under it and onCreate
         * reads it back.
         */
        const val ARG_SERIES_ID = "param1"

        /**
         * Replaces the fragment's arguments with a new Bundle holding only the series id, and
         * returns the same fragment typed as its subclass for chaining.
         */
        fun <T : LeaderboardStatsFragment> withSeries(fragment: T, seriesId: String?): T {
            fragment.arguments = Bundle().apply { putString(ARG_SERIES_ID, seriesId) }
            return fragment
        }
    }
}
