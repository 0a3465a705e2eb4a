/*
 * Shows the pending friend requests for the user id kept in ZPreferences as a paged list with
 * pull-to-refresh. Pages are fetched through ServerRequest with this fragment as callback, and
 * every result arrives tagged "ALL_FRIEND_REQUEST". The first page is posted 100 ms after setup,
 * the scroll listener requests later pages, and a refresh restarts at page 1. The scroll listener
 * and the callbacks share page, shouldLoadNextPage, isLoading and isRefresh: a success reporting a
 * next page arms scrolling and adds a loading row, and the following success removes that row
 * before appending.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FriendRequestAdapter2
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.data.model.friends.AllFriendRequestResponse

/**
 * Serves as request callback, refresh listener and the adapter's empty-list listener, so network
 * results and list changes all land in the methods below.
 */
class AllFriendRequestFragment : CommonFragment(), ApiCallback, SwipeRefreshLayout.OnRefreshListener,
    FriendRequestAdapter2.OnEmptyListener {

    // TODO: Rename and change types of parameters
    private var param1: String? = null

    /**
     * Built in setupRecyclerView and set to null in onDetach, so every use is a safe call that
     * does nothing once detached.
     */
    private var adapter: FriendRequestAdapter2? = null

    /**
     * True once a response reports a next page, meaning the list ends with the row from
     * showLoading; only onActivityCreated and onRefresh reset it.
     */
    private var isLoading = false

    var lastVisibleItem = 0
    private var handler: Handler? = null
    /**
     * Both are rewritten on each scroll event and read only by the scroll listener.
     */
    var totalItemCount = 0

    /**
     * True only while the server has reported another page and no request for it is pending.
     */
    var shouldLoadNextPage = false
    /**
     * How many rows before the end the next page is requested.
     */
    var visibleThreshold = 5

    /**
     * Set by onRefresh and never cleared in this class, so after the first refresh no request
     * shows the centre progress bar.
     */
    private var isRefresh = false

    /**
     * One-based page of the latest request.
     */
    var page = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        setupRecyclerView()
        if (context != null) {
            // The handler uses the main looper so the load runs on the UI thread; without a
            // context none is made and nothing is posted.
            handler = Handler(context!!.mainLooper)
        }

        // Load the first page shortly after the list is set up
        page = 1
        isLoading = false
        shouldLoadNextPage = false
        val fetchPendingRunnable = Runnable { loadFriendRequests(page) }
        handler?.postDelayed(fetchPendingRunnable, 100)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_all_friends_request_fragment_kotlin, container, false)
    }


    private fun loadFriendRequests(page: Int) {
        // With no activity or a failed network check nothing is sent and only the refresh spinner
        // stops.
        if (activity != null && this.checkNetworkConnection(activity!!)) {
            val userId = ZPreferences.getuserId(context)
            // The !! throws if getuserId returns null.
            val url = FriendUrls.friendRequestUrl(userId!!, page)
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "ALL_FRIEND_REQUEST",
                this,
                RequestHelper.getHeaders()
            )
        } else {
            view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.setRefreshing(false)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.setLayoutManager(
            LinearLayoutManager(requireContext())
        )
        adapter = FriendRequestAdapter2(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview).addItemDecoration(
            SpacingItemDecoration(requireContext(),RecyclerView.VERTICAL,45)
        )
        requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.adapter = adapter
        adapter?.setCallback(this)

        // The cast holds because a LinearLayoutManager was set above.
        val linearLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.layoutManager as LinearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 20 items and the last visible at position 15, 20 <= 15 + 5 holds
                // and a page is requested; at position 14 it does not.
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Request the next page once the end of the list comes near
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // The page number is advanced before the call, and the flag is cleared at
                    // once. onScrolled fires many times per gesture, so without clearing it each
                    // call would request another page. A success response with a next page, or a
                    // failed page request, sets the flag again.
                    loadFriendRequests(++page)
                    shouldLoadNextPage = false
                }
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // All lookups are safe calls because the view may already be gone here.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.removeAllViewsInLayout()
        view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.removeAllViews()
        adapter = null
        view?.findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.layoutManager = null
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only a size of zero changes anything, swapping the list for the empty message.
     */
    override fun onListEmpty(size: Int) {
        if (size == 0) {
            view?.findViewById<TextView>(ViewIds.nopendingrequest)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.visibility = View.GONE
        }
    }

    /**
     * Clearing isLoading and setting isRefresh makes the next success clear the adapter rather
     * than remove the last row.
     */
    override fun onRefresh() {

        isLoading = false
        isRefresh = true

        page = 1
        loadFriendRequests(page)
    }

    override fun onRequestStarted(tag: String?) {
        // String?.equals is false for a null tag, so untagged callbacks are ignored.
        if (tag.equals("ALL_FRIEND_REQUEST")) {
            // Only a load made before any next page or refresh shows the centre progress bar.
            if (!isLoading && !isRefresh) {
                view?.findViewById<ProgressBar>(ViewIds.progress_bar_request)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("ALL_FRIEND_REQUEST")) {

            if (context == null) {
                return
            }

            // NoConnectionError is a Volley NetworkError subclass, so it must come first to read
            // "Timeout Error"; unmatched types and null reach the last branch.
            when (error) {
                is TimeoutError, is NoConnectionError -> {
                    showSuccessToast("Timeout Error")

                }
                is AuthFailureError -> {
                    showSuccessToast("Authentication Error")
                }
                is ServerError -> {
                    showSuccessToast("Server Error")
                }
                is NetworkError -> {
                    showSuccessToast("Network Error")
                }
                is ParseError -> {
                    showSuccessToast("Parser Error")
                }
                else -> {
                    showSuccessToast("Something Went Wrong!")
                }
            }


            view?.findViewById<ProgressBar>(ViewIds.progress_bar_request)?.visibility = View.GONE
            view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.setRefreshing(false)

            // A failed next-page request steps back and lets scrolling request that page again.
            if (isLoading && !shouldLoadNextPage) {
                // Example: page 3 fails after the scroll listener cleared the flag, so page
                // returns to 2 and the next scroll near the end asks for 3 again; a failed first
                // page leaves page alone.
                page--
                shouldLoadNextPage = true
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag.equals("ALL_FRIEND_REQUEST")) {
            // The safe cast gives null for another response type, which, like any status other
            // than "1", is ignored.
            val allFriendRequestObject = response as? AllFriendRequestResponse
            if (allFriendRequestObject?.status != null && allFriendRequestObject?.status == "1") {
                // A refresh replaces the list; a paged load first drops the loading row added on
                // the previous success.
                if (!isLoading && isRefresh) {
                    adapter?.clear();
                }
                else if (isLoading) {
                    adapter?.removeLast();
                }

                // A null or empty list on any page shows the empty message and hides the list.
                if (allFriendRequestObject.requests != null && allFriendRequestObject.requests.size != 0) {
                    for (i in 0 until allFriendRequestObject.requests.size) {
                        adapter?.addRequest(allFriendRequestObject.requests[i])
                    }

                    view?.findViewById<TextView>(ViewIds.nopendingrequest)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.visibility = View.VISIBLE
                }
                else {
                    view?.findViewById<TextView>(ViewIds.nopendingrequest)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(ViewIds.friendRequestRecycleview)?.visibility = View.GONE
                }

                // Missing pagination leaves the flags unchanged.
                if (allFriendRequestObject.pagination != null) {
                    val nextPage = allFriendRequestObject.pagination.nextPage
                    if (nextPage != null) {
                        shouldLoadNextPage = true
                        isLoading = true

                        adapter?.showLoading()

                    } else {
                        shouldLoadNextPage = false
                    }
                }

                view?.findViewById<ProgressBar>(ViewIds.progress_bar_request)?.visibility = View.GONE

                // Returns once the view is gone, since requireView below would throw.
                if(view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh) == null) return

                val layout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)

                if(layout.isRefreshing) view?.findViewById<SwipeRefreshLayout>(ViewIds.requestallfriendswiperefresh)?.setRefreshing(false)
            }
        }
    }

    companion object

}
