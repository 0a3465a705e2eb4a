/*
 * A RecyclerView adapter that shows a list of teams in which one row at a time can have its radio
 * button checked. Items are appended one by one with addItem, and TeamViewHolder binds each one:
 * it loads the logo, sets the name and checks the radio only when its position equals
 * selectedPosition. A nonzero teamId preselects the row whose item id matches it. A tap on a row
 * or its radio button moves selectedPosition, sets teamId to 0, reports the team to the listener
 * and redraws every row so the old check is cleared.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.TeamItem
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class TeamListAdapter2(
    private var context: Context?,
    private var teamId: Int,
    private val listener: OnTeamSelectedListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: getItemViewType returns -1 for the footer row and 1 for a team row.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * When true, getItemViewType treats the last list entry as the loading footer instead of a
     * team.
     */
    private var isLoadingAdded = false
    /**
     * -1 means nothing is selected: adapter positions start at 0, so no row matches until
     * preselection or a tap sets it.
     */
    var selectedPosition: Int = -1

    private var itemlist: MutableList<TeamItem> = mutableListOf()

    /**
     * Appends and then redraws the whole list rather than notifying a single insertion.
     */
    fun addItem(item: TeamItem) {
        this.itemlist!!.add(item)
        notifyDataSetChanged()
    }


    interface OnTeamSelectedListener {
        fun onTeamSelected(item: TeamItem, adapterPosition: Int)
    }
    fun getListener(): OnTeamSelectedListener? {
        return listener
    }
    /**
     * Inflates the footer layout only for TYPE_LOADING; any other type gets a team row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holderView: RecyclerView.ViewHolder?
        when (viewType) {
            TYPE_LOADING -> holderView = createFooterViewHolder(parent)
            else -> {
                holderView = createTeamViewHolder(parent)
            }
        }
        return holderView
    }

    /**
     * Dispatches on getItemViewType again, so each cast matches the holder that onCreateViewHolder
     * built for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> (holder as TeamViewHolder).bind(itemlist!!.get(position))
            TYPE_LOADING -> {
                val loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.showLoading()
            }
        }

    }


    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val tvlistFooter = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(tvlistFooter)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Inner so that it can read and change the adapter's selectedPosition, teamId and context.
     */
    inner class TeamViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val teamlogo: CircleImageView = itemView.findViewById(ViewIds.teamlogo)
        private val teamName: TextView = itemView.findViewById(ViewIds.teamName)
        private val radiobutton: RadioButton = itemView.findViewById(ViewIds.radiobutton)
        private val teamLayout: RelativeLayout = itemView.findViewById(ViewIds.teamLayout)



        fun bind(item: TeamItem) {
            if (item.logoImage != null) {
                ImageLoader.loadImage(context, teamlogo!!, item.logoImage!!)
            }
            if (item.name != null) {
                teamName.text = item.name
            }
            // Preselect the row of the initially given team
            if (teamId != 0) {
                // Example: with teamId 7, the item with id 7 bound at position 3 sets
                // selectedPosition to 3, and the check at the end of bind ticks its radio.
                if (teamId == item.id) {
                    selectedPosition = adapterPosition
                }
            }

            // Clearing teamId stops the preselection from taking the selection back when rows are
            // rebound. The full redraw rebinds every row, so only the new position stays checked.
            teamLayout.setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View) {
                    selectedPosition = adapterPosition
                    teamId = 0
                    getListener()?.onTeamSelected(item, getAdapterPosition())
                    notifyDataSetChanged()
                }
            })
            // Same handler as the row, so tapping the button or anywhere on the row selects the
            // same way.
            radiobutton.setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View) {
                    selectedPosition = adapterPosition
                    teamId = 0
                    getListener()?.onTeamSelected(item, getAdapterPosition())
                    notifyDataSetChanged()
                }
            })

            // Both states are set explicitly because a recycled holder keeps the checked state
            // from the row it last showed.
            if (selectedPosition == adapterPosition) {
                radiobutton.isChecked = true
            } else {
                radiobutton.isChecked = false
            }
        }

    }

    /**
     * The list is emptied only when it has entries, but the redraw is always sent.
     */
    fun clear() {
        if (itemCount > 0)
            itemlist!!.clear()
        notifyDataSetChanged()
    }


    private fun createTeamViewHolder(parent: ViewGroup): TeamViewHolder {
        val teamsLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.schedule_teams_layout, parent, false)
        return TeamViewHolder(teamsLayout)
    }

    override fun getItemCount(): Int {
        return itemlist!!.size
    }

    /**
     * The last position is the footer only while isLoadingAdded is set. Example: with 4 entries
     * and the flag on, position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemlist!!.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }
}
