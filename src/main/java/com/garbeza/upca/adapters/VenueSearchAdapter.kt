/*
 * Shows venue search results in a RecyclerView, one row per Venue, with a checked or unchecked box
 * taken from the Venue's own selected flag. It can also show a loading row at the end for paging.
 * Callers fill the list with addVenue and mark or unmark rows by id with selectVenues and
 * deselectVenue. Each page load is wrapped in addLoadingFooter and removeLoadingFooter. The footer
 * is a placeholder Venue in the same list, told apart only by its position and the isLoadingAdded
 * flag, and row taps go to the OnVenueClickListener given at construction.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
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

class VenueSearchAdapter (private var context: Context, private var listener: OnVenueClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listeners: OnVenueClickListener = listener
    /**
     * True while the last list entry is the placeholder added by addLoadingFooter; getItemViewType
     * reads it to pick the footer layout.
     */
    private var isLoadingAdded = false
    private var venuesearchlist : MutableList<Venue> = ArrayList()
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1

    override fun getItemCount(): Int {
        return venuesearchlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer: with three venues plus a footer the size is 4,
        // so position 3 gives TYPE_LOADING and positions 0 to 2 give TYPE_RESULT.
        return if (position == venuesearchlist.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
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
        // The type is worked out again from the current list, so the cast below matches the kind
        // of holder that was created for that type.
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_RESULT -> (holder as VenueViewHolder).bind(venuesearchlist[position])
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


        @SuppressLint("SetTextI18n")
        fun bind(venue : Venue) {
            // The checkbox state lives on the Venue itself; if the selected flag is null, the !!
            // throws.
            if (venue.isSelected()!!) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }
            venue_name.text = venue.getName()
            venue_location.text = venue.getLocation()

            // adapterPosition is read when the row is tapped, so the listener gets the row's
            // position at that moment, not its position at bind time.
            itemView.setOnClickListener{
                listeners.onVenueClicked(venue, adapterPosition)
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
        venuesearchlist.add(venue)
        notifyItemInserted(venuesearchlist.size - 1)
    }

    /**
     * Every row whose id appears in venues is marked selected and redrawn, and rows not listed
     * keep their state. An id listed twice sends two change notifications for the same row.
     */
    fun selectVenues(venues: ArrayList<Int>) {
        for (i in 0 until venuesearchlist.size) {
            for (k in 0 until venues.size) {
                if(venues[k] == venuesearchlist[i].getId()) {
                    venuesearchlist[i].setSelected(true)
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Only the first row with a matching non-null id is unflagged before the loop stops; if
     * nothing matches, the list is left as it was.
     */
    fun deselectVenue(venueId: Int) {
        for (i in 0 until venuesearchlist.size) {
            val id = venuesearchlist[i].getId()
            if(id != null && venueId == id) {
                venuesearchlist[i].setSelected(false)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Appends an empty Venue as the footer. The flag is set first, so when the inserted last
     * position is laid out, getItemViewType treats it as the loading row.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addVenue(Venue())
    }

    /**
     * Removes the last entry, which is the footer when addLoadingFooter was the last thing added,
     * then rebinds from that position on. With four entries, position 3 is removed and
     * notifyItemRangeChanged(3, 3) is sent; on an empty list only the flag is cleared.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = venuesearchlist.size - 1
        if (itemCount > 0) {
            venuesearchlist.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    interface OnVenueClickListener {
        fun onVenueClicked(venue: Venue, position:Int)
    }

    fun getListener() : OnVenueClickListener {
        return listener
    }

    /**
     * Sends a notification only when there was something to remove.
     */
    fun clear() {
        if (venuesearchlist.size > 0) {
            venuesearchlist.clear()
            notifyDataSetChanged()
        }
    }
}
