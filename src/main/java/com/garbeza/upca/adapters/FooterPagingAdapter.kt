/*
 * Wraps a paged list of news items in a RecyclerView adapter that adds one footer row after the
 * last item while the network state is loading or error and the list is not empty. setState
 * records the new state and tells RecyclerView whether that footer row was inserted, removed or
 * changed. getItemCount, getItemViewType and onBindViewHolder then agree on the extra last
 * position. Footer positions get a LoadingViewHolder, and every other position gets a
 * FeedCardViewHolder card wired with do-nothing player callbacks.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.extras.VideoDiffCallback
import com.garbeza.upca.feed.FeedCardViewHolder
import com.garbeza.upca.news.NetworkState
import com.garbeza.upca.model.api.news.NewsItem

import im.ene.toro.CacheManager
import im.ene.toro.ToroPlayer

class FooterPagingAdapter(
    private val retry: () -> Unit
): PagedListAdapter<NewsItem, RecyclerView.ViewHolder>(VideoDiffCallback()), CacheManager {

    /**
     * Player listener whose callbacks all do nothing, handed to each result card so cards have a
     * listener without reacting to playback events.
     */
    class NoOpCallbacks: ToroPlayer.EventListener {
        override fun onPlaying() {

        }

        override fun onCompleted() {

        }

        override fun onBuffering() {

        }

        override fun onPaused() {

        }

        override fun onFirstFrameRendered() {

        }

    }

    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1

    //Fields
    private var state = NetworkState.LOADING

    class LoadingViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val loading: LinearLayout = view.findViewById(ViewIds.loading)
        fun show(state: NetworkState) {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Compares footer visibility before and after the change to pick insert, remove or change; the
     * footer slot is index super.getItemCount(), so 20 news items put it at position 20.
     */
    fun setState(state: NetworkState) {
        val hadFooter = shouldShowFooter()
        this.state = state
        if (hadFooter && !shouldShowFooter()) notifyItemRemoved(super.getItemCount())
        else if (!hadFooter && shouldShowFooter()) notifyItemInserted(super.getItemCount())
        else notifyItemChanged(super.getItemCount())
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if(shouldShowFooter()) 1 else 0
    }

    /**
     * An empty list never gets a footer, so a first load with zero items shows no loading row even
     * while state is LOADING.
     */
    private fun shouldShowFooter(): Boolean {
        return super.getItemCount() != 0 && (state == NetworkState.LOADING || state == NetworkState.ERROR)
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount includes the footer here, so with 20 items and a visible footer, position 20
        // is TYPE_LOADING and positions 0 to 19 use the paged type.
        return if (shouldShowFooter() && position == itemCount - 1) TYPE_LOADING else super.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when it moves.
        return  position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same view-type test as onCreateViewHolder, so each cast matches the holder
        // class created for that position.
        return if(getItemViewType(position) ==TYPE_LOADING) {
            (holder as LoadingViewHolder).show(state)
        } else {
            (holder as FeedCardViewHolder).bind(this, getItem(position), null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_LOADING) {
            createFooterViewHolder(parent)
        } else {
            createResultViewHolder(parent)
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fc_fbcard_base_dark, parent, false)
        val v = FeedCardViewHolder(view)
        v.setCallbacks(NoOpCallbacks())
        return v
    }

    /**
     * No position is given an order key; null is returned for all of them.
     */
    override fun getKeyForOrder(position: Int): Any? {
        return null
    }
}
