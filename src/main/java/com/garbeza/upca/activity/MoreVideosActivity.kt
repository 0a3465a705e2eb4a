/*
 * Hosts a paged, playable video feed inside a Toro Container, driven by NewsViewModel's news list
 * and network state. If the parent activity implements MoreVideosCallback, the activity signals
 * onReady during creation and hands back the playback info of order 0 when it is destroyed. The
 * adapter serves as both the list adapter and the container's cache manager. Its footer reflects
 * the network state, and its retry action calls the view model.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.adapters.FooterPagingAdapter
import com.garbeza.upca.model.api.news.NewsItem
import com.garbeza.upca.helper.TopSmoothScroller
import com.garbeza.upca.news.NetworkState
import com.garbeza.upca.news.NewsViewModel
import im.ene.toro.PlayerSelector
import im.ene.toro.media.PlaybackInfo
import kotlinx.android.synthetic.main.fragment_morevideos.*

class MoreVideosActivity : BaseActivity() {

    private lateinit var viewModel: NewsViewModel
    // Implemented by a parent activity that wants to know when this screen is ready and where
    // playback of the first item stopped.
    interface MoreVideosCallback {
        fun onReady()
        fun savePlayback(
            order: Int,
            video: NewsItem?,
            playbackInfo: PlaybackInfo?
        )
    }

    private var param1: String? = null
    private var param2: String? = null
    internal var callback: MoreVideosCallback? = null
    var adapter: FooterPagingAdapter? = null
        private set
    private var selector: PlayerSelector? = null
    private var layoutManager: RecyclerView.LayoutManager? =
                null
    private var poplurvideo: NewsItem? = null

    // The order and starting playback info sent back on destroy; baseInfo is seeded into the
    // container for order 0 before any list arrives.
    internal var baseOrder = 0
    internal var baseInfo: PlaybackInfo? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Repeats the parent lookup from onCreate, so the callback is still picked up if the
        // parent is only reachable once the window is attached.
        if(parent!=null&&parent is MoreVideosCallback) {
            callback = parent as MoreVideosCallback?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_morevideos)

        if (parent != null && parent is MoreVideosCallback) {
            callback = parent as MoreVideosCallback?
        }
        // Called before the view model and list exist, so the parent must not expect content at
        // this point.
        if (callback != null) callback!!.onReady()
        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)

        layoutManager = object: LinearLayoutManager(this) {

            // Replaces the default smooth scroll with a TopSmoothScroller aimed at the requested
            // position.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val s = TopSmoothScroller(recyclerView!!.context)
                s.targetPosition = position
                super.startSmoothScroll(s)
            }
        }

        recycler_view?.setLayoutManager(layoutManager)

        adapter = FooterPagingAdapter { viewModel.retry() }
        recycler_view?.adapter = adapter
        recycler_view?.cacheManager = adapter
        recycler_view?.savePlaybackInfo(0, baseInfo)

        viewModel!!.newsList.observe(this, Observer {

            adapter?.submitList(it)
        })
        selector = recycler_view?.playerSelector
        observeLoadStatus()
    }

    private fun observeLoadStatus() {
        viewModel.getNetworkState().observe(this, Observer {
            // While the list is empty, state changes are dropped. A null state is shown as DONE,
            // so the footer never receives null.
            if(!viewModel.isEmpty())
                adapter?.setState(if(it==null) NetworkState.DONE else it)
        })
    }

    override fun onDestroy() {
        // Reads the playback info of order 0 before the references below are cleared, because the
        // callback must see it first.
        if (callback != null && adapter != null) {
            callback!!.savePlayback(baseOrder, poplurvideo, recycler_view?.getPlaybackInfo(0))
        }
        adapter = null
        layoutManager = null
        selector = null
        callback = null
        super.onDestroy()
    }

}
