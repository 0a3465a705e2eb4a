/*
 * Keeps a growing list of moments and an optional trailing loader row, whose presence is the
 * isLoadingAdded flag. Callers append pages with addMoments and toggle the loader with showLoading
 * and removeLoading. While the flag is set, getItemCount and getItemViewType both treat position
 * item.size as the loader. Moment cells are ImageViews sized from the parent width and filled by
 * Glide from each moment's videoUrl.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garbeza.upca.R
import com.garbeza.upca.model.response.moments.MomentResponse

/**
 * Grid of an album's moments (a frame of each moment's media), with a loading item at the end
 * while a further page is on its way. Tapping the loading item asks the listener to load again.
 */
class DetailedMomentsFragmentAdapter(
    private val context: Context,
    private val item: MutableList<MomentResponse.MomentPage.MomentData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DetailedMomentsAdapterListener {
        fun retryLoad()
    }

    /**
     * Set through setListener; a tap on the loader calls its retryLoad, and with a null listener
     * the tap does nothing.
     */
    private var listener: DetailedMomentsAdapterListener? = null
    private var isLoadingAdded = false

    fun setListener(listener: DetailedMomentsAdapterListener?) {
        this.listener = listener
    }

    fun addMoments(moments: List<MomentResponse.MomentPage.MomentData>?) {
        if (moments.isNullOrEmpty()) return
        // New rows start at the old size; a loader shown at that index shifts below the page.
        // Example: 12 moments with the loader at 12 and a page of 6 fill 12..17, and the loader
        // moves to 18.
        val start = item.size
        item.addAll(moments)
        notifyItemRangeInserted(start, moments.size)
    }

    fun showLoading() {
        if (!isLoadingAdded) {
            isLoadingAdded = true
            // The loader always sits at index item.size, right after the last moment; the flag
            // stops it from being inserted twice or removed when absent.
            notifyItemInserted(item.size)
        }
    }

    fun removeLoading() {
        if (isLoadingAdded) {
            isLoadingAdded = false
            notifyItemRemoved(item.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == item.size) TYPE_LOADING else TYPE_MOMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            val footer = FooterViewHolder.from(parent)
            footer.itemView.setOnClickListener { listener?.retryLoad() }
            return footer
        }
        val image = ImageView(parent.context)
        // Cell height is a third of the parent width, so a 1080 px wide list gives 360 px cells.
        // Before the parent is measured its width is 0, so 300 px is used instead.
        val size = parent.measuredWidth / 3
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else 300)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            holder.setLoading(true)
            return
        }
        Glide.with(context)
            .load(item[position].videoUrl)
            .placeholder(R.color.dark_Gray_opacity_10)
            .into(holder.itemView as ImageView)
    }

    override fun getItemCount(): Int {
        return item.size + if (isLoadingAdded) 1 else 0
    }

    companion object {
        private const val TYPE_MOMENT = 0
        private const val TYPE_LOADING = 1
    }
}
