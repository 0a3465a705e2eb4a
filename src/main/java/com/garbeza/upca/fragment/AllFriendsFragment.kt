/*
 * Shows a friend list, either the signed-in user's or another user's, loaded page by page from the
 * server into a RecyclerView, and for the user's own list offers a search box that waits for a
 * pause in typing. Page requests start from onActivityCreated, continue from the scroll listener
 * and restart from pull-to-refresh. Their results come back through onRequestSuccess or
 * onRequestError, which share the paging state page, isLoading, isRefresh and shouldLoadNextPage.
 * Typed text schedules a TimerTask whose search results fill searchFriendData and swap the search
 * list in for the paged list. FriendRemovedEvent posts on EventBus remove matching rows from the
 * paged list.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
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
import com.garbeza.upca.adapters.AllFriendsListAdapter
import com.garbeza.upca.adapters.FriendsListAdapter
import com.garbeza.upca.events.FriendRemovedEvent
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.responses.friends.FriendListResponse
import com.garbeza.upca.models.responses.search.FriendSearchResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.ZPreferences
import com.garbeza.upca.urls.AllFriendsUrls
import com.garbeza.upca.urls.ShareUrls
import com.garbeza.upca.utils.FontUtils
import java.util.ArrayList
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key under which the friend list's owner id is kept in the fragment arguments.
 */
private const val ARG_USERID = "USERID"


/**
 * Lists a user's friends with paging and pull-to-refresh. When userId is 0 it also shows a search
 * box. Both requests report through this one ApiCallback and are told apart by their tag strings.
 */
