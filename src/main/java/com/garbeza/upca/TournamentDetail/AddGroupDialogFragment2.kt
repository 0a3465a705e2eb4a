/*
 * Hosts a full-screen dialog where the user sets a stage's group count, qualifier count and teams
 * per group, then hands the result back by posting a GroupSelectionEvent. onActivityCreated reads
 * the arguments written by newInstance. When they carry a group count above zero, it prefills the
 * GroupAdapter for editing; otherwise the empty-state layout stays visible. Changes arrive through
 * EventBus subscribers, which are active only between onStart and onStop, and each handler removes
 * its matching sticky event. Button and adapter callbacks open child dialogs, and both of those
 * need the stage detail to be non-null.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.GroupAdapter
import com.garbeza.upca.api.model.StagesResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.GroupConfigEvent
import com.garbeza.upca.events.GroupSelectionEvent
import com.garbeza.upca.events.TeamCountEvent
import com.garbeza.upca.events.TeamNameEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import kotlin.math.floor
import kotlin.math.roundToInt

class AddGroupDialogFragment2 : DialogFragment() {

    /**
     * Team count from the last TeamCountEvent, passed on to TeamCountFragment; onActivityCreated
     * declares a local of the same name, so its assignment there does not change this field.
     */
    private var no_of_team: Int = 0

    /**
     * Default split computed in onActivityCreated from the stage's team count; the counts posted
     * on confirm come from noOfGroup and noOfQualififer instead.
     */
    private var no_of_group: Int = 0
    private var no_of_qualififer: Int = 0

    /**
     * Current group and qualifier counts: set from the arguments, replaced by each
     * GroupConfigEvent and sent in the GroupSelectionEvent on confirm.
     */
    private var noOfGroup: Int = 0
    private var noOfQualififer: Int = 0

    /**
     * Created in setupNoOfGroupList, so it is null until onActivityCreated has run; every use goes
     * through a safe call.
     */
    private var noOfGroupAdapter : GroupAdapter? = null



    private var tournament : Tournament?=null
    private var torunamentAddNewStagesDetail : StagesResponse?=null
    /**
     * Teams per group keyed by a string, read from the arguments and used only to prefill the
     * adapter when editing.
     */
    private var NoOfTeamInAGroup : HashMap<String, Int> = hashMapOf()

    /**
     * Argument keys shared by newInstance and onActivityCreated; the tournament entry uses the
     * literal key "tournament" rather than a getter.
     */
    companion object GroupDialogFactory{

        private var TAG = "AddGroupDialogFragment"
        private var GROUP ="GROUP"
        private var NO_OF_GROUP ="NO_OF_GROUP"
        private var NO_OF_QUALIFIERS ="NO_OF_QUALIFIERS"
        private var NO_OF_TEAMS_IN_A_GROUP ="NO_OF_TEAMS_IN_A_GROUP"

        fun getGroupKey(): String {
            return GROUP
        }
        fun getNoOfGroupKey() : String{
            return NO_OF_GROUP
        }
        fun getNoOfQualifiersKey() : String{
            return NO_OF_QUALIFIERS
        }
        fun getNoOfTeamsInAGroupKey() : String{
            return NO_OF_TEAMS_IN_A_GROUP
        }
        fun getTagName() : String{
            return TAG
        }

        // Packs every input into the arguments bundle so the values come back when the framework
        // re-creates the fragment; the map is stored as a Serializable, hence the HashMap type.
        fun newInstance(tournament: Tournament, stagesDetail: StagesResponse?, noOfGroup: Int, noOfQualifiers: Int, noOfTeamsInAGroup: HashMap<String, Int>): AddGroupDialogFragment2 {
            val args = Bundle()
            args.putSerializable(
                "tournament",
                tournament
            )
            args.putSerializable(
                getGroupKey(),
                stagesDetail
            )
            args.putInt(
                getNoOfGroupKey(),
                noOfGroup
            )
            args.putInt(
                getNoOfQualifiersKey(),
                noOfQualifiers
            )
            args.putSerializable(
                getNoOfTeamsInAGroupKey(),
                noOfTeamsInAGroup
            )

            val fragment = AddGroupDialogFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why the full-screen theme is
        // applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogVenue)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(
            R.layout.group_next_level_bottom_layout,
            container,
            false
        )

        return  root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if(arguments!=null){
            tournament = arguments!!.getSerializable(
                "tournament"
            )  as? Tournament
            torunamentAddNewStagesDetail = arguments!!.getSerializable(
                getGroupKey()
            ) as? StagesResponse
            // getInt yields 0 when the key is absent, which skips the edit prefill below.
            noOfGroup= arguments!!.getInt(
                getNoOfGroupKey()
            )
            noOfQualififer= arguments!!.getInt(
                getNoOfQualifiersKey()
            )
            // Unchecked cast to a non-null map, so the bundle must hold this entry; newInstance
            // always writes it.
            NoOfTeamInAGroup= arguments!!.getSerializable(
                getNoOfTeamsInAGroupKey()
            ) as HashMap<String, Int>
        }


        // Default split derived from the stage's team count (integer division)
        var no_of_team = torunamentAddNewStagesDetail?.teamCount ?: 0
        // Example: teamCount 10 gives 5 groups and 2 qualifiers per group; 7 gives 3 and 2. A
        // missing count counts as 0, and a count below 2 gives 0 groups and 0 qualifiers.
        no_of_group = floor((no_of_team / 2).toDouble()).roundToInt()
        no_of_qualififer = if (no_of_group == 0) 0 else floor((no_of_team / no_of_group).toDouble()).roundToInt()


        // Must run before the prefill below, since it creates the adapter that the prefill writes
        // to.
        setupNoOfGroupList()


        // A positive group count means an existing setup is being edited: the empty-state layout
        // is hidden and the rows are rebuilt from the arguments.
        if(noOfGroup>0){
            requireView().findViewById<View>(ViewIds.freshGroupAddLayut).visibility = View.GONE
            noOfGroupAdapter?.clearAll()
            noOfGroupAdapter?.clearQualifiers()

            for (i in 0 until noOfGroup) {
                // One call per group, each passing the total; for example noOfGroup 3 makes three
                // addGroup(3) calls.
                noOfGroupAdapter?.addGroup(noOfGroup)
            }
            for (i in 0 until noOfQualififer) {
                noOfGroupAdapter?.addQualifier(noOfQualififer)
            }

            for(i in 0 until NoOfTeamInAGroup.values.size){
                // Pairs the i-th value with the i-th key, relying on a HashMap iterating keys and
                // values in the same order while it is unmodified.
                noOfGroupAdapter?.addTeamCountForEdit(NoOfTeamInAGroup.values.toIntArray()[i],NoOfTeamInAGroup.keys.toTypedArray()[i])
            }
        }

        //adding click listeners

        requireView().findViewById<AppCompatButton>(ViewIds.add_group_click)?.setOnClickListener{
            // Zero counts open the setup dialog for a fresh configuration.
            showGroupSetupDialog(0,0)
        }

        // Post the selection and close the dialog
        requireView().findViewById<TextView>(ViewIds.button2).setOnClickListener {
            // Sends the current counts with the adapter's per-group team map; the map is null if
            // the adapter was never created.
            EventBus.post(
                GroupSelectionEvent(
                    this.getNoOfGroup(),
                    this.getNoOfQualifiers(),
                    this.getNoOfGroupAdapter()?.noOfTeamsInAGroup
                )
            )
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with unregister in onStop, so events reach this dialog only while it is started.
        EventBus.register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.unregister(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun getNoOfGroup() : Int{
        return this.noOfGroup
    }


    fun getNoOfGroupAdapter() : GroupAdapter?{
        return noOfGroupAdapter
    }
    /**
     * Returns the number of qualifiers for grouped teams
     */
    fun getNoOfQualifiers() : Int{
        return this.noOfQualififer
    }


    /**
     * Builds the adapter with the color array and two callbacks: tapping a team opens
     * TeamCountFragment through showGroupDialog, and picking a qualifier count reopens the setup
     * dialog with the chosen values.
     */
    private fun setupNoOfGroupList(){

        //add the reycle view layout manager
        requireView().findViewById<RecyclerView>(
            ViewIds.noOfGroupAndQualifier
        ).layoutManager = LinearLayoutManager(context)

        //add the grop adppter with the required params
        noOfGroupAdapter =
            GroupAdapter(
                context!!,
                resources.obtainTypedArray(R.array.androidcolors),
                object : GroupAdapter.OnTeamSelectedListener {
                    override fun onTeamSelected(teamName: String, position: Int) {
                        showGroupDialog(teamName)
                    }
                },
                object : GroupAdapter.OnQualifierCountSelectedListener {
                    override fun onCountSelected(noOfGroup: Int, qualifiercount: Int) {
                        showGroupSetupDialog(noOfGroup, qualifiercount)
                    }
                })
        requireView().findViewById<RecyclerView>(
            ViewIds.noOfGroupAndQualifier
        ).adapter  = noOfGroupAdapter
    }

    /**
     * Event bus methods
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: GroupConfigEvent) {

        // Replaces the rows instead of adding to them, and stores the counts that are later posted
        // on confirm.
        requireView().findViewById<View>(ViewIds.freshGroupAddLayut).visibility = View.GONE

        noOfGroupAdapter?.clearAll()
        noOfGroupAdapter?.clearQualifiers()

        noOfGroup = event.groupCount
        noOfQualififer = event.qualifierCount

        for (i in 0 until event.groupCount) {
            noOfGroupAdapter?.addGroup(event.groupCount)
        }
        for (i in 0 until event.qualifierCount) {
            noOfGroupAdapter?.addQualifier(event.qualifierCount)
        }

        // Dispose of event
        val stickyEvent =
            org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(GroupConfigEvent::class.java)
        // Removing the sticky copy keeps this configuration from being delivered again when the
        // dialog re-registers in onStart.
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: TeamCountEvent) {

        // Writes the field, not the local from onActivityCreated; the value goes to the next
        // TeamCountFragment opened.
        no_of_team = event.teamCount

        // Dispose of event
        val stickyEvent =
            org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(TeamCountEvent::class.java)
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: TeamNameEvent) {

        // Updates the adapter entry at the event's position with the event's team name.
        noOfGroupAdapter?.updateTeamCount(event.position,event.teamName)

        // Dispose of event
        val stickyEvent =
            org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(TeamNameEvent::class.java)
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    /**
     * The stage detail must be non-null or the !! throws, and the fragment must still be attached
     * for fragmentManager to exist.
     */
    private fun showGroupSetupDialog(noOfGroup : Int,qualifiercount : Int ) {
        val newFragment: DialogFragment = GroupQualifierFragment.newInstance(
            torunamentAddNewStagesDetail!!,
            noOfGroup,
            qualifiercount
        )

        val transaction =
            fragmentManager!!.beginTransaction()

        newFragment
            .show(
                transaction,
                getTagName()
            )

    }


    /**
     * Passes the stage's total team count and the latest no_of_team; both the stage detail and its
     * teamCount must be non-null.
     */
    private fun showGroupDialog(teamName: String) {
        val newFragment: DialogFragment = TeamCountFragment.newInstance(
            teamName,
            this.torunamentAddNewStagesDetail!!.teamCount!!,
            no_of_team
        )

        val transaction =
            fragmentManager!!.beginTransaction()

        newFragment
            .show(
                transaction,
                AddTeamToGroupFragment.getTagName()
            )
    }

}
