/*
 * Shows explore results in a RecyclerView backed by the caller's mutable list, with an optional
 * loading footer at the end. addLoadingFooter appends an empty ExploreItem and sets
 * isLoadingAdded. While that flag is true, getItemViewType reports the last position as the
 * loading type, and onCreateViewHolder and onBindViewHolder choose the layout and binding from
 * that type. The footer is only recognised while it is last, so removeLoadingFooter is expected to
 * run before more results go through add. Result rows load a thumbnail, show the author, time and
 * views, and open a profile or the video player on tap.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.model.response.explore.ExploreItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.videostories.newlib.TikTokActivity

class ExploreFeedAdapter(private var context: Context, private val datumList: MutableList<ExploreItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View Types
    private val TYPE_RESULT = 1
    /**
     * Negative so it cannot collide with TYPE_RESULT; onCreateViewHolder treats any other type as
     * a result row.
     */
    private val TYPE_LOADING = -1
    /**
     * True while the last list entry is a placeholder footer rather than real data.
     */
    private var isLoadingAdded = false

    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val v1 =
            inflater.inflate(R.layout.fn_pages_horizontal_layout, parent, false)
        return LoadingViewHolder(v1)
    }

    private fun createResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val v1 =
            inflater.inflate(R.layout.explore_suggestion_view, parent, false)
        return ResultViewHolder(v1)
    }

    /**
     * Resets the footer flag even when the list is already empty, so a later add is bound as a
     * result.
     */
    fun clear() {
        isLoadingAdded = false
        if (itemCount > 0) {
            datumList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the last entry, whatever it is, and clears the footer flag. On an empty list the
     * index comes out as -1, and the guard skips the removal.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(position)
            // recyclerView also be able to remove Item and call the LoadingViewHolder to remove it
            notifyItemRemoved(position)
            // Rebinds the rows from the removed index onward so that holder positions stay in step
            // with the list.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 entries and the flag set, position 4 is the footer and positions 0 to 3
        // are results.
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }

    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val explore_imageview: AppCompatImageView = itemView.findViewById(ViewIds.explore_imageview)
        private val post_time : AppCompatTextView = itemView.findViewById(ViewIds.post_time)
        private val profile_name : AppCompatTextView = itemView.findViewById(ViewIds.profile_name)
        private val duration : AppCompatTextView = itemView.findViewById(ViewIds.duration)
        private val views_count : AppCompatTextView = itemView.findViewById(ViewIds.views_count)
        private val explore_layout : CardView = itemView.findViewById(ViewIds.explore_layout)


        @SuppressLint("SetTextI18n")
        fun bind(item: ExploreItem) {
            // The video URL is the image source. When any link in that chain is null, the loader
            // is still called with null so that a recycled view does not keep the previous
            // thumbnail.
            item.media?.video?.url?.let {
                ImageLoader.loadImage(itemView.context, explore_imageview,
                    it
                )
            } ?: ImageLoader.loadImage(itemView.context, explore_imageview, null)
            // Type 1 items are attributed to their page and all others to their user. When the
            // chosen name is null, the text view is left as it was.
            if(item.type != 1){
                item.user?.name?.let {
                    profile_name.text = FontUtils.formatName(it)
                }
            }else{
                item.postPage?.name?.let {
                    profile_name.text = FontUtils.formatName(it)
                }
            }
            item.createdAt?.let { createdAt ->
                if (createdAt.isNotEmpty()) {
                    // The trim strips leading and trailing characters up to the space code, which
                    // covers whitespace and control characters.
                    FontUtils.setTextWithFont(post_time,
                        createdAt.trim { it <= ' ' }, itemView.context)
                }
            }

            item.views?.let {
                views_count.text = FontUtils.formatCount(it.toLong())+ " views"
            }

           // The listener is cleared when there is no user id, so a recycled row never opens the
           // profile of an earlier item.
           if (item.user?.id != null) {
               profile_name.setOnClickListener {
                   itemView.context?.startActivity(Intent(itemView.context,
                       NewProfileActivityKotlin::class.java).putExtra("USERID",
                       item.user.id
                   ))
               }
           } else {
               profile_name.setOnClickListener(null)
           }

            explore_layout.setOnClickListener {
                // Taps on items without a post do nothing. Because putExtra accepts the whole
                // item, ExploreItem is Serializable or Parcelable.
                if(item.post != null){
                    val intent = Intent(itemView.context, TikTokActivity::class.java)
                    intent.putExtra("postdata", item)
                    itemView.context?.startActivity(intent)
                }
            }


        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as ResultViewHolder).bind(datumList[position])
        } else if (viewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else createResultViewHolder(parent)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The empty item only holds the footer's slot. It is never bound as a result, because its
        // position reports TYPE_LOADING.
        add(ExploreItem())
    }

    fun add(item: ExploreItem) {
        datumList.add(item)
        notifyItemInserted(datumList.size - 1)
    }

}
