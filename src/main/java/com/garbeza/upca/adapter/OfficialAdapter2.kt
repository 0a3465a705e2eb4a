/*
 * Backs a RecyclerView of officials that grows one row at a time and can show a loading row at its
 * end. Displayed rows live in itemlist, filled by addItem. The officials list passed in serves
 * only as a reference set: binding a row marks it selected and copies its role when a reference
 * entry has the same nonzero id. addLoadingFooter appends a blank Official, and
 * removeLoadingFooter takes the last row off again. Clicks on a row or its checkbox go to the
 * listener with that row's adapter position.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.Official

class OfficialAdapter2(
    private var context: Context,
    private val officials: ArrayList<Official>,
    private val listener: OnOfficialClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listeners: OnOfficialClickListener
    /**
     * Rows actually shown, including the blank footer item while one is added; getItemCount reads
     * this list, not officials.
     */
    private var itemlist: MutableList<Official> = ArrayList()

    private val TYPE_LOADING: Int = -1
    private val TYPE_RESULT: Int = 1
    private var isLoadingAdded: Boolean = false
    private var selectedPosition = -1
    fun getListener(): OnOfficialClickListener? {
        return listeners
    }

    init {
        this.listeners = listener
    }

    override fun getItemViewType(position: Int): Int {
        // While the flag is set, whatever item is last is treated as the loading row, e.g. with 5
        // items and a footer, position 4 is loading and 0 to 3 are results.
        return if (position == itemlist.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else TYPE_RESULT
    }

    fun getOfficials(): ArrayList<Official> {
        return officials
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes the last item whether or not it is the placeholder; the itemCount check keeps
        // removeAt from getting -1 on an empty list.
        val position: Int = itemlist.size - 1
        if (itemCount > 0) {
            itemlist.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == TYPE_RESULT) {
            // The cast matches because onCreateViewHolder built this holder from the same view
            // type.
            val resultHolder = holder as OfficialViewHolder
            var official = itemlist[position]
            resultHolder.bind(official)
        } else if (itemType == TYPE_LOADING) {
            val loadingHolder = holder as LoadingViewHolder
            loadingHolder.showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createResultViewHolder(parent)
        }
    }

    private fun createResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.schedule_official_layout, parent, false);
        return OfficialViewHolder(view)
    }

    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false);
        return LoadingViewHolder(itemView)
    }

    fun addItem(item: Official) {
        itemlist.add(item)
        notifyItemInserted(itemlist.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The empty Official only fills the footer slot; its fields are never bound, since that
        // position reports TYPE_LOADING.
        addItem(Official())
    }

    // ViewHolder class for the results
    inner class OfficialViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var official_name: TextView
        private var checkBox: CheckBox
        private var official_role: TextView
        fun bind(official: Official) {
            // Each reference official with a matching nonzero id sets isSelected and copies its
            // role onto the displayed item itself; with no match, isSelected keeps whatever value
            // the item already had.
            officials.indices.forEach { i ->
                if (officials[i].id != null) {
                    if (officials[i].id != 0 &&
                        officials[i].id == official.id
                    ) {
                        official.isSelected = true
                        official.role = officials[i].role
                    }
                }
            }
            checkBox.isChecked = official.isSelected
            if (official.role != null) {
                official_role.visibility = View.VISIBLE
                official_role.text = "(" + official.role + ")"
            } else {
                official_role.visibility = View.GONE
            }
            if (official.name != null) {
                official_name.text = official.name
            }

            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it reflects inserts or
                // removals made after binding.
                getListener()?.onOfficialClick(official, adapterPosition)
            }
            checkBox.setOnClickListener {
                getListener()?.onOfficialClick(official, adapterPosition)
            }
        }

        init {
            official_name = view.findViewById(ViewIds.official_name)
            checkBox = view.findViewById(ViewIds.checkBox)
            official_role = view.findViewById(ViewIds.official_role)
        }

    }

    /**
     * Nested rather than inner, so it holds no reference to the adapter; it only makes the
     * footer's loading layout visible.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var loading: LinearLayout = view.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    interface OnOfficialClickListener {
        fun onOfficialClick(multiSelectModel: Official, position: Int)
    }
}
