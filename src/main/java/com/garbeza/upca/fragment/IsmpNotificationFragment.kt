/*
 * Pages through the list by hand. A scroll listener watches for the last row, adds a loading
 * footer, raises page and requests the next one; the reply removes the footer and appends rows
 * through the adapter. shouldLoadNextPage is the single gate, cleared before each request and set
 * again by the reply or on failure, so only one page is in flight at a time. A failed or offline
 * next page rolls page back so the same page is tried on the next scroll.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.NotificationAdapter2
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.NotificationClickListener
import com.garbeza.upca.model.response.notification.NotificationResponse
import com.garbeza.upca.model.response.notification.NotificationResponse.NotificationItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls

/**
 * The "Pages" page of the notification tabs: the notifications of the user's pages, a page at a time,
 * the next page asked for when the list is scrolled to its end.
 */
class IsmpNotificationFragment : CommonFragment(), ApiCallback, NotificationClickListener {

    /**
     * The list handed to NotificationAdapter2; the empty text is shown or hidden by what it holds.
     */
    private val items = ArrayList<NotificationItem>()
    private var adapter: NotificationAdapter2? = null
    /**
     * The last page asked for, starting at 1; it is raised before a request, not after the reply.
     */
    private var page = 1
    private var shouldLoadNextPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = NotificationAdapter2(context, items, this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // itemCount includes the loading footer when one is shown; the check passes once
                // the last position, itemCount - 1, is visible.
                if (shouldLoadNextPage && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    shouldLoadNextPage = false
                    adapter?.addLoadingFooter()
                    loadNotifications(++page)
                }
            }
        })
        // Each new view starts over from page 1 with an empty list, since the adapter is made
        // anew.
        page = 1
        items.clear()
        loadNotifications(page)
    }

    private fun loadNotifications(page: Int) {
        if (activity != null && checkNetworkConnection(activity)) {
            ServerRequest(context, Request.Method.GET, NotificationUrls.ismpNotificationsUrl(page), TAG_LIST, this, RequestHelper.getHeaders())
        } else if (page > 1) {
            adapter?.removeLoadingFooter()
            this.page--
            shouldLoadNextPage = true
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Replies under other tags, or arriving after the fragment lost its context, are ignored.
        if (context == null || TAG_LIST != tag) return
        if (page > 1) adapter?.removeLoadingFooter()
        val data = (response as? NotificationResponse)?.data
        data?.forEach { adapter?.addItem(it) }
        // A full page may have another after it; an empty one ends the list.
        shouldLoadNextPage = !data.isNullOrEmpty()
        view?.findViewById<TextView>(R.id.noNotificationText)?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (context == null || TAG_LIST != tag) return
        // A failed next page is undone the same way as an offline one; a failed first page only
        // shows the toast.
        if (page > 1) {
            adapter?.removeLoadingFooter()
            page--
            shouldLoadNextPage = true
        }
        showToast(error?.message ?: "Could not load notifications")
    }

    /** The adapter has marked the row read on the server already; this opens what it tells of. */
    override fun onNotificationClick(item: Any?) {
        ShowNotificationFragment.openTarget(context, item)
    }

    companion object {
        private const val TAG_LIST = "ismp_notifications"

        @JvmStatic
        fun newInstance(): IsmpNotificationFragment = IsmpNotificationFragment()
    }
}
