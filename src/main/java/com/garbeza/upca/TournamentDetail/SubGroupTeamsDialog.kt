/*
 * A full-screen dialog loads the group setup of one tournament stage from the server and shows it
 * either as a list of groups or as a fresh-setup layout. The stage id comes from the arguments set
 * by newInstance. onActivityCreated builds the list adapter and starts a GET whose reply reaches
 * onRequestSuccess under the tag "TOURNAMANET_GROUP_DETAIL". Group and qualifier counts arrive as
 * a GroupCountEvent on the event bus and are POSTed to the server, and a successful save triggers
 * a new GET. Tapping a group or the count row opens a child dialog that is given the last loaded
 * detail.
 */
package com.garbeza.upca.TournamentDetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.GroupListAdapter
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.GroupItem as TournamentGroup
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.events.CloseRequestEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.GroupCountEvent
import com.garbeza.upca.events.RefreshEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The class is its own ApiCallback for both requests, and the tag string passed to ServerRequest
 * selects the branch taken in each callback.
 */
class SubGroupTeamsDialog : DialogFragment(), ApiCallback {
    /**
     * This stays null until onActivityCreated reads the arguments, and both requests dereference
     * it with !!, so neither may run before that.
     */
    private var stageId: Int? = null
    /**
     * Holds the last GET reply cast to TournamentGroupDetail, or null if the cast failed; both
     * child dialogs read it with !!.
     */
    private var tournamentGroupDetail: TournamentGroupDetail? = null
    /**
     * Created in setupRecyclerView, then cleared and refilled on every successful load or save.
     */
    private var noOfGroupAdapter: GroupListAdapter? = null


