/*
 * Shows a tournament's match schedule, filtered by stage and, inside a stage, by group, and lets
 * the user create or delete stages. onActivityCreated reads the tournament from the arguments,
 * builds the match list and requests the stage list. The stage response fills the stage spinner,
 * and selecting a row sets stage_id, group_name and inStageDetail and requests page 1 of matches.
 * Every request passes this fragment as its ApiCallback, and the callback methods tell the results
 * apart by a tag string. The scroll listener, the spinner listeners, the EventBus handlers and the
 * match response handler all share pageno, shouldLoadNextPage and isLoading to page through the
 * list.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.dmoral.toasty.Toasty
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.MatchListAdapter
import com.garbeza.upca.events.CloseRequestEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.GroupsChangedEvent
import com.garbeza.upca.events.MatchRefreshEvent
import com.garbeza.upca.events.SaveGroupEvent
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.api.model.TournamentInfo as GroupData
import com.garbeza.upca.api.model.Match
import com.garbeza.upca.api.model.MatchesResponse
import com.garbeza.upca.api.model.StagesResponse2
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import kotlinx.android.synthetic.main.fragment_schedule_tournament.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment passes itself as the ApiCallback for every ServerRequest it builds, so all three
 * kinds of result reach onRequestStarted, onRequestSuccess and onRequestError, distinguished only
 * by the tag constant.
 */
class ScheduleTournamentFragment : BaseFragment(), ApiCallback {
    /**
     * Must be set before any loader runs, because each loader dereferences tournament?.id with !!.
     * Its id is also compared with stage ids to decide whether the delete button shows and which
     * confirmation message appears.
     */
    private var tournament: Tournament? = null

    /**
     * Created once in setupMatchList. The match handler adds rows to it, and every filter change
     * or refresh clears it before page 1 is requested.
     */
    var scheduleMatchAdapter: MatchListAdapter? = null
        private set

    /**
     * Set by SaveGroupEvent and CloseRequestEvent. When the next stage list arrives, it makes
     * onRequestSuccess clear the matches and preselect a row by label instead of by
     * selectedStageId. It is reset there.
     */
    private var newStageAdded: Boolean = false
    /**
     * Built as "<name> Stage" so it equals the label the stage handler creates for the same stage
     * and can be found by string equality after a reload. Only the SaveGroupEvent handler assigns
     * it, and nothing here sets it back to null.
     */
    private var newStageName: String? = null
    /**
     * Labels for the stage spinner. After every reset, index 0 is "All Stages", so stage i
     * normally sits at row i + 1, and the listeners read stages[position - 1].
     */
    private val list_of_items = ArrayList<String>()

    /**
     * Sets how close to the end of the list a scroll must come before the next page is requested.
     * For example, with 20 rows and row 15 as the last visible one, 20 <= 15 + 5 holds and a load
     * fires.
     */
    val visibleThreshold: Int = 5
    /**
     * Holds "Group X" labels for the selected stage's group spinner and is rebuilt on each stage
     * selection. The group listener indexes groupNames by spinner position, so the two line up
     * only when no group name was null.
     */
    val list_of_group_name = ArrayList<String>()

    /**
     * Set to true when a page reports hasMore and when the scroll listener requests a page, that
     * is, while a loading footer is in the adapter. onRequestStarted then skips the full-screen
     * progress bar, and the match handler removes the footer before it appends rows.
     */
    var isLoading: Boolean = false
    /**
     * Gate for the scroll listener. Only a page with hasMore sets it to true, and it is cleared as
     * soon as a next page is requested or a filter changes, so one run of scroll events fires at
     * most one request.
     */
    var shouldLoadNextPage: Boolean = false

