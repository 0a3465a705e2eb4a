/*
 * Shows, in a bottom sheet, the teams of one named tournament group, and lets the user pick some
 * of them and save the selection. One of the two factories supplies the group detail, the group
 * name and either a tournament or a stage id. A non-zero stage id decides which id goes into the
 * fetch and save URLs. Once the views exist, the sheet fetches the group's teams, and each request
 * reports back through the ApiCallback methods, which tell fetch from save by the request tag. A
 * successful save dismisses the sheet and posts a RefreshEvent, and any RefreshEvent with
 * isRefresh that arrives while the sheet is started fetches the list again.
 */
package com.garbeza.upca.TournamentDetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.TeamAdapter
import com.garbeza.upca.api.model.TeamDetailResponse as GroupTeamSaveResponse
import com.garbeza.upca.api.model.TeamDetailResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.RefreshEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.setDebouncedClickListener
import kotlinx.android.synthetic.main.team_in_a_group_bottom_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import es.dmoral.toasty.Toasty

/**
 * Acts as the click listener for addButton and as the ApiCallback of every request it starts, so
 * both requests report back into onRequestStarted, onRequestError and onRequestSuccess, keyed by
 * the tag string passed to ServerRequest.
 */
class AddTeamToGroupFragment : ThemedBottomSheetFragment(), ApiCallback, View.OnClickListener {

