/*
 * Shows a paged list of officials that the user can select, with a loading footer at the end while
 * a page is fetched. The footer is a blank OfficialItem kept in mData itself. While isLoadingAdded
 * is true, getItemViewType treats the last position as that footer. Because removeLoading drops
 * whatever item is last, it should only follow a showLoading call. Selection state lives on the
 * items: updateSelection and deselectOfficial change isSelected and rebind the affected rows, and
 * row taps go to the listener.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem
import com.garbeza.upca.serverApi.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class OfficialAdapter2(
    private val context: Context,
    private var listener: OnOfficialClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the official rows and, while loading, the trailing placeholder; getItemCount counts
     * both.
     */
    private var mData = mutableListOf<OfficialItem>()
    private var listeners = listener
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, and only while isLoadingAdded is true; e.g. with
        // 10 items including the placeholder, position 9 is TYPE_LOADING and positions 0 to 8 are
        // TYPE_RESULT.
        return if (position == mData.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createOfficialViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, so the cast below matches the holder that
        // onCreateViewHolder made for that same type.
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            val officialViewHolder = holder as OfficialViewHolder
            officialViewHolder.bind(mData[position])
        } else if (viewType == TYPE_LOADING) {
            val loadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showLoadingIndicator()
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    private fun createOfficialViewHolder(parent: ViewGroup): OfficialViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.createofficial_fragment_adapter, parent, false)
        return OfficialViewHolder(view)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): LoadingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    inner class OfficialViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val official_profile: CircleImageView = view.findViewById(ViewIds.official_profile)
        private val official_name: AppCompatTextView = view.findViewById(ViewIds.official_name)
        private val checkbox_selected: ImageView = view.findViewById(ViewIds.checkbox_selected)
        private val checkbox_unselected: ImageView = view.findViewById(ViewIds.checkbox_unselected)
        private val role: TextView = view.findViewById(ViewIds.role)


        @SuppressLint("SetTextI18n")
        fun bind(official: OfficialItem) {

            // isSelected must be non-null, or this throws. Each branch sets both icons, so a
            // recycled row never shows the other state too.
            if (official.isSelected!!) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }
            ImageLoader.loadImage(getContext(), official_profile, official.imageUrl)
            official_name.text = official.name


            if (official.role != null) {
                role.visibility = View.VISIBLE
                // For example, a role of "Captain" is shown as "(Captain)".
                role.text = "(" + official.role + ")"
            } else {
                // Hidden when absent, so a recycled row does not keep an earlier official's role.
                role.visibility = View.GONE
            }
            itemView.setOnClickListener {

                // adapterPosition is read at tap time, so it reflects rows inserted or removed
                // since this row was bound.
                getListener().onItemClick(official, adapterPosition)
            }
        }
    }

    fun getListener(): OnOfficialClickListener {
        return listener
    }

    fun getContext(): Context {
        return context
    }

    interface OnOfficialClickListener {
        fun onItemClick(item: OfficialItem, position: Int)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById(ViewIds.loading)

        fun showLoadingIndicator() {
            loading.visibility = View.VISIBLE
        }
    }

    //==========Pagination================

    fun addOfficial(item: OfficialItem) {
        mData.add(item)
        // Only the new last position is notified, so existing rows are not rebound.
        notifyItemInserted(mData.size - 1)
    }

    fun clearOfficials() {
        // The flag is reset even when the list is already empty.
        isLoadingAdded = false
        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    private var isLoadingAdded = false

    fun showLoading() {
        isLoadingAdded = true
        // The blank item becomes the footer; it is never bound as an official, because
        // getItemViewType reports its position as TYPE_LOADING.
        addOfficial(OfficialItem())
    }

    fun removeLoading() {
        isLoadingAdded = false
        // Targets whatever item is last; on an empty list the guard below skips the removal.
        val item = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(item)
            notifyItemRemoved(item)
            // itemCount is now the size after removal, so rows are rebound from the removed index
            // onward.
            notifyItemRangeChanged(item, itemCount)
        }
    }

    fun updateSelection(list: List<OfficialItem>) {
        // The nested scan compares every row with every entry of list. Matches become selected and
        // take the entry's role, while rows absent from list keep their current selection. For
        // example, rows with ids 3 and 5 and a list holding id 5 select only the row at index 1.
        for (i in mData.indices) {
            for (j in list.indices) {
                if (list[j].id == mData[i].id) {
                    mData[i].isSelected = true
                    mData[i].role = list[j].role
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun deselectOfficial(position: Int) {
        for (i in mData.indices) {
            // The argument is compared with each item's id, not used as an index. A null id never
            // matches, and the break means only the first matching row is cleared.
            if (mData[i].id != null && position == mData[i].id) {
                mData[i].isSelected = false
                notifyItemChanged(i)
                break
            }
        }
    }
}
