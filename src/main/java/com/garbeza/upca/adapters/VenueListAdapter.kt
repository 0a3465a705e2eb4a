/*
 * Shows a paged list of venues that can be selected, with a loading footer kept as a placeholder
 * entry at the end of the list. Selection is stored in a SparseBooleanArray keyed by adapter
 * position, which the caller passes in and reads back through getSelectedItems. Each venue row
 * shows its selected or unselected checkbox from that array, and a click forwards the venue and
 * its position to OnVenueClickListener. selectItems and deselectById turn venue ids into positions
 * and update the array.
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
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue

/**
 * The SparseBooleanArray is stored as given and not copied, so the caller and this adapter share
 * one selection state.
 */
class VenueListAdapter ( context: Context, sparseBooleanArray : SparseBooleanArray? , listener : OnVenueClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    private var itemlist = mutableListOf<Venue>()
    private var listener  = listener
    private var listeners = listener

    private var isLoadingAdded = false
    /**
     * Dereferenced with !! in bind, selectItems and deselectById, so a null array throws
     * NullPointerException once a row is bound or a selection call is made.
     */
    private var sparseBooleanArray: SparseBooleanArray? = sparseBooleanArray
    private val context : Context = context

    fun getSelectedItems(): SparseBooleanArray? {
        return sparseBooleanArray
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last index is the footer while the flag is set: with four entries and the flag
        // on, index 3 is TYPE_LOADING.
        return if (position == itemlist.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as VenueViewHolder).bind(itemlist[position], listener)
        } else if(viewType == TYPE_LOADING){
            (holder as VenueLoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING)
            createFooterViewHolder(parent)
        else {
            createVenueViewHolder(parent)
        }
    }

    private fun createVenueViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = LayoutInflater.from(parent.context).inflate(R.layout.createvenue_fragment_adapter, parent, false)
        return VenueViewHolder(v2)
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return VenueLoadingViewHolder(v2)
    }

    interface OnVenueClickListener {
        fun onItemClick(venue: VenueListResponse.VenueListData.Venue, position: Int)
    }


    inner class VenueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val venue_name: TextView = view.findViewById(ViewIds.venue_name)
        private val venue_location: TextView = view.findViewById(ViewIds.venue_location)
        private val checkbox_unselected: ImageView = view.findViewById(ViewIds.checkbox_unselected)
        private val checkbox_selected: ImageView = view.findViewById(ViewIds.checkbox_selected)
        private val venue_item1: RelativeLayout = view.findViewById(ViewIds.venue_item1)

        fun bind(venue: VenueListResponse.VenueListData.Venue?, listener : OnVenueClickListener) {
            venue_name.text = venue?.name
            venue_location.text = venue?.location

            val selectedItems: SparseBooleanArray? = getSelectedItems()
            // SparseBooleanArray.get returns false for keys it does not hold, so positions never
            // selected show the unselected checkbox.
            if (selectedItems!!.get(adapterPosition)) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }

            // adapterPosition is read when the row is clicked, not when it is bound, so the
            // listener gets the row's position at click time.
            itemView.setOnClickListener {
                listener.onItemClick(venue!!, adapterPosition)
            }
        }

    }

    fun insertItem(position: Int, item: Venue) {
        itemlist.add(position, item)
        notifyItemInserted(position)

    }

    fun addItem(item: Venue) {
        itemlist!!.add(item)
        notifyItemInserted(itemlist.size - 1)
    }

    /**
     * Compares every item with every id in the list. For ids [5, 9] with id 9 at index 2, key 2 is
     * set to true and row 2 is refreshed. The break stops the inner loop only after a new
     * selection, and rows already selected are not refreshed again.
     */
    fun selectItems(selectedVenuesString: ArrayList<Int>) {
        for (i in itemlist.indices) {
            for (j in selectedVenuesString.indices){
                if(selectedVenuesString[j] == itemlist[i].id)
                {
                    if(!sparseBooleanArray!!.get(i) ) {
                        sparseBooleanArray!!.put(i, true)
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
    /**
     * Clears only the first selected row with that id and returns; a matching row that is not
     * selected is skipped and the search goes on.
     */
    fun deselectById(teamId: Int){
        for (i in itemlist.indices) {
                if(teamId == itemlist[i].id)
                {
                    if(sparseBooleanArray!!.get(i) ) {
                        sparseBooleanArray!!.put(i, false)
                        notifyItemChanged(i)
                        return
                    }

            }
        }
    }
    /**
     * Notifies only when there were items, and resets the flag even when the list is already
     * empty.
     */
    fun clearItems(){
        isLoadingAdded = false
        if(itemlist.size > 0) {
            itemlist.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The empty Venue only fills the footer slot; bind is never called for it because that
     * position is typed TYPE_LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(Venue())
    }

    /**
     * Removes whatever entry is last, so it must follow addLoadingFooter with no appends in
     * between.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = itemlist.size - 1
        if(itemCount > 0) {
            itemlist.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }
    class VenueLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }
}
