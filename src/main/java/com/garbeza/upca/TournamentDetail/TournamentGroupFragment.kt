/*
 * Shows a tournament's groups: it reads the Tournament from its arguments, wires up the add-group
 * button and the group RecyclerView, then requests the group detail from the server. Each request
 * carries a tag string and uses this fragment as its ApiCallback, so onRequestStarted,
 * onRequestError and onRequestSuccess switch on that tag to update the UI. EventBus events arrive
 * only between onStart and onStop; they either save new group and qualifier counts or clear the
 * list and reload it. torunamentGroupDetail is filled by a successful load, and the click handlers
 * and dialogs read it afterwards.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.GroupListAdapter
import com.garbeza.upca.api.model.GroupItem
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.GroupCountEvent
import com.garbeza.upca.events.GroupDetailUpdatedEvent
import com.garbeza.upca.events.GroupsChangedEvent
import com.garbeza.upca.events.RefreshEvent
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class TournamentGroupFragment : BaseFragment(), ApiCallback, View.OnClickListener {

    companion object Factory {
        /**
         * The same key writes the tournament in newInstance and reads it back in
         * onActivityCreated.
         */
        private var ARG_CAUGHT = "tournament"
        fun newInstance(tournament: Tournament): TournamentGroupFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_CAUGHT, tournament)
            }
            return TournamentGroupFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Both !! force non-null values, so this needs a completed load and a tournament. It is
     * reached only from adapter rows, which are added only after a successful load.
     */
    private fun showGroupNameDialog(group: String) {
        val dialog = AddTeamToGroupFragment.newInstance(torunamentGroupDetail!!, group, tournament!!)
        dialog.show(fragmentManager!!.beginTransaction(), AddTeamToGroupFragment.getTagName())
    }

    /**
     * Reached from the add-group button once onClick's checks pass, and from the adapter's
     * group-count click.
     */
    private fun showCreateGroupsDialog() {
        val dialog = GroupSetupDialogFragment.newInstance(torunamentGroupDetail!!)
        dialog.show(fragmentManager!!.beginTransaction(), GroupSetupDialogFragment.getTagName())
    }

    private var tournament: Tournament? = null
    /**
     * Null until a TOURNAMANET_GROUP_DETAIL request succeeds. Each success replaces it, and it
     * becomes null again if the result is not a TournamentGroupDetail.
     */
    private var torunamentGroupDetail: TournamentGroupDetail? = null

    /**
     * The order matters: the tournament must be read before loadGroupDetail builds its URL from
     * tournament.id, and the adapter must exist before a load result arrives and fills it. The
     * views already exist here because onCreateView has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        }

        setupAddGroupButton()
        setupGroupList()
        loadGroupDetail()
    }

    private fun loadGroupDetail() {
        // Throws if the tournament or its id is null. The outcome comes back through the callbacks
        // under the tag TOURNAMANET_GROUP_DETAIL.
        val teamDetailUrl = TournamentUrls2.groupsDetailUrl(tournament?.id!!)
        val activityInfoRequest = ServerRequest(
                context, Request.Method.GET, teamDetailUrl, "TOURNAMANET_GROUP_DETAIL",
                this@TournamentGroupFragment, RequestHelper.getHeaders(), null)
    }

    private fun setupAddGroupButton() {
        val addGroups = view?.findViewById<AppCompatButton>(R.id.add_group_click)
        if (addGroups != null) addGroups.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.add_group_click) {
                // Opens the setup dialog when canUpdate is true, or when the server message asks
                // for groups to be created. In any other case the click does nothing, and that
                // includes every click made before a load has finished.
                if (torunamentGroupDetail != null && torunamentGroupDetail!!.canUpdate != null && torunamentGroupDetail!!.canUpdate!!) {
                    showCreateGroupsDialog()
                } else if (torunamentGroupDetail?.message?.contains("Please create groups first") == true) {
                    showCreateGroupsDialog()
                }
            }
        }
    }

    private var noOfGroupAdapter: GroupListAdapter? = null

    private fun setupGroupList() {

        val groupTvView = view!!.findViewById<RecyclerView>(R.id.noOfGroupAndQualifier)
        groupTvView.layoutManager = LinearLayoutManager(context)
        // The adapter gets a color array and two listeners: a row click opens the add-team dialog
        // for that group, and the count click opens group setup.
        val groupnameAdapter = GroupListAdapter(context!!, resources.obtainTypedArray(R.array.androidcolors),
                object : GroupListAdapter.OnGroupSelectedListener {
                    override fun onGroupSelected(group: GroupItem, position: Int) {
                        showGroupNameDialog(group.name!!)
                    }
                },
                object : GroupListAdapter.OnNoOfGroupClickListener {
                    override fun onNoOfGroupSelected(position: Int) {
                        showCreateGroupsDialog()
                    }
                })
        noOfGroupAdapter = groupnameAdapter
        // Same id as the lookup above, so the adapter is attached to the RecyclerView that already
        // has its layout manager.
        val noOfGroupTvView = view!!.findViewById<RecyclerView>(R.id.noOfGroupAndQualifier)
        noOfGroupTvView.adapter = groupnameAdapter


    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_group_teams_tournament, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Not sticky, so it only receives counts posted while registered. It sends them to the server,
     * then removes any sticky copy so a later sticky delivery can't trigger the save again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: GroupCountEvent) {
        saveGroupDetail(event.groupCount, event.qualifierCount)

        val stickyEvent = EventBus.getDefault().getStickyEvent(GroupCountEvent::class.java)
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: RefreshEvent) {
        if (event.isRefresh) {
            noOfGroupAdapter?.clearGroups()
            // Other subscribers learn that the groups were cleared before the reload starts.
            EventBusHelper.post(GroupsChangedEvent())

            loadGroupDetail()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    /**
     * Sticky, so on registration it also receives the last GroupDetailUpdatedEvent posted while
     * the fragment was stopped. Removing it afterwards stops every later onStart from reloading
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GroupDetailUpdatedEvent?) {
        if (event != null) {
            noOfGroupAdapter?.clearGroups()
            loadGroupDetail()
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(GroupDetailUpdatedEvent::class.java)
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so events posted outside that window are
        // missed unless they are sticky.
        EventBusHelper.register(this@TournamentGroupFragment)
    }

    override fun onStop() {
        super.onStop()

        EventBusHelper.unregister(this@TournamentGroupFragment)

    }


    /**
     * Posts the counts under the tag TOURNAMANET_SAVE_GROUP_DETAIL. The result is handled in
     * onRequestSuccess, which reloads the list when the save succeeds.
     */
    private fun saveGroupDetail(groupCount: Int, qualifierCount: Int) {
        val teamDetailUrl = TournamentUrls2.saveGroupCountUrl(tournament?.id!!)
        var postData = JSONObject()
        try {

            postData.put("no_of_groups", groupCount)
            postData.put("no_of_qualifier", qualifierCount)

        } catch (e: JSONException) {
            // If put fails, the request is still built from whatever fields were added.
            e.printStackTrace()
        }
        val activityInfoRequest = ServerRequest(
                context, Request.Method.POST, teamDetailUrl, "TOURNAMANET_SAVE_GROUP_DETAIL",
                this@TournamentGroupFragment, RequestHelper.getHeaders(), postData.toString())
    }

    /**
     * A load shows an inline spinner, while a save shows a blocking progress dialog.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_GROUP_DETAIL" -> {

                view?.findViewById<View>(R.id.progress_bar_loading)?.visibility = View.VISIBLE
            }
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {
                FontUtils.showProgressDialog(context, "loading")
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_GROUP_DETAIL" -> {

                // On a failed load the fresh-group layout is hidden too, and the list keeps
                // whatever visibility it had.
                view?.findViewById<View>(R.id.progress_bar_loading)?.visibility = View.GONE
                view?.findViewById<View>(R.id.freshGroupAddLayut)?.visibility = View.GONE

            }
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {
                FontUtils.hideProgressDialog(context)
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {

        when (tag) {

            "TOURNAMANET_GROUP_DETAIL" -> {
                // If the result has another type, the detail becomes null and the spinner stays
                // visible.
                torunamentGroupDetail = result as? TournamentGroupDetail
                if (torunamentGroupDetail != null) {


                    view?.findViewById<View>(R.id.progress_bar_loading)?.visibility = View.GONE
                    // Any status other than 1, including a missing one, shows the empty-state
                    // layout in place of the list.
                    if (torunamentGroupDetail?.status == null || torunamentGroupDetail?.status == null || torunamentGroupDetail?.status!! != 1) {


                        view?.findViewById<View>(R.id.freshGroupAddLayut)?.visibility = View.VISIBLE
                        view?.findViewById<RecyclerView>(R.id.noOfGroupAndQualifier)?.visibility = View.GONE

                    } else {
                        // Clearing first keeps a reload from adding the same groups twice.
                        if (noOfGroupAdapter?.itemCount!! > 0) {
                            noOfGroupAdapter?.clearGroups()
                        }
                        // The button is disabled when groups are turned off, or when they are on
                        // but can't be updated. For example, groupsEnabled=true with
                        // canUpdate=false disables it, groupsEnabled=false disables it whatever
                        // canUpdate is, and true/true leaves it as it was.
                        if (torunamentGroupDetail?.groupsEnabled!! && !torunamentGroupDetail?.canUpdate!!) {
                            view?.findViewById<AppCompatButton>(R.id.add_group_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            view?.findViewById<Button>(R.id.add_group_click)?.isEnabled = false
                        } else {
                            if (!torunamentGroupDetail?.groupsEnabled!!) {
                                view?.findViewById<AppCompatButton>(R.id.add_group_click)?.setBackgroundResource(R.drawable.round_button_venue_disable)
                                view?.findViewById<Button>(R.id.add_group_click)?.isEnabled = false

                            }
                        }
                        view?.findViewById<View>(R.id.freshGroupAddLayut)?.visibility = View.GONE
                        view?.findViewById<RecyclerView>(R.id.noOfGroupAndQualifier)?.visibility = View.VISIBLE
                        // Throws if canUpdate is missing from a status-1 response.
                        noOfGroupAdapter?.setCanUpdate(torunamentGroupDetail!!.canUpdate!!)

                        // A null groups list throws here. Otherwise the groups are added in server
                        // order, one adapter call each.
                        if (torunamentGroupDetail!!.groups?.size!! > 0) {
                            for (i in 0 until torunamentGroupDetail!!.groups!!.size) {
                                noOfGroupAdapter?.addGroup(torunamentGroupDetail!!.groups!!.get(i))
                            }
                        }


                    }

                }
            }
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {

                // A status of 1 means the save worked, so the list is rebuilt from a fresh load.
                // Any other status shows the server's message, and a result of another type does
                // nothing.
                val response = result as? InterestResponse
                if (response != null) {
                    if (response?.status != null && response?.status == 1) {

                        noOfGroupAdapter?.clearGroups()
                        loadGroupDetail()


                    } else {


                        FontUtils.showMessage(context, response.message)

                    }
                }
                // The progress dialog is hidden for every save result, whether it worked or not.
                FontUtils.hideProgressDialog(context)
            }
        }
    }

}
