/*
 * Shows a tournament's groups in a RecyclerView as one summary header row followed by one row per
 * GroupItem. Groups are added one at a time through addGroup and removed together through
 * clearGroups, and each call redraws the whole list. The header shows the group and qualifier
 * counts and, after setCanUpdate(true), an edit icon; tapping the header goes to the optional
 * OnNoOfGroupClickListener. Tapping a group row hands that GroupItem and its current adapter
 * position to OnGroupSelectedListener.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.GroupItem
import kotlin.random.Random

/**
 * initArray must hold drawable resource ids and must not be empty, because Random.nextInt throws
 * when its bound is zero and every group row takes its icon from this array.
 */
class GroupListAdapter(
    private val context: Context,
    val initArray: TypedArray,
    val listener: OnGroupSelectedListener,
    private var onItemClickListenerNoOfGroupAndQualififer: OnNoOfGroupClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for position 0 only; TYPE_FOOTER marks every group row, not only the last one.
     */
    private var TYPE_HEADER = 0
    private val TYPE_FOOTER = 1
    /**
     * Groups in display order; the group at index i sits at adapter position i+1 because the
     * header takes position 0.
     */
    private var itemlist = mutableListOf<GroupItem>()
    /**
     * Set through setCanUpdate, and it decides whether the header's edit icon is visible.
     */
    private var canUpdate = false
    private val listeners = listener

    val onNoOfGroupClickListener: OnNoOfGroupClickListener?
        get() = onItemClickListenerNoOfGroupAndQualififer
    fun interface OnGroupSelectedListener {
        fun onGroupSelected(groupItem: GroupItem, position: Int)
    }

    fun interface OnNoOfGroupClickListener {

        fun onNoOfGroupSelected(position: Int)
    }
    private fun createGroupViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder{
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.no_of_group,parent,false)
        return GroupViewHolder(view)
    }

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view){

        /**
         * Made visible only on the row at adapter position 1, the first group, and hidden on every
         * other row.
         */
        val selectTeamInGroupLayout = itemView.findViewById<LinearLayout>(ViewIds.selectTeamInGroupLayout)
        private val creatednoofgroup = itemView.findViewById<TextView>(ViewIds.creatednoofgroup)
        private val noOfTeams = itemView.findViewById<TextView>(ViewIds.noOfTeams)
        private val fn_group_icon = itemView.findViewById<ImageView>(ViewIds.fn_group_icon)
        private val noOfTeamSelected = itemView.findViewById<RelativeLayout>(ViewIds.noOfTeamSelected)

        fun bindGroup(grp: GroupItem, position: Int){
            creatednoofgroup.text = "Group ${grp.groupName}"
            noOfTeams.text = "${grp.noOfTeams} teams selected"
            // The position received here is the random index passed from onBindViewHolder, so a
            // group's icon can change on each rebind; getResourceId returns the fallback 0 when
            // the entry is not a resource.
            var icon = initArray.getResourceId(
                position,
                0
            )
            fn_group_icon.setImageResource(icon)
            noOfTeamSelected.setOnClickListener{
                // adapterPosition is read when the click happens, so it is the row's current
                // position, one more than the group's index in itemlist.
                listener.onGroupSelected(grp,adapterPosition)
            }
        }
    }

    private fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder{
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.no_of_group_and_qualifier,parent,false)
        return HeaderViewHolder(view)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val createdNoOfGroupAndQualifierText = itemView.findViewById<TextView>(ViewIds.creatednoofgroupandqualifier)
        val noOfGroupAndQualifierLayout = itemView.findViewById<RelativeLayout>(ViewIds.noOfGroupAndQualifierLayout)
        val  editGroupQualifiers = itemView.findViewById<ImageView>(ViewIds.edit_group_qualifiers)
    }
    // Position 0 is the summary header, every later position is a group row.
    override fun getItemCount(): Int {
        // An empty list still gives a count of 1, so the header row is always shown.
        return itemlist.size+1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        val itemType = getItemViewType(p)
         if (itemType == TYPE_FOOTER){
             // Group rows map back to itemlist[p-1], so p=3 binds the third group, and the icon
             // index is drawn at random from 0 until initArray.length().
             if (p == 1){
                 (holder as GroupViewHolder).selectTeamInGroupLayout.visibility = View.VISIBLE
             }else {
                 (holder as GroupViewHolder).selectTeamInGroupLayout.visibility = View.GONE
             }
             (holder as GroupViewHolder).bindGroup(itemlist[p-1],Random.nextInt(initArray.length()))
         }else if (itemType == TYPE_HEADER){
             // With no groups the header text is not set here. With 3 groups whose first group has
             // noOfQualifiers 2, it reads "3 Groups and 2 Qualifiers selected", and the qualifier
             // count comes from the first group only.
             if (itemlist.size > 0){
                 (holder as HeaderViewHolder).createdNoOfGroupAndQualifierText.text = "${itemlist.size} Groups and ${itemlist[0].noOfQualifiers} Qualifiers selected"
             }
             if (canUpdate){
                 (holder as HeaderViewHolder).editGroupQualifiers?.visibility = View.VISIBLE
             }else {
                 (holder as HeaderViewHolder).editGroupQualifiers?.visibility = View.GONE
             }
             (holder as HeaderViewHolder).noOfGroupAndQualifierLayout.setOnClickListener{
                 // p is always 0 here, since only position 0 gets the header type.
                 onNoOfGroupClickListener?.onNoOfGroupSelected(p)
             }
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER){
            createGroupViewHolder(parent)
        }else {
            createHeaderViewHolder(parent)
        }
    }

    fun addGroup(item: GroupItem){
        itemlist.add(item)
        // notifyDataSetChanged redraws every row, so the header's group count also picks up the
        // new group.
        notifyDataSetChanged()
    }

    fun setCanUpdate(boolean: Boolean){
        canUpdate = boolean
        notifyDataSetChanged()
    }

    /**
     * Removes every group and redraws the list.
     */
    fun clearGroups(){
        itemlist.clear()
        notifyDataSetChanged()
    }
}
