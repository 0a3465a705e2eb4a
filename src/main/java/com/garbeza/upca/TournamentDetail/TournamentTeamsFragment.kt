/*
 * Shows one tournament's teams in a two-column grid, with a spinner that can narrow the list to
 * one group. onActivityCreated reads the tournament from the arguments, wires the listeners and
 * the adapter, then requests the group list. The group response fills the spinner, and team lists
 * are then loaded through onItemSelected, by group or as the ungrouped list. Every request reports
 * back through the ApiCallback methods keyed by its tag string, which switch the progress bar,
 * empty layout, grid and the two add-team buttons. EventBus handlers, registered only between
 * onStart and onStop, react to team removal and refresh. teamId mirrors the ids shown in the
 * adapter and is handed to the add-team dialog.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.TeamListAdapter
import com.garbeza.upca.api.model.TeamDetailResponse
import com.garbeza.upca.api.model.TeamItem
import com.garbeza.upca.api.model.TeamsResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.GroupDetailUpdatedEvent
import com.garbeza.upca.events.GroupsChangedEvent
import com.garbeza.upca.events.RefreshEvent
import com.garbeza.upca.events.TeamRemovedEvent
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TournamentTeamsFragment : CommonFragment() , View.OnClickListener , ApiCallback,AdapterView.OnItemSelectedListener {
    private var isLoading: Boolean = false
    private var shouldLoadNextPage: Boolean = false
    private var visibleThreshold: Int = 5
    private var totalItemCount: Int = 0
    private var pageno : Int = 1
    private var lastVisibleItem: Int = 0
    private var tournament: Tournament? = null
    private var teamAdapter: TeamListAdapter? = null
    private var groupName : String? = null
    /**
     * Filled from the ungrouped teams response's canUpdate flag, not its isAdmin flag, and copied
     * onto the adapter.
     */
    private var isAdmin:Boolean = false
    /**
     * Spinner labels: always "All Teams" first, then one "Group <name> Teams" entry per group.
     */
    private val list_of_items = java.util.ArrayList<String>()
    /**
     * Ids of the teams currently in the adapter, in the same order. It is cleared whenever the
     * adapter is cleared and refilled as items are added.
     */
    private val teamId = ArrayList<Int>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_teams_tournament, container, false)
        return view
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: TeamRemovedEvent) {
        if (event.isRemoved){
            view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.GONE
            view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.VISIBLE
            view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
            view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.GONE
            EventBusHelper.post(GroupsChangedEvent())
            EventBusHelper.post(GroupDetailUpdatedEvent())
            if (teamAdapter != null && teamAdapter?.itemCount == 0){
                view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.visibility = View.VISIBLE
            }
        }
        // The sticky copy is removed whether or not isRemoved was set, so it is not kept on the
        // bus after this delivery.
        val stickyEvent = EventBus.getDefault().getStickyEvent(TeamRemovedEvent::class.java)
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }//Event Bus OnMessageEvent

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position equal to INVALID_POSITION means no row, so neither request is sent.
        if (position != AdapterView.INVALID_POSITION) {
            val selectedItem = parent?.getItemAtPosition(position).toString()
            // The literal must match the first label added in onRequestSuccess, or choosing "All
            // Teams" would be parsed as a group.
            if (selectedItem != "All Teams") {
                val parts = selectedItem.split(" ")
                // Labels are built as "Group <name> Teams" when the spinner is filled, so the
                // words between the first and last are the group name, e.g. "Group A Teams" gives "A".
                groupName = parts.subList(1, parts.size - 1).joinToString(" ")
                // Only the group path clears here. The ungrouped path clears only when its
                // response actually has teams.
                if (teamAdapter != null && teamAdapter?.itemCount!! > 0) {
                    teamAdapter?.clearItems()
                    teamId.clear()
                }
                // groupName must be set before this call, because fetchTeamsInGroup reads the
                // field rather than taking a parameter.
                fetchTeamsInGroup()
            } else {
                fetchTeamsWithoutGroup()
            }
        }


    }

    /**
     * Flags match those passed to ServerRequest. A failed group-list request hides the spinner
     * and loads the ungrouped teams.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        //api inital request error
        when (tag) {
            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                // NoConnectionError is a subclass of Volley's NetworkError, so it has to be
                // matched before the NetworkError branch. Otherwise a lost connection would show
                // "Network Error" instead of "Timeout Error".
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                // A failed group load hides the grid but does not show the empty layout, so only
                // the toast explains the blank area.
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.GONE
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP" -> {
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server Error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network Error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                    else -> {
                        showSuccessToast("Something Went Wrong!")
                    }
                }
                // A failed ungrouped load shows the empty layout and the toolbar add button
                // without checking admin rights, because the rights come only in a successful
                // response.
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.VISIBLE
            }
            "TOURNAMANET_GROUP_DETAIL" -> {
                showSuccessToast("Something Went Wrong!")
                view?.findViewById<AppCompatSpinner>(ViewIds.team_spinner)?.visibility = View.GONE
                fetchTeamsWithoutGroup()
            }


        }

    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
        private var ARG_CAUGHT = "tournament"
        /**
         * Stores the tournament as a Serializable under ARG_CAUGHT, and onActivityCreated reads it
         * back with the same key. A null tournament is accepted here but makes the later id
         * lookups throw NullPointerException.
         */
        fun newInstance(tournament: Tournament?): TournamentTeamsFragment? {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment = TournamentTeamsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The tournament must be read before setupRecyclerView and fetchGroups, since both throw
     * without its id. The spinner listener is attached before fetchGroups so that filling the
     * spinner can lead to team loads.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        view?.findViewById<AppCompatSpinner>(ViewIds.team_spinner)?.onItemSelectedListener = this
        setButtonListeners()
        setupRecyclerView()
        fetchGroups()
    }


    private fun showAddTeamDialog(){
        // The dialog gets the tournament and the current teamId list. Both !! operators throw if
        // the tournament is null or the fragment has no fragment manager.
        val dialogFragment = AddTeamDialogFragment.newInstance(tournament!!, teamId)
        val ft = fragmentManager!!.beginTransaction()
        dialogFragment.show(ft,AddTeamDialogFragment.TAG)
    }

    private fun fetchGroups() {
        // A missing tournament id fails here with NullPointerException before any request is
        // built.
        val tournamentId = tournament?.id ?: throw NullPointerException()
        val url = TournamentUrls2.groupsDetailUrl(tournamentId)
        // The GET carries the shared request headers. Its tag routes the response to the
        // "TOURNAMANET_GROUP_DETAIL" branches of the callbacks.
        ServerRequest(context, Request.Method.GET, url, "TOURNAMANET_GROUP_DETAIL", this, RequestHelper.getHeaders(), null)

    }
    private fun fetchTeamsWithoutGroup() {
        // Loads every team of the tournament with no group filter. The result also carries the
        // isAdmin and canUpdate flags that decide which add buttons show.
        val url = TournamentUrls2.tournamentTeamsDetailsUrl(tournament?.id ?: throw NullPointerException())
        ServerRequest(context,
            Request.Method.GET,
            url,
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP",
            this, RequestHelper.getHeaders(),null)

    }

    private fun fetchTeamsInGroup() {
        // groupName comes from the last spinner selection and is passed on as is, even when null.
        val url = TournamentUrls2.groupTeamsDetailUrl(tournament?.id ?: throw NullPointerException(), groupName)
        ServerRequest(context,
            Request.Method.GET,
            url,
            "TOURNAMANET_GROUP_TEAM_DETAIL",
            this, RequestHelper.getHeaders(),null)

    }
    private fun setButtonListeners() {
        // Both buttons route to onClick, which opens the same add-team dialog. requireView throws
        // if this runs before the view exists.
        requireView().findViewById<AppCompatButton>(ViewIds.add_team_click).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.addteam_btn).setOnClickListener(this)
    }
    private fun setupRecyclerView() {
        // The grid layout manager uses two columns, so teams appear in pairs per row.
        requireView().findViewById<RecyclerView>(ViewIds.teamRecycleview).layoutManager = GridLayoutManager(context,2)
        // The adapter is created once per activity creation. Every response handler reuses it
        // through clearItems and addItem.
        teamAdapter = TeamListAdapter(context!!, tournament?.id ?: throw NullPointerException())
        requireView().findViewById<RecyclerView>(ViewIds.teamRecycleview).adapter = teamAdapter
    }


    override fun onClick(v: View?) {
        // The empty-state button and the toolbar button behave identically.
        when (v?.id) {
            R.id.add_team_click -> {
                showAddTeamDialog()
            }
            R.id.addteam_btn -> {
                showAddTeamDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()


        // Subscribers are active only while the fragment is started, so events posted while it is
        // stopped are not handled by these methods.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: RefreshEvent) {
        // A refresh always reloads the ungrouped list, whatever the spinner shows, and posts both
        // group events first.
        if (event.isRefresh){
            EventBusHelper.post(GroupsChangedEvent())
            EventBusHelper.post(GroupDetailUpdatedEvent())
            fetchTeamsWithoutGroup()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent::class.java)
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }//Event Bus OnMessageEvent
    }

    override fun onRequestStarted(tag: String?) {
        // The group-list request has no branch, so it shows no loading state.
        when (tag) {
            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.GONE

            }
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP" -> {
                //show loader
                view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.VISIBLE
                view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.GONE
                // The toolbar add button stays hidden until the response decides the user's
                // rights.
                view?.findViewById<AppCompatButton>(ViewIds. addteam_btn)?.visibility= View.GONE
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {

        // Each result is cast with as?, so a result of the wrong type becomes null and falls to
        // the branch for a non-success status.
        when (tag){
            "TOURNAMANET_GROUP_DETAIL" -> {
                val response = result as? TournamentGroupDetail
                // A status of 1 marks success. For groups, any other non-null response hides the
                // spinner and falls back to the ungrouped list.
                if (response?.status != null && response.status == 1){
                    view?.findViewById<AppCompatSpinner>(ViewIds.team_spinner)?.visibility = View.VISIBLE
                    list_of_items.clear()
                    list_of_items.add("All Teams")

                    // Example: groups named A and B give the entries "All Teams", "Group A Teams"
                    // and "Group B Teams".
                    if (response.groups != null && response.groups?.size!! > 0){
                        for (i in 0 until (response.groups?.size ?: throw NullPointerException())){
                            // This label format is parsed in onItemSelected, where the words
                            // between the first and last are taken as the group name, so changing
                            // it breaks group filtering.
                            list_of_items.add("Group ${response.groups!![i].name} Teams")
                        }
                    }
                    // A detached fragment has no context, so the spinner is left without an
                    // adapter and no team list is requested.
                    if (context == null) return
                    val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, list_of_items)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    view?.findViewById<AppCompatSpinner>(ViewIds.team_spinner)?.adapter = adapter
                }else if (response != null){
                    view?.findViewById<AppCompatSpinner>(ViewIds.team_spinner)?.visibility = View.GONE
                    fetchTeamsWithoutGroup()
                }
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP" -> {

                val response = result as? TeamsResponse
                if (response?.status != null && response.status == 1){
                    // The !! throws if canUpdate is missing, so the rest of this branch assumes it
                    // is present.
                    isAdmin = response.data?.canUpdate!!
                    // Add-team buttons depend on the admin and update rights and on whether teams exist
                    if (response.data?.isAdmin!! && !response.data?.canUpdate!!){
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.isEnabled = false
                        view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.GONE
                    }else if (!response.data?.isAdmin!!){
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.visibility = View.GONE
                        view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.GONE
                    }else if (response.data?.isAdmin!! && response.data?.canUpdate!! && (response.data?.teams?.size ?: 0) == 0){
                        view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility= View.GONE
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.visibility= View.VISIBLE
                    }else if (!response.data?.isAdmin!!  && response.data?.teams?.size!! == 0){
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.isEnabled = false
                        view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.GONE
                    }else if (response.data?.isAdmin!! && response.data?.canUpdate!! && response.data?.teams?.size!! > 0){
                        view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility= View.VISIBLE
                        view?.findViewById<AppCompatButton>(ViewIds.add_team_click)?.visibility= View.GONE
                    }

                    if (response.data?.canUpdate != null) teamAdapter?.isAdmin = isAdmin

                    // When teams are present the list replaces the adapter's contents. The clear
                    // must come before the loop or the teams would be appended twice.
                    if (response.data?.teams != null && response.data?.teams?.size!! > 0){
                        view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.VISIBLE
                        view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                        if (teamAdapter != null && (teamAdapter?.itemCount!! > 0)){
                            teamAdapter?.clearItems()
                            teamId.clear()
                        }
                        // A team without an id throws NullPointerException mid-loop, leaving the
                        // adapter and teamId holding only the teams before it.
                        for (i in 0 until (response.data?.teams?.size ?: throw NullPointerException())){
                            teamId.add(response.data!!.teams!![i].id ?: throw NullPointerException())
                            teamAdapter?.teamId = teamId
                            teamAdapter?.addItem(response.data!!.teams!![i])
                        }
                    }else{
                        // With no teams the adapter keeps any earlier items but is hidden behind
                        // the empty layout.
                        view?.findViewById<TextView>(ViewIds.empty_team)?.text = "No teams added"
                        view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.VISIBLE
                        view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                    }

                }else{
                    // Non-success status: the empty layout and toolbar add button appear
                    // regardless of the user's rights.
                    view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                    view?.findViewById<View>(ViewIds.freshOfficialAddLayut)?.visibility = View.VISIBLE
                    view?.findViewById<AppCompatButton>(ViewIds.addteam_btn)?.visibility = View.VISIBLE
                }

            }
            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                // Group team entries are TeamDetailResponse items, so each is copied field by
                // field into a TeamItem for the shared adapter.
                val response = result as? TeamDetailResponse
                if (response?.status != null && response.status == 1){

                    view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                    // An empty group leaves the grid hidden from onRequestStarted, with the
                    // adapter already cleared in onItemSelected, and shows no empty layout.
                    if (response.teams != null && response.teams?.size!! > 0){
                        view?.findViewById<RecyclerView>(ViewIds.teamRecycleview)?.visibility = View.VISIBLE
                        view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                        if (teamAdapter != null && (teamAdapter?.itemCount!! > 0)){
                            teamAdapter?.clearItems()
                            teamId.clear()
                        }
                        for (i in 0 until (response.teams?.size ?: throw NullPointerException())){
                            teamId.add(response.teams!![i].id ?: throw NullPointerException())
                            teamAdapter?.teamId = teamId
                            // Only id, name, logoImage and playersCount are copied. Any other
                            // TeamItem field keeps its default.
                            val item = TeamItem()
                            item.id = response.teams!![i].id
                            item.name = response.teams!![i].name
                            item.logoImage = response.teams!![i].logoImage
                            item.playersCount = response.teams!![i].playersCount
                            teamAdapter?.addItem(item)
                        }
                    }

                }else if (response != null){
                    // A failed status only stops the loader. The grid stays hidden from
                    // onRequestStarted.
                    view?.findViewById<View>(ViewIds.progress_bar_loading)?.visibility = View.GONE
                }
            }

        }

    }



}
