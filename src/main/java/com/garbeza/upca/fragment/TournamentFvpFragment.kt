/*
 * Shows a list of player points for one tournament detail id, loaded through ServerRequest with
 * this fragment as the ApiCallback. The type argument picks the path: "match" fetches one whole
 * list under the fvp_tournament tag, and any other value fetches a paged leaderboard filtered by
 * team_id under the tournament_fvp_filter_view tag. onActivityCreated sets up the RecyclerView,
 * the team spinner and a scroll listener, then starts the first loadData; onRequestSuccess fills
 * detail and arms the next page. The spinner, the scroll listener and the responses all update
 * currentpage, team_id, shouldLoadNextPage and isLoading, and loadData reads them.
 */
package com.garbeza.upca.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FvpDetailAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.response.FvpListResponse
import com.garbeza.upca.models.response.FvpListResponse.FvpListItem
import com.garbeza.upca.models.response.tournament.FvpResponse
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls
import java.util.ArrayList

class TournamentFvpFragment : CommonFragment(), ApiCallback {

    companion object {
        /**
         * Holds the fragment that getInstance and getDefaultInstance return; it starts as a bare
         * instance, and onCreate replaces it with each fragment created with arguments, so the
         * last such fragment wins.
         */
        private var instance: TournamentFvpFragment = TournamentFvpFragment()
        fun getInstance(): TournamentFvpFragment {
            return instance

        }

        fun getDefaultInstance(): TournamentFvpFragment? {
            return getInstance()
        }

        @JvmStatic
        fun newInstance(detailId : String): TournamentFvpFragment {
            val fragment = TournamentFvpFragment()
            val args = Bundle()
            args.putString("detailID", detailId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared by every alert from showAlert; those dialogs are not cancelable, so this Ok handler
     * is the only way to close them.
     */
    internal object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }

    }

    private var detailId: String? = null
    /**
     * Backing list for fvpAdapter. The match path replaces its contents, but leaderboard pages are
     * appended to it, so it must be cleared before page 1 of a new team loads.
     */
    private val detail: MutableList<FvpListItem?> = ArrayList()
    private var fvpAdapter: FvpDetailAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    private var spinnerAdapter1: ArrayAdapter<TeamListResponse.Team>? = null
    private var loadfirsttime: Boolean = false
    private var spinnercheck1: Boolean = false
    private var teamlist: MutableList<TeamListResponse.Team> = ArrayList()
    /**
     * "0" means no team has been resolved yet; loadData replaces it from the team list on first
     * use.
     */
    private var team_id = "0"
    private var currentpage = 1
    /**
     * Set only when a leaderboard response carries a non-empty next page url, and cleared as soon
     * as that page is requested, so each response allows at most one further request.
     */
    private var shouldLoadNextPage: Boolean = false
    private var isLastPage: Boolean = false
    private var isLoading = false
    private var type: String? = null
    /**
     * Rows from the end at which the scroll listener asks for the next page. lastVisibleItem and
     * totalItemCount are recomputed on every scroll state change, so values given through their
     * setters hold only until the next one.
     */
    private var visibleThreshold: Int = 5
    private var lastVisibleItem: Int = 0
    private var totalItemCount = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type selects the path in loadData; only "match" takes the single-list request.
        this.detailId = arguments!!.getString("detailID")
        this.type = arguments!!.getString("type")

        if (arguments != null) {
            // From here on getInstance returns this fragment.
            instance = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fvpfragment_for_tournament, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            // Both this adapter and the spinner's ArrayAdapter are built over the fragment's own
            // lists, so later changes to detail and teamlist appear after a notifyDataSetChanged.
            fvpAdapter = FvpDetailAdapter(context!!, detail, type.toString())
            requireView().findViewById<RecyclerView>(ViewIds.fvprecyclview).adapter =
                fvpAdapter
            linearLayoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(ViewIds.fvprecyclview).layoutManager =
                linearLayoutManager
            spinnerAdapter1 = ArrayAdapter(context!!, R.layout.spinner_item, teamlist)
            spinnerAdapter1?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(ViewIds.spinner1).adapter = spinnerAdapter1

            requireView().findViewById<Spinner>(ViewIds.spinner1).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The list, page and team are reset before loadData because it reads
                        // currentpage and team_id.
                        if (position != AdapterView.INVALID_POSITION) {
                            detail.clear()
                            fvpAdapter?.notifyDataSetChanged()
                            setCurrentPage(1)
                            setTeamId("" + teamlist[position].getId().toString())
                            loadData()
                        }
                    }
                }
            // First request. On the leaderboard path team_id is still "0" here, so loadData
            // resolves it from whatever teams addTeams has supplied by now.
            loadData()
            requireView().findViewById<RecyclerView>(ViewIds.fvprecyclview).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Example: with 20 rows, the last visible row at position 15 and a threshold
                    // of 5, 20 <= 20 holds, so page currentpage + 1 is requested if the previous
                    // response allowed it.
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    // Request the next page once the end of the list comes within the threshold
                    if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                        // currentpage is advanced before loadData because loadData builds the url
                        // from it; shouldLoadNextPage is dropped right after, so further scroll
                        // events do not request the same page again, and isLoading makes the next
                        // success remove the loading footer.
                        currentpage = getCurrentPage() + 1
                        loadData()
                        shouldLoadNextPage = false
                        isLoading = true
                    }
                }
            })
        }
    }


    /**
     * Builds the url for the current type and sends the request; the result comes back to
     * onRequestSuccess, onRequestStarted or onRequestError under the tag given here.
     */
    fun loadData() {
        if (type.equals("match")) {
            val reqUrl = TournamentUserUrls.fvpUrl(detailId)
            ServerRequest(
                context,
                Request.Method.GET,
                reqUrl,
                "fvp_tournament",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            // Example: with team_id "0" and a first team whose id is 12, team_id becomes "12";
            // with no teams, or a first id of 0, it becomes an empty string. That no longer equals
            // "0", so later teams only take effect through spinner selection or setTeamId.
            if (team_id.equals("0", ignoreCase = true)) {
                if (teamlist.size > 0) {
                    team_id = if (teamlist[0].getId() == 0) {
                        ""
                    } else {
                        "" + teamlist[0].getId().toString()
                    }
                } else {
                    team_id = ""
                }
            }
            // currentpage starts at 1 and changes only through the scroll listener or
            // setCurrentPage.
            val reqUrl = TournamentUserUrls.fvpLeaderboardUrl(detailId, team_id, currentpage)
            ServerRequest(
                context,
                Request.Method.GET,
                reqUrl,
                "tournament_fvp_filter_view",
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    fun setCurrentPage(page: Int) {
        this.currentpage = page
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Replaces the team list only when a non-empty list arrives; null or empty input keeps the old
     * teams. Once created, the spinner adapter shares teamlist, so notifying it is enough to show
     * the new entries; before onActivityCreated the teams are only stored.
     */
    fun addTeams(teams: List<TeamListResponse.Team>?) {
        if (teams != null) {
            if (teams.size > 0) {
                if (teamlist.size > 0) {
                    teamlist.clear()
                }
                teamlist.addAll(teams)
            }
        }
        if (spinnerAdapter1 != null && teamlist.size > 0) {
            spinnerAdapter1?.notifyDataSetChanged()
        }
    }

    /**
     * The dialog cannot be closed by back or by touching outside it; it is shown here and also
     * returned, so the caller can dismiss it.
     */
    fun showAlert(context: Context?, message: String): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Ok", CancelDialogListener)
        // Create the AlertDialog object and return it
        val Alert = builder.create()
        Alert.show()
        return Alert
    }

    fun setTeamId(id: String) {
        this.team_id = id
    }

    fun setTotalItemCount(count: Int) {
        this.totalItemCount = count
    }

    fun getDetail(): MutableList<FvpListItem?> {
        return detail
    }

    fun getFvpAdapter(): FvpDetailAdapter? {
        return fvpAdapter
    }

    fun setLastVisibleItem(index: Int) {
        this.lastVisibleItem = index
    }

    fun getCurrentPage(): Int {
        return currentpage
    }

    fun getLastVisibleItem(): Int {
        return lastVisibleItem
    }

    fun getTotalItemCount(): Int {
        return totalItemCount
    }

    fun getVisibleThreshold(): Int {
        return visibleThreshold
    }

    override fun onRequestStarted(tag: String?) {

        if (tag.equals("fvp_tournament", ignoreCase = true)) {

        }
    }

    /**
     * Only a failure of the match request shows a toast with the error message; the leaderboard
     * tag has no branch here.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        if (tag.equals("fvp_tournament", ignoreCase = true)) {
            showToast(error?.message)
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Match path: a status of 1 replaces detail with the returned list and shows the no-data
        // text when the list is empty or missing; a status of 0 shows an alert, and any other
        // status changes nothing.
        if (tag.equals("fvp_tournament", ignoreCase = true)) {
            val fvpresponse: FvpListResponse?
            if (response is FvpListResponse) {
                fvpresponse = response
                if (fvpresponse != null) {
                    if (fvpresponse.getStatus() == 1) {
                        if (fvpresponse.getData() != null) {
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                ?.setVisibility(View.GONE)
                            if (detail.size != 0) {
                                detail.clear()
                            }
                            val list = fvpresponse.getData()
                            if (list!!.size > 0) {
                                view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    ?.setVisibility(View.GONE)
                                detail.addAll(list)
                                fvpAdapter?.notifyDataSetChanged()
                            } else {
                                view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    ?.setVisibility(View.VISIBLE)
                            }
                        }
                        if (fvpresponse.getData() == null) {
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                ?.setVisibility(View.VISIBLE)
                        }
                    }
                    if (fvpresponse.getStatus() == 0) {
                        showAlert(context, "Something went wrong!")
                    }
                }
            }
        }
        // Leaderboard path: here the status is compared as a string, unlike the integer on the
        // match path, and each page's rows are appended to detail instead of replacing it.
        if (tag.equals("tournament_fvp_filter_view", ignoreCase = true)) {
            val fvpresponse: FvpResponse?
            if (response is FvpResponse) {
                fvpresponse = response
                if (fvpresponse != null) {
                    if (fvpresponse.getStatus().equals("1")) {
                        if (fvpresponse.getData() != null) {
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                ?.setVisibility(View.GONE)
                            if (spinnercheck1) {
                                loadfirsttime = true
                            }
                            // The previous page added a footer when it announced a next page; it
                            // is removed before appending so it does not stay between pages.
                            if (isLoading) {
                                fvpAdapter?.removeLoadingFooter()
                            }

                            val details = fvpresponse.getData()
                            val listResponse = details.getData()

                            if (listResponse!!.size > 0) {
                                view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    ?.setVisibility(View.GONE)
                                // Each server row is copied field by field into a FvpListItem, the
                                // one item type the adapter shows for both paths.
                                for (fvpDetails in fvpresponse.getData().getData()) {
                                    val d = FvpListItem()
                                    d.setPlayerName(fvpDetails.getPlayerName())
                                    d.setPlayerImage(fvpDetails.getPlayerImage())
                                    d.setTeamName(fvpDetails.getTeamName())
                                    d.setRole(fvpDetails.getRole())
                                    d.setBattingPoints(fvpDetails.getBattingPoints())
                                    d.setTotalPoints(fvpDetails.getTotalPoints())
                                    d.setStumpings(fvpDetails.getStumpings())
                                    d.setBowlingPoints(fvpDetails.getBowlingPoints())
                                    d.setFieldingPoints(fvpDetails.getFieldingPoints())
                                    d.setCatches(fvpDetails.getCatches())
                                    d.setRunOuts(fvpDetails.getRunOuts())
                                    d.setFours(fvpDetails.getFours())
                                    d.setMatchId(fvpDetails.getMatchId())
                                    d.setRank(fvpDetails.getRank())
                                    d.setSixes(fvpDetails.getSixes())
                                    d.setRuns(fvpDetails.getRuns())
                                    d.setStrikeRate(fvpDetails.getStrikeRate())
                                    d.setOvers(fvpDetails.getOvers())
                                    d.setRunsConceded(fvpDetails.getRunsConceded())
                                    d.setWickets(fvpDetails.getWickets())
                                    d.setEconomy(fvpDetails.getEconomy())
                                    d.setMaidens(fvpDetails.getMaidens())
                                    d.setBalls(fvpDetails.getBalls())
                                    d.setTeamId(fvpDetails.getTeamId())
                                    d.setPlayerId(fvpDetails.getPlayerId())
                                    d.setId(fvpDetails.getId())
                                    d.setTeamShortName(fvpDetails.getTeamName())
                                    detail.add(d)
                                }
                                fvpAdapter?.notifyDataSetChanged()
                                // A non-empty next page url arms the scroll listener and adds a
                                // loading footer at the end of the list; a null or empty url marks
                                // the last page.
                                val nextPage = fvpresponse.getData().getNext_page_url()
                                if (nextPage != null) {
                                    if (nextPage.isNotEmpty()) {
                                        shouldLoadNextPage = true
                                        isLoading = true
                                        fvpAdapter?.addLoadingFooter()
                                    } else {
                                        isLastPage = true;
                                    }
                                } else {
                                    isLastPage = true;
                                }
                            } else {
                                // An empty page shows the no-data text, while detail keeps any
                                // rows from earlier pages.
                                view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                    ?.setVisibility(View.VISIBLE)
                            }
                        } else {
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                                ?.setVisibility(View.VISIBLE)
                        }
                    }
                    if (fvpresponse.getStatus().equals("0")) {
                        showAlert(context, "Something went wrong!")
                    }
                }
            }
        }
    }
}
