/*
 * Shows Commentary items in a RecyclerView, with a loading row that is stored as an extra entry at
 * the end of the same list. The isLoadingAdded flag and the list position together decide each
 * row's type: only the last position, and only while the flag is set, is the footer.
 * addLoadingFooter and removeLoadingFooter must come in pairs around each page load.
 */
package com.garbeza.upca.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import data.cricket.match.innings.commentary.model.Commentary

/**
 * RecyclerView.Adapter for commentary items with an optional loading footer
 */
class FeedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = -1
    private var itemlist : MutableList<Commentary> = mutableListOf()
    private var isLoadingAdded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATA_VIEW_TYPE) ScoreViewHolder.create(parent) else FooterViewHolder2.create(
            parent
        )
    }
    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // With three entries and the flag set, position 2 is the footer and positions 0 and 1 are
        // data rows.
        return if (position == itemlist.size - 1 && isLoadingAdded) {
            FOOTER_VIEW_TYPE
        } else {
            DATA_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == DATA_VIEW_TYPE)
            (holder as ScoreViewHolder).bindScore(itemlist!![position])
        else (holder as FooterViewHolder2).setLoading(isLoadingAdded)
    }

    fun appendItem(item: Commentary) {
        itemlist.add(item)
        notifyItemInserted(itemlist.size - 1)
    }
    fun prependItem(item: Commentary) {
        itemlist.add(0,item)
        notifyDataSetChanged()
    }
    fun clearItems() {
        itemlist.clear()
        isLoadingAdded = false
        notifyDataSetChanged()
    }

    /**
     * The flag is set before the append so that the inserted empty Commentary is already typed as
     * the footer when it is bound.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        appendItem(Commentary())
    }

    /**
     * Drops whatever entry is last, so call it only while the footer is that last entry; on an
     * empty list it only clears the flag.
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
}