    companion object {
        
        private val logTag = "ScheduleMatchDialog"
        /**
         * The stage id is stored in the fragment arguments so that it survives re-creation of the
         * fragment; onActivityCreated reads it back under the same key.
         */
        fun newInstance(stageID: Int): SubGroupTeamsDialog {
            val args = Bundle()
            args.putInt(argStageKey, stageID)
            val frag = SubGroupTeamsDialog()
            frag.arguments = args
            return frag
        }

        fun getLogTag(): String {
            return logTag
        }

        private val argStageKey = "STAGEID"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            val args = arguments
            // getInt returns 0 when the key is absent, so arguments without it give stage 0 rather
            // than null.
            stageId = if (args != null) args.getInt(argStageKey) else null
        }
        // The adapter must exist before the load reply arrives, because the success branch reads
        // its itemCount with !!. requireView works here because onCreateView has already run.
        setupRecyclerView()
        fetchGroupDetail()
        val backButton: ImageButton? =
            view?.findViewById(ViewIds.fullscreen_dialog_close)
        backButton?.setOnClickListener {
            dismiss()
        }
        val doneButton: TextView? = view?.findViewById(ViewIds.done_button)
        doneButton?.setOnClickListener {
            dismiss()
            // Done also posts CloseRequestEvent(true, "A") to other subscribers, whereas the back
            // button only dismisses.
            EventBusHelper.post(CloseRequestEvent(true, "A"))
        }

    }

    /**
     * For example, 4 groups with 2 qualifiers yields a body holding no_of_groups 4 and
     * no_of_qualifier 2; the reply returns under the save tag.
     */
    private fun saveGroupDetail(noOfGroups: Int, noOfQualifier: Int) {

        val saveGroupsURL: String? = TournamentUrls2.saveGroupCountUrl(this.stageId!!)

        val json = JSONObject()
        try {
            json.put("no_of_groups", noOfGroups)
            json.put("no_of_qualifier", noOfQualifier)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // request to save the group detail
        ServerRequest(this.context,
            Request.Method.POST,
            saveGroupsURL,
            "TOURNAMANET_SAVE_GROUP_DETAIL", this, RequestHelper.getHeaders(),
            json.toString())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that the full-screen theme
        // applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogVenue)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sub_group_teams_tournament,
            container,
            false)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so the handlers below run only
        // while the dialog is started.
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(c: GroupCountEvent) {

        // The counts are saved first, and then any sticky GroupCountEvent is dropped so the same
        // counts are not delivered again later.
        saveGroupDetail(noOfGroups = c.getGroupCount(), noOfQualifier = c.getQualifierCount())
        val stickyEvent = EventBus.getDefault().getStickyEvent(GroupCountEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }


    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(h: RefreshEvent) {

        // Only a true flag clears and reloads the list; the sticky RefreshEvent is removed in
        // either case.
        if (h.isRefresh()) {
            noOfGroupAdapter?.clearGroups()
            fetchGroupDetail()
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onRequestStarted(tag: String?) {
        // A save shows a blocking progress dialog and a load shows the inline progress bar; other
        // tags are ignored.
        when (tag) {
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {
                FontUtils.showProgressDialog(this.context, "loading")
            }

            "TOURNAMANET_GROUP_DETAIL" -> {
                val progressBar: View? = view?.findViewById(ViewIds.progress_bar_loading)
                progressBar?.visibility = View.VISIBLE
            }


        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {

                // Status 1 counts as success and reloads the groups; any other status shows the
                // server's message. The progress dialog is hidden even when the cast fails.
                val scoreResponse = response as? InterestResponse
                if (scoreResponse != null) {
                    if (scoreResponse?.getStatus() != null && scoreResponse?.getStatus() == 1) {
                        // refresh the UI

                        noOfGroupAdapter?.clearGroups()
                        fetchGroupDetail()


                    } else {
                        showMessage(scoreResponse?.getMessage())
                    }
                }

                FontUtils.hideProgressDialog(this.context)
            }

            "TOURNAMANET_GROUP_DETAIL" -> {

                // If the cast fails, nothing below runs and the inline progress bar stays visible.
                tournamentGroupDetail = response as? TournamentGroupDetail

                if (tournamentGroupDetail != null) {
                    val progressBar: View? = view?.findViewById(ViewIds.progress_bar_loading)
                    progressBar?.visibility = View.GONE



                    // Any status other than 1, null included, shows the fresh-setup layout and
                    // hides the list.
                    if (tournamentGroupDetail?.getStatus() == null || tournamentGroupDetail?.getStatus() != null &&
                        tournamentGroupDetail?.getStatus() != 1) {
                        val freshLayout: View? =
                            view?.findViewById(ViewIds.freshGroupAddLayut)

                        freshLayout?.visibility = View.VISIBLE
                        val groupLayout: RecyclerView? =
                            view?.findViewById(ViewIds.noOfGroupAndQualifier)

                        groupLayout?.visibility = View.GONE

                    } else if (tournamentGroupDetail?.getStatus() != null &&
                        tournamentGroupDetail?.getStatus() == 1) {

                        // Existing rows are removed so that the groups below replace the list
                        // rather than append to it.
                        val counter = noOfGroupAdapter?.itemCount
                        if (counter!! > 0) {
                            noOfGroupAdapter?.clearGroups()
                        }


                        // The add button is disabled in two cases: canAddGroup is true but
                        // isEditable is false, or canAddGroup is false. For example, true and
                        // false disables it. Nothing in this method re-enables it.
                        if (tournamentGroupDetail?.canAddGroup()!! && !tournamentGroupDetail?.isEditable()!!) {

                            view?.findViewById<AppCompatButton>(ViewIds.add_group_click)
                                ?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            view?.findViewById<AppCompatButton>(ViewIds.add_group_click)?.isEnabled =
                                false

                        } else if (!tournamentGroupDetail?.canAddGroup()!!) {

                            view?.findViewById<AppCompatButton>(ViewIds.add_group_click)
                                ?.setBackgroundResource(R.drawable.round_button_venue_disable)
                            view?.findViewById<AppCompatButton>(ViewIds.add_group_click)?.isEnabled =
                                false

                        }

                        val freshLayout: View? =
                            view?.findViewById(ViewIds.freshGroupAddLayut)

                        freshLayout?.visibility = View.GONE
                        val groupLayout: RecyclerView? =
                            view?.findViewById(ViewIds.noOfGroupAndQualifier)

                        groupLayout?.visibility = View.VISIBLE

                        // The !! on the next line throws if getGroups() returns null, and zero
                        // groups leave the list empty.
                        val grouplistCounter =
                            tournamentGroupDetail?.getGroups()?.size

                        if (grouplistCounter!! > 0) {
                            // Groups are added one by one in the order the server sent them.
                            for (i in 0 until grouplistCounter) {

                                noOfGroupAdapter?.addGroup(
                                    tournamentGroupDetail?.getGroups()!![i]
                                )

                            }
                        }

                    }
                }
            }

        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // No message is shown on an error. A failed load hides both the progress bar and the
        // fresh-setup layout, leaving the list as it was.
        when (tag) {
            "TOURNAMANET_SAVE_GROUP_DETAIL" -> {

                FontUtils.hideProgressDialog(this.context)
            }

            "TOURNAMANET_GROUP_DETAIL" -> {
                val progressBar: View? = view?.findViewById(ViewIds.progress_bar_loading)
                progressBar?.visibility = View.GONE
                val freshLayout: View? =
                    view?.findViewById(ViewIds.freshGroupAddLayut)

                freshLayout?.visibility = View.GONE


            }

        }
    }

    fun showMessage(message: String?) {
        // The toast appears only while the activity is alive; a null or empty message is silently
        // ignored.
        if (activity != null && !activity!!.isFinishing && message != null && message.length > 0)
            Toasty.error(activity!!,
                message!!,
                Toast.LENGTH_SHORT,
                true).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun fetchGroupDetail() {
        // The reply arrives under the load tag and is handled in onRequestSuccess.
        val url = TournamentUrls2.groupsDetailUrl(stageId!!)

        ServerRequest(this.context,
            Request.Method.GET,
            url,
            "TOURNAMANET_GROUP_DETAIL", this, RequestHelper.getHeaders(), null)
    }

    private fun setupRecyclerView() {
        val groupLayout: RecyclerView =
            requireView().findViewById(ViewIds.noOfGroupAndQualifier)
        groupLayout.layoutManager = LinearLayoutManager(context)
        val c: Context = this.context!!
        // The colour array from resources goes to the adapter together with the two click
        // listeners.
        val androidColors = resources.obtainTypedArray(R.array.androidcolors)
        noOfGroupAdapter = GroupListAdapter(
            c, androidColors,
            GroupListAdapter.OnGroupSelectedListener { group: TournamentGroup, pos: Int ->

                openGroupEditor(group.getGroupName()!!)
            },
            GroupListAdapter.OnNoOfGroupClickListener { this.showTeamSelectionPanel() }
        )
        val groupLayout2: RecyclerView =
            requireView().findViewById(ViewIds.noOfGroupAndQualifier)
        groupLayout2.adapter = noOfGroupAdapter

    }

    /**
     * tournamentGroupDetail!! throws if the count row is tapped before any load has succeeded.
     */
    private fun showTeamSelectionPanel() {
        val groupSetupDialog: DialogFragment =
            GroupSetupDialogFragment.newInstance(tournamentGroupDetail!!)
        groupSetupDialog.show(fragmentManager!!.beginTransaction(), GroupSetupDialogFragment.getTagName())
    }


    /**
     * The editor receives the loaded detail, the tapped group's name and the stage id, and is
     * shown through the parent fragment manager.
     */
    private fun openGroupEditor(selectedGroupName: String) {

        val fragment: DialogFragment =
            AddTeamToGroupFragment.newInstanceForStage(tournamentGroupDetail!!, selectedGroupName, stageId!!)
        fragment.show(fragmentManager!!.beginTransaction(), AddTeamToGroupFragment.getTagName())

    }

}