    /**
     * Scratch values that the scroll callback refreshes from the layout manager. No other code in
     * this class reads them.
     */
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * The 1-based page of the current filter's match list. It is reset to 1 on every filter change
     * or refresh and incremented before each scroll-triggered request. The match handler clears
     * the adapter only when it is 1, so page 1 replaces the list and later pages append.
     */
    var pageno: Int = 1
    /**
     * Spinner row of the selected stage. The group listeners read stages[parentPostion - 1]
     * because row 0 is "All Stages".
     */
    var parentPostion: Int? = null
    /**
     * Must run before any match response arrives, because the match handler uses
     * scheduleMatchAdapter with !!. It wires the RecyclerView to its layout manager, the edit
     * callback and the paging scroll listener.
     */
    private fun setupMatchList() {
        // RecyclerView
        allmatchrecycleview?.setLayoutManager(LinearLayoutManager(context))

        // A tap opens the match dialog only when the match reports isEditable as true. isEditable
        // must be non-null here because of the !!.
        scheduleMatchAdapter = MatchListAdapter(context!!, object: MatchListAdapter.OnEditMatchListener{
            override fun onEditClick(match: Match, position: Int) {
                if (match.isEditable!!) {
                    openMatchDetail(match)
                }
            }
        })

        // Setting adapter
        allmatchrecycleview?.setAdapter(scheduleMatchAdapter)

        //Pagination

        val layoutManager = allmatchrecycleview?.getLayoutManager() as LinearLayoutManager
        // Requests the next page when the last visible row is within visibleThreshold of the end
        // and the previous response allowed more. The branch repeats the loader the current filter
        // used: all stages, one group within stage_id, or the whole stage.
        allmatchrecycleview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        // This is the same three-way choice that the MatchRefreshEvent handler
                        // makes. Keep the two in step so that paging continues the list that was
                        // actually loaded.
                        if (inStageDetail == "All Stages") {
                            pageno++
                            loadMatchesForStage(pageno)
                            // The gate is cleared right away, so further scroll events before the
                            // response cannot request the page again. isLoading keeps the
                            // full-screen bar hidden while the footer shows.
                            shouldLoadNextPage = false
                            isLoading = true
                        } else if (group_name != null) {
                            pageno++
                            loadGroupMatches(stage_id, group_name!!, pageno)
                            shouldLoadNextPage = false
                            isLoading = true
                        } else {
                            pageno++
                            loadStageMatches(stage_id, pageno)
                            shouldLoadNextPage = false
                            isLoading = true
                        }
                    }
                }
            }
        })
    }

    /**
     * Label of the selected stage row. It is compared with the literal "All Stages" to choose a
     * loader and to find the row again after a reload. It stays null until a row is reported as
     * selected.
     */
    var inStageDetail: String? = null
    /**
     * Name passed to the group loader. Selecting a stage first copies the stage label into it; the
     * group spinner then replaces it with a raw group name, or it becomes null for stages without
     * groups and for "All Stages".
     */
    var group_name: String? = null

    /**
     * match must be non-null, and the fragment must be attached, because fragmentManager is used
     * with !!.
     */
    private fun openMatchDetail(match: Match?) {
        val dialog = ScheduleMatchDialog.createInstance(match!!)
        dialog.show(fragmentManager!!.beginTransaction(), ScheduleMatchDialog.tag)
    }

    /**
     * Opens the create-stage dialog for the current tournament. It requires tournament and
     * fragmentManager to be non-null.
     */
    private fun openCreateStageScreen() {
        val dialog = AddGroupDialogFragment2.newInstance(tournament!!, null, 0, 0, hashMapOf())
        dialog.show(fragmentManager!!.beginTransaction(), AddGroupDialogFragment2.getTagName())
    }

    /**
     * Id of the selected stage. A value of 0 stands for "All Stages", and deleteStage sends
     * nothing in that case.
     */
    var stage_id: Int = 0
    /**
     * True when the selected stage is a group stage. While it is true, the match handler leaves
     * the list hidden and the freshSubGroupAddLayut layout showing. The refresh and close events
     * set it back to false.
     */
    var isGroup = false

    /**
     * Opens SubGroupTeamsDialog for the current stage_id. It is reached from add_group_click.
     */
    private fun openStageDetailScreen() {
        val dialog = SubGroupTeamsDialog.newInstance(stage_id)
        dialog.show(fragmentManager!!.beginTransaction(), SubGroupTeamsDialog.getLogTag())
    }

    /**
     * Picks the confirmation text by comparing stage_id with the tournament id: message_dialog_1
     * when they differ, message_dialog when the selected stage is the tournament itself. Both
     * dialogs get the same buttons through setupDialogButtons.
     */
    private fun showDeleteStageConfirm() {

        if (stage_id != tournament?.id) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context!!)
            builder.setMessage(R.string.message_dialog_1)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.done, null)
            builder.setNegativeButton(R.string.dialog_cancel, null)
            val alertDialog = builder.create()

            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)

            // getButton returns null until the dialog is shown, so the real click handlers are
            // attached in the show listener rather than through the builder.
            alertDialog.setOnShowListener { setupDialogButtons(alertDialog) }

            alertDialog.show()
        } else {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context!!)
            builder.setMessage(R.string.message_dialog)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.done, null)
            builder.setNegativeButton(R.string.dialog_cancel, null)
            val alertDialog = builder.create()

            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)

            alertDialog.setOnShowListener { setupDialogButtons(alertDialog) }

            alertDialog.show()
        }
    }

    /**
     * p is the positive (delete) button and n the negative one. Setting their click listeners
     * directly replaces the dialog's own handling, so neither button dismisses by itself, and both
     * handlers call dismiss.
     */
    private fun setupDialogButtons(alertDialog: AlertDialog) {
        val p = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

        val n = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        n.setOnClickListener(View.OnClickListener { view: View? ->
            dismissDialog(
                alertDialog
            )
        })

        p.setOnClickListener(View.OnClickListener { view: View? ->
            deleteStage(
                alertDialog
            )
        })
    }

    private fun dismissDialog(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }

    /**
     * Dismisses first, then posts the delete for stage_id. With stage_id 0, which is the "All
     * Stages" row, no request is sent and the dialog simply closes.
     */
    private fun deleteStage(alertDialog: AlertDialog) {
        alertDialog.dismiss()
        if (stage_id != 0) {
            val deleteStageUrl = TournamentUrls2.deleteTournamentUrl(stage_id)

            // The tag TOURNAMANET_DELETE_STAGE and this fragment as callback are what route the
            // outcome to the delete branches of the callback methods.
            ServerRequest(
                context!!,
                Request.Method.POST,
                deleteStageUrl,
                TOURNAMANET_DELETE_STAGE,
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    /**
     * Fetches the stage list. Every caller first resets list_of_items to just "All Stages", and
     * the success handler rebuilds it again from the response.
     */
    private fun loadAllStages() {
        val stages = TournamentUrls2.stagesUrl(tournament?.id!!)
        ServerRequest(context!!, Request.Method.GET, stages, TOURNAMANET_ALLSTAGES, this, RequestHelper.getHeaders())
    }

    /**
     * Only inflates the layout. The synthetic view properties are usable after this returns, which
     * is why setup waits for onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_tournament, container, false)
    }

    /**
     * Order matters here. tournament must be read before loadAllStages uses its id, and
     * setupMatchList must create the adapter before any response can arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // as? yields null when the argument is missing or of another type. tournament then
            // stays null, and the loaders' tournament?.id!! would throw.
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        }
        list_of_items.clear()
        list_of_items.add("All Stages")
        setupMatchList()
        loadAllStages()
        // create_stage is required in the layout because of the !!, while deleteStage, deleteIcon
        // and add_group_click are optional. deleteStage here is the view from the layout, not the
        // deleteStage method.
        create_stage!!.setOnClickListener { view1: View? -> openCreateStageScreen() }
        deleteStage?.setOnClickListener { view1: View? -> showDeleteStageConfirm() }
        if (deleteIcon != null) {
            deleteIcon!!.setOnClickListener { view1: View? -> showDeleteStageConfirm() }
        }
        if (add_group_click != null) {
            add_group_click!!.setOnClickListener { view1: View? -> openStageDetailScreen() }
        }
    }

    /**
     * Handlers receive events only while the fragment is started. Each handler also removes any
     * sticky copy of its own event type after running.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    /**
     * Requests one page of matches across the whole tournament. All three loaders share the
     * TOURNAMANET_ALLMATCHES tag, so the match handler cannot tell them apart and relies on
     * pageno, isLoading and isGroup instead.
     */
    private fun loadMatchesForStage(page: Int) {
        val allMatches = TournamentUrls2.allMatchesPageUrl(tournament?.id!!, page)
        ServerRequest(context!!, Request.Method.GET, allMatches, TOURNAMANET_ALLMATCHES, this, RequestHelper.getHeaders())
    }

    private fun loadStageMatches(stageId: Int, page: Int) {
        val allMatches = TournamentUrls2.allMatchesStageUrl(tournament?.id!!, stageId, page)
        ServerRequest(context!!, Request.Method.GET, allMatches, TOURNAMANET_ALLMATCHES, this, RequestHelper.getHeaders())
    }

    /**
     * groupName is sent as given: either a raw entry from the stage's groupNames or the literal
     * "A" used by the CloseRequestEvent handler.
     */
    private fun loadGroupMatches(stageId: Int, groupName: String, page: Int) {
        val allMatches = TournamentUrls2.allMatchesGroupUrl(tournament?.id!!, stageId, groupName, page)
        ServerRequest(context!!, Request.Method.GET, allMatches, TOURNAMANET_ALLMATCHES, this, RequestHelper.getHeaders())
    }

    /**
     * After a save with status 1, it remembers the new stage's label and reloads the stages with
     * newStageAdded set, so the stage handler can select that row. For example, subTournamentName
     * "Final" gives "Final Stage", the same label the handler builds for a stage named "Final".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: SaveGroupEvent) {
        if (event.data.status != null) {
            val status: Int? = event.data.status
            if (status != null && status == 1) {
                newStageAdded = true
                // Stops paging of the old filter while the stage list reloads, and pageno goes
                // back to 1 for the next selection.
                shouldLoadNextPage = false
                val data: GroupData? = event.data.tournamentInfo
                newStageName = data?.subTournamentName.toString() + " Stage"
                list_of_items!!.clear()
                list_of_items!!.add("All Stages")
                pageno = 1
                loadAllStages()
            }
        }
        // Clears any sticky copy of this event type, whether or not the save succeeded.
        val sticky = EventBus.getDefault().getStickyEvent(
            SaveGroupEvent::class.java
        )
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * The only sticky subscriber in this class. A GroupsChangedEvent posted while the fragment was
     * stopped is delivered when onStart registers, and it is then removed so it is handled once.
     * It reloads only the stage list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GroupsChangedEvent?) {
        if (event != null) {
            list_of_items.clear()
            list_of_items.add("All Stages")
            loadAllStages()
        }
        val sticky = EventBus.getDefault().getStickyEvent(
            GroupsChangedEvent::class.java
        )
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Shows loading UI for each tag. For match pages the full-screen bar stays hidden when
     * isLoading is true, because the adapter's footer already marks a next-page load.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {

            TOURNAMANET_ALLSTAGES -> {
                progress_bar_loading?.visibility = View.VISIBLE
                error_message?.visibility = View.GONE

            }

            TOURNAMANET_ALLMATCHES -> {
                if (!isLoading) {
                    progress_bar_loading?.visibility = View.VISIBLE
                }

            }

            TOURNAMANET_DELETE_STAGE -> {
                FontUtils.showMessage(context, "Please wait")
            }
        }
    }

    /**
     * When isClose is set, it reloads the stages with newStageAdded. The reload reselects
     * newStageName if one exists, otherwise the previous inStageDetail label, and page 1 of group
     * "A" of the current stage is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: CloseRequestEvent) {
        if (event.isClose) {
            newStageAdded = true
            list_of_items!!.clear()
            list_of_items!!.add("All Stages")
            loadAllStages()
            scheduleMatchAdapter?.clearItems()
            // With isGroup false, the match handler makes the list visible even when the selected
            // stage is a group stage.
            isGroup = false

            loadGroupMatches(stage_id, "A", 1)
        }

        val sticky = EventBus.getDefault().getStickyEvent(
            CloseRequestEvent::class.java
        )
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Reloads page 1 of the current filter using the same three-way choice as the scroll listener.
     * For example, with "All Stages" selected it calls loadMatchesForStage(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: MatchRefreshEvent) {
        if (event.isRefresh) {
            scheduleMatchAdapter?.clearItems()
            isGroup = false
            pageno = 1
            shouldLoadNextPage = false
            if (inStageDetail == "All Stages") {
                loadMatchesForStage(1)
            } else if (group_name != null) {
                loadGroupMatches(stage_id, group_name!!, 1)
            } else {
                loadStageMatches(stage_id, 1)
            }
        }
        val sticky = EventBus.getDefault().getStickyEvent(
            MatchRefreshEvent::class.java
        )
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    /**
     * Only hides loading UI, and no error text is shown. shouldLoadNextPage was cleared when the
     * page was requested and is not set again here, so paging resumes only after a refresh or a
     * filter change.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            TOURNAMANET_ALLSTAGES -> {
                progress_bar_loading?.visibility = View.GONE
            }

            TOURNAMANET_ALLMATCHES -> {
                progress_bar_loading?.visibility = View.GONE
            }

            TOURNAMANET_DELETE_STAGE -> {
                FontUtils.hideProgressDialog(context)
            }
        }
    }

    /**
     * Branches on the tag. The stage result builds the stage spinner and its listeners, a match
     * page fills the adapter and sets the paging flags, and a successful delete reloads the
     * stages. A response of another type is ignored because of as?.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            TOURNAMANET_ALLSTAGES -> {
                val stageResponse = response as? StagesResponse2
                if (stageResponse != null) {
                    // Only status 1 counts as success. Any other status shows the server message
                    // and hides the list, the filter and the create button.
                    if (stageResponse.status() != null && stageResponse.status() == 1) {
                        allmatchrecycleview?.visibility = View.VISIBLE
                        progress_bar_loading?.visibility = View.GONE
                        // canCreateStage() must be non-null here because of the !!.
                        if (stageResponse.canCreateStage()!!) {
                            create_stage?.visibility = View.VISIBLE
                        } else {
                            create_stage?.visibility = View.GONE
                        }
                        // The list is rebuilt from scratch on every stage response, so repeated
                        // reloads never duplicate labels.
                        list_of_items!!.clear()
                        list_of_items!!.add("All Stages")
                        val stages =
                            stageResponse.stagesData()?.stages
                        if (stages != null) {
                            // With a null or empty stage list, the spinner, the filter and the
                            // listeners are left as they were.
                            if (stages.size > 0) {
                                for (i in stages.indices) {
                                    val stage = stages[i].name
                                    if (stage != null) {
                                        // A stage with a null name gets no row, which shifts every
                                        // later row against the stages[position - 1] lookups in
                                        // the listeners.
                                        list_of_items!!.add("$stage Stage")
                                    }
                                }
                                filter?.visibility = View.VISIBLE
                                val adapter = ArrayAdapter(
                                    context!!,
                                    android.R.layout.simple_spinner_item,
                                    list_of_items
                                )
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                // No match load starts directly in this branch. Matches are
                                // requested from the listener attached below when the spinner
                                // reports a selection.
                                stagesfilter?.adapter = adapter
                                // newStageAdded decides how the row is preselected. It matches by
                                // label, first the saved stage's name and otherwise the previous
                                // inStageDetail, instead of by selectedStageId as in the else
                                // branch.
                                if (newStageAdded) {
                                    newStageAdded = false
                                    scheduleMatchAdapter?.clearItems()
                                    if (newStageName != null) {
                                        // A linear search by label. If no row matches, the
                                        // selection stays wherever the new adapter put it.
                                        for (i in 0 until stagesfilter?.getCount()!!) {
                                            if (stagesfilter?.getItemAtPosition(i) == newStageName) {
                                                stagesfilter?.setSelection(i)
                                                break
                                            }
                                        }
                                    } else if (inStageDetail != null && newStageName == null) {
                                        for (i in 0 until stagesfilter?.getCount()!!) {
                                            if (stagesfilter?.getItemAtPosition(i) == inStageDetail) {
                                                stagesfilter?.setSelection(i)
                                                break
                                            }
                                        }
                                    }

                                    // Row 0 loads tournament-wide matches with stage_id 0. Any
                                    // other row maps to stages[position - 1], sets stage_id and
                                    // isGroup, and then either builds the group spinner or loads
                                    // the whole stage.
                                    val stagesSpinner: Spinner? = stagesfilter
                                    stagesSpinner?.onItemSelectedListener =
                                        object : AdapterView.OnItemSelectedListener {
                                            override fun onItemSelected(
                                                parent: AdapterView<*>?,
                                                view: View?,
                                                position: Int,
                                                id: Long
                                            ) {
                                                if (position != AdapterView.INVALID_POSITION) {
                                                    // The label is kept so the row can be matched again
                                                    // after a reload. group_name briefly holds it too,
                                                    // until the branches below replace it with a group
                                                    // name or null.
                                                    inStageDetail = "${parent?.getItemAtPosition(position)}"
                                                    group_name = inStageDetail
                                                    parentPostion = position
                                                    if (inStageDetail != "All Stages") {
                                                        // The delete button shows only when groups are
                                                        // enabled and the stage is not the tournament
                                                        // itself. For example, stage id 12 with tournament
                                                        // id 5 shows it, and stage id 5 hides it.
                                                        if (stageResponse.isGroupEnabled()!!) {
                                                            if (stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.id!! != tournament?.id) {
                                                                deleteStage?.visibility = View.VISIBLE
                                                            } else {
                                                                deleteStage?.visibility = View.GONE
                                                            }
                                                        } else {
                                                            deleteStage?.visibility = View.GONE
                                                        }

                                                        stage_id = stageResponse.stagesData()!!.stages!!
                                                            .get(position - 1)!!.id!!

                                                        isGroup =
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.isGroup!!
                                                        // Group stages hide the match list and show
                                                        // freshSubGroupAddLayut. The match handler keeps
                                                        // that layout as long as isGroup stays true.
                                                        if (isGroup) {
                                                            freshSubGroupAddLayut?.visibility =
                                                                View.VISIBLE
                                                            allmatchrecycleview?.visibility = View.GONE
                                                        } else {
                                                            freshSubGroupAddLayut?.visibility =
                                                                View.GONE
                                                            allmatchrecycleview?.visibility =
                                                                View.VISIBLE
                                                        }
                                                        // The group spinner is built only when the stage has
                                                        // at least one group name. Otherwise the else branch
                                                        // sets group_name to null and loads the whole stage.
                                                        if (stageResponse.stagesData()!!.stages != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1) != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames!!.size!! > 0
                                                        ){
                                                        list_of_group_name.clear()
                                                        // n is the group count. The null check repeats the
                                                        // condition above, so n is never read from a null
                                                        // list.
                                                        val n: Int =
                                                            if (stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.groupNames != null
                                                            ) stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames!!.size
                                                        else 0
                                                        for (i in 0 until n) {
                                                            val stageGroupName =
                                                                stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.groupNames!!
                                                                    .get(i)
                                                            if (stageGroupName != null) {
                                                                // Labels carry a "Group " prefix, but group_name is
                                                                // later read from groupNames directly, so the raw
                                                                // server value is what gets sent.
                                                                list_of_group_name.add("Group $stageGroupName")
                                                            }
                                                        }
                                                        groupfilter?.visibility = View.VISIBLE
                                                        val adapter = ArrayAdapter(
                                                            context!!,
                                                            android.R.layout.simple_spinner_item,
                                                            list_of_group_name
                                                        )
                                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                                        groupfilter?.adapter = adapter
                                                        val groupSpinner: Spinner? = groupfilter
                                                        groupSpinner?.onItemSelectedListener =
                                                            object : AdapterView.OnItemSelectedListener {
                                                                // Selecting group row k loads page 1 of
                                                                // groupNames[k] within stage_id, finding the stage
                                                                // through parentPostion from the stage listener. For
                                                                // example, with groupNames ["A", "B"], row 1 loads
                                                                // group "B".
                                                                override fun onItemSelected(
                                                                    parent: AdapterView<*>?,
                                                                    view: View?,
                                                                    position: Int,
                                                                    id: Long
                                                                ) {
                                                                    if (position != AdapterView.INVALID_POSITION) {

                                                                        // Recomputes delete visibility for the parent stage,
                                                                        // using the same rule as the stage listener.
                                                                        if (stageResponse.isGroupEnabled()!!) {
                                                                            if (stageResponse.stagesData()!!.stages
                                                                                    ?.get(parentPostion!! - 1)
                                                                                    ?.id != tournament?.id) {
                                                                                deleteStage?.visibility =
                                                                                    View.VISIBLE
                                                                            } else {
                                                                                deleteStage?.visibility =
                                                                                    View.GONE
                                                                            }
                                                                        } else {
                                                                            deleteStage?.visibility =
                                                                                View.GONE
                                                                        }

                                                                        group_name = stageResponse.stagesData()!!.stages?.get(
                                                                            parentPostion!! - 1
                                                                        )?.groupNames?.get(
                                                                            position
                                                                        )
                                                                        scheduleMatchAdapter?.clearItems()
                                                                        pageno = 1
                                                                        shouldLoadNextPage = false
                                                                        loadGroupMatches(
                                                                            stage_id,
                                                                            group_name!!,
                                                                            pageno
                                                                        )
                                                                    }
                                                                }

                                                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                                                }
                                                            }
                                                        } else {
                                                            // With no groups, group_name stays null, so the
                                                            // scroll listener and the MatchRefreshEvent handler
                                                            // both fall through to loadStageMatches for this
                                                            // stage.
                                                            groupfilter?.visibility = View.GONE
                                                            group_name = null
                                                            if (group_name == null) {
                                                                scheduleMatchAdapter?.clearItems()
                                                                pageno = 1
                                                                shouldLoadNextPage = false
                                                                loadStageMatches(stage_id, pageno)
                                                            }
                                                        }
                                                    } else if (inStageDetail == "All Stages") {
                                                        // stage_id 0 stops deleteStage from sending a
                                                        // request. With group_name null, inStageDetail alone
                                                        // routes paging to loadMatchesForStage.
                                                        groupfilter?.visibility = View.GONE
                                                        deleteStage?.visibility = View.GONE
                                                        group_name = null
                                                        stage_id = 0

                                                        scheduleMatchAdapter?.clearItems()
                                                        pageno = 1
                                                        shouldLoadNextPage = false
                                                        loadMatchesForStage(pageno)
                                                    }
                                                }
                                            }

                                            override fun onNothingSelected(parent: AdapterView<*>?) {

                                            }
                                        }
                                } else {
                                    // Row 0 of the spinner holds "All Stages", so stage i sits at
                                    // row i + 1.
                                    for (i in stages.indices) {
                                        // Without a recent save, this preselects the stage whose
                                        // id equals selectedStageId. For example, a match at
                                        // stages[2] selects row 3. If none matches, no row is
                                        // selected explicitly.
                                        val id = stages[i].id
                                        if (id == stageResponse.selectedStageId()) {
                                            if (i == 0) {
                                                stagesfilter?.setSelection(i + 1)
                                            } else {
                                                stagesfilter?.setSelection(i + 1)
                                            }

                                            break
                                        }
                                    }

                                    // This listener repeats the one in the newStageAdded branch.
                                    // Any change to one must be made to the other, or behavior
                                    // will depend on how the stages were reloaded.
                                    val stagesSpinner: Spinner? = stagesfilter
                                    stagesSpinner?.onItemSelectedListener =
                                        object : AdapterView.OnItemSelectedListener {
                                            override fun onItemSelected(
                                                parent: AdapterView<*>?,
                                                view: View?,
                                                position: Int,
                                                id: Long
                                            ) {
                                                if (position != AdapterView.INVALID_POSITION) {
                                                    inStageDetail = "${parent?.getItemAtPosition(position)}"
                                                    group_name = inStageDetail
                                                    parentPostion = position
                                                    if (inStageDetail != "All Stages") {
                                                        if (stageResponse.isGroupEnabled()!!) {
                                                            if (stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.id!! != tournament?.id) {
                                                                deleteStage?.visibility = View.VISIBLE
                                                            } else {
                                                                deleteStage?.visibility = View.GONE
                                                            }
                                                        } else {
                                                            deleteStage?.visibility = View.GONE
                                                        }

                                                        stage_id = stageResponse.stagesData()!!.stages!!
                                                            .get(position - 1)!!.id!!

                                                        isGroup =
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.isGroup!!
                                                        if (isGroup) {
                                                            freshSubGroupAddLayut?.visibility =
                                                                View.VISIBLE
                                                            allmatchrecycleview?.visibility = View.GONE
                                                        } else {
                                                            freshSubGroupAddLayut?.visibility =
                                                                View.GONE
                                                            allmatchrecycleview?.visibility =
                                                                View.VISIBLE
                                                        }
                                                        if (stageResponse.stagesData()!!.stages != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1) != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames != null &&
                                                            stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames!!.size!! > 0
                                                        ){
                                                        list_of_group_name.clear()
                                                        val n: Int =
                                                            if (stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.groupNames != null
                                                            ) stageResponse.stagesData()!!.stages!!
                                                                .get(position - 1)!!.groupNames!!.size
                                                        else 0
                                                        for (i in 0 until n) {
                                                            val stageGroupName =
                                                                stageResponse.stagesData()!!.stages!!
                                                                    .get(position - 1)!!.groupNames!!
                                                                    .get(i)
                                                            if (stageGroupName != null) {
                                                                list_of_group_name.add("Group $stageGroupName")
                                                            }
                                                        }
                                                        groupfilter?.visibility = View.VISIBLE
                                                        val adapter = ArrayAdapter(
                                                            context!!,
                                                            android.R.layout.simple_spinner_item,
                                                            list_of_group_name
                                                        )
                                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                                        groupfilter?.adapter = adapter
                                                        val groupSpinner: Spinner? = groupfilter
                                                        groupSpinner?.onItemSelectedListener =
                                                            object : AdapterView.OnItemSelectedListener {
                                                                override fun onItemSelected(
                                                                    parent: AdapterView<*>?,
                                                                    view: View?,
                                                                    position: Int,
                                                                    id: Long
                                                                ) {
                                                                    if (position != AdapterView.INVALID_POSITION) {
                                                                        if (stageResponse.isGroupEnabled()!!) {
                                                                            if (stageResponse.stagesData()!!.stages
                                                                                    ?.get(parentPostion!! - 1)
                                                                                    ?.id != tournament?.id) {
                                                                                deleteStage?.visibility =
                                                                                    View.VISIBLE
                                                                            } else {
                                                                                deleteStage?.visibility =
                                                                                    View.GONE
                                                                            }
                                                                        } else {
                                                                            deleteStage?.visibility =
                                                                                View.GONE
                                                                        }

                                                                        group_name = stageResponse.stagesData()!!.stages?.get(
                                                                            parentPostion!! - 1
                                                                        )
                                                                            ?.groupNames?.get(position)
                                                                        scheduleMatchAdapter?.clearItems()
                                                                        pageno = 1
                                                                        shouldLoadNextPage = false
                                                                        loadGroupMatches(
                                                                            stage_id,
                                                                            group_name!!,
                                                                            pageno
                                                                        )
                                                                    }
                                                                }

                                                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                                                }
                                                            }
                                                        } else {
                                                            groupfilter?.visibility = View.GONE
                                                            group_name = null
                                                            if (group_name == null) {
                                                                scheduleMatchAdapter?.clearItems()
                                                                pageno = 1
                                                                shouldLoadNextPage = false
                                                                loadStageMatches(stage_id, pageno)
                                                            }
                                                        }
                                                    } else if (inStageDetail == "All Stages") {
                                                        groupfilter?.visibility = View.GONE
                                                        deleteStage?.visibility = View.GONE
                                                        group_name = null
                                                        stage_id = 0

                                                        scheduleMatchAdapter?.clearItems()
                                                        pageno = 1
                                                        shouldLoadNextPage = false
                                                        loadMatchesForStage(pageno)
                                                    }
                                                }
                                            }

                                            override fun onNothingSelected(parent: AdapterView<*>?) {

                                            }
                                        }
                                }
                            }
                        }

                    } else {
                        // stageResponse is non-null in this branch. The server message replaces
                        // the list, the filter and the create button.
                        error_message?.text =
                            "${stageResponse!!.message}"
                        progress_bar_loading?.visibility = View.GONE
                        allmatchrecycleview?.visibility = View.GONE
                        create_stage?.visibility = View.GONE
                        filter?.visibility = View.GONE
                        error_message?.visibility = View.VISIBLE
                    }
                }
            }

            // Handles a page from any of the three match loaders, since they share this tag.
            TOURNAMANET_ALLMATCHES -> {
                val allMatchResponse = response as? MatchesResponse
                if (allMatchResponse != null) {
                    if (allMatchResponse.status != null && allMatchResponse.status == 1) {
                        progress_bar_loading?.visibility = View.GONE
                        // For a group stage the list stays hidden. Only non-group selections make
                        // it visible here.
                        if (!isGroup) {
                            freshSubGroupAddLayut?.visibility = View.GONE
                            allmatchrecycleview?.visibility = View.VISIBLE
                        }
                        // Removes the footer added with the previous page before new rows are
                        // appended, so the footer never sits between two pages.
                        if (isLoading) {
                            scheduleMatchAdapter?.removeLoadingFooter()
                        }
                        // Page 1 replaces whatever the list held. Later pages append after the
                        // existing rows.
                        if (pageno == 1) {
                            if (scheduleMatchAdapter!!.itemCount > 0) {
                                scheduleMatchAdapter?.clearItems()
                            }
                        }
                        if (allMatchResponse.page()?.tournamentName != null) {
                            scheduleMatchAdapter?.tournamentName =
                                allMatchResponse.page()?.tournamentName!!
                        }
                        // Null entries in matches are skipped by the continue. A null or empty
                        // list adds no rows, but the paging flags below are still updated.
                        allMatchResponse.page()?.matches?.size?.let {
                            if (allMatchResponse.page()?.matches != null && it > 0) {
                                for (i in 0 until it) {
                                    val match = allMatchResponse.page()!!.matches?.get(i) ?: continue
                                    scheduleMatchAdapter?.addItem(match)
                                }
                            }
                        }
                        // hasMore true adds a footer and re-arms the scroll listener; false or
                        // null stops paging. isLoading follows hasMore, so the next
                        // scroll-triggered request keeps the full-screen bar hidden.
                        if (allMatchResponse.page()?.hasMore != null) {
                            if (allMatchResponse.page()?.hasMore!!) {
                                scheduleMatchAdapter?.addLoadingFooter()
                                shouldLoadNextPage = true
                                isLoading = true
                            } else {
                                isLoading = false
                                shouldLoadNextPage = false
                            }
                        } else {
                            isLoading = false
                            shouldLoadNextPage = false
                        }
                    } else {
                        // A status other than 1 shows the server message as a toast. The list and
                        // the paging flags are left unchanged.
                        Toasty.normal(context!!,
                            "${allMatchResponse.message}"
                        ).show()
                    }
                }
                // Runs for every match response, including ones of an unexpected type, so the bar
                // does not stay on after a success callback.
                progress_bar_loading?.visibility = View.GONE
            }

            // On status 1, the stage list is reloaded to rebuild the spinner, and the group layout
            // is hidden. hideProgressDialog runs whatever the outcome.
            TOURNAMANET_DELETE_STAGE -> {

                val deleteStageObject = response as? InterestResponse
                if (deleteStageObject != null) {
                    if (deleteStageObject.status != null &&
                        deleteStageObject.status == 1) {
                        pageno = deleteStageObject.count()
                        list_of_items!!.clear()
                        list_of_items!!.add("All Stages")
                        loadAllStages()
                        freshSubGroupAddLayut?.visibility = View.GONE
                    } else {
                        lastVisibleItem = deleteStageObject.count()
                    }
                }
                FontUtils.hideProgressDialog(context)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The three tags below are compared in the callback methods, and each request passes one of
     * them.
     */
    companion object {
        /**
         * Bundle key shared by newInstance and onActivityCreated. Both must use the same value.
         */
        private var ARG_CAUGHT = "tournament"

        private const val TOURNAMANET_ALLSTAGES = "TOURNAMANET_ALLSTAGES"
        private const val TOURNAMANET_ALLMATCHES = "TOURNAMANET_ALLMATCHES"
        private const val TOURNAMANET_DELETE_STAGE = "TOURNAMANET_DELETE_STAGE"

        /**
         * Use this instead of the constructor so the tournament is in the arguments by the time
         * onActivityCreated reads it. A null tournament is stored as well, leaving the loaders
         * without an id.
         */
        fun newInstance(tournament: Tournament?): ScheduleTournamentFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)

            val fragment = ScheduleTournamentFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
