/*
 * Shows a paged list of fans split into five categories (fan, achievement, sports, persona and
 * style), with a count shown for each category. The tab click listener resets the shared list and
 * paging state, then calls loadFans for page 1. The scroll listener calls loadFans for the
 * following pages. Each request answers through the ApiCallback methods, and only the request
 * tagged TAG_FANS_LIST is handled. onRequestSuccess fills fandataList, updates the five count
 * labels, and decides through nextPage whether scrolling may fetch more. onRequestError rolls the
 * page number back, so that the failed page is asked for again on the next scroll.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FanListAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.fans.FanListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.FansListUrls
import com.garbeza.upca.utils.FontUtils

class FanActivityNew : BaseActivity(), ApiCallback {
    /**
     * The category sent to the server. It starts as "fan" to match the tab that is first shown,
     * and it is compared against the tapped tab so that the active category is not reloaded.
     */
    var type:String = "fan"
    /**
     * The page that was last requested. The scroll listener raises it before a request, and
     * onRequestError lowers it again when a later page fails.
     */
    var currentPage = 1
    /**
     * The list given to FanListAdapter. Every change to it here is followed by
     * notifyDataSetChanged so that the adapter sees the new contents.
     */
    private var fandataList: MutableList<FanListResponse.FanData> = ArrayList()
    /**
     * Gate for infinite scroll. It is set after a successful page whose `nextPage` is non-empty,
     * or again when a later page fails, and cleared as soon as the next page is requested.
     */
    var shouldLoadNextPage = false
    /**
     * True while a loading footer has been added after a page that has a next page. Both the
     * success path and the error path check it before removing that footer.
     */
    private var isLoading = false
    /**
     * The number of rows from the end at which the next page is requested.
     */
    val visibleThreshold = 5
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * When true, onRequestStarted shows no progress dialog. It is set once a next page exists,
     * because the footer already shows progress, and cleared on each tab switch so that page 1 of
     * the new category gets the dialog.
     */
    var center_loading : Boolean = false
    private var mLastClickTime: Long = 0
    /**
     * The debounce window for tab taps, in milliseconds, compared against
     * SystemClock.elapsedRealtime.
     */
    private val minsec = 1000
    private var fanAdapterNew : FanListAdapter?= null

    /**
     * Handles the five category tabs, and each branch follows the same steps. It ignores a tap
     * that comes within minsec of the last accepted tap. It ignores a tap on the tab already
     * active. Otherwise it empties the list, resets the paging state, switches the indicator view,
     * and loads page 1 of the new type.
     */
    private val clicklistner: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.fan_layout -> {
                // For example, a tap at 10500 ms after one accepted at 10000 ms gives 500 < 1000,
                // so it is dropped. The time is not recorded, so the window still counts from the
                // earlier tap.
                if (SystemClock.elapsedRealtime() - mLastClickTime < this.minsec) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                // A tap on the current tab still updates mLastClickTime above, but it does not
                // reload the list.
                if (type != "fan") {
                    type = "fan"
                    // The list is cleared and the adapter told before the request goes out, so
                    // rows of the old category are not shown while the new one loads.
                    fandataList.clear()
                    fanAdapterNew?.notifyDataSetChanged()
                    currentPage = 1
                    center_loading = false
                    // Cleared so that scroll events fired by the emptied list cannot request page
                    // 2 of the new category before page 1 has answered.
                    shouldLoadNextPage = false
                    fanAdapterNew?.updateLastPosition(0)
                    showFanView()
                    loadFans(type,1)
                }
            }
            R.id.achieve_layout -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < this.minsec) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (type != "achievement") {
                    fandataList.clear()
                    fanAdapterNew?.notifyDataSetChanged()
                    currentPage = 1
                    type = "achievement"
                    center_loading = false
                    fanAdapterNew?.updateLastPosition(0)
                    shouldLoadNextPage = false
                    showAchieveView()
                    loadFans(type,1)
                }
            }
            R.id.sport_layout -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < this.minsec) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (type != "sports") {
                    fandataList.clear()
                    fanAdapterNew?.notifyDataSetChanged()
                    currentPage = 1
                    type = "sports"
                    center_loading = false
                    shouldLoadNextPage = false
                    fanAdapterNew?.updateLastPosition(0)
                    showSportView()
                    loadFans(type,1)
                }
            }
            R.id.persona_layout -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < this.minsec) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (type != "persona") {
                    fandataList.clear()
                    fanAdapterNew?.notifyDataSetChanged()
                    currentPage = 1
                    type = "persona"
                    center_loading = false
                    shouldLoadNextPage = false
                    fanAdapterNew?.updateLastPosition(0)
                    showPersonaView()
                    loadFans(type,1)
                }
            }
            R.id.style_layout -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < this.minsec) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (type != "style") {
                    fandataList.clear()
                    fanAdapterNew?.notifyDataSetChanged()
                    currentPage = 1
                    type = "style"
                    center_loading = false
                    shouldLoadNextPage = false
                    fanAdapterNew?.updateLastPosition(0)
                    showStyleView()
                    loadFans(type,1)
                }
            }
        }
    }

    /**
     * Attaches a vertical LinearLayoutManager and the adapter over fandataList, then adds the
     * listener that drives infinite scroll.
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.fan_recycler)?.layoutManager = LinearLayoutManager(getContext())
        fanAdapterNew =
            FanListAdapter(this, fandataList)
        findViewById<RecyclerView>(ViewIds.fan_recycler)?.adapter = fanAdapterNew
        // Cast with as?, so the value is null if some other manager is set; the scroll listener
        // asserts it with !!.
        val layoutManager = findViewById<RecyclerView>(ViewIds.fan_recycler)?.layoutManager as? LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.fan_recycler)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Worked case: with 20 items and the last visible row at 15, 20 <= 15 + 5 holds,
                // so the next page is requested; with the last visible row at 14, 20 <= 19 fails.
                // The footer row added by addLoadingFooter is part of itemCount here.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && shouldLoadNextPage) {
                    // Cleared before the request so later scroll events do not request the same
                    // page again. A successful response, or a failed one, sets it back.
                    shouldLoadNextPage = false
                    currentPage++
                    loadFans(type, currentPage)
                }
            }
        })
    }

    /**
     * Each show method marks the active tab by making its indicator view VISIBLE and setting the
     * other four to GONE. Only one indicator is ever visible after a call.
     */
    private fun showFanView(){
        findViewById<View>(ViewIds.fan_view)?.visibility = View.VISIBLE
        findViewById<View>(ViewIds.sport_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.style_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.persona_view).visibility = View.GONE
        findViewById<View>(ViewIds.achieve_view)?.visibility = View.GONE
    }

    private fun showAchieveView(){
        findViewById<View>(ViewIds.fan_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.sport_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.style_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.persona_view).visibility = View.GONE
        findViewById<View>(ViewIds.achieve_view)?.visibility = View.VISIBLE
    }

    private fun showPersonaView(){
        findViewById<View>(ViewIds.fan_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.sport_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.style_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.persona_view).visibility = View.VISIBLE
        findViewById<View>(ViewIds.achieve_view)?.visibility = View.GONE
    }

    private fun showSportView(){
        findViewById<View>(ViewIds.fan_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.sport_view)?.visibility = View.VISIBLE
        findViewById<View>(ViewIds.style_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.persona_view).visibility = View.GONE
        findViewById<View>(ViewIds.achieve_view)?.visibility = View.GONE
    }

    private fun showStyleView(){
        findViewById<View>(ViewIds.fan_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.sport_view)?.visibility = View.GONE
        findViewById<View>(ViewIds.style_view)?.visibility = View.VISIBLE
        findViewById<View>(ViewIds.persona_view).visibility = View.GONE
        findViewById<View>(ViewIds.achieve_view)?.visibility = View.GONE
    }

    /**
     * Calls finish after the default back handling, so the activity is closed on back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Sets up the toolbar, whose navigation icon also finishes the activity. It then requests page
     * 1 of the starting type, builds the list and wires all five tabs to the shared click
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fan)

        findViewById<Toolbar>(ViewIds.toolbar).title = "Fans"
        findViewById<Toolbar>(ViewIds.toolbar)?.setTitleTextColor(ContextCompat.getColor(this, R.color.z_black_90_alpha))
        findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon = resources.getDrawable(R.drawable.backpress_icon)
        findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { finish() }

        // The request is built before setupRecyclerView runs, so fanAdapterNew is still null at
        // that point. The response handlers reach the adapter only through safe calls.
        loadFans(type,1)
        setupRecyclerView()

        findViewById<RelativeLayout>(ViewIds.fan_layout).setOnClickListener(this.clicklistner)
        findViewById<RelativeLayout>(ViewIds.style_layout).setOnClickListener(this.clicklistner)
        findViewById<RelativeLayout>(ViewIds.persona_layout).setOnClickListener(this.clicklistner)
        findViewById<RelativeLayout>(ViewIds.sport_layout).setOnClickListener(this.clicklistner)
        findViewById<RelativeLayout>(ViewIds.achieve_layout).setOnClickListener(this.clicklistner)
    }

    /**
     * Builds the URL from the type and page number, and sends a GET request with the shared
     * headers. The request uses this activity as its ApiCallback and TAG_FANS_LIST as its tag.
     */
    fun loadFans(type : String, current_page:Int) {
        val url = FansListUrls.fansListUrl(type,current_page)
        val headr_params = RequestHelper.getHeaders()
        // A request still pending, of the category left behind, must not answer into this one.
        AppApplication.getInstance().requestQueue.cancelAll(TAG_FANS_LIST)
        ServerRequest(
            this@FanActivityNew,
            Request.Method.GET,
            url,
            TAG_FANS_LIST,
            this,
            headr_params
        )
    }

    /**
     * Shows the blocking progress dialog only for a first-page or tab-switch load. Later pages
     * rely on the list footer while center_loading is true.
     */
    override fun onRequestStarted(tag: String) {
        if (tag == TAG_FANS_LIST && !center_loading) {
            showDefaultProgressDialog()
        }
    }

    /**
     * Always dismisses the dialog. For this tag it also maps the Volley error type to a short
     * toast. Both NoConnectionError and TimeoutError give the same timeout message.
     */
    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        dismissProgressDialog()
        if (tag == TAG_FANS_LIST) {
            // Only a failed later page is rolled back. For example, if page 3 fails, the footer is
            // removed, currentPage goes from 3 to 2 and scrolling is enabled again, so the next
            // qualifying scroll asks for page 3 again. A failed page 1 leaves the list as it was.
            if (isLoading && currentPage > 1) {
                fanAdapterNew?.removeLoadingFooter()
                isLoading = false
                currentPage--
                shouldLoadNextPage = true
            }
            if (error is TimeoutError
                || error is NoConnectionError
            ) {
                showShortToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showShortToast("Authentication Error")
            } else if (error is ServerError) {
                showShortToast("Server Error")
            } else if (error is ParseError) {
                showShortToast("Parser Error")
            } else {
                showShortToast("Something Went Wrong..!")
            }
        }
    }

    /**
     * A response that is not a FanListResponse is ignored entirely, and the dialog is left as it
     * is. A response whose status is not "1" only dismisses the dialog.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag.equals(TAG_FANS_LIST, ignoreCase = true)) {
            val responseData = response as? FanListResponse
            if (responseData != null) {
                dismissProgressDialog()
                if (responseData.status == "1") {
                    // Page 1 replaces the list instead of appending to it. This covers the first
                    // load and each tab switch.
                    if (currentPage == 1) {
                        this.fandataList.clear()
                        fanAdapterNew?.notifyDataSetChanged()
                    }
                    // The footer added after the previous page is removed before the new rows are
                    // appended, so it does not sit between pages.
                    if (this.isLoading) {
                        fanAdapterNew?.removeLoadingFooter()
                    }
                    val data =responseData.data
                    // An empty first page swaps the list for the no-data text. An empty later page
                    // changes nothing. A null data field never shows the no-data text.
                    if (currentPage == 1 && data != null && data.size == 0){
                        findViewById<RecyclerView>(ViewIds.fan_recycler)?.visibility = View.GONE
                        findViewById<AppCompatTextView>(ViewIds.nodata_found)?.visibility = View.VISIBLE
                    } else {
                        if (data != null) {
                            if (data.size > 0) {
                                findViewById<RecyclerView>(ViewIds.fan_recycler)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.nodata_found)?.visibility = View.GONE
                                this.fandataList.addAll(data)
                                fanAdapterNew?.notifyDataSetChanged()
                            }
                        }
                    }

                    // Every category label is refreshed on each page. A missing count, or a
                    // missing counts block, shows "0". Otherwise the number is converted to Long
                    // and passed through FontUtils.formatCount.
                    if (responseData.counts != null){
                        val item = responseData.counts
                        if (item?.fanCount != null){
                            findViewById<AppCompatTextView>(ViewIds.fan_count).text = FontUtils.formatCount(item.fanCount!!.toLong())
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.fan_count).text = "0"
                        }
                        if (item?.styleCount != null){
                            findViewById<AppCompatTextView>(ViewIds.style_count).text = FontUtils.formatCount(item.styleCount!!.toLong())
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.style_count).text = "0"
                        }
                        if (item?.personaCount != null){
                            findViewById<AppCompatTextView>(ViewIds.persona_count).text = FontUtils.formatCount(item.personaCount!!.toLong())
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.persona_count).text = "0"
                        }
                        if (item?.sportCount != null){
                            findViewById<AppCompatTextView>(ViewIds.sport_count).text = FontUtils.formatCount(item.sportCount!!.toLong())
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.sport_count).text = "0"
                        }
                        if (item?.achievementCount != null){
                            findViewById<AppCompatTextView>(ViewIds.achieve_count).text = FontUtils.formatCount(item.achievementCount!!.toLong())
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.achieve_count).text = "0"
                        }
                    } else {
                        findViewById<AppCompatTextView>(ViewIds.fan_count).text = "0"
                        findViewById<AppCompatTextView>(ViewIds.style_count).text = "0"
                        findViewById<AppCompatTextView>(ViewIds.persona_count).text = "0"
                        findViewById<AppCompatTextView>(ViewIds.sport_count).text = "0"
                        findViewById<AppCompatTextView>(ViewIds.achieve_count).text = "0"
                    }

                    // A non-empty nextPage re-enables scrolling, marks loading, suppresses the
                    // dialog for later pages and adds the footer. A null or empty nextPage ends
                    // paging for this category until the next tab switch.
                    if (responseData.nextPage?.isNotEmpty() == true) {
                        this.shouldLoadNextPage = true
                        this.isLoading = true
                        center_loading = true
                        fanAdapterNew?.addLoadingFooter()
                    } else {
                        this.isLoading = false
                        this.shouldLoadNextPage = false
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Used as the request tag and as the key for cancelAll, so only requests of this list are
         * cancelled and handled.
         */
        private const val TAG_FANS_LIST = "fan_list_new"
    }

}
