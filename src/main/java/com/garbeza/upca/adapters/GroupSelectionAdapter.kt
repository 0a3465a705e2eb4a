/*
 * Shows each entry of numofgroup as a round button and lets the user pick one group count for a
 * tournament, reporting the pick to a SelectionListener. A single SparseBooleanArray holds the
 * selected position. onBindViewHolder reads it to choose one of three button looks, and
 * GroupViewHolder.onClick writes it through selectGroup after checking the tournament state and
 * the team count. noGroup is a preset value that marks its matching button on each bind until the
 * user makes a choice, which sets it to zero.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.listener.SelectionListener
import es.dmoral.toasty.Toasty

/**
 * numofgroup must be non-null once the list is laid out, because getItemCount and onBindViewHolder
 * read it with !!. When mTournament is null, no state check blocks clicks and the not-clickable
 * look is never used.
 */
class GroupSelectionAdapter(
    val context: Context,
    private val numofgroup: ArrayList<Int>?,
    val listener: SelectionListener?,
    private var noGroup: Int,  val numOfTeams: Int, val mTournament: TournamentResponse.TournamentDetails?
) : RecyclerView.Adapter<GroupSelectionAdapter.GroupViewHolder>() {
    /**
     * Keyed by adapter position. A key that was never put reads as false, so only positions put
     * explicitly show as selected.
     */
    val sparseBooleanArray: SparseBooleanArray
    override fun getItemCount(): Int {
        return numofgroup!!.size
    }

    /**
     * Changes the preset without refreshing, so a caller must notify the adapter before bound
     * buttons reflect it.
     */
    fun setNoGroup(noGroup: Int) {
        this.noGroup = noGroup
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): GroupViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_tournament_team, group, false)
        return GroupViewHolder(view)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.groupnumber.text = numofgroup!![position].toString()
        // Re-marks the preset on every bind while noGroup is non-zero, e.g. numofgroup [2, 3, 4]
        // with noGroup 3 marks position 1. selectGroup sets noGroup to zero so a later rebind
        // cannot re-mark the preset next to the user's choice.
        if (noGroup != 0 && numofgroup[position] == noGroup) {
            sparseBooleanArray.put(position, true)
        }
        // The preset group is shown as not clickable while the tournament is active but not editable
        if (sparseBooleanArray[position] && noGroup != 0 && mTournament != null &&
            !mTournament.isEditable()!! && mTournament.isOngoing()!!
        ) {
            holder.groupnumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
            holder.groupnumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (sparseBooleanArray[position]) {
            holder.groupnumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.groupnumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.groupnumber.setBackgroundResource(R.drawable.round_button_view1)
            holder.groupnumber.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }
    }

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val groupnumber: Button

        init {
            groupnumber = view.findViewById<View>(ViewIds.button_count) as Button
            groupnumber.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.button_count -> {
                    // A tournament must be both editable and active to change its groups
                    if (mTournament != null && !mTournament.isEditable()!! || (mTournament != null && !mTournament.isOngoing()!!)) {
                        return
                    }
                    // With exactly 4 teams only 2 groups is allowed. With fewer than 4 teams
                    // neither branch runs and the click does nothing.
                    if (numOfTeams == 4) {
                        if (groupnumber.text.toString().toInt() == 2) {
                            selectGroup()
                        } else {
                            Toasty.error(
                                context,
                                "Can't select greater than 2 group",
                                5
                            ).show()
                        }
                    } else if (numOfTeams > 4) {
                        // Uses integer division, so a count passes only when the quotient is at
                        // least 2. For example, 10 teams / 4 = 2 passes, while 10 / 6 = 1 fails.
                        if (numOfTeams / groupnumber.text.toString().toInt() > 1) {
                            selectGroup()
                        } else {
                            Toasty.error(context, "Can't select group", 5)
                                .show()
                        }
                    }
                }
            }
        }

        fun selectGroup() {
            // Clearing first keeps at most one position selected.
            sparseBooleanArray.clear()
            sparseBooleanArray.put(adapterPosition, true)
            noGroup = 0
            if (sparseBooleanArray[adapterPosition]) {
                listener?.onSelectionMade(
                    groupnumber.text.toString().toInt(), "Number_of_Group"
                )
                // Rebinds every button so the previously highlighted one returns to the unselected
                // look.
                notifyDataSetChanged()
            }
        }
    }

    init {
        sparseBooleanArray = SparseBooleanArray()
    }
}
