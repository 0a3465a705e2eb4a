/*
 * Lists venue search results page by page, with a loading footer row and per-venue selection
 * checkmarks. The footer is a placeholder Venue appended to the same list while isLoadingAdded is
 * true. In that state getItemViewType turns the last position into a loading row, so adding venues
 * while the footer is present would leave the placeholder mid-list and show the newest venue as
 * the loading row. Selection lives in each Venue's isSelected flag, which selectVenues and
 * deselectVenue change and bindVenue reads. A row click reports the venue and its position to the
 * listener.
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

class VenueSearchAdapter2(private val context: Context?,val listener: OnVenueClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1

    private val listeners: OnVenueClickListener? = listener
    private var venuesearchlist: ArrayList<Venue> = ArrayList()
    private var isLoadingAdded: Boolean = false


    override fun getItemViewType(position: Int): Int {
        // With 5 items and the footer added, position 4 is the loading row and positions 0..3 are
        // results; without the flag every position is a result.
        return if (position == venuesearchlist.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun getItemCount(): Int {
        return venuesearchlist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val type = getItemViewType(i)
        if (type == TYPE_RESULT) {
            (holder as VenueViewHolder).bindVenue(venuesearchlist[i])
        } else if (type == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createVenueViewHolder(parent)
        }

    }

    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(itemView)
    }

    private fun createVenueViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.createvenue_fragment_adapter, parent, false)
        return VenueViewHolder(itemView)
    }

    /**
     * Clears the flag first, then removes whatever item is last, whether or not it is the
     * placeholder; an empty list is left untouched.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val lastPosition = venuesearchlist.size - 1
        if (this.itemCount > 0) {
            venuesearchlist.removeAt(lastPosition)
            notifyItemRemoved(lastPosition)
            notifyItemRangeChanged(lastPosition, itemCount)
        }
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder is a default-constructed Venue; while the flag is set its position is
        // bound as loading, so it does not reach bindVenue.
        addVenue(Venue())
    }

    /**
     * notifyDataSetChanged fires only when something was removed; the loading flag is not reset
     * here.
     */
    fun clearVenues() {
        if (venuesearchlist.size > 0) {
            venuesearchlist.clear()
            notifyDataSetChanged()
        }
    }

    fun addVenue(venue: Venue) {
        venuesearchlist.add(venue)
        notifyItemInserted(venuesearchlist.size - 1)
    }

    /**
     * Linear scan that clears only the first venue whose id matches; venues with a null id are
     * skipped, and no match changes nothing.
     */
    fun deselectVenue(id:Int) {
        val size: Int = venuesearchlist.size
        var i = 0
        while (i < size) {
            val venueid: Int? = venuesearchlist[i].id
            if (venueid != null) {
                if(id==venueid){
                    venuesearchlist.get(i).isSelected=false
                    notifyItemChanged(i)
                    break
                }
            }
            i++
        }
    }

    /**
     * Compares every venue with every id, so cost grows with venues times ids; matches become
     * selected, non-matching venues keep their current state, and a duplicated id notifies the
     * same row once per copy.
     */
    fun selectVenues(venueids:ArrayList<Int>){

        val size: Int = venuesearchlist.size
        var i = 0
        while (i < size) {

            val idsSize: Int = venueids.size
            var j = 0
            while (j < idsSize) {
                // equals on the boxed Int is false when the venue id is null, so such venues are
                // never selected here.
                if(venueids.get(j).equals(venuesearchlist.get(i).id)){
                    venuesearchlist.get(i).isSelected=true
                    notifyItemChanged(i)
                }
                j++
            }
            i++
        }
    }

    class LoadingViewHolder     // View Holder for the loading footer
    constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.setVisibility(View.VISIBLE)
        }
    }

    interface OnVenueClickListener {
        fun onVenueClick(venue: Venue?, position: Int)
    }

    inner class VenueViewHolder     //View Holder for List Item
    constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val venue_name: TextView = itemView.findViewById(ViewIds.venue_name)
        private val venue_location: TextView = itemView.findViewById(ViewIds.venue_location)
        private val checkbox_unselected: ImageView = itemView.findViewById(ViewIds.checkbox_unselected)
        private val checkbox_selected: ImageView = itemView.findViewById(ViewIds.checkbox_selected)
        private val venue_item1: RelativeLayout = itemView.findViewById(ViewIds.venue_item1)

        @SuppressLint("SetTextI18n")
        fun bindVenue(venueData: Venue) {
            // isSelected!! throws NullPointerException when a venue's flag is null.
            if (venueData.isSelected!!) {
                checkbox_selected.setVisibility(View.VISIBLE)
                checkbox_unselected.setVisibility(View.GONE)
            } else {
                checkbox_selected.setVisibility(View.GONE)
                checkbox_unselected.setVisibility(View.VISIBLE)
            }
            venue_name.text = venueData.name
            venue_location.text = venueData.location
            // adapterPosition is read when the click happens, so it reflects rows inserted or
            // removed since binding.
            itemView.setOnClickListener {
                listener.onVenueClick(
                    venueData,
                    adapterPosition
                )
            }


        }

    }


}
