/*
 * Shows a paged, scrolling list of news video items in a Toro player container and reports
 * playback state to a parent fragment. Once the view exists, it notifies the parent through
 * Callback. It then builds a layout manager, an adapter and a view model, and pushes each
 * PagedList from the view model into the adapter. On view teardown it hands the playback info for
 * position 0 back to the parent before dropping its view references. onAttach and onDetach set and
 * clear the link to the parent.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.adapters.FooterPagingAdapter
import com.garbeza.upca.model.api.news.NewsItem
import com.garbeza.upca.helper.TopSmoothScroller
import com.garbeza.upca.news.NewsViewModel
import im.ene.toro.PlayerSelector
import im.ene.toro.media.PlaybackInfo
import kotlinx.android.synthetic.main.fragment_morevideos.*

class MoreVideosFragment : BoardThemeFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var windowManager: WindowManager? = null
    private lateinit var viewModel: NewsViewModel
    private var callback: Callback? = null
    // Seeded into the container for position 0 in onViewCreated.
    private var baseInfo: PlaybackInfo? = null
    // Sent to the parent together with the saved playback info in onDestroyView.
    private var baseOrder = 0
    private var poplurvideo : NewsItem? = null

    private var selector: PlayerSelector? = null
    private var layoutManager: RecyclerView.LayoutManager? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    // The parent link is set only when the parent fragment implements Callback; otherwise callback
    // stays null and every hook call is skipped.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val parent: Fragment? = parentFragment
        if (parent != null && parent is Callback) {
            callback = parent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_morevideos, container, false)
    }

    override fun onDestroyView() {
        // Must run before adapter is cleared below, because the report is guarded on adapter being
        // non-null; reversing the order would drop the report.
        if (callback != null && adapter != null) {
            callback!!.onPlaybackSaved(
                baseOrder,
                poplurvideo,
                recycler_view?.getPlaybackInfo(0)
            )
        }

        // Dropping these references keeps the fragment from holding the old view's adapter, layout
        // manager and selector after the view is gone.
        adapter = null
        layoutManager = null
        selector = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the parent link so no Callback method is invoked on a parent after detach.
        windowManager = null
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onReady fires before the list and view model are set up, so it signals that the view
        // exists, not that data has loaded.
        if (callback != null) {
            callback!!.onReady()
        }
        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)

        // Routes smoothScrollToPosition calls on this list through TopSmoothScroller instead of
        // the default scroller.
        layoutManager = object : LinearLayoutManager(context) {

            override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: RecyclerView.SmoothScroller =
                    TopSmoothScroller(view.context)
                smoothScroller.run { setTargetPosition(position) }
                startSmoothScroll(smoothScroller)
            }
        }

        recycler_view?.layoutManager = layoutManager
        // The footer's retry action asks the view model to load again.
        adapter = FooterPagingAdapter { viewModel.retry() }

        recycler_view?.adapter = adapter
        // The adapter also serves as the container's cache manager for saved playback info.
        recycler_view?.setCacheManager(adapter)

        // Restores playback info for the first position before any data arrives.
        recycler_view?.savePlaybackInfo(0, baseInfo)
        selector = recycler_view?.playerSelector
        viewModel.newsList.observe(this,
            object : Observer<PagedList<NewsItem>> {
                // Each new PagedList emitted by the view model is handed to the adapter.
                override fun onChanged(videos: PagedList<NewsItem>) {
                    adapter?.submitList(videos)
                }
            })


    }

    var adapter: FooterPagingAdapter? = null


    // Implemented by a parent fragment to learn when the list view is ready and to receive the
    // position, item and playback state saved on teardown.
    interface Callback {
        fun onReady()
        fun onPlaybackSaved(position: Int, title: NewsItem?, selected: PlaybackInfo?)
    }

    companion object {
        private val TAG = "Fc:MoreVideos"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


        fun getLogTag(): String {
            return TAG
        }
    }
}
