/*
 * Shows explore feed entries as cards in a RecyclerView, each with a thumbnail, a poster name, a
 * timestamp and a view count. A paging footer is stored in the same list as an empty ExploreItem
 * appended by addLoadingItem. getItemViewType treats the last position as that footer only while
 * isLoadingAdded is set. Call removeLoadingItem before adding more results, because it removes
 * whatever entry is last. Tapping a name opens a profile screen, and tapping a card opens a video
 * player with the tapped item.
 */
package com.garbeza.upca.adapters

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
import com.garbeza.upca.activity.NewCommentActivity
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.model.response.explore.ExploreItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.videostories.newlib.TikTokActivity

class ExploreAdapter(private var context: Context?, private val datumList: MutableList<ExploreItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * True while the last list entry is the footer placeholder. Set by addLoadingItem and cleared
     * by removeLoadingItem and clearData.
     */
    private var isLoadingAdded = false

    companion object {
        /**
         * Footer and result view types. onCreateViewHolder and onBindViewHolder both branch on
         * these values.
         */
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

    private fun createResultHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.explore_search_data, parent, false)
        return ExploreHolder(view)
    }

    private fun createLoadingHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingHolder(view)
    }

    /**
     * Each cast depends on onCreateViewHolder having built the holder for the same view type that
     * getItemViewType returns here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            val myHolder = holder as ExploreHolder
            myHolder.bind(datumList.get(position))
        } else
            if (viewType == TYPE_LOADING) {
                val myHolder = holder as LoadingHolder
                myHolder.showLoading()
            }
    }

    override fun getItemCount(): Int {
        return datumList.size
    }
    fun getContext():Context?{
        return this.context
    }

    /**
     * For example, with 5 entries and the flag set, position 4 is the footer and positions 0 to 3
     * are results. With the flag clear, all 5 are results.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded)
            TYPE_LOADING
        else
            TYPE_RESULT
    }

    /**
     * Any view type other than TYPE_LOADING gets the result card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING)
            createLoadingHolder(parent) else
            createResultHolder(parent)
    }

    fun addItem(item: ExploreItem) {
        datumList.add(item)
        // The new entry is always appended, so its index is size minus one. For example, a list
        // that reaches size 3 reports an insert at index 2.
        notifyItemInserted(datumList.size - 1)
    }

    fun addLoadingItem() {
        isLoadingAdded = true
        // The empty item is only a placeholder. Because it is last while the flag is set, its
        // fields are never bound.
        addItem(ExploreItem())
    }

    fun removeLoadingItem() {
        isLoadingAdded = false
        // The position is computed before the emptiness check, but removeAt is reached only when
        // the list is non-empty, so -1 is never used.
        val position = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds every entry from the removed position onward.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun clearData() {
        isLoadingAdded = false
        // The flag is reset even when the list is already empty. A change is signalled only if
        // entries were actually removed.
        if (itemCount > 0) {
            datumList.clear()
            notifyDataSetChanged()
        }
    }

    class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    inner class ExploreHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val explore_imageview = itemView.findViewById<AppCompatImageView>(ViewIds.explore_imageview)
        private val post_time = itemView.findViewById<AppCompatTextView>(ViewIds.post_time)
        private val profile_name = itemView.findViewById<AppCompatTextView>(ViewIds.profile_name)
        private val views_count = itemView.findViewById<AppCompatTextView>(ViewIds.views_count)
        private val explore_layout = itemView.findViewById<CardView>(ViewIds.explore_layout)

        fun bind(data: ExploreItem) {
            // Only items with video media get a thumbnail, loaded from the video URL. All other
            // items pass null to loadImage.
            if (data.media?.video != null) {
                val videoUrl = data.media?.video?.url
                videoUrl?.let {
                    ImageLoader.loadWithPlaceholder(
                        itemView.context,
                        explore_imageview, it
                    )
                }
                ImageLoader.loadImage(itemView.context, explore_imageview, data.media?.video?.url)
            } else {
                ImageLoader.loadImage(itemView.context, explore_imageview, null)
            }
            when{
                // Type 1 takes the name from postPage. Any other type, including a null type,
                // takes it from user. A null name leaves the text unchanged.
                data.type?.toInt()== 1 -> {
                    if (data.postPage?.name != null) {
                        val postPage = data.postPage
                        profile_name.text = FontUtils.formatName(postPage?.name)
                    }
                }
                else -> {
                    if (data.user?.name != null) {
                        val user = data.user
                        profile_name.text = FontUtils.formatName(user?.name)
                    }
                }
            }

            if (data.createdAt != null) {
                // strip leading and trailing control characters and spaces
                val time = data.createdAt!!.trim { it <= ' ' }

                FontUtils.setTimeStamp(post_time, time, itemView.context)
            }

            if (data.views != null) {
                val viewCount = data.views!!
                // Shows the formatted count followed by " views", for example the formatted value
                // of 1200 plus that suffix.
                views_count.text = FontUtils.formatCount(viewCount.toLong()) + " views"
            }
            // Without a user id the listener is cleared, so a recycled holder does not open the
            // previous item's profile.
            if (data.user?.id != null) {
                profile_name.setOnClickListener {
                    // The id is converted to Int and sent under "USERID". The start uses the
                    // adapter's context and does nothing if that context is null.
                    getContext()?.startActivity(
                        Intent(
                            itemView.context,
                            NewProfileActivityKotlin::class.java
                        ).putExtra("USERID", data.user?.id!!.toInt()))
                }
            } else {
                profile_name.setOnClickListener(null)
            }
            // Taps do nothing when postId is null. Otherwise the player activity is started with
            // the whole item under "postdata".
            explore_layout.setOnClickListener {
                if (data.postId != null) {
                    val intent = Intent(itemView.context, NewCommentActivity::class.java)
                    try {
                        intent.putExtra("postId", data.postId!!.toInt());
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    val playerIntent = Intent(getContext(), TikTokActivity::class.java)
                    playerIntent.putExtra("postdata", data)
                    itemView.context?.let {
                        it.startActivity(playerIntent)
                    }
                }
            }
        }
    }
}
