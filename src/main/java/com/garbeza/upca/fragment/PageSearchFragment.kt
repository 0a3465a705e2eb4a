/*
 * Runs a paged search for pages, started by SearchEvent messages from EventBus, and shows the
 * results in a vertical list with a load-more row at the bottom. A type-2 event resets paging and
 * requests page 1, and the scroll listener asks for the next page when the end of the list comes
 * within visibleThreshold rows. Replies arrive through the ApiCallback methods under
 * SEARCH_TAG_BY_PAGE; onRequestSuccess appends the items and, if the server reports a next page,
 * advances currentPage and sets shouldLoadNextPage again. The flags isLoading and
 * shouldLoadNextPage are shared by the listener, the event handler and the callbacks. They decide
 * whether the full-screen progress bar shows and whether another request may start.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.PageListAdapter2
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.SearchEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.pages.PagesResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SearchUrls
import java.io.UnsupportedEncodingException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageSearchFragment : CommonFragment(),
    ApiCallback {

    private var pagessearchId: MutableList<Int> = mutableListOf()
    var pageSearchFragmentAdapter : PageListAdapter2? = null

    /**
     * Given to PageListAdapter2 in setupRecyclerView as its item list.
     */
    private var pageItem: MutableList<PagesResponse.TagPageData.TagPageItem?> =
        mutableListOf()

    /**
     * Set once a reply reports a next page or a load-more request goes out, and cleared by a new
     * search; while true, onRequestStarted leaves the list in view.
     */
    var isLoading = false
    var shouldLoadNextPage: Boolean = false
    var lastVisibleItem = 0
    var totalItemCount: Int = 0
    /**
     * Page number of the next request. It starts at 1 and rises by one for each successful reply
     * that has a next page, so after replies for pages 1 and 2 that both have a next page it is 3.
     */
    var currentPage: Int? = 1
    /**
     * With 20 items, scrolling to row 15 meets 20 <= 15 + 5, so the next page is requested.
     */
    var visibleThreshold = 5
    private var pagesRecycleView : RecyclerView? = null
    private var nodatafound: AppCompatTextView? = null
    /**
     * Query of the current search, set by onMessageEvent right after its page-1 request; the
     * scroll listener's searchText!! throws if no search has been set.
     */
    var searchText : String? = null
    private var isLastPage: Boolean = false
    private var mHandler: Handler? = null

    /**
     * Needs pagesRecycleView to be found first, which is why onCreateView calls it after its
     * findViewById calls; context!! also requires the fragment to be attached.
     */
    private fun setupRecyclerView() {
        pagesRecycleView?.run {
            layoutManager = LinearLayoutManager(context)
        }
        pageSearchFragmentAdapter = PageListAdapter2(context!!, pageItem)
        pagesRecycleView?.adapter = pageSearchFragmentAdapter

        // Taken once, so the listener reads its counts from this same manager on every scroll
        // event.
        val layoutManager = pagesRecycleView?.layoutManager as LinearLayoutManager

        pagesRecycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // shouldLoadNextPage turns true in onRequestSuccess when a next page exists, or in
                // onRequestError after a failed page request, and it is cleared right after the
                // request below. Further scrolling therefore
                // sends no second request until that reply arrives.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage ){

                    // When currentPage is still 1 but the list already has rows, the list is
                    // emptied and the page number is moved to 2 before the request goes out.
                    if (currentPage == 1 && pageSearchFragmentAdapter?.itemCount!! > 0) {
                        currentPage = currentPage?.plus(1)
                        pageSearchFragmentAdapter?.clear()
                    }
                    requestTagPage(searchText!!, currentPage!!)
                    shouldLoadNextPage = false
                    // With isLoading true, onRequestStarted leaves the list showing, and
                    // onRequestSuccess removes the loading row before appending.
                    isLoading = true

                }
            }
        })

    }

    /**
     * If the URL builder throws UnsupportedEncodingException, the stack trace is printed and url
     * is still null when it is passed to ServerRequest.
     */
    fun requestTagPage(text : String, page : Int) {
        var url : String? = null
        try {
            url = SearchUrls.searchPageUrl(text, page)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        ServerRequest(context, Request.Method.GET, url, SEARCH_TAG_BY_PAGE, this, RequestHelper.getHeaders())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The list is set up before the view is returned, so the scroll listener is in place from
        // the first layout.
        val view = inflater.inflate(R.layout.fragment_pages_search, container, false)
        pagesRecycleView = view?.findViewById(R.id.pagesRecycleView)
        nodatafound = view.findViewById(R.id.nodatafound)
        setupRecyclerView()

        return view
    }

    /**
     * Detaches the adapter and layout manager from the RecyclerView when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagesRecycleView?.adapter = null
        pagesRecycleView?.layoutManager = null
    }

    override fun onDetach() {
        super.onDetach()

    }

    /**
     * Because the subscription is sticky, a search posted before onStart registered this fragment
     * is still delivered. Only type 2 starts a search: it resets paging, empties the list, drops
     * the previous search's request still on its way and requests page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent?) {
        // An event with a null searchText or a type other than 2 starts nothing, but it still
        // reaches the sticky removal below.
        if (event != null && event.searchText != null) {
            val type: Int? = event.type
            if (type != null) {
                if (type == 2) {
                    AppApplication.getInstance().requestQueue.cancelAll(SEARCH_TAG_BY_PAGE)
                    isLoading = false
                    currentPage = 1
                    shouldLoadNextPage = false
                    pageSearchFragmentAdapter?.clear()
                    requestTagPage(event.searchText!!, currentPage!!)
                    searchText = event.searchText
                }
            }
        }
        // Removing the handled sticky event means it is delivered once; if it stayed, EventBus
        // would deliver it again each time onStart registers the fragment.
        val sticky =
            EventBus.getDefault().getStickyEvent(SearchEvent::class.java)
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(
                sticky
            )
        }
    }

    /**
     * Registering in onStart and unregistering in onStop means events are received only while the
     * fragment is started; the isRegistered checks keep it from being registered twice or
     * unregistered when it is not registered.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(
                this
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(
                this
            )
        }
    }

    /**
     * Only a request sent while isLoading is false, such as the first page of a search, hides the
     * list and the no-data text and shows the progress bar.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            SEARCH_TAG_BY_PAGE -> {
                if (!isLoading) {
                    view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility = View.VISIBLE
                    nodatafound?.visibility = View.GONE
                    pagesRecycleView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A failed load-more sets shouldLoadNextPage again, so the next scroll retries the same
     * currentPage, which rises only on success; a failed first page only hides the progress bar.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            SEARCH_TAG_BY_PAGE -> {
                view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility = View.GONE
                if (isLoading) shouldLoadNextPage = true
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            SEARCH_TAG_BY_PAGE -> {
                var cResponse: PagesResponse? = null
                if (response != null) {
                    // This cast is not a safe cast, so a non-null reply of another type throws
                    // ClassCastException.
                    cResponse = response as PagesResponse

                    if (cResponse != null) {
                        if (cResponse?.status == "1") {
                            pagesRecycleView?.visibility = View.VISIBLE
                            nodatafound?.visibility = View.GONE
                            view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility = View.GONE

                            // A reply for page 1 replaces whatever rows the list still holds.
                            if (currentPage == 1) {
                                if (pageSearchFragmentAdapter?.itemCount!! > 0) {
                                    pageSearchFragmentAdapter?.clear()
                                }
                            }

                            // When isLoading is true, a loading row may be sitting at the bottom,
                            // so it is removed before the new rows are appended after it.
                            if (isLoading)
                                pageSearchFragmentAdapter?.removeLoadingItem()

                            val pages = cResponse.data?.items

                            // pages!! throws if data or items is null. An empty page shows the
                            // no-data text and hides the list, on later pages as well as on the
                            // first.
                            if(pages!!.isNotEmpty()) {
                                for (page in pages)
                                {

                                    pageSearchFragmentAdapter?.addItem(page)
                                }
                            }else{
                                view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility = View.GONE
                                nodatafound?.visibility = View.VISIBLE
                                pagesRecycleView?.visibility = View.GONE
                            }

                            // For example, a page-1 reply with next set moves currentPage to 2,
                            // allows the scroll listener to request again, and appends a loading
                            // row; a reply without next leaves shouldLoadNextPage false, so
                            // scrolling requests nothing more.
                            if (cResponse.data?.next != null) {
                                currentPage = currentPage?.plus(1)
                                shouldLoadNextPage = true
                                isLoading = true

                                // a next page exists, so a loading item is added at the bottom
                                pageSearchFragmentAdapter?.addLoadingItem()

                            } else isLastPage = true


                        }
                        // A status of "0" shows the server's message; any status other than "1" or
                        // "0" changes nothing on screen.
                        if (cResponse.status == "0") {
                            showToast(cResponse.message)
                            view?.findViewById<ProgressBar>(ViewIds.loadmore_progress)?.visibility = View.GONE
                        }

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used both to tag requests and in cancelAll in onMessageEvent, so both must use this same
     * value.
     */
    companion object {
        private const val SEARCH_TAG_BY_PAGE = "SEARCH_TAG_BY_TAG_PAGE"
    }

}
