/*
 * Shows a list of pages in a RecyclerView under four tab buttons, fetching one server page at a
 * time for the selected category and adding it as the user scrolls. A tab tap resets the paging
 * state and the list, then calls loadPages for page 1; the scroll listener calls it for the
 * following pages. Responses come back through the ApiCallback methods under the "load_pages_data"
 * tag. They fill the shared pagesCategorylist, switch between the list and the no-data text, and
 * set the flags that allow or block the next request. The adapter reads that same list, so each
 * change to it is followed by a notify call.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.adapters.PageListAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.pages.PagesResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PageUrls

/**
 * Implements ApiCallback so loadPages can pass itself as the listener; each callback acts only on
 * the "load_pages_data" tag and ignores any other.
 */
class PagesFragment : CommonFragment(), ApiCallback {
    private var bottomNavigationActivity: BottomNavigationActivity? = null
    /**
     * While false, onRequestStarted shows the blocking progress dialog. It becomes true after a
     * response that has a next page, and each tab switch sets it back to false, so the first page
     * of a tab shows the dialog.
     */
    var centerLoading=false
     /**
      * True while a loading footer is in the adapter; the next successful response removes that
      * footer before adding items.
      */
     private var isLoading=false
    var pagesAdapter: PageListAdapter?=null
    var lastVisibleItem = 0
    private var lastClickTime = 0L
    private var screenWidth:Int=0
    /**
     * Gate for the scroll listener: scrolling can request the next page only while this is true.
     */
    var shouldLoadNextPage=false
    var totalItemCount:Int=0
    private val size = Point()
     /**
      * Key of the selected tab, one of "promoted", "role", "member" or "like"; PageUrls uses it to
      * build the request, and highlightSelectedTab reads it.
      */
     var pageCategory:String="promoted"
    /**
     * How close to the end the last visible row must be before the next page is requested: with 20
     * items the request goes out once position 15 is visible, since 20 <= 15 + 5.
     */
    var visibleThreshold = 5
    /**
     * Page number of the latest request; it starts at 1 and goes back to 1 on a tab switch, and
     * page 1 results replace the list instead of extending it.
     */
    var currentPage=1
    /**
     * Tap debounce interval in milliseconds, shared by all four tab buttons through lastClickTime.
     */
    private var minsec = 1000
    /**
     * Passed to PageListAdapter by reference and only changed in place, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    var pagesCategorylist: MutableList<PagesResponse.PagesData.Page> = java.util.ArrayList()
    /**
     * Installs a fresh LinearLayoutManager and the adapter over pagesCategorylist, then attaches
     * the scroll listener; every lookup uses requireView, so this must run after the view exists.
     */
    private fun initRecyclerView(){
        requireView().findViewById<RecyclerView>(ViewIds.pages_recycler)?.layoutManager= LinearLayoutManager(requireContext())
        pagesAdapter =PageListAdapter(requireContext(),pagesCategorylist)
        requireView().findViewById<RecyclerView>(ViewIds.pages_recycler)?.adapter=pagesAdapter
         // The layout manager is read back once and captured by the listener below, which keeps
         // using this instance.
         val llm:LinearLayoutManager? = requireView().findViewById<RecyclerView>(ViewIds.pages_recycler)?.layoutManager as? LinearLayoutManager;

        requireView().findViewById<RecyclerView>(ViewIds.pages_recycler)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // itemCount is the adapter's item count; findLastVisibleItemPosition gives the
                // position of the last row on screen, or -1 when there is none.
                totalItemCount = llm!!.itemCount
                lastVisibleItem = llm.findLastVisibleItemPosition()

                // Request the next page once the end of the list is within the threshold
                if (totalItemCount <= (lastVisibleItem + visibleThreshold) && shouldLoadNextPage == true) {
                    // Cleared before the request so the many onScrolled calls of one fling send a
                    // single request. A response with a non-empty nextPage sets it true again, and
                    // so does a failed page request; after an empty nextPage, scrolling requests
                    // nothing more.
                    shouldLoadNextPage = false
                    // The page number goes up before the call, so the request asks for the page
                    // after the last one loaded; onRequestError steps it back if that request
                    // fails.
                    currentPage=currentPage+1
                    loadPages(pageCategory, currentPage)
                }
            }
        })
    }

    /**
     * One listener serves all four tab buttons. Each branch debounces, and only a tap on a tab
     * other than the selected one resets the list and paging state and loads page 1 of the new
     * category.
     */
    private val clicklistner= View.OnClickListener {
        when(it.id)
        {
            R.id.popularpage_button->{
                // Ignore repeated taps within minsec milliseconds
                if (SystemClock.elapsedRealtime() - lastClickTime < minsec) {
                    return@OnClickListener
                }
                // lastClickTime is shared, so a tap on any tab within a second of a tap on another
                // tab is also ignored; it is updated even when the tapped tab is already selected.
                lastClickTime = SystemClock.elapsedRealtime()
                if (pageCategory!="promoted")
                {
                    // Clearing and notifying first empties the screen at once, so the old category
                    // is not shown while page 1 loads.
                    pagesCategorylist.clear()
                    pagesAdapter?.notifyDataSetChanged()
                    currentPage=1
                    // With centerLoading false, onRequestStarted shows the progress dialog for
                    // this first page; with shouldLoadNextPage false, scrolling requests nothing
                    // until the response reports a next page.
                    centerLoading=false
                    shouldLoadNextPage=false
                    pageCategory="promoted"
                    highlightPromotedTab()
                    loadPages(pageCategory,currentPage)
                }


                }
            // Same reset and reload as the promoted branch, for the "role" category.
            R.id.mypage_button->{
                if (SystemClock.elapsedRealtime() - lastClickTime < minsec) {
                    return@OnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (pageCategory!= "role")

                {
                    pagesCategorylist.clear()
                    pagesAdapter?.notifyDataSetChanged()
                    currentPage=1
                    pageCategory="role"
                    centerLoading=false
                    shouldLoadNextPage=false
                    highlightRoleTab()
                    loadPages(pageCategory,currentPage)
                }


            }
            // Same reset and reload, for the "member" category.
            R.id.memberofpage_button->{
                if (SystemClock.elapsedRealtime() - lastClickTime < minsec) {
                    return@OnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (pageCategory!= "member")

                {
                    pagesCategorylist.clear()
                    pagesAdapter?.notifyDataSetChanged()
                    currentPage=1
                    pageCategory="member"
                    centerLoading=false
                    shouldLoadNextPage=false
                    highlightMemberTab()
                    loadPages(pageCategory,currentPage)
                }


            }
            // Same reset and reload, for the "like" category.
            R.id.likedpages_button->{
                if (SystemClock.elapsedRealtime() - lastClickTime < minsec) {
                    return@OnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (pageCategory!= "like")

                {
                    pagesCategorylist.clear()
                    pagesAdapter?.notifyDataSetChanged()
                    currentPage=1
                    pageCategory="like"
                    centerLoading=false
                    shouldLoadNextPage=false
                    highlightLikedTab()
                    loadPages(pageCategory,currentPage)
                }
            }

        }
    }
    /**
     * Sets up the list, starts the first request for the current category and wires the tab
     * buttons. loadPages runs before initRecyclerView, so the adapter does not exist yet when the
     * request is issued; the callbacks reach the adapter only through safe calls.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity is BottomNavigationActivity) {
            bottomNavigationActivity = activity as BottomNavigationActivity
        }

        // initRecyclerView replaces this layout manager with its own a few lines later.
        val llm = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.pages_recycler).layoutManager = llm
        loadPages(pageCategory,currentPage)
        initRecyclerView()

        val windowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.getDefaultDisplay()

        // Up to HONEYCOMB_MR2 the older Display.width is read; later versions fill the size Point
        // through getSize and take its x.
        screenWidth = if (Build.VERSION.SDK_INT  <=  Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.width
        } else {
            display.getSize(size)
            size.x
        }

        // Applies the selected-tab style for pageCategory before the listeners are attached.
        highlightSelectedTab()
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setOnClickListener(clicklistner)
        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setOnClickListener(clicklistner)
        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setOnClickListener(clicklistner)
        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setOnClickListener(clicklistner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {

        }
    }

    /**
     * Hides the camera and notification actions on this screen; findItem returns null when the
     * menu has no such item, and the safe calls then do nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_camera)?.setVisible(false)
        menu.findItem(R.id.action_notification)?.setVisible(false)

    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {

        val view: View = inflater.inflate(R.layout.ismppages_fragment_new, container, false)

        // Required so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)

        return view

    }

    override fun onResume() {

        super.onResume()

        // Each time the fragment resumes, asks the host activity to show its home icon; any other
        // host is left alone.
        if (activity is BottomNavigationActivity) {

            (activity as BottomNavigationActivity?)?.showHomeIcon()

        }
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }
    /**
     * Maps pageCategory to its highlight method; a value outside the four keys leaves every tab as
     * it is.
     */
    fun highlightSelectedTab() {
        when {
            pageCategory == "promoted" -> {
                highlightPromotedTab()
            }
            pageCategory == "role" -> {
                highlightRoleTab()
            }
            pageCategory == "member" -> {
                highlightMemberTab()
            }
            pageCategory == "like" -> {
                highlightLikedTab()
            }
        }
    }
    /**
     * Gives the liked tab white text on the round_page_button background and sets the other three
     * to dark gray on the white variant. It then smoothly scrolls the tab strip to half its width,
     * toward its right end: with a strip 1000 px wide it scrolls to x = 500.
     */
    fun highlightLikedTab() {



        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setTextColor(
            ContextCompat.getColor(requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setBackgroundResource(R.drawable.round_page_button)

        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setBackgroundResource(R.drawable.round_page_button_white)

        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)

        requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout)?.smoothScrollTo(requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout).width/2, 0)

    }
    /**
     * Same styling as highlightLikedTab with the member tab selected, and the same scroll to half
     * the strip width.
     */
    fun highlightMemberTab() {



        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setTextColor(
            ContextCompat.getColor(requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setBackgroundResource(R.drawable.round_page_button)

        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setBackgroundResource(R.drawable.round_page_button_white)

        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setBackgroundResource(R.drawable.round_page_button_white)

        requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout)?.smoothScrollTo(requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout).width/2, 0)

    }
    /**
     * Styles the role tab as selected. The scroll target is minus half the width, which
     * HorizontalScrollView clamps to 0, so the strip returns to its start.
     */
    fun highlightRoleTab() {



        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setTextColor(
            ContextCompat.getColor(requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setBackgroundResource(R.drawable.round_page_button)

        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setBackgroundResource(R.drawable.round_page_button_white)



        requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout)?.smoothScrollTo(-requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout).width/2, 0)

    }
    /**
     * Styles the promoted tab as selected, and like highlightRoleTab, scrolls the strip back to
     * its start through the clamped negative target.
     */
    fun highlightPromotedTab() {
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setTextColor(
            ContextCompat.getColor(requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<AppCompatTextView>(ViewIds.popularpage_button)?.setBackgroundResource(R.drawable.round_page_button)

        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.mypage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.memberofpage_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.dark_Gray));
        requireView().findViewById<AppCompatTextView>(ViewIds.likedpages_button)?.setBackgroundResource(R.drawable.round_page_button_white)


        requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout)?.smoothScrollTo(-requireView().findViewById<HorizontalScrollView>(ViewIds.scrollview_layout).width/2, 0)

    }
    /**
     * Sends a GET for one page of a category, tagged "load_pages_data" so the callbacks and
     * cancelAll can find it. With no activity or no network nothing is sent and no callback runs,
     * so the caller's state stays as set: after a scroll-triggered call, currentPage stays
     * advanced and shouldLoadNextPage stays false.
     */
    private fun loadPages(pagecategory:String,currentPage:Int)
    {
             if (activity!=null&&checkNetworkConnection(activity!!)) {
                 val url:String=PageUrls.pagesListByTypeUrl(pagecategory,currentPage)
                 // A reply still pending for an earlier request (of a tab left since) is not delivered.
                 AppApplication.getInstance().requestQueue.cancelAll("load_pages_data")
                 ServerRequest (
            requireContext(),
                    Request.Method.GET,
            url,
                    "load_pages_data",
            this,
                    RequestHelper.getHeaders()
        )
    }
    }

    override fun onRequestStarted(tag: String) {
        when (tag) {
            "load_pages_data" -> {
                // The dialog appears only for requests made while centerLoading is false.
                if (!centerLoading)
                {
                    showDefaultProgressDialog()
                }

            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "load_pages_data" -> {
                // On an error the progress dialog is dismissed. A failed next page steps back, so
                // scrolling asks for it again.
                dismissProgressDialog()
                // Example: a scroll raised currentPage to 3 and cleared the flag; the failure sets
                // the page back to 2 and the flag to true, so the next scroll asks for page 3
                // again. A failed page 1 is not stepped back, and nothing changes when the flag is
                // already true.
                if (currentPage > 1 && !shouldLoadNextPage) {
                    currentPage--
                    shouldLoadNextPage = true
                }
                // The error text goes through showSuccessToast, the same helper used for every
                // message in this class.
                showSuccessToast("Something went wrong..!")

            }
        }

    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "load_pages_data" -> {
                // Only a PagesResponse dismisses the progress dialog; any other response object
                // shows the generic toast and leaves the dialog as it is.
                if (response is PagesResponse) {
                   dismissProgressDialog()
                    // Only status 1 changes the list; any other status shows the server message
                    // and leaves the list, footer and flags untouched.
                    if (response.status != null && response.status == 1) {
                        // Page 1 replaces whatever is listed, including rows from the previous
                        // category.
                        if (currentPage == 1) {
                            pagesCategorylist.clear()
                            pagesAdapter?.notifyDataSetChanged()
                        }
                        // The footer added after the previous page is removed before new rows are
                        // added, so it does not end up in the middle of the list.
                        if (isLoading) {
                            pagesAdapter?.removeLoadingFooter();
                        }
                        if (response != null && response.data != null) {
                                                     // An empty first page swaps the list for the no-data
                                                     // text; an empty later page changes nothing on
                                                     // screen.
                                                     if (currentPage == 1&&response.data?.pages!=null&&response.data?.pages!!.isEmpty()) {
                                view?.findViewById<RecyclerView>(ViewIds.pages_recycler)?.visibility=View.GONE
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)?.visibility=View.VISIBLE

                            }
                                                       else if (response?.data?.pages!=null&&response.data?.pages!!.size>0) {
                                view?.findViewById<RecyclerView>(ViewIds.pages_recycler)?.visibility=View.VISIBLE
                            view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)?.visibility=View.GONE

                                // New rows go after those already loaded.
                                pagesCategorylist.addAll(response.data!!.pages!!)
                                pagesAdapter?.notifyDataSetChanged()
                            }
                            // A non-empty next page value means more pages can be loaded
                            if (response.data?.next!=null&&response.data?.next!!.length>0)   {

                                // Setting the flag makes the scroll listener able to request the
                                // following page again.
                                shouldLoadNextPage=true
                                isLoading = true
                                // From here on, onRequestStarted skips the blocking progress dialog
                                // and the loading footer shows progress instead. It stays true
                                // until a tab switch resets it.
                                centerLoading=true
                                    pagesAdapter?.addLoadingFooter();

                            } else {
                                // With no next page, the footer is not added again and scrolling
                                // stops sending requests.
                                isLoading = false
                                shouldLoadNextPage=false
                            }
                        }
                    }
                    else
                    {
                        showSuccessToast(response.message)
                    }
                }
                else {
                    showSuccessToast("Something went wrong..!")
                }

            }

        }
    }

}
