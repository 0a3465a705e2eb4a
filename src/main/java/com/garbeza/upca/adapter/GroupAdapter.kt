/*
 * Drives a RecyclerView that lists tournament groups under a summary row: position 0 is a header
 * showing how many groups and qualifiers are held, and each later position p is the group lettered
 * listOfItems[p - 1]. Callers grow the lists with addGroup and addQualifier. They feed per-group
 * team counts through updateTeamCount or addTeamCountForEdit, which also set isEditGroup and so
 * decide how group rows read those counts. Tapping the header reports the group and qualifier
 * counts to the optional listener. Tapping a group's count area posts a TeamCountEvent with the
 * shown count and passes the group letter and position to OnTeamSelectedListener.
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
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.TeamCountEvent
import kotlin.random.Random

class GroupAdapter(
    private val context: Context, val initArray: TypedArray,
    val listener: OnTeamSelectedListener, private val onItemClickListenerNoOfGroupAndQualifife: OnQualifierCountSelectedListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only position 0 gets the header type; every other position gets TYPE_FOOTER, which binds a
     * group row.
     */
    private val TYPE_HEADER = 0
    private val TYPE_FOOTER = 1
    var isEditGroup = false
        private set
    /**
     * Only its size is read here, and that size sets the number of group rows.
     */
    val itemlist: MutableList<Int>
    /**
     * Only its size is read, as the qualifier count shown in the header and reported on header
     * click.
     */
    val itemlistQualififer: MutableList<Int>
    /**
     * Index i holds the team count for the group lettered listOfItems[i], with 0 in slots for
     * groups that have no count yet.
     */
    val itemlistTeams: MutableList<Int>
    /**
     * Filled only by addTeamCountForEdit and kept index-aligned with itemlistTeams; an empty
     * string fills a slot that has no letter.
     */
    val teamNames = mutableListOf<String>()
    /**
     * Position p shows listOfItems[p - 1], so at most 26 group rows can be bound.
     */
    val listOfItems = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Letter last passed to updateTeamCount or addTeamCountForEdit; outside edit mode only the row
     * with this letter shows its stored count.
     */
    var teamName: String? = null
        private set
    /**
     * Letter-to-count map written alongside itemlistTeams; nothing in this class reads it.
     */
    val noOfTeamsInAGroup = HashMap<String, Int>()

    private val listeners = listener
    val onItemClickListenerNoOfGroupAndQualififer = onItemClickListenerNoOfGroupAndQualifife

    interface OnTeamSelectedListener {
        fun onTeamSelected(teamName: String, position: Int)
    }

    init {
        itemlist = ArrayList()
        itemlistQualififer = ArrayList()
        itemlistTeams = ArrayList()
    }

    interface OnQualifierCountSelectedListener {
        fun onCountSelected(groupCount: Int, qualifierCount: Int)
    }

    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.no_of_group, parent, false)
        return FooterViewHolder(view)
    }
    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.no_of_group_and_qualifier, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        viewHolder = if (viewType == TYPE_FOOTER) {
            createViewHolder(parent)
        } else {
            createHeaderViewHolder(parent)
        }

        return viewHolder
    }

    fun addGroup(item: Int) {
        itemlist.add(item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so with 3 groups positions 0 to 3 are bound.
        return itemlist.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Return the header type for the first position, and the item type for the rest of the positions
        return if (position == 0) {
            TYPE_HEADER
        } else{
            TYPE_FOOTER

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
       if (viewType == TYPE_FOOTER) {

           // Only the first group row shows the team-selection layout; the else branch hides it
           // again on recycled views.
           if(position == 1){
               (holder as FooterViewHolder).selectTeamInGroupLayout.visibility = View.VISIBLE
           } else{
               (holder as FooterViewHolder).selectTeamInGroupLayout.visibility = View.GONE
           }
                (holder as FooterViewHolder).bind(Random.nextInt(initArray.length()))

        }
        else if (viewType == TYPE_HEADER) {
            // With no groups the header keeps its layout text; 2 groups and 3 qualifiers give "2
            // Groups and 3 Qualifiers selected".
            if (itemlist.size > 0) {


                    (holder as HeaderViewHolder).creatednoofgroupandqualifier.text = itemlist.size.toString() + " Groups and " + itemlistQualififer.size.toString() + " Qualifiers selected"

            }
            (holder as HeaderViewHolder).noOfGroupAndQualifierLayout.setOnClickListener {
                onItemClickListenerNoOfGroupAndQualifife?.onCountSelected(itemlist.size, itemlistQualififer.size)
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private val creatednoofgroup: TextView = itemView.findViewById(ViewIds.creatednoofgroup)
        val noOfTeams: TextView = itemView.findViewById(ViewIds.noOfTeams)
        private val fn_group_icon: ImageView = itemView.findViewById(ViewIds.fn_group_icon)
        private val noOfTeamSelected: RelativeLayout = itemView.findViewById(ViewIds.noOfTeamSelected)

        val selectTeamInGroupLayout: LinearLayout = itemView.findViewById(ViewIds.selectTeamInGroupLayout)

        fun bind(drawableResourceId: Int) {


            // Set the text based on the position

            creatednoofgroup.text = "Group ${listOfItems[adapterPosition - 1]}"

            // Outside edit mode a row shows its count only when its letter equals teamName; in
            // edit mode teamNames must hold its letter at the same index. If counts exist but
            // neither case matches, the text is left as it was; with no counts at all it reads 0.
            if (itemlistTeams.size > 0)
            {if (!isEditGroup && teamName.equals(listOfItems[adapterPosition - 1]))
            {
                noOfTeams.text = itemlistTeams[adapterPosition - 1].toString() + " teams selected"
            }  else if(isEditGroup && teamNames.getOrNull(adapterPosition - 1) == listOfItems[adapterPosition - 1])
                noOfTeams.text = itemlistTeams[adapterPosition - 1].toString() + " teams selected"
            }
            else
                noOfTeams.text = "0 teams selected"


            // getResourceId returns 0 when that array entry is not a resource.
            val drawableResourceId = initArray.getResourceId(drawableResourceId, 0)
            fn_group_icon.setImageResource(drawableResourceId)

           noOfTeamSelected.setOnClickListener {
               // Reads the count back from the leading digits of the shown text, e.g. "3 teams
               // selected" gives 3; text without leading digits gives 0.
               val noOfTeamsInAGroups = noOfTeams.text.toString().takeWhile { it.isDigit() }.toIntOrNull() ?: 0
               EventBus.post(TeamCountEvent(noOfTeamsInAGroups))
               // adapterPosition is read at click time, so a tap on the row at position 2 reports
               // "B" with position 2.
               listeners.onTeamSelected(listOfItems[adapterPosition - 1], adapterPosition)
           }
        }


    }
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val creatednoofgroupandqualifier: TextView = itemView.findViewById(ViewIds.creatednoofgroupandqualifier)
        val noOfGroupAndQualifierLayout: RelativeLayout = itemView.findViewById(ViewIds.noOfGroupAndQualifierLayout)

    }

    /**
     * Replaces or sets the count for one letter and leaves edit mode. A letter outside A–Z or a
     * count of 0 or less leaves the lists unchanged, yet teamName and the mode still change and
     * the list is redrawn. With itemlistTeams empty, (4, "C") fills slots 0 and 1 with 0 and gives
     * [0, 0, 4].
     */
    fun updateTeamCount(noOfTeamsInAGroup: Int, teamName: String) {
        this.teamName = teamName
        isEditGroup = false
        for (i in listOfItems.indices) {
            if (teamName == listOfItems[i] && noOfTeamsInAGroup > 0) {

                if (itemlistTeams.size > i) {
                    itemlistTeams.removeAt(i)
                    itemlistTeams.add(i, noOfTeamsInAGroup)
                    this.noOfTeamsInAGroup[teamName] = noOfTeamsInAGroup
                }
                else{
                    // add(i, …) needs i <= size, so groups before this one without a count yet
                    // are held at 0 first, as in addTeamCountForEdit.
                    while (itemlistTeams.size < i) itemlistTeams.add(0)
                    itemlistTeams.add(i, noOfTeamsInAGroup)
                    this.noOfTeamsInAGroup[teamName] = noOfTeamsInAGroup
                }

                break
            }
        }
        notifyDataSetChanged()

    }

    /**
     * Inserts rather than replaces, so any entry already at or after index i moves right by one;
     * calls in ascending letter order keep index i on letter i. From empty lists, (5, "B") gives
     * itemlistTeams [0, 5] and teamNames ["", "B"].
     */
    fun addTeamCountForEdit(noOfTeamsInAGroup: Int, teamName: String) {
        this.teamName = teamName
        isEditGroup = true
        for (i in listOfItems.indices) {
            if (teamName == listOfItems[i] && noOfTeamsInAGroup > 0) {
                while (itemlistTeams.size < i) itemlistTeams.add(0)
                while (teamNames.size < i) teamNames.add("")
                itemlistTeams.add(i, noOfTeamsInAGroup)
                teamNames.add(i, teamName)
                this.noOfTeamsInAGroup[teamName] = noOfTeamsInAGroup
                break
            }
        }
        notifyDataSetChanged()
    }
    fun addQualifier(item: Int) {
        itemlistQualififer.add( item)
        notifyDataSetChanged()

    }
    /**
     * Unlike addQualifier this does not notify, so the header text changes only on the next
     * redraw.
     */
    fun clearQualifiers() {
        itemlistQualififer.clear()
    }
    /**
     * Leaves teamNames, teamName, isEditGroup and the qualifier list unchanged, and does not
     * notify.
     */
    fun clearAll() {
        itemlist.clear()
        itemlistTeams.clear()
        noOfTeamsInAGroup.clear()
    }


}