class AllFriendsFragment : CommonFragment(), ApiCallback, SwipeRefreshLayout.OnRefreshListener,
    FriendsListAdapter.FriendsListListener {



    /**
     * For the list tag, the main spinner shows only on a plain first load, which is neither a
     * follow-up page (isLoading) nor a pull-to-refresh with its own indicator. The search branch
     * goes through runOnUiThread because searches are sent from a TimerTask.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "Search_friend_list" -> {
                activity?.runOnUiThread {
                    view?.findViewById<ProgressBar>(ViewIds.searchprogress)?.visibility = View.VISIBLE
                }
            }
            "all_friends_tag" -> {
                if(!isLoading){
                    if(!isRefresh) {
                        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Maps the Volley error type to a toast text, then hides whichever progress indicators the
     * tagged request could have shown.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

        when (tag) {
            "Search_friend_list" -> {
                // In Volley NoConnectionError is a subclass of NetworkError, so testing it here
                // first makes a lost connection read "Timeout Error" rather than "Network Error".
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }
                view?.findViewById<ProgressBar>(ViewIds.searchprogress)?.visibility = View.GONE
            }
            "all_friends_tag" -> {
                // Rolls the page back and re-arms the scroll listener so the same page is asked
                // for again. For example, a failed page 3 sets page to 2, and the next near-end
                // scroll does ++page and requests 3 again.
                if (isLoading) {
                    shouldLoadNextPage = true
                    page--
                }
                // The paging state is restored before this check, so it stays consistent even when
                // the fragment has no context; only the toast and view updates are skipped.
                if (context == null) {
                    return
                }
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }

                view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE
                view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.isRefreshing = false
            }
        }
    }

    /**
     * Dispatches on the tag given to ServerRequest. A response of the wrong type becomes null
     * through the safe cast and ends in the generic toast.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "Search_friend_list" -> {
                val searchResponse = response as? FriendSearchResponse

                if (searchResponse != null) {
                    if (searchResponse.status != null && searchResponse.status.equals("1", ignoreCase = true)) {

                        // The list is cleared and refilled in place rather than reassigned, so the
                        // object handed to FriendsListAdapter in setupViews stays the same one.
                        if (searchFriendData.size != 0) {
                            searchFriendData.clear()
                        }
                        if (searchResponse.friends.size != 0) {
                            searchFriendData.addAll(searchResponse.friends)
                            friendSearchListAdapter?.notifyDataSetChanged()
                            view?.findViewById<TextView>(ViewIds.fn_msg_text)?.visibility = View.GONE
                            view?.findViewById<ProgressBar>(ViewIds.searchprogress)?.visibility = View.GONE
                        } else {
                            friendSearchListAdapter?.notifyDataSetChanged()
                            // An empty result hides both lists so that only the message shows. For
                            // the query "ab" it reads No search result found for 'ab', with the
                            // quoted query in bold through FontUtils.fromHtml.
                            view?.findViewById<RecyclerView>(ViewIds.searchfriendlist)?.visibility = View.GONE
                            view?.findViewById<TextView>(ViewIds.fn_msg_text)?.visibility = View.VISIBLE
                            val searchText = "No search result found for <b>'" + view?.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.text?.toString() + '\''
                            view?.findViewById<TextView>(ViewIds.fn_msg_text)?.text = FontUtils.fromHtml(searchText + "</b> ")
                            view?.findViewById<ProgressBar>(ViewIds.searchprogress)?.visibility = View.GONE
                            view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.visibility = View.GONE
                        }

                    }
                    // Status "0" shows the server's message. Any status other than "1" or "0"
                    // changes nothing here except hiding the search spinner.
                    if (searchResponse.status != null && searchResponse.status.equals("0", ignoreCase = true)) {
                        showSuccessToast(searchResponse.message)

                    }
                    view?.findViewById<ProgressBar>(ViewIds.searchprogress)?.visibility = View.GONE
                } else {
                    showSuccessToast("Something went wrong..?")
                }
            }
            "all_friends_tag" -> {
                val allFriendsResponse = response as? FriendListResponse
                if (allFriendsResponse != null) {
                    if (allFriendsResponse.status != null && allFriendsResponse.status.equals("1", ignoreCase = true)) {
                        // Picks how the page is merged. A refresh (isRefresh with isLoading false)
                        // empties the adapter and the id list so page 1 replaces the old rows. A
                        // follow-up page first drops the last row, the loading row added below. A
                        // first load simply appends.
                        when {
                            !isLoading && isRefresh -> {
                                adapter?.clearList()
                                if(friendId.size >=0){
                                    friendId.clear()
                                }
                            }
                            isLoading          -> adapter?.removeLastItem()
                        }
                        when {
                            allFriendsResponse.friends.size != 0 -> {
                                when {
                                    allFriendsResponse.friends.size != 0 -> {
                                        when {
                                            // Adds only friends that are not listed yet
                                            friendId.size != 0 ->  {
                                                // Skips ids already shown. For example, with
                                                // friendId [4, 7] and a page holding 7 and 9, only 9
                                                // is added and friendId becomes [4, 7, 9].
                                                allFriendsResponse.friends.indices.forEach { i ->

                                                    val data = allFriendsResponse.friends[i]

                                                     when{
                                                        !friendId.contains(data.id) -> {
                                                            friendId.add(data.id)
                                                            adapter?.addItem(data)
                                                        }
                                                    }

                                                }
                                            }
                                           // With no ids recorded yet, every friend of the page is
                                           // added and its id recorded without a lookup.
                                           friendId.size == 0 ->  allFriendsResponse.friends.indices.forEach { i ->

                                                val data = allFriendsResponse.friends[i]
                                                friendId.add(data.id)
                                                adapter?.addItem(data)

                                            }
                                        }
                                    }
                                }
                                view?.findViewById<TextView>(ViewIds.fn_msg_text)?.visibility = View.GONE
                            }
                            else -> {
                                // Reached for any page with no friends, including a refresh that
                                // returns none.
                                view?.findViewById<TextView>(ViewIds.fn_msg_text)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(ViewIds.fn_msg_text)?.text = "No friend found"
                            }
                        }

                        // A non-null nextPage re-arms the scroll listener, sets isLoading so the
                        // next success removes the loading row, and appends that row. With no
                        // pagination object the flags stay as they are.
                        if (allFriendsResponse.pagination != null) {
                            if (allFriendsResponse.pagination.nextPage != null) {
                                shouldLoadNextPage = true
                                isLoading = true
                                adapter?.addLoadingItem()
                            } else {
                                shouldLoadNextPage = false
                            }
                        }
                    }

                    if (allFriendsResponse.status != null && allFriendsResponse.status.equals("0", ignoreCase = true)) {
                        showSuccessToast(allFriendsResponse.message)

                    }

                    // Stops the pull-to-refresh animation once the list response has been handled.
                    if (view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh) != null) {
                        if (view!!.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh).isRefreshing)
                            view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.isRefreshing = false

                    }

                    view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE
                }

            }
        }

    }

    private val searchFriendDataId = ArrayList<Int>()
    /**
     * Ids of friends already added to the paged adapter; used to drop duplicates across pages and
     * cleared on refresh.
     */
    private val friendId = ArrayList<Int>()
    /**
     * 0 means the signed-in user's own list with the search box; any other value loads that user's
     * list and hides search.
     */
    private var userId: Int? = 0
    private var adapter: AllFriendsListAdapter? = null
    private var friendSearchListAdapter: FriendsListAdapter? = null
    /**
     * Backing list of the search adapter, refilled by each successful search.
     */
    private var searchFriendData: MutableList<FriendSearchResponse.FriendItem> = ArrayList()
    /**
     * Scroll listener state: the item count and last visible position, compared with
     * visibleThreshold rows of slack.
     */
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    var visibleThreshold = 5
    /**
     * Set when the server reports a next page and cleared once the scroll listener requests it, so
     * each page is requested once; a failed page request sets it again.
     */
    var shouldLoadNextPage: Boolean = false
    /**
     * Set once a page reports a next page and cleared only by onRefresh. While set,
     * onRequestStarted skips the main spinner and a success removes the trailing loading row.
     */
    private var isLoading: Boolean = false
    /**
     * Set by onRefresh; together with isLoading being false, it makes the next list success
     * replace the rows instead of appending.
     */
    private var isRefresh: Boolean = false
    private var isLastPage = false
    /**
     * 1-based number of the last requested page: raised by the scroll listener, lowered on a
     * failed page, reset to 1 by refresh.
     */
    var page = 1
    private var handler:Handler?=null
    /**
     * Replaced for every scheduled search, because a cancelled java.util.Timer cannot schedule
     * tasks again.
     */
    var timer = Timer()
    /**
     * The isRegistered check avoids EventBus's exception on a second registration. Since the
     * subscriber is sticky, a pending FriendRemovedEvent is delivered as soon as it registers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Uses view!! and context!!, so it must run after onCreateView has produced the layout;
     * onActivityCreated calls it before the first page request, which needs the adapter.
     */
    private fun setupViews() {
        view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview)?.layoutManager = LinearLayoutManager(context!!)
        adapter = AllFriendsListAdapter( context,userId)
        view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview).itemAnimator= DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview).addItemDecoration(SpacingItemDecoration(context!!, RecyclerView.VERTICAL, 45))
        view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview)?.adapter = adapter

        val layoutManager = LinearLayoutManager(context!!)

        view!!.findViewById<RecyclerView>(ViewIds.searchfriendlist).itemAnimator= DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(ViewIds.searchfriendlist).addItemDecoration(SpacingItemDecoration(Objects.requireNonNull(context)!!, RecyclerView.VERTICAL, 26))
        view!!.findViewById<RecyclerView>(ViewIds.searchfriendlist).layoutManager = layoutManager
        // The search adapter receives this fragment as its listener and userId as a string.
        friendSearchListAdapter = FriendsListAdapter(context!!, searchFriendData, this, userId.toString())
        view!!.findViewById<RecyclerView>(ViewIds.searchfriendlist).adapter = friendSearchListAdapter
        // The manager set on the paged list above; the scroll listener captures it to read the
        // item count and last visible position.
        val manager = view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview)?.layoutManager as LinearLayoutManager
        // Requests the next page when the list is scrolled near its end
        view!!.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = manager.itemCount
                lastVisibleItem = manager.findLastVisibleItemPosition()
                // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds and the
                // next page loads; at position 14 it does not.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        // The field page is raised before the request, and the flag is cleared at
                        // once so further scroll events do not request the same page again.
                        requestNextPage(++page)
                        shouldLoadNextPage = false

                    }
                }
            }
        })
        view!!.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Searches only for text of at least 2 characters that does not start with
                // whitespace. "a" is ignored and "ab" triggers a search.
                if (view!!.findViewById<AppCompatEditText>(ViewIds.serachFriends).length() >= 2 &&
                    !Character.isWhitespace(view!!.findViewById<AppCompatEditText>(ViewIds.serachFriends).text.toString()[0])) {
                    // Searches once typing has paused for 500 ms
                    timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            activity?.runOnUiThread {
                                view?.findViewById<RecyclerView>(ViewIds.searchfriendlist)?.visibility = View.VISIBLE
                                view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.visibility = View.GONE
                            }
                            // Runs on the Timer's thread and reads the box when the task fires, so
                            // the search uses the text as it is after the pause.
                            searchFriends(view?.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.text.toString())
                        }
                    }, 500)
                }
                when {
                    // Text starting with a space is replaced by empty text. setText fires this
                    // watcher again with length 0, which restores the paged list below.
                    view?.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.text.toString().startsWith(" ") ->
                        view?.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.setText("".trim { it <= ' ' })
                }

                if (view?.findViewById<AppCompatEditText>(ViewIds.serachFriends)?.length() == 0) {
                    view?.findViewById<RecyclerView>(ViewIds.searchfriendlist)?.visibility = View.GONE
                    view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.visibility = View.VISIBLE
                }
            }

            // Fires before afterTextChanged for the same edit, so each keystroke cancels the
            // pending search before a new one is scheduled. Only a pause of 500 ms sends a
            // request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                activity?.runOnUiThread { view?.findViewById<TextView>(ViewIds.fn_msg_text)?.visibility = View.GONE }
                timer.cancel()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })


    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a fragment without the argument shows the
     * signed-in user's own list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getInt(ARG_USERID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_all_friends_fragment_kotlin, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.setOnRefreshListener(this)
        view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        setupViews()
        // The search box is hidden whenever userId is not 0.
        if (userId == null || userId != 0) {
            view?.findViewById<RelativeLayout>(ViewIds.search)?.visibility = View.GONE
        }
        if (context != null){
            // The handler runs the first page request on the main looper.
            handler= Handler((context!!.mainLooper))
        }
        if(activity!=null){
            // The first page is requested 50 ms later, and only if the network check passes;
            // otherwise nothing loads until a refresh.
            if(checkNetworkConnection(activity)){
                val myRunnable:Runnable = Runnable {
                    requestNextPage(page)
                }
                handler?.postDelayed(myRunnable,50)
            }
        }

    }

    /**
     * Resets paging to page 1 with isLoading false, so onRequestSuccess takes the replace branch
     * and the paged list starts over.
     */
    override fun onRefresh() {
        isLoading = false
        isRefresh = true
        page = 1
        requestNextPage(page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus, pairing with the registration in onAttach, and drops the handler
     * and adapter references.
     */
    override fun onDetach() {
        super.onDetach()
        view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.removeAllViewsInLayout()
        view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.removeAllViews()
        handler=null
        adapter=null
        view?.findViewById<RecyclerView>(ViewIds.allfriendsrecycleview)?.layoutManager = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sticky, so a removal posted before this fragment registered is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(friendRemovedEvent: FriendRemovedEvent?) {
        // Only the "remove" action counts. It scans the adapter in order and removes the first row
        // whose friend id matches; a missing adapter counts as 0 rows, so nothing is scanned.
        if (friendRemovedEvent != null && friendRemovedEvent.action == "remove") {
            var i = 0
            while (i < (adapter?.getFriendCount() ?: 0)) {
                if (adapter?.getFriendId(i) == friendRemovedEvent.friendId) {
                    adapter?.removeItemAt(i)
                    adapter?.notifyItemRemoved(i)
                    break
                }
                i++
            }
        }
        // Clears the stored sticky event so the same removal is not delivered again at the next
        // registration.
        val stickyEvent = EventBus.getDefault().getStickyEvent(FriendRemovedEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * The parameter shadows the field page. A non-zero userId requests that user's friends;
     * otherwise the signed-in user's id from ZPreferences is used. Without a network connection no
     * request is made and only the refresh animation is stopped.
     */
    private fun requestNextPage(page: Int) {
        if (activity != null && checkNetworkConnection(activity)) {
            val url_friends: String

            if (userId != null && userId != 0) {
                url_friends = AllFriendsUrls.getAllFriendsOfOtherUserUrls(userId!!, page)
            } else {
                url_friends = AllFriendsUrls.getAllFriendsUrls(ZPreferences.getuserId(context), page)
            }

            ServerRequest(context!!, Request.Method.GET, url_friends, "all_friends_tag", this, RequestHelper.getHeaders())
        } else {
            view?.findViewById<SwipeRefreshLayout>(ViewIds.allfriendswiperefresh)?.isRefreshing = false
        }
    }

    //==================search friend==============================================

    private fun searchFriends(query: String) {
        // The query goes to ShareUrls unchanged, and the response returns under the tag
        // "Search_friend_list".
        val url = ShareUrls.latestFriendSearchUrl(query)
        ServerRequest(context, Request.Method.GET, url, "Search_friend_list", this, RequestHelper.getHeaders())
    }

    companion object {
        /**
         * Stores userId under ARG_USERID, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(userId: Int) =
            AllFriendsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USERID, userId)
                }
            }
    }
}
