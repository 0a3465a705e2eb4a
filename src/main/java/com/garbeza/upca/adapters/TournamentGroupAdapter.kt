/*
 * Shows a tournament's groups in a RecyclerView with one summary header row above them. Row 0 is
 * always the header, bound from the tournament details passed in. Each later row is a group read
 * from mData at one less than its position, so reads from mData subtract one and insert
 * notifications add one. Groups arrive one at a time through addGroup or are wiped by clearGroups,
 * and a tap on a group row goes to the OnGroupClickListener with that row's adapter position.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.model.response.group.GroupInfo.GroupItem
import com.garbeza.upca.data.model.tournament.TournamentResponse

import kotlin.random.Random

class TournamentGroupAdapter(
    private val context: Context,
    private val tournamentDetailObject: TournamentResponse.TournamentDetails?,
    val initArray: TypedArray, val listener: OnGroupClickListener
) :
   RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ITEM = 0
    private val GROUP = 1
    private var mData: java.util.ArrayList<GroupItem?>? = java.util.ArrayList<GroupItem?>()
    private var listeners: OnGroupClickListener? = listener

    interface OnGroupClickListener {
        fun onGroupClick(group: GroupItem?, position: Int)
    }

    override fun getItemCount(): Int {
        // Adds one for the header row, so 3 groups give 4 rows and an empty list still shows the
        // header.
        return mData?.size?.plus(1)!!
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM else GROUP
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The icon index is picked at random on every bind, so a row rebound after scrolling can
        // show a different icon; initArray needs at least one entry, since nextInt of zero throws.
        if (getItemViewType(position) == GROUP) {
            (holder as GroupViewHolder).bindGroup(
                mData?.get(position - 1),
                Random.nextInt(initArray.length())
            )
        } else if (getItemViewType(position) == ITEM) {
            (holder as HeaderViewHolder).bindHeader(tournamentDetailObject)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM) {
            createHeaderViewHolder(parent)
        } else {
            createGroupViewHolder(parent)
        }
    }

    private fun createGroupViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(
                R.layout.fn_new_group_match_schedule_group,
                parent,
                false
            )
        return GroupViewHolder(view)
    }

    private fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.header_view, parent, false)
        return HeaderViewHolder(view)
    }

    fun addGroup(item: GroupItem?) {
        mData?.add(item)
        // Passes the new size as the position because of the header: the third group sits at mData
        // index 2 but at adapter position 3.
        notifyItemInserted(mData?.size!!)
    }

    fun clearGroups() {
        // itemCount counts the header, so it is at least 1 and the data is cleared whenever this
        // runs.
        if (itemCount > 0) {
            mData?.clear()
            notifyDataSetChanged()
        }
    }

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val groupname: TextView = view.findViewById(R.id.groupname)
        private val fn_group_icon: ImageView = view.findViewById(R.id.fn_group_icon)
        @SuppressLint("SetTextI18n", "NewApi", "ObsoleteSdkInt")
        fun bindGroup(item: GroupItem?, position: Int) {
            // Throws if item or its name is null.
            groupname.text = "Group " + item?.name!!
            val resId: Int = initArray.getResourceId(position, 0)
            fn_group_icon.setImageResource(resId)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The reported position includes the header, so the first group is reported as
                    // 1; subtract one to index the groups.
                    listener.onGroupClick(item, adapterPosition)
                }

            })
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val groups_no: TextView = view.findViewById(R.id.groups_no)
        private val maxteam_no: TextView = view.findViewById(R.id.maxteam_no)
        private val qualifier_no: TextView = view.findViewById(R.id.qualifier_no)
        fun bindHeader(tournamentObj: TournamentResponse.TournamentDetails?) {
            // A null tournament shows the text "null" in all three fields, since toString on a
            // null receiver returns that string.
            groups_no.text = tournamentObj?.noOfGroups.toString()
            maxteam_no.text = tournamentObj?.noOfTeams.toString()
            qualifier_no.text = tournamentObj?.noOfQualifier.toString()
        }
    }

}
