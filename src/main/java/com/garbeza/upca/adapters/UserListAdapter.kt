/*
 * Shows search results as a paged RecyclerView list, with an optional loading row at the end.
 * Callers append results with addItem. While another page loads, addLoadingFooter appends an empty
 * SearchOfficial placeholder and sets isLoadingAdded, so the last position gets TYPE_LOADING and
 * inflates the footer layout. removeLastItem must drop that placeholder before the next page is
 * added. Otherwise the newest real item would be last and shown as the footer. clearItems empties
 * the list. Row taps go to the OnItemClickListener.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.response.search.SearchResponse
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class UserListAdapter(
    val context: Context,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1
    /**
     * This flag is true only between addLoadingFooter and the next removeLastItem or clearItems.
     */
    private var isLoadingAdded = false
    /**
     * The setter is private, so callers can read the list but cannot swap it for another one.
     */
    var userItem: MutableList<SearchResponse.SearchData.SearchOfficial>? = ArrayList()
        private set
    private var listeners: OnItemClickListener = this.listener!!
    /**
     * Example: with 5 entries and the footer flag set, position 4 is TYPE_LOADING and positions 0
     * to 3 are TYPE_RESULT. Without the flag, all 5 are results.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == userItem!!.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createItemViewHolder(parent)
        }
    }

    private fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_layout, parent, false)
        return UserViewHolder(view)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(item: SearchResponse.SearchData.SearchOfficial?, position: Int)
    }

    /**
     * The type is computed the same way as in onCreateViewHolder, so each cast matches the holder
     * that was created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_RESULT) {
            (holder as UserViewHolder).bind(userItem?.get(position))
        } else if (type == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun getItemCount(): Int {
        return userItem!!.size
    }
    /*
      * helpers
      * */
    fun addItem(item: SearchResponse.SearchData.SearchOfficial) {
        userItem?.add(item)
        // The notified index is the new last one. A list of 3 grows to 4, so position 3 is
        // reported as inserted.
        notifyItemInserted(userItem!!.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The blank placeholder counts in getItemCount, so the footer takes up a real row.
        val item = SearchResponse.SearchData.SearchOfficial()
        addItem(item)
    }

    /**
     * This removes whatever entry is last, whether or not it is the placeholder.
     */
    fun removeLastItem() {
        isLoadingAdded = false
        val position = userItem!!.size - 1
        if (itemCount > 0) {
            userItem?.removeAt(position)
            notifyItemRemoved(position)
            // Example: a list of size 6 loses index 5, then positions from 5 onward are marked
            // changed, using the new count of 5.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun clearItems() {
        isLoadingAdded = false
        // On an empty list no notification is sent, but the flag is still reset.
        if (itemCount > 0) {
            userItem?.clear()
            notifyDataSetChanged()
        }
    }

    class LoadingViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById(ViewIds.loading)


        fun showLoading() {
            // The footer is made visible on each bind, so a recycled footer row always shows.
            loading.visibility = View.VISIBLE
        }
    }
    inner class UserViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val profile_image: CircleImageView = view.findViewById(ViewIds.profile_image)
        private val usernametv: TextView = view.findViewById(ViewIds.usernametv)

        @SuppressLint("SetTextI18n")
        fun bind(official: SearchResponse.SearchData.SearchOfficial?) {
            // The image and name are read from the list at the holder's current adapter position,
            // while the click reports the bound item official.
            val url = userItem?.get(adapterPosition)?.imageUrl
            ImageLoader.loadImage(context, profile_image, url)

            val name=userItem?.get(adapterPosition)?.name
            usernametv.text=name

            // The listener receives adapterPosition as it stands when the row is tapped.
            itemView.setOnClickListener {
                listener.onItemClick(official!!, adapterPosition)
            }

        }

    }

}
