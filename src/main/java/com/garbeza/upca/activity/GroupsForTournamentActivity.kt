/*
 * Shows a tournament's groups and lets the tournament owner assign teams to one group through a
 * bottom sheet. onCreate reads the tournament details from the intent, builds the group list and
 * requests the groups. Tapping a group stores its name and, for the owner, opens a sheet that
 * requests the tournament's teams. Every server call passes this activity as the callback, and its
 * tag string picks the branch in onRequestStarted, onRequestError and onRequestSuccess. Selections
 * live in selectedTeamIDList and numberOfTeamInAGroup, which the sheet's clicks update and
 * buildAddTeamsBody turns into the POST body.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.garbeza.upca.adapters.TeamGroupAdapter
import com.garbeza.upca.adapters.TournamentGroupAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.group.AddTeamsResponse
import com.garbeza.upca.model.response.group.GroupInfo
import com.garbeza.upca.api.team.TeamListResponse2
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.GroupUrls
import com.garbeza.upca.urls.TeamUrls
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroupsForTournamentActivity : BaseActivity(), ApiCallback {
    private var groupAdapterForTournament: TournamentGroupAdapter? = null
    private var teamResponse: TeamListResponse2? = null
    private var fn_group_recycleview: RecyclerView? = null
    private var groupprogressbar: ProgressBar? = null
    private var groupNameString: String? = null
    var groupselectedlayout: RelativeLayout? = null
        private set
    var teamselectednumber: TextView? = null
        private set
    var teamInAGroupAdapter: TeamGroupAdapter? = null
        private set
    /**
     * Count of teams currently chosen for the open group, checked against
     * tournamentDetailObject.teamsInGroup as a cap; kept in step with selectedTeamIDList.
     */
    var numberOfTeamInAGroup: Int = 0
    var tournamentDetailObject: TournamentResponse.TournamentDetails? = null
        private set
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var teamDataList: MutableList<TeamListResponse2.Group> = ArrayList()
    /**
     * Shared by the team clicks, the sheet counter and buildAddTeamsBody; cleared and refilled on
     * every team-list response.
     */
    val selectedTeamIDList: ArrayList<Int?> = ArrayList()
    /**
     * buildAddTeamsBody returns null only for an empty list, so the !! holds once the empty case
     * is handled here.
     */
    private fun submitSelectedTeams() {
        if (selectedTeamIDList.size == 0) {
            showWarningToast("Please Select A Team")
        } else {
            val selectedTeamInGroup = buildAddTeamsBody()
            addTeamsToGroup(selectedTeamInGroup!!)
        }
    }

    private fun setupGroupRecycler() {
        val groupRecyclerView = findViewById<RecyclerView>(ViewIds.grouprecycleview)
        groupRecyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter receives tournamentDetailObject as it stands now, so it must already be read
        // from the intent.
        groupAdapterForTournament = TournamentGroupAdapter(this, tournamentDetailObject, resources.obtainTypedArray(R.array.androidcolors),
            object : TournamentGroupAdapter.OnGroupClickListener {
                override fun onGroupClick(group: GroupInfo.GroupItem?, position: Int) {
                    // The name is stored before the sheet opens because processTeamResponse,
                    // setupTeamListAdapter and buildAddTeamsBody all read groupNameString; a null
                    // name keeps the previous one.
                    group?.name?.let { setGroupName(it) }
                    // Throws if tournamentDetailObject or its isOwner is null.
                    if (tournamentDetailObject?.isOwner!!) {
                        showTeamSelectionSheet()
                    } else {
                        showAlert("Only owner can be update")
                    }
                }
            })

        findViewById<RecyclerView>(ViewIds.grouprecycleview)?.adapter = groupAdapterForTournament
    }

    private fun fetchGroups() {
        // The tag must match the "get_groups_tag" branches of the callback methods.
        val url = GroupUrls.tournamentGroupsUrl(tournamentDetailObject?.id!!)
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "get_groups_tag",
            this,
            RequestHelper.getHeaders()
        )
    }

    private fun fetchTeamsForTournament() {
        // teamByIdUrl is passed the tournament id, not a team id.
        val url = TeamUrls.teamByIdUrl(tournamentDetailObject?.id!!)
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "get_team_for_tournament_tag",
            this,
            RequestHelper.getHeaders()
        )
    }

    private fun showTeamSelectionSheet() {
        // A new dialog is built on every open, and the view fields below are repointed to this
        // sheet, so later callbacks update only the newest sheet.
        mBottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val sheetView = layoutInflater.inflate(R.layout.fn_group_team_list, null)

        groupselectedlayout = sheetView.findViewById<View>(R.id.groupselectedlayout) as? RelativeLayout
        teamselectednumber = sheetView.findViewById<View>(R.id.teamselectednumber) as? TextView
        groupprogressbar = sheetView.findViewById<View>(R.id.groupprogressbar) as? ProgressBar
        val submitBtn = sheetView.findViewById<View>(R.id.team_submit) as? AppCompatButton

        mBottomSheetDialog?.setContentView(sheetView)
        mBottomSheetDialog?.setOnShowListener(BottomSheetOnShowListener(sheetView))
        mBottomSheetDialog?.show()

        // Called on the UI thread, runOnUiThread runs the block at once. The team list is filled
        // later, when onRequestSuccess handles the response.
        runOnUiThread { fetchTeamsForTournament() }

        fn_group_recycleview = sheetView.findViewById<View>(R.id.fn_group_recycleview) as RecyclerView

        // At this point selectedTeamIDList still holds the last group's selection; the team
        // response clears and refills it.
        if (tournamentDetailObject != null && tournamentDetailObject?.isEditable!! && selectedTeamIDList.isNotEmpty()) {
            updateSelectedTeamsView()
        } else {
            groupselectedlayout?.isVisible = false
        }

        submitBtn?.setOnClickListener {
            // Clicks from a non-owner or on a non-editable tournament are ignored silently.
            if (tournamentDetailObject?.isOwner!! && tournamentDetailObject?.isEditable!!) {
                submitSelectedTeams()
            }
        }
    }

    // Expands the sheet and uses the content's measured height as peek height
    private class BottomSheetOnShowListener(private val view: View) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // design_bottom_sheet is the Material frame that wraps the content; the !! throws if
            // it is not found.
            val parentLayout = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val behavior = BottomSheetBehavior.from(parentLayout!!)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = view.measuredHeight
        }
    }

    /**
     * Builds the click rules for the sheet's team rows; it needs groupNameString set and isOwner
     * non-null, or the !! throws.
     */
    private fun setupTeamListAdapter() {
        fn_group_recycleview?.layoutManager = LinearLayoutManager(this)

        val groupname = groupNameString!!
        val isOwner = tournamentDetailObject?.isOwner!!

        val adapterClick = object : TeamGroupAdapter.OnTeamClickListener {
            @SuppressLint("SetTextI18n")
            override fun onTeamClick(team: TeamListResponse2.Group, position: Int) {
                // Deselect path: an editable tournament and a row that is already selected.
                if (tournamentDetailObject != null && tournamentDetailObject?.isEditable!! && team.isSelected) {
                    team.isSelected = false
                    numberOfTeamInAGroup -= 1
                    if (selectedTeamIDList.contains(team.id)) {
                        selectedTeamIDList.remove(team.id)
                    }
                    // Hides the banner only when the last team was removed. For example, removing
                    // one of two teams leaves size 1, so the banner stays visible and shows 1.
                    if (selectedTeamIDList.isEmpty() && groupselectedlayout?.isVisible == true) {
                        groupselectedlayout?.isVisible = false
                    } else {
                        groupselectedlayout?.isVisible = true
                    }
                    teamInAGroupAdapter?.notifyItemChanged(position)
                    teamselectednumber?.text = selectedTeamIDList.size.toString()
                } else if (tournamentDetailObject != null && tournamentDetailObject?.isEditable!! && !team.isSelected) {
                    // Select path is capped. With teamsInGroup 4, a count of 3 allows one more
                    // pick; at 4 the toast fires.
                    if (numberOfTeamInAGroup < tournamentDetailObject?.teamsInGroup!!) {
                        if (!team.isSelected) {
                            team.isSelected = true
                            numberOfTeamInAGroup += 1
                            selectedTeamIDList.add(team.id)
                            if (groupselectedlayout?.visibility == View.GONE) {
                                groupselectedlayout?.isVisible = true
                            }
                            teamselectednumber?.text = selectedTeamIDList.size.toString()
                            teamInAGroupAdapter?.notifyItemChanged(position)
                        }
                    } else {
                        showWarningToast("Maximum ${tournamentDetailObject?.teamsInGroup} team selected in a group")
                    }
                } else {
                    // Reached when the tournament is not editable or its details are null.
                    showAlert("Match started! you cannot edit the group")
                }
            }
        }

        // The adapter holds the same teamDataList instance that processTeamResponse built.
        teamInAGroupAdapter = TeamGroupAdapter(this, groupname, isOwner, teamDataList, adapterClick)
        fn_group_recycleview?.adapter = teamInAGroupAdapter
        teamInAGroupAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun processTeamResponse() {
        // A fresh list per response: teams whose groupName equals the open group are preselected;
        // teams with a null or empty groupName are offered; teams in other groups are left out.
        teamDataList = ArrayList<TeamListResponse2.Group>()
        selectedTeamIDList.clear()
        for (team in teamResponse?.data!!) {
            val groupName = team?.groupName
            if (groupName != null && groupName == groupNameString) {
                team!!.isSelected = true
                teamDataList.add(team)
                selectedTeamIDList.add(team.id)
            } else if (groupName?.isEmpty() ?: true) {
                teamDataList.add(team!!)
            }
        }
        // Resets the counter to the preselected count, which also replaces the cap value onCreate
        // may have set.
        numberOfTeamInAGroup = selectedTeamIDList.size

        if (tournamentDetailObject != null && tournamentDetailObject?.isEditable!! && selectedTeamIDList.isNotEmpty()) {
            updateSelectedTeamsView()
        }

        // Must run after the filtering, since the adapter is built from teamDataList.
        setupTeamListAdapter()
    }

    /**
     * Produces e.g. {"tournament_id":7,"group_name":"A","team_id_arr":[3,5]} from the current
     * selection, or null when nothing is selected.
     */
    fun buildAddTeamsBody(): String? {
        if (selectedTeamIDList.isEmpty()) return null
        val obj = JSONObject()
        try {
            obj.put("tournament_id", tournamentDetailObject?.id)
            obj.put("group_name", groupNameString)
            val jsonArray = JSONArray(selectedTeamIDList)
            obj.put("team_id_arr", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj.toString()
    }

    /**
     * Shows the selection banner with the number of selected team ids.
     */
    fun updateSelectedTeamsView() {
        groupselectedlayout?.isVisible = true
        teamselectednumber?.text = selectedTeamIDList.size.toString()
    }

    /**
     * Sends the JSON from buildAddTeamsBody as the POST body; the tag routes the reply to the
     * add-teams branches.
     */
    fun addTeamsToGroup(body: String) {
        val url = GroupUrls.groupsUrl()
        ServerRequest(
            this,
            Request.Method.POST,
            url,
            "add_teams_to_group_tag",
            this,
            RequestHelper.getHeaders(),
            body
        )
    }

    fun setGroupName(groupName: String) {
        groupNameString = groupName
    }

    private fun showAlert(message: String) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
        alertDialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_groups_tournament)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_tab)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            elevation = 15f
            title = "Manage Groups"
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(ViewIds.toolbar_tab).navigationIcon =
            ContextCompat.getDrawable(
                this,
                R.drawable.backpress_icon
            )
        findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationOnClickListener {
            finish()
        }
        if (intent != null) {
            // The extra is cast to TournamentDetails; if the extra is absent,
            // tournamentDetailObject stays null and the later !! reads throw.
            tournamentDetailObject =
                intent.getSerializableExtra("tournamentDetails") as TournamentResponse.TournamentDetails?
        }

        // With group type 1 the counter starts at the cap, so no team can be added until
        // processTeamResponse sets it to the number of teams already in the group.
        if (tournamentDetailObject?.group == 1) {
            numberOfTeamInAGroup = tournamentDetailObject?.teamsInGroup!!
        }
        // Runs after the details are read, because the group adapter and fetchGroups both use
        // them.
        setupGroupRecycler()
        runOnUiThread { fetchGroups() }
    }

    /**
     * Group loading and team adding block with a progress dialog, while the team fetch shows only
     * the sheet's inline progress bar.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_groups_tag" -> showProgressDialog("Loading")
            "get_team_for_tournament_tag" -> groupprogressbar?.isVisible = true
            "add_teams_to_group_tag" -> showProgressDialog("Adding Team")
        }
    }

    /**
     * All three tags map errors to the same messages. NoConnectionError is a subclass of
     * NetworkError in Volley, so it is tested first to get the timeout message instead of the
     * network one.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "get_groups_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }
                cancelProgressDialog()
            }

            "get_team_for_tournament_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast( "Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast( "Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }
                // The team fetch clears the sheet's inline bar, not the progress dialog.
                groupprogressbar?.visibility = View.GONE
            }
            "add_teams_to_group_tag" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }
                cancelProgressDialog()
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "add_teams_to_group_tag" -> {
                // Status 1 closes the sheet and reloads the groups to show the new members; status
                // 0 keeps the sheet open and only shows the server message.
                val r = response as? AddTeamsResponse
                if (r != null) {
                    if (r.status != null && r.status == 1) {
                        cancelProgressDialog()
                        mBottomSheetDialog?.dismiss()
                        showErrorToast(r.message)
                        fetchGroups()
                    }
                    if (r.status != null && r.status == 0) {
                        cancelProgressDialog()
                        showSuccessToast(r.message)
                    }
                } else {
                    cancelProgressDialog()
                    showSuccessToast("Something went wrong")
                }
            }

            "get_groups_tag" -> {
                val groupInfo = response as? GroupInfo
                if (groupInfo != null) {
                    // Clears existing rows first, so reloading after a successful add does not
                    // list groups twice.
                    if (groupAdapterForTournament?.itemCount!! > 0) {
                        groupAdapterForTournament?.clearGroups()
                    }
                    groupInfo.data!!.forEach { gi ->
                        groupAdapterForTournament?.addGroup(gi)
                    }
                }
                cancelProgressDialog()
            }

            "get_team_for_tournament_tag" -> {
                // The response is kept in teamResponse because processTeamResponse reads the
                // field, not a parameter.
                teamResponse = response as? TeamListResponse2
                if (teamResponse != null) {
                    groupprogressbar?.visibility = View.GONE
                    processTeamResponse()
                }
            }
        }
    }
}
