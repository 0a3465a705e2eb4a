/*
 * Shows a paged list of tournaments for the page id passed in as the "slug" extra. Pages are
 * fetched through ServerRequest, and the results come back to the ApiCallback methods under the
 * "tournament_list" tag. A scroll listener asks for the next page near the end of the list. The
 * start, success and error callbacks share the isLoading, shouldLoadNextPage and currentPage
 * fields to choose between a full-screen spinner and a list footer. A sticky PageRefreshEvent,
 * received between onStart and onStop, clears the list and reloads from page one.
 */
package com.garbeza.upca.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TournamentListAdapter5
import com.garbeza.upca.api.model.TournamentListResponse
import com.garbeza.upca.events.PageRefreshEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TournamentTypeActivity : BaseActivity(), ApiCallback {
    /**
     * When true, later loads count as page appends: a request start keeps the list visible,
     * success removes the loading footer, and an error rolls back currentPage.
     */
    var isLoading = false
    /**
     * Set only after the server reports more pages or after a failed page load. The scroll
     * listener uses it up, so a single scroll burst starts at most one request.
     */
    var shouldLoadNextPage = false
    var totalItemCount = 0

    var lastVisibleItem = 0


    /**
     * Given to the adapter when it is created, and the adapter then fills and clears the list.
     */
    private var tournamentList: MutableList<TournamentListResponse.TournamentListData.TournamentItem> =
        ArrayList()
    var page_id: Int? = null
    private var mSearchItem: MenuItem? = null
    private var propleSearchFragmentAdapter: TournamentListAdapter5? = null
    /**
     * Stays true until the first successful response. That response alone decides which
     * empty-state or admin creation views are shown.
     */
    private var check = true
    private var search_menu: Menu? = null
    private var mToolbar: Toolbar? = null
    private var item_search: MenuItem? = null

    /**
     * The layout manager is set before the listener captures it, because onScrolled reads the item
     * count and last visible position from it on every scroll.
     */
    private fun setUpRecyclerView() {

        val recyclerView: RecyclerView? = findViewById(ViewIds.pagesTournament)
        recyclerView?.layoutManager = LinearLayoutManager(this@TournamentTypeActivity)
        propleSearchFragmentAdapter =
            TournamentListAdapter5(
                this@TournamentTypeActivity,
                tournamentList
            )
        findViewById<RecyclerView>(ViewIds.pagesTournament)?.adapter =
            propleSearchFragmentAdapter
        val layoutManager =
            findViewById<RecyclerView>(ViewIds.pagesTournament)?.layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(ViewIds.pagesTournament)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    totalItemCount = layoutManager.itemCount
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Loads early, before the real end of the list. For example, with 20 items and
                    // the last visible position at 15, 20 <= 15 + 5 holds, so the next page is
                    // requested.
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (shouldLoadNextPage) {
                            // The page number is advanced before the request is built, so the URL
                            // names the new page; onRequestError undoes this if the load fails.
                            currentPage += 1
                            loadTournaments(currentPage)
                            shouldLoadNextPage = false
                            isLoading = true
                        }
                    }
                }
            })

    }

    var currentPage: Int = 1
    val visibleThreshold = 5

    /**
     * Needs page_id to be set: the !! throws when onCreate found no extras and page_id is still
     * null. Responses reach onRequestSuccess or onRequestError with the "tournament_list" tag.
     */
    private fun loadTournaments(page: Int) {
        val url = TournamentUserUrls.myTournamentsPageUrl(
            page,
            page_id!!
        )
        ServerRequest(
            this@TournamentTypeActivity,
            com.android.volley.Request.Method.GET,
            url,
            "tournament_list",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Being sticky, an event posted while this screen was stopped is still delivered when onStart
     * registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(m: PageRefreshEvent) {
        if (m.shouldRefresh) {
            // The list is cleared before reloading from the first page, so old rows are not shown
            // next to the new ones.
            propleSearchFragmentAdapter?.clear()
            // Resetting the flags makes the reload act as a first load, with the full-screen
            // spinner instead of a footer.
            currentPage = 1
            isLoading = false
            shouldLoadNextPage = false
            loadTournaments(currentPage)
        }
        val stickyEvent =
            EventBus.getDefault().getStickyEvent(
                PageRefreshEvent::class.java
            )
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // Removing the event stops it from being delivered again, and reloading, on every
            // later onStart.
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tournament_type)
        tournamentTypeActivity = this
        intent?.extras?.apply {
            // Bundle.getInt returns 0 when the "slug" key is absent, so page_id is non-null
            // whenever any extras exist.
            page_id = getInt("slug")
        }

        val toolbar: Toolbar? = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar!!)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        toolbar?.title = "Match Center"
        toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener({
            onBackPressed()
        })

            // The adapter and scroll listener must exist before the first load, because
            // onRequestSuccess adds rows through the adapter.
            setUpRecyclerView()
            loadTournaments(currentPage)


            // Both this button and createTour open the same creation screen, passing the current
            // page id on as "page_id".
            findViewById<AppCompatTextView>(ViewIds.create_button)
                .setOnClickListener { v: View? ->
                    startActivity(
                        Intent(
                            this,
                            NewTournamentActivity::class.java
                        ).putExtra("page_id", page_id)
                    )
                }




            findViewById<TextView>(ViewIds.createTour).setOnClickListener {  v: View? ->
                startActivity(Intent(this,
                    NewTournamentActivity::class.java).putExtra("page_id", page_id))
            }
    }

    /**
     * Returns true without adding any items to the menu here.
     */
    override fun onCreateOptionsMenu(menu: Menu?) = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                // Circular reveal animations need API 21. Older devices just swap the visibility
                // of the two toolbars.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    animateSearchReveal(R.id.searchtoolbar, 1, true, true)
                } else {
                    val searchToolbar = findViewById<Toolbar>(ViewIds.searchtoolbar)
                    searchToolbar.visibility = View.VISIBLE
                    val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                    toolbar.visibility = View.GONE
                }

                item_search?.expandActionView();

                true
            }

            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister balanced, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun animateSearchReveal(
        toolbarId: Int,
        menuItemNum: Int,
        hasOverflow: Boolean,
        show: Boolean
    ) {
        // Works out the reveal centre from the action button widths. With one item, posX becomes
        // width - (w - w/2), the middle of the rightmost button. For example, a width of 1000 and
        // a button width of 100 give 950, and an overflow button then moves it further left.
        val searchToolbar = findViewById(toolbarId) as View

        var posX = searchToolbar.width
        if (menuItemNum > 0) posX -= menuItemNum * resources.getDimensionPixelSize(
            R.dimen.abc_action_button_min_width_material
        ) - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2
        if (hasOverflow) posX -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        val posY = searchToolbar.height / 2
        // Using posX as the radius lets the circle reach the left edge of the toolbar.
        val radius = posX

        val animator =
            if (show) ViewAnimationUtils.createCircularReveal(
                searchToolbar,
                posX, posY, 0f,
                radius.toFloat()
            ) else ViewAnimationUtils.createCircularReveal(
                searchToolbar,
                posX, posY, radius.toFloat(), 0f
            )
        animator.duration = 220
        animator.addListener(RevealHideListener(show, searchToolbar))

        // The toolbar is made visible before the animation starts so that the growing circle is
        // drawn. Hiding is done by RevealHideListener once the shrinking animation ends.
        if (show) searchToolbar.visibility = View.VISIBLE

        animator.start()

    }

    override fun onRequestStarted(tag: String?) {
        if (tag == "tournament_list") {
            // Only a first-page load swaps the list for the spinner. A page append keeps the
            // current rows on screen and relies on the adapter footer.
            if (!this.isLoading) {
                findViewById<ProgressBar>(ViewIds.pages_tournament_loader).visibility =
                    View.VISIBLE
                findViewById<RecyclerView>(ViewIds.pagesTournament).visibility = View.GONE
            }
        }
    }

    /**
     * On error the spinner is hidden. A failed next page keeps the list and allows another try on
     * scroll; otherwise the list is hidden too.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag == "tournament_list") {
            findViewById<ProgressBar>(ViewIds.pages_tournament_loader).visibility = View.GONE
            if (isLoading) {
                // Rolls back the increment made in the scroll listener. For example, if page 3
                // fails, currentPage returns to 2, and the next scroll asks for page 3 again.
                currentPage -= 1
                shouldLoadNextPage = true
            } else {
                findViewById<RecyclerView>(ViewIds.pagesTournament).visibility = View.GONE
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "tournament_list") {
            val serverResponse = response as? TournamentListResponse
            serverResponse?.let {
                val status = it.status
                // Status "1" carries data and "0" means nothing was found. Any other status, or a
                // response that is not a TournamentListResponse, leaves the screen as it is.
                if (status == "1") {
                    findViewById<ProgressBar>(ViewIds.pages_tournament_loader).visibility =
                        View.GONE
                    findViewById<RecyclerView>(ViewIds.pagesTournament).visibility =
                        View.VISIBLE
                    // The footer added after the previous page must go before the new rows are
                    // appended, or it would end up in the middle of the list.
                    if (isLoading) {
                        propleSearchFragmentAdapter?.removeLoadingFooter()
                    }


                    val data = it.data

                    // Throws if tournaments is null, because the !! is applied to the null-safe
                    // result.
                    if (!data.tournaments?.isEmpty()!!) {
                        propleSearchFragmentAdapter?.addAll(data.tournaments)
                    }

                    if (check) {
                        check = false
                        if (data.tournaments.size == 0) {
                            // For an empty first result, admins get the tournament_creation panel
                            // and everyone else gets a text message. For a non-empty result,
                            // admins get the smaller createTour button instead.
                            if (data.role == "admin") {
                                findViewById<View>(ViewIds.tournament_creation).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(ViewIds.createTour).visibility =
                                    View.GONE
                            } else {
                                findViewById<AppCompatTextView>(ViewIds.error_text_message).visibility =
                                    View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.error_text_message).text =
                                    "No Data Available"
                            }
                        } else {
                            if (data.role == "admin") {
                                findViewById<TextView>(ViewIds.createTour).visibility =
                                    View.VISIBLE
                                findViewById<View>(ViewIds.tournament_creation).visibility =
                                    View.GONE
                            }
                        }
                    }

                    // Throws if has_more_pages is null. When more pages exist, this re-arms the
                    // scroll listener and adds a footer that the next success or a refresh will
                    // remove.
                    if (data.has_more_pages!!) {
                        shouldLoadNextPage = true
                        isLoading = true
                        propleSearchFragmentAdapter?.addLoadingFooter()
                    }
                } else if (status == "0") {
                    findViewById<ProgressBar>(ViewIds.pages_tournament_loader).visibility =
                        View.GONE
                    findViewById<RecyclerView>(ViewIds.pagesTournament).visibility = View.GONE
                    findViewById<AppCompatTextView>(ViewIds.error_text_message).visibility =
                        View.VISIBLE
                    findViewById<AppCompatTextView>(ViewIds.error_text_message).text =
                        "No Data Found"
                }
            }
        }
    }

    // Hides the view once the reveal animation has run backwards.
    class RevealHideListener(private val reveal: Boolean, private val myView: View) :
        AnimatorListenerAdapter() {
        /**
         * Runs for both directions but acts only after a hide. After a reveal the view was already
         * made visible in animateSearchReveal.
         */
        override fun onAnimationEnd(animation: Animator) {

            if (!reveal) {
                super.onAnimationEnd(animation)
                myView.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * Holds the most recently created instance, which is set in onCreate.
         */
        @SuppressLint("StaticFieldLeak")
        private var tournamentTypeActivity: TournamentTypeActivity? = null;
    }
}
