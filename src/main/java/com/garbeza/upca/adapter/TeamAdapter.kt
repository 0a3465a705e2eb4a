/*
 * Shows either a list of selectable teams or a row of group-count buttons, never both. Whether
 * teamDataInt is non-empty decides the item count, the view type, which holder is inflated and how
 * each row is bound. Team rows flip a TeamData selected flag on tap when the tournament allows it.
 * Count buttons keep their highlight in sparseBooleanArray by adapter position, and a tap posts a
 * TeamNameEvent through EventBusHelper. The count list wins whenever it has entries, so team rows
 * appear only once clearNoOfTeams has emptied it.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.TeamData
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.TeamNameEvent
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class TeamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With no tournament, bindTeam still shows checkboxes from each team's flag, but
     * TeamViewHolder.onClick ignores taps because both of its branches need a non-null tournament.
     */
    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, tournament: TournamentGroupDetail) {
        this.context = context
        this.tournament = tournament
    }

    private var context: Context
    private val teamData: ArrayList<TeamData> = ArrayList()
    private val teamDataInt: ArrayList<Int> = ArrayList()
    private val teamId: ArrayList<Int> = ArrayList()
    private var teamName: String? = null
    /**
     * The preselected count: bindCount highlights the button whose value equals it, and a button
     * tap resets it to 0 so only the tapped position stays highlighted.
     */
    private var noOfTeam: Int? = null
    /**
     * Keyed by adapter position of a count button, not by the count value shown on it.
     */
    private val sparseBooleanArray = SparseBooleanArray()
    private var tournament: TournamentGroupDetail? = null


    fun addTeam(team: TeamData) {
        teamData.add(team)
        notifyDataSetChanged()
    }

    fun setNoOfTeam(noOfTeam: Int?) {
        this.noOfTeam = noOfTeam
    }

    fun updateNoOfTeam(noOfTeam: Int) {
        this.noOfTeam = noOfTeam
        notifyDataSetChanged()
    }


    fun getContext(): Context = context
    fun getNoOfTeam(): Int? = noOfTeam
    fun getCheckedStates() = sparseBooleanArray
    /**
     * Hands out the live list, so TeamViewHolder.onClick changes the adapter's own TeamData
     * objects through it.
     */
    fun getTeamData() = teamData as List<TeamData>

    /**
     * Example: with 3 counts and 5 teams, itemCount is 3 and the team rows are not shown.
     */
    override fun getItemCount(): Int = if (teamDataInt.size > 0) teamDataInt.size else teamData.size
    /**
     * Type 1 means a count button and 0 a team row. Every position gets the same type, since the
     * choice depends on the list and not on the position.
     */
    override fun getItemViewType(position: Int): Int = if (teamDataInt.size > 0) 1 else 0
    fun getTeamList(): List<TeamData> = teamData
    fun getTeamName(): String? = teamName

    fun getTournament(): TournamentGroupDetail? = tournament

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (teamDataInt.size > 0) {
            // The cast matches because onCreateViewHolder picked the holder class from the same
            // check, through getItemViewType.
            val value = teamDataInt[position]
            (holder as GroupCountViewHolder).bindCount(value)
        } else {
            val team = teamData[position]
            (holder as TeamViewHolder).bindTeam(team)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.no_of_group_layout, parent, false)
            return GroupCountViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.no_of_teams_in_a_group_layout, parent, false)
            return TeamViewHolder(view)
        }
    }

    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val teamLogo: CircleImageView = itemView.findViewById(ViewIds.teamLogo)
        private val teamName: TextView = itemView.findViewById(ViewIds.teamName)
        private val noOfPlayer: TextView = itemView.findViewById(ViewIds.noOfPlayer)
        private val checkboxunselected: ImageView = itemView.findViewById(ViewIds.checkboxunselected)
        private val checkboxselected: ImageView = itemView.findViewById(ViewIds.checkboxselected)
        private val mainLayout: RelativeLayout = itemView.findViewById(ViewIds.mainLayout)


        fun bindTeam(team: TeamData) {

            // Checkboxes are hidden only when the tournament explicitly disables selection
            if (getTournament() != null && getTournament()?.getCanUpdate() != null && !getTournament()?.getCanUpdate()!!) {
                checkboxselected.visibility = View.GONE
                checkboxunselected.visibility = View.GONE
            } else if (team.isSelected()!!) {
                checkboxselected.visibility = View.VISIBLE
                checkboxunselected.visibility = View.GONE
            } else {
                checkboxselected.visibility = View.GONE
                checkboxunselected.visibility = View.VISIBLE
            }

            ImageLoader.loadImage(getContext(), teamLogo, team.getLogo())
            teamName.text = team.getName()
            noOfPlayer.text = team.getPlayersCount().toString()
            // onClick reads adapterPosition instead of capturing this team, so a recycled holder
            // always acts on the row it currently shows.
            mainLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.mainLayout -> {
                    // Taps toggle the flag when getCanUpdate is true (here) or null (next branch).
                    // When it is false, neither branch matches and the tap does nothing, which
                    // agrees with the hidden checkboxes.
                    if (getTournament() != null && getTournament()?.getCanUpdate() != null && getTournament()?.getCanUpdate()!!) {
                        val team = getTeamData()[adapterPosition]
                        if (!team.isSelected()!!) {
                            team.setSelected(true)
                            // Only this row is rebound, which redraws its checkbox from the new
                            // flag.
                            notifyItemChanged(adapterPosition)
                        } else {
                            team.setSelected(false)
                            notifyItemChanged(adapterPosition)
                        }

                    } else if (getTournament() != null && getTournament()?.getCanUpdate() == null) {
                        val team = getTeamData()[adapterPosition]
                        if (!team.isSelected()!!) {
                            team.setSelected(true)
                            notifyItemChanged(adapterPosition)
                        } else {
                            team.setSelected(false)
                            notifyItemChanged(adapterPosition)
                        }

                    }
                }
            }
        }

    }

    inner class GroupCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val buttonCount: Button = itemView.findViewById(ViewIds.button_count)

        init {
            buttonCount.setOnClickListener(this)
        }

        fun bindCount(count: Int) {
            // Highlight when the count matches the chosen number of teams or was already checked
            if (getNoOfTeam() == null || getNoOfTeam()!! <= 0 || getNoOfTeam() != count) {
                val checked = getCheckedStates()?.get(adapterPosition)
                if (checked != true) {
                    buttonCount.setBackgroundResource(R.drawable.round_button_view1)
                    buttonCount.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_Gray))
                    buttonCount.text = count.toString()
                    return
                }
            }

            // Records the position, so later binds of this position stay highlighted even once
            // noOfTeam no longer matches.
            getCheckedStates()?.put(adapterPosition, true)
            buttonCount.setBackgroundResource(R.drawable.round_button_view_ongoing)
            buttonCount.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            buttonCount.text = count.toString()
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.button_count -> {
                    // Clearing first and zeroing noOfTeam leaves the tapped position as the only
                    // highlight. It also means the lookup below reads false, so the block always
                    // runs.
                    getCheckedStates().clear()
                    setNoOfTeam(0)
                    val checked = getCheckedStates()[adapterPosition]
                    if (!checked) {
                        getCheckedStates().put(adapterPosition, true)
                        // The event carries the 1-based position, not the displayed count.
                        // Example: with counts [2, 4, 6], tapping the middle button sends 2.
                        var teamNameEvent = TeamNameEvent(adapterPosition + 1, getTeamName())
                        EventBus.post(teamNameEvent)
                        // Rebinds every button so the former highlight returns to gray.
                        notifyDataSetChanged()
                    }
                }

            }
        }
    }


    fun setTeamName(teamName: String?) {
        this.teamName = teamName
    }

    fun addNoOfTeam(value: Int) {
        // The first count added switches the adapter into count mode, hiding any team rows.
        this.teamDataInt.add(value)
        notifyDataSetChanged()
    }

    fun clearTeams() {
        // itemCount reflects the counts list when it is non-empty.
        if (itemCount > 0) {
            teamData.clear()
            notifyDataSetChanged()
        }
    }

    fun clearNoOfTeams() {
        // When the count list is already empty, itemCount falls back to the team list size, so the
        // clear and refresh run only when at least one list has entries.
        if (itemCount > 0) {
            teamDataInt.clear()
            notifyDataSetChanged()
        }
    }


}
