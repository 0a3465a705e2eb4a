/*
 * Shows a paged list of officials in a RecyclerView and appends a loading row while more data is
 * fetched. All rows come from one mutable list. The loading footer is a blank OfficialItem added
 * at the end and marked by isLoadingAdded, so getItemViewType treats only the last position as the
 * loading row while that flag is set. removeLoadingFooter always drops the last element, so it
 * relies on the footer being the last entry. markSelected and deselectItem change the selection
 * state on stored items and refresh only the affected rows, and taps go to the listener with the
 * item and its position.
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
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem
import com.garbeza.upca.serverApi.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class OfficialListAdapter(
    private var context: Context,
    private var listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * True while the last list entry is the placeholder footer; getItemViewType reports
     * TYPE_LOADING for the last position only when this is set.
     */
    private var isLoadingAdded: Boolean = false
    /**
     * Assigned an empty list in init and never reassigned here, so the !! accesses below hold
     * after construction.
     */
    private var itemList: MutableList<OfficialItem>? = null
    /**
     * In onCreateViewHolder any view type other than TYPE_LOADING produces an official row.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1


    init {
        this.itemList = ArrayList()
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> {
                createLoadingViewHolder(parent)
            }

            else -> {
                createOfficialViewHolder(parent)
            }
        }
    }

    private fun createOfficialViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OfficialViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.createofficial_fragment_adapter, parent, false)
        )
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 entries and the flag set, position 4 is the loading row and positions 0
        // to 3 are officials; with the flag cleared all 5 are officials.
        return if (position == itemList!!.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else TYPE_RESULT
    }

    override fun getItemCount(): Int {
        return itemList!!.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)

        if (itemType == TYPE_RESULT) {
            val viewHolder: OfficialViewHolder = holder as OfficialViewHolder
            // The listener given to the constructor is asserted non-null here, so it must be set
            // before any result row is bound.
            viewHolder.bind(itemList!![position],listener!!)

        } else if (itemType == TYPE_LOADING) {
            val viewHolder: LoadingViewHolder = holder as LoadingViewHolder
            viewHolder.showLoading()
        }
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The footer occupies a real list slot so positions stay aligned with itemList; it is
        // never bound as an official because its position reports TYPE_LOADING.
        addItem(OfficialItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // Removes whatever entry is last, so calling this without a footer in place drops a real
        // official.
        val position = itemList!!.size - 1

        if (itemCount > 0) {
            itemList?.removeAt(position)
            notifyItemRemoved(position)
            // itemCount is already reduced here, so rows from the removed position onward are
            // rebound.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun clearItems() {
        // Reset first, so the next list starts without a footer even when the list is already
        // empty.
        isLoadingAdded = false
        if (itemCount > 0) {
            itemList?.clear()
            notifyDataSetChanged()
        }
    }

    fun addItem(item: OfficialItem) {
        itemList?.add(item)

        val position = itemList!!.size - 1;
        // Only the appended slot is announced, which keeps existing rows from rebinding.
        notifyItemInserted(position);
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var loading: LinearLayout = itemView.findViewById(R.id.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(registerTeam: OfficialItem, adapterPosition: Int)
    }

    inner class OfficialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var official_profile: CircleImageView = itemView.findViewById(R.id.official_profile)
        private var official_name: AppCompatTextView = itemView.findViewById(R.id.official_name)
        private var checkbox_selected: ImageView = itemView.findViewById(R.id.checkbox_selected)
        private var checkbox_unselected: ImageView = itemView.findViewById(R.id.checkbox_unselected)
        private var role: TextView = itemView.findViewById(R.id.role)

        @SuppressLint("SetTextI18n")
        fun bind(official: OfficialItem , listener: OnItemClickListener) {

            // isSelected() must be non-null. Both checkbox images are set on each bind so a
            // recycled view does not keep the previous row's state.
            if (official.isSelected()!!) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            } else {
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }
            ImageLoader.loadImage(getContext(), official_profile, official.getImageUrl())
            official_name.text = official.getName()

            if (official.getRole() != null) {
                role.visibility = View.VISIBLE
                // A role such as "Coach" is shown as "(Coach)"; a null role hides the view so a
                // recycled row does not show an old role.
                role.text = "(" + official.getRole() + ")"
            } else {
                role.visibility = View.GONE
            }
            // The click handler is replaced on each bind, and adapterPosition is read when the tap
            // happens, so it reflects moves since binding.
            itemView.setOnClickListener {
                listener.onItemClick(official, adapterPosition)
            }
        }
    }

    // Selects every listed official that appears in the given list and copies its role.
    fun markSelected(officialItemList: MutableList<OfficialItem>) {
        for (i in 0 until itemList!!.size) {
            for (k in 0 until officialItemList.size) {
                // Compares every pair, n × m checks. If the given list repeats an id, the row is
                // notified again and the last match's role wins.
                if (officialItemList[k].getId() == itemList!![i].getId()) {
                    itemList!![i].setSelected(true)
                    itemList!![i].setRole(officialItemList[k].getRole())
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun deselectItem(playerId: Int) {
        for (i in 0 until itemList!!.size) {
            // Stops at the first matching id, so a duplicate later in the list stays selected; the
            // role copied by markSelected is left unchanged.
            if (itemList!![i].getId() != null && playerId == itemList!![i].getId()) {
                itemList!![i].setSelected(false)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * OfficialViewHolder calls this to pass a context to ImageLoader.
     */
    fun getContext(): Context {
        return context
    }


}
