/*
 * Shows one tournament's detail screen: a collapsing header with name, dates, banner, logo and a
 * follow button, above a tab bar whose pages are built from a tab list sent by the server. The
 * tournament passed in the "tournament" extra starts a chain of requests. The header request runs
 * first, and only its successful reply starts the tabs request, whose success builds the
 * ViewPager, so both tournamentHeaderDetail and tournamentTab are set before setupViewPager reads
 * them. Every server reply comes back through the ApiCallback methods and is routed by its request
 * tag. Following, sharing through a server-made link, and sticky refresh events from EventBus all
 * reuse this shared state, and a refresh repeats the whole header-then-tabs chain.
 */
package com.garbeza.upca.TournamentDetail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.TitledFragmentAdapter
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentHeaderDetail
import com.garbeza.upca.api.model.TournamentTab
import com.garbeza.upca.events.TournamentRefreshEvent
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_tournament_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Listens to its own app bar's scroll offset to restyle the toolbar, and receives the reply to
 * each request it starts, since every request passes this as the callback.
 */
class TournamentDetailActivity: BaseActivity(),
    AppBarLayout.OnOffsetChangedListener,
    ApiCallback {
    /**
     * Tournament from the launching intent; its id keys the header, tabs and share-link requests,
     * and it is passed to every tab fragment.
     */
    private var tournament: Tournament? = null
    /**
     * Last header reply, replaced on each header success and read by the follow button, the share
     * text and the tab filtering. Its isFollowing flag changes only when a post_interested reply
     * confirms a choice.
     */
    private var tournamentHeaderDetail: TournamentHeaderDetail? = null
    /**
     * Tab list from the last tabs reply; setupViewPager edits this list in place before building
     * pages.
     */
    private var tournamentTab: TournamentTab? = null
    /**
     * Request code used when asking for storage permission and compared in onActivityResult.
     */
    private var PERMISSIONS_STORAGE = 10101
    /**
     * Tournament name, shown as the toolbar title only while the app bar is fully collapsed.
     */
    private var toolbarTitle:String? = null

    /**
     * Static handle to the most recently created instance, set in onCreate so other classes can
     * reach this screen.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var tournamentDetailActivity: TournamentDetailActivity? = null
        val instance: TournamentDetailActivity?
            get() = tournamentDetailActivity
    }
    /**
     * Installs the toolbar as the action bar with the up arrow and no title; onOffsetChanged sets
     * the title later.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.htab_toolbar)
        setSupportActionBar(toolbar)
        if (this.supportActionBar != null)
            this.supportActionBar!!.setTitle(null)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    private fun setupTabs() {
        // The adapter is set before setupWithViewPager, so the tab bar takes its tabs and titles
        // from the new pages.
        setupViewPager(htab_viewpager)
        htab_tabs.setupWithViewPager(htab_viewpager)
        htab_viewpager.offscreenPageLimit = 0
    }

    /**
     * Sends the opposite of the current follow state: a followed tournament posts choice Ignore
     * and an unfollowed one posts Interested, each with tournament_id. For example, with
     * isFollowing true and id 7 the body is {"choice":"Ignore","tournament_id":7}. The reply is
     * handled under the tag post_interested.
     */
    private fun postInterest(id: Int) {
        val tournamentInterestUrl = TournamentUrls2.tournamentInterestUrl()
        val interestPostData = JSONObject()

        if (tournamentHeaderDetail?.data?.isFollowing!!) {
            try {
                interestPostData.put("choice", "Ignore")
                interestPostData.put("tournament_id", id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Reads the same flag as the branch above, so exactly one choice is put into the body.
        if (!tournamentHeaderDetail?.data?.isFollowing!!) {
            try {
                interestPostData.put("choice", "Interested")
                interestPostData.put("tournament_id", id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        hideKeyboard()
        // The request object is not kept; its outcome comes back through onRequestSuccess or
        // onRequestError with this tag.
        ServerRequest(
            this,
            Request.Method.POST,
            tournamentInterestUrl,
            "post_interested",
            this,
            RequestHelper.getHeaders(),
            interestPostData.toString()
        )
    }

    /**
     * Requests the header. If the tournament or its id is null, the url stays null and is passed
     * on as is. A successful reply triggers loadTournamentTabs.
     */
    private fun loadTournamentHeader() {
        var url: String? = null
        if (tournament?.id != null) {
            url = TournamentUrls2.tournamentHeaderUrl(tournament?.id!!)
        }
        ServerRequest(
            this, Request.Method.GET, url, "TOURNAMANET_HEADER", this,
            RequestHelper.getHeaders(), null
        )
    }

    /**
     * Requests the tab names. It is called only from the header success branch, so the header is
     * already stored when the tabs reply is handled.
     */
    private fun loadTournamentTabs() {
        var url: String? = null
        if (tournament?.id != null) {
            url = TournamentUrls2.tournamentTabsUrl(tournament?.id!!)
        }
        ServerRequest(
            this, Request.Method.GET, url, "TOURNAMANET_TABS", this,
            RequestHelper.getHeaders(), null
        )
    }

    /**
     * Sticky, so a refresh posted while this screen was stopped is delivered when onStart
     * registers again; it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: TournamentRefreshEvent) {

        // A refresh reloads the header, which in turn reloads the tabs and rebuilds the pager.
        if (event.shouldRefresh) {
            loadTournamentHeader()
        }
        // Removing the sticky event stops it from being delivered again at the next registration,
        // whatever its shouldRefresh value was.
        var stickyEvent: TournamentRefreshEvent? = EventBus.getDefault().getStickyEvent(TournamentRefreshEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Opens the system share chooser with plain text made of the tournament name, a fixed phrase
     * and the link from the get_branch_data reply. If the header has not loaded, Kotlin's nullable
     * plus writes the name as null.
     */
    fun shareTournament(shareTournamentUrl: String){
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.putExtra(  Intent.EXTRA_TEXT , tournamentHeaderDetail?.data?.name + " click to open tournament " + shareTournamentUrl)
        startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Fetches the share link when a result with this screen's storage request code comes back as
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PERMISSIONS_STORAGE) {
            loadBranchData()
        }
    }



    /**
     * The layout must be set before the synthetic view properties are used, and the tournament
     * extra must be read before loadTournamentHeader builds its url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tournament_detail)
        tournamentDetailActivity = this

        htab_appbar?.addOnOffsetChangedListener(this)

        setupToolbar()

        // Without extras, tournament stays null and the header url is null.
        if (intent != null && intent?.extras != null) {
            val extras = intent?.extras
            tournament = extras?.getSerializable("tournament") as? Tournament
        }

        loadTournamentHeader()

        // Selecting any tab after the first collapses the app bar with animation; the first tab
        // leaves the app bar as it is.
        htab_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                htab_viewpager.currentItem = tab?.position!!
                if (tab.position > 0) {
                    htab_appbar.setExpanded(false, true)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The button text and background flip at once from the current isFollowing value, before
        // the server answers; the stored flag changes only in the post_interested success branch.
        // Example: while following, a click shows FOLLOW and posts Ignore.
        follow_tournament?.setOnClickListener {
            if (!getTournamentHeaderDetail()?.data?.isFollowing!!) {
                follow_tournament.text = "FOLLOWING"
                follow_tournament?.setBackgroundResource(R.drawable.round_button_follow)
            }else{
                follow_tournament.text = "FOLLOW"
                follow_tournament?.setBackgroundResource(R.drawable.round_button_unfollow)
            }
            postInterest(getTournamentHeaderDetail()?.data?.id!!)
        }
        // Sharing needs a link from the server. Without WRITE_EXTERNAL_STORAGE granted, the
        // permission is requested with this screen's code; otherwise the link is fetched straight
        // away.
        sharelayout.setOnClickListener {
            hideKeyboard()
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    getPermissionsStorage()
                )
            } else {
               loadBranchData()
            }
        }
    }

    /**
     * Drops the tab list held by this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        tournamentTab = null
    }

    /**
     * A new intent reuses this instance. With no extras, the previous tournament is kept and its
     * header is reloaded. The follow click handler is set again and posts the interest change.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        htab_appbar?.addOnOffsetChangedListener(this)

        setupToolbar()

        if (intent != null && intent?.extras != null) {
            val extras = intent?.extras
            tournament = extras?.getSerializable("tournament") as? Tournament
        }

        loadTournamentHeader()

        // Added on each new intent alongside the listener from onCreate; every copy performs the
        // same page change and collapse.
        htab_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                htab_viewpager.currentItem = tab?.position!!
                if (tab.position > 0) {
                    htab_appbar.setExpanded(false, true)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        follow_tournament?.setOnClickListener {
            if (!getTournamentHeaderDetail()?.data?.isFollowing!!) {
                follow_tournament.text = "FOLLOWING"
                follow_tournament?.setBackgroundResource(R.drawable.round_button_follow)
            }else{
                follow_tournament.text = "FOLLOW"
                follow_tournament?.setBackgroundResource(R.drawable.round_button_unfollow)
            }
            postInterest(getTournamentHeaderDetail()?.data?.id!!)
        }
    }
    /**
     * Registration follows the visible lifetime. EventBus throws if a subscriber registers twice,
     * so the isRegistered check guards against that.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * After unregistering, refresh events wait as sticky events until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Gives the storage request code to the permission request in onCreate's share handler.
     */
    fun getPermissionsStorage(): Int {
        return PERMISSIONS_STORAGE
    }

    fun getTournamentHeaderDetail(): TournamentHeaderDetail? {
        return this.tournamentHeaderDetail
    }

    /**
     * Asks the server for a share link for this tournament, passing the id as an Int and the type
     * tournament. The reply reaches shareTournament through the get_branch_data branch. The
     * progress dialog shown in onRequestStarted is hidden there or in the error branch.
     */
    fun loadBranchData() {
        val messageRoomUrl = NotificationUrls.mediaLinkUrl(tournament?.id.toString().toInt(), "tournament")
        hideKeyboard()
        ServerRequest(this, Request.Method.GET, messageRoomUrl, "get_branch_data", this, RequestHelper.getHeaders())
    }

    /**
     * Restyles the toolbar and tab bar as the header scrolls. Example: with totalScrollRange 400,
     * an offset of -400 sums to 0 and gives the collapsed look with a title and a marine toolbar;
     * -200 sums to 200 and keeps the transparent look with no title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The app bar is fully collapsed when the offset equals the negative scroll range.
        if (appBarLayout!!.totalScrollRange + verticalOffset == 0) {
            // toolbarTitle is null until a header with a name arrives, so an early collapse shows
            // no title.
            this.supportActionBar!!.setTitle(toolbarTitle)

            htab_toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_white)
            htab_toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.garbeza_marine))

            htab_tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.mdtp_white))
            htab_tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.mdtp_white))
        } else {
            this.supportActionBar!!.setTitle(null)
            htab_tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            htab_tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.mdtp_white))

            htab_toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_white)
            htab_toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))

        }
    }

    /**
     * Edits tournamentTab.tabs in place, picks the tab bar mode, then adds one fragment per
     * recognised name in list order. Names with no branch are skipped. Every fragment gets the
     * same tournament.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = TitledFragmentAdapter(supportFragmentManager)
        // A type 0 list with both Matches and Schedule keeps only Schedule, whose page is titled
        // Matches, so two Matches tabs never appear.
        if (tournamentHeaderDetail?.data?.type != null && tournamentHeaderDetail?.data?.type!! == 0 && tournamentTab?.tabs != null && tournamentTab?.tabs!!.contains("Matches") && tournamentTab?.tabs!!.contains("Schedule")) {
            tournamentTab?.tabs!!.remove("Matches")
        }
        // Type 1 tournaments have no teams or points table and always show a gallery.
        if (tournamentHeaderDetail?.data?.type != null && tournamentHeaderDetail?.data?.type!! == 1) {
            tournamentTab?.tabs!!.remove("Teams")
            tournamentTab?.tabs!!.remove("Points Table")
            // Gallery is appended when missing, so it becomes the last page.
            if (!tournamentTab?.tabs!!.contains("Gallery")) {
                tournamentTab?.tabs!!.add("Gallery")
            }
            if (tournamentTab?.tabs!!.contains("Schedule")) {
                tournamentTab?.tabs!!.remove("Schedule")
            }
        }
        // Up to four tabs without Leaderboard or Points Table fit as fixed tabs. Type 1 lists,
        // whose Points Table is already removed, also go fixed at four or fewer even with a
        // Leaderboard. Any other list scrolls. Example: a type 0 list of Matches, Teams, Points
        // Table and About has four tabs but scrolls.
        if(tournamentTab?.tabs!!.size <= 4 && !tournamentTab?.tabs!!.contains("Leaderboard") && !tournamentTab?.tabs!!.contains("Points Table")){
            htab_tabs.tabMode = TabLayout.MODE_FIXED
        }else if(tournamentHeaderDetail?.data?.type != null && tournamentHeaderDetail?.data?.type!! == 1){
             if(tournamentTab?.tabs?.size!! <= 4) {
                 htab_tabs.tabMode = TabLayout.MODE_FIXED
             }else{
                 htab_tabs.tabMode =  TabLayout.MODE_SCROLLABLE
             }

        }else{
            htab_tabs.tabMode =  TabLayout.MODE_SCROLLABLE
        }
        // When showAllTabs is false, the list may also name Group Teams, which is shown as a
        // second page titled Teams; the other loop ignores that name. Both loops map Schedule to a
        // page titled Matches and Groups to one titled Teams Group.
        if(tournamentTab?.tabs != null && tournamentHeaderDetail?.data != null && !(tournamentHeaderDetail?.data?.showAllTabs!!)) {
            for (tab in tournamentTab?.tabs!!) {
                when (tab) {
                    "Matches" -> adapter.addFragment(
                        TournamentMatchesFragment.newInstance(tournament!!),
                        "Matches"
                    )
                    "Teams" ->  adapter.addFragment(
                        TournamentTeamsFragment.newInstance(tournament!!)!!,
                        "Teams"
                    )
                    "Group Teams" ->  adapter.addFragment(
                        TournamentTeamsFragment.newInstance(tournament!!)!!,
                        "Teams"
                    )
                    "Schedule" -> adapter.addFragment(
                        ScheduleTournamentFragment.newInstance(tournament!!),
                        "Matches"
                    )
                    "Gallery" -> adapter.addFragment(
                        TournamentHighlightsFragment.newInstance(tournament!!),
                        "Gallery"
                    )
                    "Groups" -> adapter.addFragment(
                        TournamentGroupFragment.newInstance(tournament!!),
                        "Teams Group"
                    )
                    "Leaderboard" -> adapter.addFragment(
                        TournamentLeaderboardFragment.newInstance(tournament!!),
                        "Leaderboard"
                    )
                    "Points Table" -> adapter.addFragment(
                        PointTableFragment.newInstance(tournament!!),
                        "Points Table"
                    )
                    "Venues" -> adapter.addFragment(
                        TournamentVenuesFragment.newInstance(tournament!!),
                        "Venues"
                    )
                    "Officials" -> adapter.addFragment(
                        OfficialTournamentFragment.newInstance(tournament!!),
                        "Officials"
                    )
                    "Stats" -> adapter.addFragment(
                        TournamentStatsFragment.newInstance(tournament!!),
                        "Stats"
                    )
                    "About" -> adapter.addFragment(
                        TournamentAboutFragment.newInstance(tournament!!),
                        "About"
                    )
                }
            }
        } else {
            // Reached when showAllTabs is true or the header data is missing; it uses the same
            // mapping without Group Teams.
            for (tab in tournamentTab?.tabs!!) {
                when (tab) {
                    "Matches" -> adapter.addFragment(
                     TournamentMatchesFragment.newInstance(tournament!!),
                    "Matches"
                    )
                    "Teams" ->  adapter.addFragment(
                        TournamentTeamsFragment.newInstance(tournament!!)!!,
                        "Teams"
                    )
                    "Schedule" -> adapter.addFragment(
                        ScheduleTournamentFragment.newInstance(tournament!!),
                        "Matches"
                    )
                    "Gallery" -> adapter.addFragment(
                        TournamentHighlightsFragment.newInstance(tournament!!),
                        "Gallery"
                    )
                    "Groups" -> adapter.addFragment(
                        TournamentGroupFragment.newInstance(tournament!!),
                        "Teams Group"
                    )
                    "Leaderboard" -> adapter.addFragment(
                        TournamentLeaderboardFragment.newInstance(tournament!!),
                        "Leaderboard"
                    )
                    "Points Table" -> adapter.addFragment(
                        PointTableFragment.newInstance(tournament!!),
                        "Points Table"
                    )
                    "Venues" -> adapter.addFragment(
                        TournamentVenuesFragment.newInstance(tournament!!),
                        "Venues"
                    )
                    "Officials" -> adapter.addFragment(
                        OfficialTournamentFragment.newInstance(tournament!!),
                        "Officials"
                    )
                    "Stats" -> adapter.addFragment(
                        TournamentStatsFragment.newInstance(tournament!!),
                        "Stats"
                    )
                    "About" -> adapter.addFragment(
                        TournamentAboutFragment.newInstance(tournament!!),
                        "About"
                    )
                }
            }
        }
        // Assigned only after every page has been added.
        viewPager?.adapter = adapter
    }

    /**
     * Shows loading state by tag. The header request hides the app bar behind a progress bar, and
     * the share link shows a blocking dialog. The tabs and interest requests show nothing.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag != null) {
            when (tag) {
                "TOURNAMANET_HEADER" -> {
                    progress_bar_loading?.visibility = View.VISIBLE
                    htab_appbar?.visibility = View.GONE
                }
                "get_branch_data" ->
                    FontUtils.showProgressDialog(this, "Please wait..!")
            }
        }
    }

    /**
     * A failed header request keeps the progress bar visible and the app bar hidden. Share-link
     * failures are turned into toasts by error class, then the dialog is dismissed. Other tags
     * show nothing.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag != null) {
            when (tag) {
                "TOURNAMANET_HEADER" -> {
                    progress_bar_loading?.visibility = View.VISIBLE
                    htab_appbar?.visibility = View.GONE
                }
                "get_branch_data" -> {
                    // In Volley, NoConnectionError is a subclass of NetworkError, so it must be
                    // tested before the NetworkError branch to show the Timeout message.
                    if (error is TimeoutError || error is NoConnectionError) {
                        Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show()
                    } else if (error is AuthFailureError) {
                        Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show()
                    } else if (error is ServerError) {
                        Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show()
                    } else if (error is NetworkError) {
                        Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()
                    } else if (error is ParseError) {
                        Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show()
                    }
                    FontUtils.hideProgressDialog(this)
                }
                "TOURNAMANET_TABS" -> {

                }
            }
        }
    }

    /**
     * Each reply is cast to the type its tag expects. A reply of another type becomes null, and
     * that branch then does nothing or takes its failure path.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != null) {
            when (tag) {
                "TOURNAMANET_HEADER" -> {
                    tournamentHeaderDetail = response as? TournamentHeaderDetail
                    if (tournamentHeaderDetail != null) {
                        // Only status 1 counts as success. Any other status hides the progress
                        // bar, leaves the app bar hidden and skips the tabs request.
                        if(tournamentHeaderDetail?.status != null && tournamentHeaderDetail?.status!! == 1) {
                            if(tournamentHeaderDetail?.data?.name != null) {
                                findViewById<TextView>(R.id.tournamentname)?.text = tournamentHeaderDetail?.data?.name
                            }
                            if(tournamentHeaderDetail?.data?.name != null) {
                                toolbarTitle = tournamentHeaderDetail?.data?.name
                            }
                            // On every header load the button shows the server's follow state,
                            // replacing any text left by an earlier click.
                            if (tournamentHeaderDetail?.data?.isFollowing!!) {
                                follow_tournament?.text = "FOLLOWING"
                                follow_tournament?.setBackgroundResource(R.drawable.round_button_follow)
                            }else{
                                follow_tournament?.text = "FOLLOW"
                                follow_tournament?.setBackgroundResource(R.drawable.round_button_unfollow)
                            }
                            // A type other than 1, or no type, shows a start-to-end date range;
                            // type 1 shows one match date and time. Example: a 16-character
                            // match_on gives its first 11 characters as the date and passes the
                            // last 5 to FontUtils.formatTime.
                            if(tournamentHeaderDetail?.data!!.type == null || tournamentHeaderDetail?.data?.type != 1) {
                                findViewById<TextView>(R.id.tournamentdate)?.text = "Date: " + FontUtils.formatDate(tournamentHeaderDetail?.data?.startDate) + " to " + FontUtils.formatDate(tournamentHeaderDetail?.data?.endDate)
                                findViewById<TextView>(R.id.tournamentdate)?.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC)
                            }else {
                                // match_on holds the date in its first 11 characters and the time after them.
                                findViewById<TextView>(R.id.tournamentdate)?.text = "Date: " + tournamentHeaderDetail?.data?.matchOn!!.substring(0, 11) + " at " + FontUtils.formatTime(tournamentHeaderDetail?.data!!.matchOn!!.substring(11, tournamentHeaderDetail?.data?.matchOn!!.length))
                                findViewById<TextView>(R.id.tournamentdate)?.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC)
                            }
                            ImageLoader.loadImage(this, findViewById<ImageView>(R.id.blurImage), tournamentHeaderDetail?.data?.banner)
                            ImageLoader.loadProfileImage(this, findViewById<CircleImageView>(R.id.tournamnetlogo),
                                tournamentHeaderDetail?.data?.logo)
                            // Tabs are requested only here, after the header is stored, because
                            // setupViewPager needs the header.
                            loadTournamentTabs()
                        }else{
                            progress_bar_loading?.visibility = View.GONE
                        }
                    }
                }
                "TOURNAMANET_TABS" -> {
                    tournamentTab = response as? TournamentTab
                    // On success the app bar is shown and the pages are built; otherwise a toast
                    // appears and the app bar stays hidden.
                    if(tournamentTab != null && tournamentTab?.status != null && tournamentTab?.status!! == 1) {
                        progress_bar_loading?.visibility = View.GONE
                        htab_appbar?.visibility = View.VISIBLE
                        setupTabs()
                    }else{
                        showSuccessToast("Something went wrong")
                        progress_bar_loading?.visibility = View.GONE
                    }
                }
                "get_branch_data" -> {
                    // The dialog is hidden only when the reply casts to BranchDataResponse.
                    val branchDataResponse = response as? BranchDataResponse
                    if (branchDataResponse != null) {
                        val url = branchDataResponse.url
                        shareTournament(url)
                        FontUtils.hideProgressDialog(this)
                    }
                }
                "post_interested" -> {
                    // The stored follow flag takes the choice the server echoes back, not the one
                    // sent, and the server's message is shown. A reply with any other status
                    // leaves the flag and the already flipped button as they are.
                    val interestResponse: InterestResponse? = response as? InterestResponse
                    if (interestResponse != null && interestResponse.status == 1) {
                        if (interestResponse.choice.equals("Ignore")) {
                            tournamentHeaderDetail?.data?.isFollowing = false
                            showErrorToast(interestResponse.message)
                        }
                        if (interestResponse.choice.equals("Interested")) {
                            tournamentHeaderDetail?.data?.isFollowing = true
                            showErrorToast(interestResponse.message)
                        }
                    }
                }
            }
        }
    }

}
