/*
 * Lists venues for selection in a RecyclerView with an optional loading row at the end, keeping
 * selection apart from the Venue objects. Selection lives in the SparseBooleanArray passed in,
 * keyed by list position. selectVenues and deselectVenue match venue ids to positions and flip
 * entries there. bind reads the entry for its position to show the checkbox, and getSelectedItems
 * hands back that same array. The footer is an empty placeholder Venue added and removed with
 * addLoadingFooter and removeLoadingFooter, and taps go to the optional listener.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.util.SparseBooleanArray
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
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue

/**
 * sparseBooleanArray is held by reference, so changes made here are seen by whoever created it. It
 * must be non-null before any row binds or selectVenues or deselectVenue runs, because those reads
 * use !!.
 */
class VenueSelectAdapter(private  val context: Context?, private var sparseBooleanArray: SparseBooleanArray?, private val listener: OnVenueClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoadingAdded = false
    private var itemlist : MutableList<Venue> = ArrayList()
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // Same rule as the search list: only the last position is the footer while isLoadingAdded
        // is true. For example, entries 0 to 4 plus a footer give TYPE_LOADING at position 4.
        return if (position == itemlist.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> createLoadingViewHolder(viewGroup)
            else -> {
                return createResultViewHolder(viewGroup)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_RESULT -> (holder as VenueViewHolder).bind(itemlist[position])
            TYPE_LOADING -> (holder as LoadingViewHolder).showLoading()
        }
    }

    private fun createLoadingViewHolder(parent: ViewGroup): LoadingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.tv_list_footer, parent, false) // Inflate our custom view
        return LoadingViewHolder(view)
    }

    private fun createResultViewHolder(parent: ViewGroup) : VenueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.createvenue_fragment_adapter, parent, false) // Inflate our custom view
        return VenueViewHolder(view)
    }


    inner class VenueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val venue_name: TextView = itemView.findViewById(ViewIds.venue_name) as TextView
        private val venue_location: TextView = itemView.findViewById(ViewIds.venue_location) as TextView
        private val checkbox_unselected: ImageView = itemView.findViewById(ViewIds.checkbox_unselected) as ImageView
        private val checkbox_selected: ImageView = itemView.findViewById(ViewIds.checkbox_selected) as ImageView
        private val venue_item1: RelativeLayout = itemView.findViewById(ViewIds.venue_item1) as RelativeLayout


        /**
         * The checkbox comes from adapterPosition, not from the venue, so it follows the row index
         * stored in sparseBooleanArray.
         */
        fun bind(venue : Venue?) {

            venue_name.text = venue?.getName()
            venue_location.text = venue?.getLocation()

            // SparseBooleanArray.get returns false for positions never stored, so rows show as
            // unselected by default.
            if (sparseBooleanArray!!.get(adapterPosition)) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }

            // The listener is fetched through getListener on each tap; with no listener set, a tap
            // does nothing.
            itemView.setOnClickListener{
                if (getListener() != null)
                    getListener()!!.onVenueClicked(venue!!, adapterPosition)
            }
        }

    }

    class LoadingViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading) as LinearLayout

        internal fun showLoading() {
            loading.visibility = View.VISIBLE
        }

    }

    fun addVenue(venue: Venue) {
        itemlist.add(venue)
        notifyItemInserted(itemlist.size - 1)
    }

    /**
     * Each listed row is switched on in the array only if it was off, so rows that are already
     * selected send no change notification.
     */
    fun selectVenues(venues: ArrayList<Int>) {
        for (i in 0 until itemlist.size) {
            for (k in 0 until venues.size) {
                if(venues[k] == itemlist[i].getId()) {
                    // here item is selected
                    val isSelected: Boolean = sparseBooleanArray?.get(i)!!
                    if (!isSelected) {
                        // set item to be selected
                        sparseBooleanArray?.put(i, true)
                        // notify the adapter on change of a particular item
                        notifyItemChanged(i)
                        // This leaves only the inner loop once the row is set, and later rows are
                        // still scanned.
                        break
                    }
                }
            }
        }
    }

    /**
     * Looks for the first row with a matching non-null id that is currently selected, clears its
     * entry and stops. A matching row that is already unselected is passed over, and the scan goes
     * on.
     */
    fun deselectVenue(venueId: Int) {
        for (i in 0 until itemlist.size) {
            val id = itemlist[i].getId()
            if(id != null && venueId == id) {
                // if already selected
                val isSelected = sparseBooleanArray?.get(i)!!
                if (isSelected) {
                    // set it to unselected
                    sparseBooleanArray?.put(i, false)
                    // notify the adapter on change of a particular item
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        addVenue(Venue())
    }

    /**
     * The flag is cleared first, so the last position reads as a result row again. With six
     * entries, position 5 is removed and notifyItemRangeChanged(5, 5) is sent.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = itemlist.size - 1
        if (itemCount > 0) {
            itemlist.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    interface OnVenueClickListener {
        fun onVenueClicked(venue: Venue, position:Int)
    }

    fun getListener() : VenueSelectAdapter.OnVenueClickListener? {
        return listener
    }

    /**
     * Returns the array itself, keyed by list position, where true entries mark the selected rows.
     */
    fun getSelectedItems(): SparseBooleanArray? {
        return sparseBooleanArray
    }

    /**
     * The footer flag is reset even when the list is already empty.
     */
    fun clear() {
        isLoadingAdded = false
        if (itemlist.size > 0) {
            itemlist.clear()
            notifyDataSetChanged()
        }
    }
}
