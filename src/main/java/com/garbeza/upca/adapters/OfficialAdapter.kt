/*
 * Shows a paged list of officials that the user can select, with an optional loading row at the
 * end. Callers fill itemList through addItem and empty it with clearItems. addLoadingFooter
 * appends a blank OfficialItem and raises isLoadingAdded, so getItemViewType reports the last
 * position as TYPE_LOADING and onCreateViewHolder inflates the footer layout for it.
 * removeLoadingFooter has to run before more items are appended, because the flag marks whatever
 * element is last. Selection is stored on each OfficialItem by selectItems and deselectById, and
 * bind reads it to choose which checkbox image is visible.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class OfficialAdapter(
        var context: Context, private var listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids. onCreateViewHolder only tests for TYPE_LOADING, so any other value gets an
     * item holder.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * True while the last element of itemList is the placeholder appended by addLoadingFooter.
     */
    private var isLoadingAdded = false
    var itemList: MutableList<OfficialItem>
        private set
    /**
     * Holds the constructor listener (assigned in init) and is handed to every item holder on
     * bind.
     */
    private val listeners: OnItemClickListener?
    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    private fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.createofficial_fragment_adapter, parent, false)
        return OfficialViewHolder(view)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(OfficialItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // This index is computed before the emptiness check, but the guard stops removeAt from
        // seeing -1 on an empty list. It removes whatever is last, so the placeholder must still
        // be the final element.
        val position = itemList.size - 1
        if (itemCount > 0) {
            itemList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 11 elements and the flag set, position 10 is TYPE_LOADING and 0 to 9 are
        // TYPE_RESULT. With the flag cleared, all 11 are TYPE_RESULT.
        return if (position == itemList.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == TYPE_RESULT) {
            (holder as OfficialViewHolder).bind(itemList[position], listeners!!)
        } else if (itemViewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createFooterViewHolder(parent)
        else createItemViewHolder(parent)
    }

    /**
     * The flag is reset even when the list is already empty, but a refresh is only requested if
     * something was removed.
     */
    fun clearItems() {
        isLoadingAdded = false
        if (itemCount > 0) {
            itemList.clear()
            notifyDataSetChanged()
        }
    }

    fun addItem(position: Int, item: OfficialItem) {
        itemList.add(position, item)
        notifyItemInserted(position)
    }

    fun addItem(item: OfficialItem) {
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    /**
     * Marks each row whose id appears in officialList and refreshes only that row. The inner break
     * stops at the first matching id. Rows that are not listed keep their current selection.
     */
    fun selectItems(officialList: ArrayList<Int>) {
        for (i in 0 until itemList.size) {
            for(value in officialList){
                if(value==itemList[i].getId()){
                    itemList[i].setSelected(true)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Only the first row with this id is cleared. An id that matches no row changes nothing.
     */
    fun deselectById(officialId: Int) {
        for (i in 0 until itemList.size) {
            if(officialId == itemList[i].getId()){
                itemList[i].setSelected(false)
                notifyItemChanged(i)
                break
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: OfficialItem?, position: Int)
    }

    class LoadingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }

    }

    inner class OfficialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val official_profile: CircleImageView = itemView.findViewById(ViewIds.official_profile)
        private val official_name: AppCompatTextView = itemView.findViewById(ViewIds.official_name)
        private val checkbox_selected: ImageView = itemView.findViewById(ViewIds.checkbox_selected)
        private val checkbox_unselected: ImageView = itemView.findViewById(ViewIds.checkbox_unselected)
        @SuppressLint("SetTextI18n")
        fun bind(item: OfficialItem, listener: OnItemClickListener) {
            // Exactly one of the two checkbox images is visible, based on the item's selected
            // flag.
            if(item.isSelected()){
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            }else{
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }
            ImageLoader.loadImage(context, official_profile, itemList[adapterPosition].getImageUrl())
            official_name.text = itemList[adapterPosition].getName()
            // The click reports the item captured at bind time, together with the holder's
            // adapterPosition at the moment of the click.
            itemView.setOnClickListener {
                listener.onItemClick(item, adapterPosition)
            }
        }

    }

    init {
        itemList = ArrayList()
        listeners = listener
    }
}
