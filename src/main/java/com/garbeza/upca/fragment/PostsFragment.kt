/*
 * Runs a post search whenever a sticky SearchEvent for tab 3 arrives and shows the results through
 * a FeedRecyclerAdapter. The fragment listens only between onStart and onStop. Each matching event
 * empties the list and requests page 1, and onRequestSuccess appends the posts in the reply.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.events.SearchEvent
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.ItemProvider
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The search screen's Posts tab (position 3): the posts found for the text of each SearchEvent of
 * that tab, shown as feed cards.
 */
class PostsFragment : Fragment(), ApiCallback {
    private val posts = ArrayList<FeedResponse.FeedPost>()
    private var adapter: FeedRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        // The adapter reports a position through ItemProvider.getItem, and the post at that
        // position is removed from the list. NO_POSITION, which a holder reports when it is not
        // bound to a row, is ignored.
        adapter = FeedRecyclerAdapter(inflater.context, posts, object : ItemProvider {
            override fun getItem(pos: Int) {
                if (pos != RecyclerView.NO_POSITION) {
                    posts.removeAt(pos)
                    adapter?.notifyItemRemoved(pos)
                }
            }
        })
        recyclerView.adapter = adapter
        return recyclerView
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent?) {
        if (event?.type == 3 && event.searchText != null) {
            // Clearing first keeps results of an earlier search from mixing with the new ones,
            // because onRequestSuccess only appends.
            posts.clear()
            adapter?.notifyDataSetChanged()
            ServerRequest(context, Request.Method.GET, SearchUrls.searchPostUrl(event.searchText, 1), "search_posts", this,
                RequestHelper.getHeaders())
        }
        // The sticky SearchEvent is removed even when it belongs to another tab, so a tab that
        // registers afterwards does not receive it.
        EventBus.getDefault().getStickyEvent(SearchEvent::class.java)?.let { EventBus.getDefault().removeStickyEvent(it) }
    }

    override fun onStart() {
        super.onStart()
        // Registering a sticky subscriber delivers the last sticky SearchEvent at once, which is
        // how a search made before this tab started reaches it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        (response as? FeedResponse)?.posts?.let {
            posts.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }
}
