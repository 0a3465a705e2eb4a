/*
 * Shows the caller's mutable team list plus an optional loading row after it. The loading row is a
 * flag, not an entry, so the list holds only real teams. Selection marks live in a set of ids held
 * here, apart from the list, and each bind reads that set to show the checked or unchecked box.
 * Every change notifies the whole data set.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.team.TeamListResponse.Data.TeamsItem
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The teams a tournament can take, as rows of CreateTeamForTournamentActivity. The list is the
 * screen's own (it adds the pages it loads and then notifies); selection is kept by team id, so
 * it survives new pages. A tap on a row or on its "more" button goes to the listener.
 */
open class AddTeamAdapterForTournament(
    private val context: Context,
    private val teams: MutableList<TeamsItem>,
    private val listener: OnTeamClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTeamClickListener {
        fun onTeamClick(team: TeamsItem, position: Int)
        fun onTeamMenu(position: Int)
    }

    /**
     * Not cleared by clearItems, so ids chosen before a reload still show as selected when those
     * teams come back.
     */
    private val selectedIds = HashSet<Int>()
    /**
     * True while one extra row is counted past the last team.
     */
    private var isLoadingAdded = false

    /**
     * Returns the very list the caller passed in, not a copy.
     */
    val nonNullData: List<TeamsItem>
        get() = teams

    fun clearItems() {
        // The footer is dropped too, so the count falls to zero.
        isLoadingAdded = false
        teams.clear()
        notifyDataSetChanged()
    }

    fun addLoadingFooter() {
        // The guard keeps repeated calls from redrawing, and getItemCount never adds more than one
        // footer row.
        if (isLoadingAdded) return
        isLoadingAdded = true
        notifyDataSetChanged()
    }

    fun removeLoadingFooter() {
        if (!isLoadingAdded) return
        isLoadingAdded = false
        notifyDataSetChanged()
    }

    fun selectTeamsByIds(ids: List<Int>) {
        // As a set, it keeps an id that is already selected only once.
        selectedIds.addAll(ids)
        notifyDataSetChanged()
    }

    fun deselectTeamById(id: Int) {
        // Redraws only when the id was actually selected.
        if (selectedIds.remove(id)) notifyDataSetChanged()
    }

    /**
     * With 10 teams and the footer there are 11 rows, and the footer sits at position 10.
     */
    override fun getItemCount(): Int = teams.size + if (isLoadingAdded) 1 else 0

    /**
     * Any position past the last team is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position >= teams.size) TYPE_LOADING else TYPE_TEAM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_LOADING) {
            return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.tv_list_footer, parent, false)) {}
        }
        return TeamViewHolder(inflater.inflate(R.layout.new_add_team_new_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind.
        if (holder is TeamViewHolder) holder.bind(teams[position])
    }

    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val logo: CircleImageView = view.findViewById(ViewIds.fn_user_icon_team)
        private val name: TextView = view.findViewById(ViewIds.fn_username_team)
        private val players: TextView = view.findViewById(ViewIds.fn_player_count)
        private val unselected: AppCompatImageView = view.findViewById(ViewIds.checkbox_unselected_for_teamm)
        private val selected: AppCompatImageView = view.findViewById(ViewIds.checkbox_selected_for_teamm)

        init {
            view.findViewById<View>(ViewIds.teamLayout).setOnClickListener {
                // adapterPosition is NO_POSITION while a row is pending removal, and the size
                // check keeps a position past the teams from indexing the list.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < teams.size) listener.onTeamClick(teams[position], position)
            }
            view.findViewById<View>(ViewIds.fn_more_team).setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onTeamMenu(position)
            }
        }

        fun bind(team: TeamsItem) {
            name.text = team.name
            players.text = "${team.playersCount ?: 0} Players"
            ImageLoader.loadImage(context, logo, team.logoImage)
            // A team with no id never shows as selected.
            val isSelected = team.id != null && selectedIds.contains(team.id!!)
            selected.visibility = if (isSelected) View.VISIBLE else View.GONE
            unselected.visibility = if (isSelected) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val TYPE_TEAM = 1
        private const val TYPE_LOADING = -1
    }
}