    private var groupName: String? = null
    private var noOfTeamAdapter: TeamAdapter? = null
    private var tournamentGroupDetail: TournamentGroupDetail? = null
    /**
     * Ids of the teams currently in the group. They are refilled on each successful fetch in the
     * same loop that fills the adapter, and handed to AddTeamDialogFragment when the add dialog
     * opens.
     */
    private val teamId = arrayListOf<Int>()
    private var tournament: Tournament? = null
    /**
     * Read with Bundle.getInt, so a sheet made by newInstance, which stores no stage id, ends up
     * with 0 here rather than null.
     */
    private var stageId: Int? = null
    companion object {
        private val tournamentArgKey = "tournament"
        private val tournamentObjectArgKey = "tournament1"
        private val groupNameArgKey = "groupName"
         private val stageIdArgKey = "STAGEID"
        private val tag = "AddGroupDialogFragment"

        fun getTagName(): String = tag


        /**
         * Leaves the stage id out of the arguments, so both requests later take their id from the
         * tournament object instead.
         */
        fun newInstance(tournamentGroupDetail: TournamentGroupDetail?,groupName: String?,tournament: Tournament?): AddTeamToGroupFragment {
            val bundle = Bundle()
            bundle.putSerializable(tournamentArgKey, tournamentGroupDetail)
            bundle.putSerializable(tournamentObjectArgKey, tournament)
            bundle.putString(groupNameArgKey, groupName)
            val fragment = AddTeamToGroupFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores the stage id and no tournament, so a non-zero stageId routes both requests and
         * the add-team dialog through the stage.
         */
        fun newInstanceForStage(tournamentGroupDetail: TournamentGroupDetail?,groupName: String?,stageId: Int): AddTeamToGroupFragment {
            val bundle = Bundle()
            bundle.putInt(stageIdArgKey, stageId)
            bundle.putSerializable(tournamentArgKey, tournamentGroupDetail)
            bundle.putString(groupNameArgKey, groupName)
            val fragment = AddTeamToGroupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Posts the JSON body to the group's store URL under the save tag, and its reply is handled in
     * onRequestSuccess or onRequestError under that same tag.
     */
    private fun saveGroupTeams(body:String){
        // A stage id of 0 means none was given, so the tournament id is used instead
        if(stageId != null && stageId != 0) {
            val url = TournamentUrls2.storeGroupTeamsUrl(stageId!!, groupName)
            ServerRequest(
                context,
                Request.Method.POST,
                url,
                "TOURNAMANET_SAVE_GROUP_TEAM_DETAIL",
                this,
                RequestHelper.getHeaders(),
                body
            )
        }else {
            val url = TournamentUrls2.storeGroupTeamsUrl(tournament!!.id!!, groupName)
            ServerRequest(
                context,
                Request.Method.POST,
                url,
                "TOURNAMANET_SAVE_GROUP_TEAM_DETAIL",
                this,
                RequestHelper.getHeaders(),
                body
            )
        }
    }

    private fun showAddTeamDialog() {
        // A sheet from newInstanceForStage has no tournament, so the stage stands in by its id, as
        // in the other requests. teamId holds the ids of the teams already in the group, as loaded
        // by the last successful fetch.
        val addTeamDialog = AddTeamDialogFragment.newInstance(tournament ?: Tournament().apply { id = stageId },teamId)
        val ft = fragmentManager!!.beginTransaction()
        addTeamDialog.show(ft, AddTeamDialogFragment.TAG)
    }

    /**
     * Fetches the group's teams with a GET under the fetch tag. It runs once from
     * onActivityCreated and again on each refresh event, and its reply replaces the list in
     * onRequestSuccess.
     */
    private fun loadGroupTeamDetail(){
        if(stageId != null && stageId != 0) {
            val url = TournamentUrls2.groupTeamsDetailUrl(stageId!!, groupName)
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "TOURNAMANET_GROUP_TEAM_DETAIL",
                this,
                RequestHelper.getHeaders(),
                null
            )
        }else {
            val url = TournamentUrls2.groupTeamsDetailUrl(tournament!!.id!!, groupName)
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "TOURNAMANET_GROUP_TEAM_DETAIL",
                this,
                RequestHelper.getHeaders(),
                null
            )
        }
    }

    /**
     * Collects the ids of the selected adapter rows in list order. For example, rows 5 (selected),
     * 8 (not) and 9 (selected) give {"teams":[5,9]}, and a row whose isSelected is null throws.
     */
    private fun buildSelectedTeamsJson(): String {
        val mainJson = JSONObject()
        val filteredArray = JSONArray()
        noOfTeamAdapter?.getTeamList()!!.let { teamsList ->
            for (item in teamsList) {
                if (item.isSelected!!) { // Check if selected
                    filteredArray.put(item.id)
                }
            }
        }
        mainJson.put("teams", filteredArray)
        return mainJson.toString()
    }

    private fun setupRecyclerView(){
        teamRecycleview?.layoutManager = LinearLayoutManager(context)
        // Needs a context and the group detail read from the arguments, so it must run after
        // onCreateView has stored them.
        noOfTeamAdapter =  TeamAdapter(context!!, tournamentGroupDetail!!)
        teamRecycleview?.adapter =  noOfTeamAdapter
    }

    /**
     * Runs after onCreateView, so the synthetic view references and the argument fields are
     * already set before the list is built and the first fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addButton!!.setOnClickListener(this@AddTeamToGroupFragment)
        setupRecyclerView()
        loadGroupTeamDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addButton -> {
                // The label reads "Close" only after a fetch returned a non-1 status, when there
                // is nothing to save. Otherwise the selection is checked before any request is
                // sent.
                if (addButton!!.text.toString() == "Close") {
                    dismiss()
                } else if (validateTeamSelection()) {
                    val mainBody = buildSelectedTeamsJson()
                    saveGroupTeams(mainBody)
                }
            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.team_in_a_group_bottom_layout, container, false)
        val addBtn = view.findViewById<View>(R.id.add_team_click) as? AppCompatButton
        val addFloatingBtn = view.findViewById<View>(R.id.extendedfloatingaddteam) as? AppCompatButton

        arguments?.let {
            tournamentGroupDetail = (it.getSerializable(tournamentArgKey) as? TournamentGroupDetail)
            groupName = (it.getString(groupNameArgKey) as? String)
            tournament = (it.getSerializable(tournamentObjectArgKey) as? Tournament)
            stageId =  (it.getInt(stageIdArgKey))
        }

        // Both add buttons open the same dialog, built from the current tournament or stage and
        // the ids in teamId.
        addBtn?.setDebouncedClickListener(){showAddTeamDialog()}
        addFloatingBtn?.setDebouncedClickListener(){showAddTeamDialog()}
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        teamRecycleview?.layoutManager = null
        noOfTeamAdapter = null
    }



    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so refresh events posted while the sheet
        // is stopped never reach OnMessageEvent.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch views. An event with isRefresh false only
     * clears the sticky copy below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: RefreshEvent) {
        if (event.isRefresh) {
            loadGroupTeamDetail()
        }
        // Removes the stored sticky RefreshEvent, if there is one, so EventBus no longer holds it
        // for later sticky subscribers.
        val refreshEvent = EventBus.getDefault().getStickyEvent(RefreshEvent::class.java)
        if (refreshEvent != null) EventBus.getDefault().removeStickyEvent(refreshEvent)
    }


    override fun onRequestStarted(tag: String?) {
        when (tag) {
                "TOURNAMANET_SAVE_GROUP_TEAM_DETAIL" -> {
                // Blocks further taps and greys the button while a save is in flight. An error or
                // a non-1 save status undoes this, while a successful save dismisses the sheet
                // instead.
                addButton!!.isClickable = false
                addButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_30))
            }

            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                progress_bar_loading?.visibility = View.VISIBLE
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_SAVE_GROUP_TEAM_DETAIL" -> {
                addButton!!.isClickable = true
                addButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
            }
            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                progress_bar_loading?.visibility = View.GONE
                // On a failed fetch, both the spinner and the empty-group layout are hidden and
                // the list is left as it was.
                freshTeamsAddLayut?.visibility = View.GONE
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "TOURNAMANET_SAVE_GROUP_TEAM_DETAIL" -> {
                // The save reply is cast to TeamDetailResponse under its GroupTeamSaveResponse
                // import alias, so both tags expect the same response type.
                val response = response as? GroupTeamSaveResponse
                if (response != null) {
                    if (response.status == 1) {
                        Toasty.success(context!!, response.message!!.toString()).show()
                        dismiss()
                        // Posting RefreshEvent(true) makes every registered RefreshEvent
                        // subscriber with this handler reload its data.
                        EventBusHelper.post(RefreshEvent(true))
                    } else {
                        Toasty.error(context!!, response.message!!.toString()).show()
                        addButton!!.isClickable = true
                        addButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
                    }
                }
            }

            "TOURNAMANET_GROUP_TEAM_DETAIL" -> {
                val response = response as? TeamDetailResponse
                if (response != null) {
                    if (response.status == 1) {
                        freshTeamsAddLayut?.visibility = View.GONE
                        addButton?.text = "Done"
                        teamRecycleview?.visibility = View.VISIBLE
                        val teamArray = response.teams
                        // The three buttons show only when the group already has at least one team
                        // and canAddTeams is true. For example, two teams with canAddTeams false
                        // hide all three, as does an empty list.
                        if(teamArray != null && teamArray.size > 0 && response.canAddTeams!!){
                            extendedfloatingaddteam?.visibility = View.VISIBLE
                            add_team_click?.visibility = View.VISIBLE
                            addButton?.visibility = View.VISIBLE
                        }else {
                            extendedfloatingaddteam?.visibility = View.GONE
                            add_team_click?.visibility = View.GONE
                            addButton?.visibility = View.GONE
                        }

                        // Adapter and teamId are cleared together before refilling, so a reload
                        // replaces the list instead of appending duplicates. Both are filled in
                        // the same loop below, so they stay the same length.
                        if(noOfTeamAdapter != null && noOfTeamAdapter?.itemCount!! > 0){
                            noOfTeamAdapter?.clearTeams()
                            teamId.clear()
                        }
                        for (j in response.teams!!.indices) {
                            teamId.add(response.teams!![j].id!!)
                            noOfTeamAdapter?.addTeam(response.teams!![j])
                        }
                    }else{
                        // hide button.
                        if(response.isClosed!!){
                            if(!response.canAddTeams!!){
                                add_team_click?.setBackgroundResource(R.drawable.round_button_venue_disable)
                                add_team_click?.isEnabled = false
                            }
                        }else{
                            add_team_click?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            add_team_click?.visibility = View.GONE
                        }
                        freshTeamsAddLayut?.visibility = View.VISIBLE
                        // This label makes the next addButton tap dismiss the sheet instead of
                        // saving.
                        addButton?.text = "Close"
                        teamRecycleview?.visibility = View.GONE
                    }
                    // Reached for both status branches, so the spinner is hidden whether or not
                    // the group had teams.
                    progress_bar_loading?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns true when at least one row is selected and shows a warning toast when none is. The
     * count only serves to detect the zero case.
     */
    @SuppressLint("CheckResult")
    private fun validateTeamSelection(): Boolean {
        val bodyText = "please select teams"
        var validation = false
        var count = 0
        noOfTeamAdapter?.getTeamList()!!.let {
            for (i in it.indices) {
                if(it[i].isSelected!!){
                    count++
                    validation = true
                }
            }

            if(count == 0){
                Toasty.warning(context!!,bodyText).show()
            }
        }
        return validation
    }

}
