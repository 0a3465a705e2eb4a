/*
 * Shows a list of official items, each with a photo, a name and a selected or unselected checkbox,
 * plus an optional loading footer row at the end. Callers append rows with addItem. addLoading
 * appends a blank item and sets a flag so that the last row uses the footer layout. removeLoading
 * drops whatever row is last, so it should follow addLoading. selectItems and unselectById change
 * isSelected on stored items and refresh their rows, which bind then shows. Row clicks go to the
 * listener given to the constructor.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class OfficialListAdapter2(private val context: Context,
    private var listener: OnItemClickListener,
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the result items and, while isLoadingAdded is true, the placeholder footer item as the
     * last element.
     */
    private val mData: MutableList<OfficialItem> = ArrayList()
    private var isLoadingAdded = false
    /**
     * These view types are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    private var listeners: OnItemClickListener = listener

    interface OnItemClickListener{
        fun onItemClick(officialItem: OfficialItem, position: Int)
    }

    inner class OfficialViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val official_profile: CircleImageView = view.findViewById(ViewIds.official_profile)
        private val official_name: AppCompatTextView = view.findViewById(ViewIds.official_name)
        private val checkbox_selected : ImageView = view.findViewById(ViewIds.checkbox_selected)
        private val checkbox_unselected : ImageView = view.findViewById(ViewIds.checkbox_unselected)

        @SuppressLint("SetTextI18n")
        fun bind(item: OfficialItem){

            // isSelected is force-unwrapped, so every bound item needs a non-null value here or
            // bind throws.
            if (item.isSelected!!) {
                checkbox_selected.visibility = View.VISIBLE
                checkbox_unselected.visibility = View.GONE
            }else{
                checkbox_selected.visibility = View.GONE
                checkbox_unselected.visibility = View.VISIBLE
            }

            // The image URL and name are read from getData() at the holder's current
            // adapterPosition, not from the item passed in.
            ImageLoader.loadImage(getContext(), official_profile, getData()[adapterPosition].imageUrl)

            official_name.text = getData()[adapterPosition].name

            // Each bind replaces the click listener, and the position is read when the click
            // happens.
            itemView.setOnClickListener {
                getListener().onItemClick(item, adapterPosition)
            }
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showProgress(){}
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.tv_list_footer,
                parent,
                false
            )
        return LoadingViewHolder(view)
    }

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.createofficial_fragment_adapter,
                parent,
                false
            )
        return OfficialViewHolder(view)
    }

    fun unselectById(id: Int) {
        for (i in mData.indices) {
            // The id is compared as a nullable, so items with a null id never match. The loop
            // stops at the first match, so later items with the same id stay selected.
            if (mData[i].id?.equals(id) == true) {
                mData[i].isSelected = false
                notifyItemChanged(i)
                break
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    fun getListener(): OnItemClickListener {
        return listener
    }

    fun getData(): MutableList<OfficialItem> {
        return mData
    }

    fun removeLoading() {
        isLoadingAdded = false
        // For example, with 5 rows, position 4 is removed whatever item sits there.
        val position = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)

        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // The last item is the loading footer while loading is added
    override fun getItemViewType(position: Int): Int {
        // For example, with isLoadingAdded true and 3 rows, position 2 gives TYPE_LOADING and
        // positions 0 and 1 give TYPE_RESULT.
        return if (position == mData.size - 1 && isLoadingAdded){
            TYPE_LOADING
        } else{
            TYPE_RESULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == TYPE_RESULT){
            val holderResult = holder as OfficialViewHolder
            holderResult.bind(mData[position])
        } else if (viewType == TYPE_LOADING) {
            val viewHolder = holder as LoadingViewHolder
            viewHolder.showProgress()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING){
            createLoadingViewHolder(parent)
        } else {
            createResultViewHolder(parent)
        }
    }

    /**
     * Every id in the list is checked against each stored item. Matches become selected and are
     * refreshed, and items not in the list keep their current state.
     */
    fun selectItems(list: ArrayList<Int>){
        for (i in mData.indices){
            for (ite in list){
                if (ite == (mData[i].id)){
                    mData[i].isSelected = true
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The blank OfficialItem sits in mData as the footer row, so getData() includes it while
     * loading.
     */
    fun addLoading(){
        isLoadingAdded = true
        addItem(OfficialItem())
    }

    fun clear(){
        // The flag is reset even when the list is already empty, but notifyDataSetChanged runs
        // only if there were rows.
        isLoadingAdded = false
        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    fun addItem(officialItem: OfficialItem){
        mData.add(officialItem)
        // For example, if the list grows from 3 to 4 items, position 3 is reported as inserted.
        notifyItemInserted(mData.size -1)
    }
}
