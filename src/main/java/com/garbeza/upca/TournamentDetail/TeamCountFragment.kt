/*
 * Shows a bottom sheet with a horizontal list of team numbers for a group; its add button only
 * dismisses the sheet. onActivityCreated reads the group name, the end of the range and the
 * adapter's team count from the arguments, then setupTeamList fills the adapter.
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
import com.garbeza.upca.adapter.TeamAdapter
import com.garbeza.upca.helper.ThemedBottomSheetFragment

class TeamCountFragment : ThemedBottomSheetFragment() {

    /**
     * These fields are set in onActivityCreated and forced non-null in setupTeamList, so the
     * fragment needs the arguments that newInstance provides.
     */
    private var no_of_team: Int? = null
    private var groupName: String? = null
    private var tournament: Int? = null
    private var noOfTeamAdapter: TeamAdapter? = null



    /**
     * The adapter gets its team count and name, is cleared, then is filled with 1 through
     * tournament: 4 lists 1, 2, 3 and 4, and 0 lists nothing.
     */
    private fun setupTeamList() {

        view?.findViewById<RecyclerView>(R.id.teamRecycleview)?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        noOfTeamAdapter = TeamAdapter(context!!)
        view?.findViewById<RecyclerView>(R.id.teamRecycleview)?.adapter = noOfTeamAdapter
        noOfTeamAdapter?.setNoOfTeam(no_of_team!!)
        noOfTeamAdapter?.setTeamName(groupName!!)
        noOfTeamAdapter?.clearNoOfTeams()
        for (i in 1..tournament!!) {
            noOfTeamAdapter?.apply { addNoOfTeam(i) }
        }

    }



    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            groupName = it.getString(GROUPNAME)
            tournament = it.getInt(ARG_CAUGHT1)
            no_of_team = it.getInt(NOOFTEAM)
        }

        setupTeamList()


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sub_team_in_a_group_bottom_layout, container, false)
        // Closes the sheet without passing any selection back.
        view.findViewById<TextView>(R.id.addButton).setOnClickListener {
            dismissAllowingStateLoss()
        }
        return view
    }


    companion object {
        private val ARG_CAUGHT1 = "tournament1"
        private val NOOFTEAM = "no_of_team"
        private val TAG = "AddGroupDialogFragment"
        private val GROUPNAME = "groupName"

        fun newInstance(torunamentDetail: String?, tornament_id: Int, no_of_team: Int): TeamCountFragment {

            val args = Bundle().apply {
                // The id is stored as a serializable Integer, which getInt in onActivityCreated
                // still reads back.
                putSerializable(ARG_CAUGHT1, tornament_id)
                putString(GROUPNAME, torunamentDetail)
                putInt(NOOFTEAM, no_of_team)
            }
            return TeamCountFragment().apply {
                arguments = args
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is already gone here, so the lookup may yield null
        view?.findViewById<RecyclerView>(R.id.teamRecycleview)?.layoutManager = null
        noOfTeamAdapter = null


    }
}
