/*
 * Shows a list of Commentary items in a RecyclerView, with items added at the front or the end of
 * an in-memory list. A loading footer is an empty Commentary appended last. While isLoadingAdded
 * is true, the last position gets the footer view type and is bound to a FooterViewHolder instead
 * of a BallViewHolder. addLoadingFooter and removeLoadingFooter are meant to be called as a pair
 * around a page load.
 */
package com.garbeza.upca.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import data.cricket.match.innings.commentary.model.Commentary

import java.util.ArrayList

class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var itemlist: MutableList<Commentary>
    private val FOOTER_VIEW_TYPE = -1
    private val DATA_VIEW_TYPE = 1
    private var isLoadingAdded = false

    /**
     * Inserting at index 0 shifts every position, so the whole set is refreshed rather than a
     * single insertion.
     */
    fun prependItem(itemData: Commentary) {
        itemlist.add(0, itemData)
        notifyDataSetChanged()
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        appendItem(Commentary())
    }

    fun appendItem(itemData: Commentary) {
        itemlist.add(itemData)
        notifyItemInserted(itemlist.size - 1)
    }

    fun clear() {
        itemlist.clear()
        isLoadingAdded = false
        notifyDataSetChanged()
    }

    /**
     * Removes whatever item is last, so the footer placeholder must be the last item when this is
     * called; the itemCount guard avoids removeAt(-1) on an empty list.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val last = itemlist.size - 1
        if (itemCount > 0) {
            itemlist.removeAt(last)
            notifyItemRemoved(last)
            notifyItemRangeChanged(last, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 items and the flag set, position 4 is the footer and positions 0 to
        // 3 are data.
        return if (position == itemlist.size - 1 && isLoadingAdded) FOOTER_VIEW_TYPE else DATA_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) {
            BallViewHolder.create(parent)
        } else FooterViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == DATA_VIEW_TYPE) {
            (holder as BallViewHolder).bind(itemlist[position])
        } else {
            (holder as FooterViewHolder).setLoading(isLoadingAdded)
        }
    }

    init {
        itemlist = ArrayList()
    }
}
