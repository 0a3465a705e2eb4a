/*
 * Bottom sheet that lets the user pick a group count and a qualifier count for the
 * TournamentGroupDetail passed in through newInstance. onActivityCreated reads that detail,
 * derives the selectable ranges from its team count and preselects any existing values. It then
 * fills two horizontal lists through initAdapters. The adapters report picks back through
 * onSelectionMade, which stores them and rebuilds the qualifier range when a new group count is
 * picked. The button checks the picks and, when they pass, dismisses the sheet and posts a
 * GroupCountEvent.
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
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapter.NoOfGroupAdapter
import com.garbeza.upca.adapter.QualifierAdapter
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.GroupCountEvent
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.listener.SelectionListener
import es.dmoral.toasty.Toasty

class GroupSetupDialogFragment : ThemedBottomSheetFragment(), View.OnClickListener  ,
    SelectionListener {
    /**
     * Tournament read from the arguments. Later code dereferences it with !!, so a missing or
     * wrongly typed argument throws.
     */
    private var nthEvent: TournamentGroupDetail? = null

    /**
     * Highest selectable group count, noOfTeams / 2. The group list offers 2 up to this value.
     */
    private var no_of_group = 0
    /**
     * Highest selectable qualifier count per group: noOfTeams divided by a group count.
     */
    private var no_of_qualififer = 0
    /**
     * Qualifier count the user picked. A value of 0 means no pick and blocks confirmation.
     */
    private var noOfQualififer = 0
    /**
     * Group count the user picked. A value of 0 means no pick.
     */
    private var noOfGroups = 0

    private var noOfGroupAdapter: NoOfGroupAdapter? = null
    private var noOfQualifierAdapter: QualifierAdapter? = null

    private fun initAdapters() {
        // This local shadows the field of the same name, which is why the loop below reads
        // this.no_of_group.
        val no_of_group = requireView().findViewById<RecyclerView>(ViewIds.noOfGroup)
        no_of_group.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val noOfGroupModels = nthEvent?.groups
        if (noOfGroupModels != null && noOfGroupModels.size > 0) {
            noOfGroupAdapter = NoOfGroupAdapter(
                context!!, noOfGroupModels.size, this,
                nthEvent!!
            )
        } else {
            noOfGroupAdapter = NoOfGroupAdapter(
                context!!,
                0, this, nthEvent!!
            )

        }

        no_of_group.adapter = noOfGroupAdapter
        // With 10 teams the field is 5, so items 2, 3, 4 and 5 are added. With 2 or 3 teams it is
        // 1, and the range is empty.
        for (i: Int in 2..this.no_of_group) {
            noOfGroupAdapter?.addItem(i)
        }



        val quantitytoPay = requireView().findViewById<RecyclerView>(ViewIds.noOfQualifiersInGroup)
        quantitytoPay.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val noOfQualifierModels = nthEvent?.noOfQualifier
        if (noOfQualifierModels != null) {
            noOfQualifierAdapter = QualifierAdapter(context!!, noOfQualifierModels, this, nthEvent!!)
        } else {
            noOfQualifierAdapter = QualifierAdapter(context!!, 0, this, nthEvent!!)

        }
        quantitytoPay.adapter = noOfQualifierAdapter
        // Fills 1 up to the current qualifier maximum; for example, 10 teams give a maximum of 10
        // / 5 = 2, so items 1 and 2 are added.
        for (i: Int in 1..no_of_qualififer) {
            noOfQualifierAdapter?.addItem(i)
        }
    }

    override fun onSelectionMade(selection: Int, s: String) {
        when (s) {
            "No_of_qualififer" -> {
                noOfQualififer = selection

            }
            "No_of_group" -> {
                // A new group count resets the qualifier choice and its range
                noOfGroups = selection
                this.noOfQualififer = 0
                // Example: 10 teams and 3 groups give 10 / 3 = 3, so the list is rebuilt as 1, 2,
                // 3.
                this.no_of_qualififer = nthEvent?.noOfTeams!! / this.noOfGroups
                noOfQualifierAdapter?.clearAll()

                for (i: Int in 1..no_of_qualififer) {
                    noOfQualifierAdapter?.addItem(i)

                }
            }

        }

    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)


        val bundle = arguments
        if (bundle != null) {
            nthEvent = bundle.getSerializable(ARG_CAUGHT) as? TournamentGroupDetail

        }
        // A team count below 2 makes this 0, and the division on the next line then throws
        // ArithmeticException.
        no_of_group = nthEvent?.noOfTeams!! / 2
        no_of_qualififer = nthEvent?.noOfTeams!! / no_of_group
        // Existing groups and qualifiers preselect the counts, so an already configured tournament
        // can pass the checks in onClick without new picks.
        if ((nthEvent?.groups?.size ?: 0) > 0) {
            noOfGroups = nthEvent?.groups!!.size
        }

        if (nthEvent?.noOfQualifier != null) {
            noOfQualififer = nthEvent?.noOfQualifier!!
        }


        val button = requireView().findViewById<TextView>(ViewIds.button2)
        button.setOnClickListener(this)

        // Runs last because it reads nthEvent and both maxima set above.
        initAdapters()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        val quantitytoPay = requireView().findViewById<RecyclerView>(ViewIds.noOfQualifiersInGroup)
        quantitytoPay.layoutManager = null
        val no_of_group = requireView().findViewById<RecyclerView>(ViewIds.noOfGroup)
        no_of_group.layoutManager = null
        noOfQualifierAdapter = null
        noOfGroupAdapter = null

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.group_bottom_layout, parent, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button2 -> {
                // The checks run in this order. The first one that fails shows a toast and
                // returns, leaving the sheet open.
                if ((no_of_qualififer * noOfGroups) > nthEvent?.noOfTeams!!) {
                    Toasty.info(context!!, "").show()
                    return
                } else if (noOfQualififer == 0) {
                    Toasty.info(context!!, "Please select number of qualifiers").show()

                    return
                } else if (noOfGroups == 0) {

                    Toasty.info(context!!, "Please select number of group").show()

                    return
                } else {
                    // After dismissing, the picked group and qualifier counts are posted for
                    // subscribers.
                    dismiss()

                    EventBus.post(GroupCountEvent(noOfGroups, noOfQualififer))

                }


            }
        }
    }


    companion object {

        private val TAG = "AddGroupDialogFragment"
        private val ARG_CAUGHT = "tournament"


        /**
         * Stores the detail as a Serializable under ARG_CAUGHT, the key that onActivityCreated
         * reads back.
         */
        fun newInstance(p: TournamentGroupDetail): GroupSetupDialogFragment {

            val b = Bundle()
            b.putSerializable(ARG_CAUGHT, p)

            val f = GroupSetupDialogFragment()
            f.arguments = b
            return f
        }


        fun getTagName(): String {
            return TAG
        }

        fun getArgKey(): String {
            return ARG_CAUGHT

        }
    }
}
