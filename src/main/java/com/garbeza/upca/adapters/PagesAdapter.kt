/*
 * Lists pages in a RecyclerView with room for a paging placeholder. The adapter mutates the
 * mutable list it is given through add, addLoading, removeLoading and clear, and each change is
 * followed by a matching notify call. A loading row is an empty Page appended to the list while
 * isLoadingAdded is set. getItemViewType reports the last position as TYPE_LOADING only in that
 * state, and onCreateViewHolder and onBindViewHolder use that type to pick LoadingViewHolder or
 * PageViewHolder. The placeholder is only recognised while it is the last item, so removeLoading
 * has to run before further pages are added.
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
import com.garbeza.upca.activity.PagesPitstopActivity
import com.garbeza.upca.model.response.pages.PagesResponse.PagesData.Page
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils

class PagesAdapter(private val context: Context, private val pageResponse: MutableList<Page>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by addLoading and cleared by removeLoading and clear; while true, the last list entry is
     * the placeholder.
     */
    private var isLoadingAdded = false

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val coverImagePages: AppCompatImageView = itemView.findViewById(ViewIds.coverImagePages)
        private val clubsName: AppCompatTextView = itemView.findViewById(ViewIds.clubsName)
        private val member_count: AppCompatTextView = itemView.findViewById(ViewIds.member_count)
        private val member_count_layout: LinearLayout = itemView.findViewById(ViewIds.member_count_layout)
        private val pages_cardview_layout: CardView = itemView.findViewById(ViewIds.pages_cardview_layout)

        fun bind(page: Page) {
            ImageLoader.loadImage(itemView.context, coverImagePages, page.coverImage)
            clubsName.text = page.name
            // Only a positive count shows the count row, while null, 0 or a negative count hides
            // it. The GONE branch is needed because a recycled row may still be VISIBLE from an
            // earlier page.
            page.membersCount?.takeIf { it > 0 }?.let {
                member_count_layout.visibility = View.VISIBLE
                member_count.text = FontUtils.formatCount(it.toLong())
            } ?: run { member_count_layout.visibility = View.GONE }

            pages_cardview_layout.setOnClickListener {
                // The page id is passed to PagesPitstopActivity under the extra key "pageId".
                val intent = Intent(itemView.context, PagesPitstopActivity::class.java).putExtra("pageId", page.id)
                itemView.context.startActivity(intent)
            }
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindLoading() {
            // The loading row has no data to bind
        }
    }

    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1

    override fun getItemCount(): Int = pageResponse!!.size

    /**
     * Example: with 5 items and isLoadingAdded true, position 4 is TYPE_LOADING and positions 0 to
     * 3 are TYPE_RESULT. With the flag false, all five are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == pageResponse!!.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The casts hold because onCreateViewHolder built the holder from this same view type.
            TYPE_RESULT -> (holder as PageViewHolder).bind(pageResponse!![position])
            TYPE_LOADING -> (holder as LoadingViewHolder).bindLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createLoadingViewHolder(parent) else createPageViewHolder(parent)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.fn_pages_horizontal_layout, parent, false).let { LoadingViewHolder(it) }

    private fun createPageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.explore_pages_view, parent, false).let { PageViewHolder(it) }

    fun add(page: Page) {
        pageResponse!!.add(page)
        notifyItemInserted(pageResponse.size - 1)
    }

    fun removeLoading() {
        isLoadingAdded = false
        // The flag is cleared first so getItemViewType stops reporting the last row as loading.
        // The last entry is then removed on the assumption that it is the placeholder from
        // addLoading.
        val position = pageResponse!!.size - 1
        if (itemCount > 0) {
            pageResponse.removeAt(position)
            notifyItemRemoved(position)
            // After the removal itemCount is the new size, so the range covers the rows from the
            // removed position onward.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun clear() {
        // Resets the loading flag and empties the list. notifyDataSetChanged is skipped when the
        // list is already empty.
        isLoadingAdded = false
        if (itemCount > 0) {
            pageResponse!!.clear()
            notifyDataSetChanged()
        }
    }

    fun addLoading() {
        isLoadingAdded = true
        // Page() is an empty entry that only occupies the last position, so it is bound by
        // LoadingViewHolder and never by PageViewHolder.
        add(Page())
    }

}
