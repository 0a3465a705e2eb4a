/*
 * Lists team groups as selectable rows, each showing a checkbox state plus a logo, name and player
 * count taken from the group's teams. The data arrives once through the constructor and is only
 * read by position. A tap on a row hands the group and its current adapter position to the
 * listener.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.team.TeamListResponse2.Group
import com.garbeza.upca.serverApi.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class TeamGroupAdapter(
    private val context: Context,
    private var groupNameString: String,
    private var is_update: Boolean,
    private var teamDataList: List<Group>,
    private var listener: OnTeamClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable copy of the constructor listener; getListener returns this one, so the click
     * handler calls it with a safe call.
     */
    private var listeners: OnTeamClickListener? = listener

    interface OnTeamClickListener {
        fun onTeamClick(team: Group, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTeamViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder here is a TeamViewHolder.
        val teamViewHolder = holder as TeamViewHolder
        teamViewHolder.bind(teamDataList[position])
    }

    override fun getItemCount(): Int {
        return teamDataList.size
    }

    private fun createTeamViewHolder(parent: ViewGroup): TeamViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fn_group_team_item, parent, false)
        return TeamViewHolder(view)
    }

    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val user_group_avatar: CircleImageView =
            view.findViewById(ViewIds.user_group_avatar)
        private val team_name_group: TextView = view.findViewById(ViewIds.team_name_group)
        private val player_count_group: TextView = view.findViewById(ViewIds.player_count_group)
        private val checkbox_selected: ImageView = view.findViewById(ViewIds.checkbox_selected)
        private val checkbox_unselected: ImageView = view.findViewById(ViewIds.checkbox_unselected)

        fun bind(group: Group) {

            // isSelected must be non-null, or this throws. Both icons are set in each branch, so a
            // recycled row never keeps the other state.
            if (group.isSelected!!) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }
            // teams must be non-null, and each team's logoUrl and name must also be non-null, or
            // binding throws.
            val eventData = group.teams!!
            // Each team overwrites the same views, so the last team is shown
            for (i in eventData.indices) {
                ImageLoader.loadImage(getContext(), user_group_avatar, eventData[i].logoUrl!!)

                team_name_group.text = eventData[i]?.name!!
                // For example, a playerCount of 11 shows as "11 players"; a null count becomes the
                // text "null" through toString.
                player_count_group.text = eventData[i]?.playerCount.toString() + " players"
            }

            itemView.setOnClickListener {

                // adapterPosition is read when the row is tapped, not when it is bound.
                getListener()?.onTeamClick(group, adapterPosition)
            }
        }
    }

    fun getListener(): OnTeamClickListener? {
        return listeners
    }

    fun getContext(): Context {
        return context
    }
}
