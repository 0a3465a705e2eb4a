/*
 * Lets the user pick a group count and a qualifier count per group for a tournament stage, then
 * posts both picks as a GroupConfigEvent. onActivityCreated reads the stage and any earlier picks
 * from the arguments, works out the largest counts to offer from the team count, and fills two
 * horizontal lists. The lists report picks through onSelectionMade, and picking a group count
 * rebuilds the qualifier choices. The confirm button checks the picks before it dismisses the
 * sheet and posts the event.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.adapter.NoOfGroupAdapter
import com.garbeza.upca.adapter.QualifierAdapter
import com.garbeza.upca.api.model.StagesResponse
import com.garbeza.upca.events.EventBusHelper as EventDispatcher
import com.garbeza.upca.events.GroupConfigEvent
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.listener.SelectionListener
import es.dmoral.toasty.Toasty
import kotlin.math.floor
import kotlin.math.roundToInt

class GroupQualifierFragment : ThemedBottomSheetFragment(), View.OnClickListener,
    SelectionListener {

    /**
     * Current picks; 0 means nothing has been chosen yet.
     */
    private var noOfGroups: Int = 0
    private var noOfQualififer: Int = 0
    private var noOfGroupAdapter: NoOfGroupAdapter? = null
    private var noOfQualifierAdapter: QualifierAdapter? = null
    private var torunamentGroupDetail: StagesResponse? = null

    /**
     * Upper bounds of the choices listed, as opposed to the picks above.
     */
    private var no_of_group = 0
    private var no_of_qualififer = 0

    /**
     * Needs the view and both upper bounds to exist; each adapter gets this fragment as its
     * listener and the current pick.
     */
    private fun setupAdapters() {


        requireView().findViewById<RecyclerView>(R.id.noOfGroup).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        noOfGroupAdapter = if (noOfGroups == 0) {
            NoOfGroupAdapter(context!!, 0, this)
        } else {
            NoOfGroupAdapter(context!!, noOfGroups, this)
        }

        requireView().findViewById<RecyclerView>(R.id.noOfGroup).adapter  = noOfGroupAdapter


        // Group choices start at 2
        var i = 2
        // With 9 teams no_of_group is 4, so the choices are 2, 3 and 4; with fewer than 4 teams
        // the list stays empty.
        while (i <= no_of_group) {
            noOfGroupAdapter?.apply { addItem(i) }
            i++
        }



        requireView().findViewById<RecyclerView>(R.id.noOfQualifiersInGroup).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )


        noOfQualifierAdapter = if (noOfQualififer == 0) {
            QualifierAdapter(context!!, 0, this)
        } else {
            QualifierAdapter(context!!, noOfQualififer, this)
        }
        requireView().findViewById<RecyclerView>(R.id.noOfQualifiersInGroup).adapter = noOfQualifierAdapter

        var k = 1
        while (k <= no_of_qualififer) {
            noOfQualifierAdapter?.apply { addItem(k) }
            k++
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.noOfQualifiersInGroup).layoutManager = null
        requireView().findViewById<RecyclerView>(R.id.noOfGroup).layoutManager = null
        noOfQualifierAdapter = null
        noOfGroupAdapter = null
    }

    /**
     * Only these two keys do anything; any other key is ignored.
     */
    override fun onSelectionMade(value: Int, key: String) {

        when (key) {
            "No_of_qualififer" -> noOfQualififer = value
            "No_of_group" -> {
                noOfGroups = value
                // Clears the qualifier pick, because the old value may exceed the new limit.
                noOfQualififer = 0
                // A new group count limits how many qualifiers each group can have
                no_of_qualififer = floor((torunamentGroupDetail?.noOfTeams!! / noOfGroups).toDouble()).roundToInt()
                // Replaces the qualifier choices with 1 through the new limit.
                noOfQualifierAdapter?.clearAll()
                var i = 1
                while (i <= no_of_qualififer) {
                    noOfQualifierAdapter?.apply { addItem(i) }
                    i++
                }
            }
        }
    }

    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A count missing from the arguments reads as 0.
        arguments?.let {
            torunamentGroupDetail = it.getSerializable(ARG_CAUGHT) as? StagesResponse
            noOfGroups = it.getInt(NOOFGROUP)
            noOfQualififer = it.getInt(NOOFQUALIFIER)
        }

        // Each group needs at least 2 teams, so 9 teams allow at most 4 groups. With fewer than 2
        // teams this is 0 and no qualifier choices are listed.
        no_of_group = floor((torunamentGroupDetail?.noOfTeams!! / 2).toDouble()).roundToInt()
        // A passed-in group pick sets the qualifier limit; otherwise the largest group count does,
        // so 9 teams with no pick gives 4 groups and 9 / 4 = 2 qualifiers.
        val groupsForLimit = if (noOfGroups != 0) noOfGroups else no_of_group
        // The zero check keeps the division from running when fewer than 2 teams leave no groups.
        no_of_qualififer = if (groupsForLimit == 0) 0 else floor((torunamentGroupDetail?.noOfTeams!! / groupsForLimit).toDouble()).roundToInt()
        setupAdapters()


        requireView().findViewById<TextView>(R.id.button2).setOnClickListener(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.group_bottom_layout, container, false)
    }

    /**
     * The checks run in this order: team capacity, then the qualifier pick, then the group pick;
     * the sheet closes only when all of them pass.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.button2) {
            // Uses the qualifier limit, not the pick; for example, 9 teams in 4 groups gives a
            // limit of 2, and 2 times 4 = 8 fits.
            val mulValue:Int = (no_of_qualififer * noOfGroups)
            if( (mulValue ) > (torunamentGroupDetail?.noOfTeams!!)){
                Toasty.info(context!!, "").show()
                return

            }   else  if  (noOfQualififer == 0) {
                Toasty.info(
                    context!!,
                    "Please select number of qualifiers"
                ).show()
                return
            }else if (noOfGroups == 0){
                Toasty.info(context!!, "Please select number of group").show()
                return
            }else {

                // dismissAllowingStateLoss closes the sheet even after state is saved, and the
                // event is posted after that.
                dismissAllowingStateLoss()
                EventDispatcher.post(GroupConfigEvent(noOfGroups, noOfQualififer))
            }

        }
    }

    companion object {
        private val NOOFGROUP = "noOfGroup"
        private val NOOFQUALIFIER = "noOfQualififer"
        private val TAG = "AddGroupDialogFragment"
        private val ARG_CAUGHT = "tournament"

        /**
         * Packs the stage, which must be Serializable, and any earlier picks under the keys that
         * onActivityCreated reads.
         */
        fun newInstance(torunamentDetail: StagesResponse?, noOfGroup: Int, noOfQualififer: Int): GroupQualifierFragment {
            val args = Bundle().apply {
                putSerializable(ARG_CAUGHT, torunamentDetail)
                putInt(NOOFGROUP, noOfGroup)
                putInt(NOOFQUALIFIER, noOfQualififer)
            }
            return GroupQualifierFragment().apply {
                arguments = args
            }
        }
    }
}
