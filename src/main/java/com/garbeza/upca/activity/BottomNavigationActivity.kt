/*
 * Hosts one fragment per bottom-bar tab in a single container and owns the shared toolbar, whose
 * title, search box, back, home, done and action controls the tab fragments switch through the
 * public setters. Choosing a tab ends in replaceTab, which empties the back stack, resets the
 * toolbar and bottom bar to their defaults and puts a new fragment in the container; showTab
 * reaches it either directly or through the bar's listener. Incoming intents, at creation and
 * again through onNewIntent, pass through routeIntent, which either adds a screen over the current
 * tab or starts another activity. Two class-level flags are shared with other screens:
 * pendingMatchList is consumed on the next resume, and hubStarted is raised once the hub is
 * created.
 */
package com.garbeza.upca.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garbeza.upca.R
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.fragment.CreateTournamentFragment
import com.garbeza.upca.fragment.MenuFragment2
import com.garbeza.upca.fragment.NotificationTabsFragment
import com.garbeza.upca.fragment.PitstopTabsFragment
import com.garbeza.upca.fragment.TossFragment
import com.garbeza.upca.fragment.TournamentBaseFragment
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.scoring.MatchController
import com.garbeza.upca.session.UserSession
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main hub: home feed, matches and tournaments, notifications and the menu, one tab each on
 * the bottom bar, under a toolbar the tabs set up for themselves. Notification taps and the
 * match-setup screens open it; their extras are routed in [routeIntent].
 */
class BottomNavigationActivity : BaseActivity() {

    /**
     * Kept at class level, so these flags are shared by every instance of the hub and by the
     * screens that read or set them, for as long as the process lives.
     */
    companion object {
        /** Set when a match screen closes to change the toss; the next resume shows the match list. */
        @JvmField
        var pendingMatchList = false

        /** The match lists send their requests only once the hub has started. */
        @JvmField
        var hubStarted = false
    }

    /**
     * Toolbar and bottom-bar views, looked up once in onCreate; they are lateinit, so any setter
     * below called before onCreate has run throws instead of doing nothing.
     */
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbarTitle: AppCompatTextView
    private lateinit var homeIcon: AppCompatImageView
    private lateinit var backButton: AppCompatImageView
    private lateinit var doneButton: AppCompatTextView
    private lateinit var searchEditText: AppCompatEditText
    private lateinit var toolbarAction: AppCompatImageView
    private lateinit var bottomNavigation: BottomNavigationView

    /** True opens the tournaments side of the matches tab, false the matches side. */
    var mySportsSelected: Boolean? = false

    /** The last first page of the home feed. */
    var feedResponse: FeedResponse? = null

    /** Unread notifications, shown as a badge on the notifications tab. */
    var notificationCount: Int = 0
        set(value) {
            // A positive count puts that number on the badge, for example 3 shows 3, reusing the
            // badge if it already exists; zero or a negative count removes the badge instead of
            // showing an empty one.
            field = value
            if (value > 0) {
                bottomNavigation.getOrCreateBadge(R.id.navigation_notifications).number = value
            } else {
                bottomNavigation.removeBadge(R.id.navigation_notifications)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)
        // Raised on every creation and never lowered in this class, so it stays true after the hub
        // is destroyed.
        hubStarted = true
        appBar = findViewById(R.id.app_bar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        homeIcon = findViewById(R.id.home_icon)
        backButton = findViewById(R.id.backbutton)
        doneButton = findViewById(R.id.done_button)
        searchEditText = findViewById(R.id.search_edit_text)
        toolbarAction = findViewById(R.id.toolbar_action)
        bottomNavigation = findViewById(R.id.bottom_navigation)

        // Goes through showTab, so tapping the icon while home is already selected still rebuilds
        // the home tab.
        homeIcon.setOnClickListener { showTab(R.id.navigation_home) }
        backButton.setOnClickListener { onBackPressed() }
        toolbarAction.setOnClickListener { startActivity(Intent(this, NewSearchActivity::class.java)) }
        // Only acts when the fragment currently in the container is a CreateTournamentFragment; on
        // any other screen the tap does nothing.
        doneButton.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_container_bottom_view_navigation) as? CreateTournamentFragment)?.onSubmit()
        }
        // Returning true lets the bar mark the tapped item as selected; every selection builds a
        // fresh fragment rather than reusing the old one.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            replaceTab(item.itemId)
            true
        }
        // Only on a fresh start: after recreation the fragment manager restores the shown fragment
        // itself, and routing again would open a notification's target a second time.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home)
            // Home is committed first, so a toss screen routed next replaces it with a back stack
            // entry, and back returns to the home tab.
            routeIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later reads of the activity's intent see the newest extras rather than
        // the ones it was first created with.
        setIntent(intent)
        // Routed on top of whichever tab is showing; unlike onCreate, no tab is reset first.
        routeIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (pendingMatchList) {
            // Cleared before the list opens, so one request opens the match list once and later
            // resumes leave the current tab alone.
            pendingMatchList = false
            openMatchList()
        }
    }

    override fun onBackPressed() {
        // Back on a tab other than home goes home before it leaves the hub.
        if (supportFragmentManager.backStackEntryCount == 0 && bottomNavigation.selectedItemId != R.id.navigation_home) {
            showTab(R.id.navigation_home)
        } else {
            // With entries on the back stack, such as a routed toss screen, back pops them first;
            // on the home tab with an empty stack it leaves the hub.
            super.onBackPressed()
        }
    }

    /**
     * Reselecting the current item calls replaceTab directly, so the tab is always rebuilt; a
     * change of item goes through the bar, whose listener does the replace and moves the checked
     * mark.
     */
    private fun showTab(itemId: Int) {
        if (bottomNavigation.selectedItemId == itemId) {
            replaceTab(itemId)
        } else {
            bottomNavigation.selectedItemId = itemId
        }
    }

    private fun replaceTab(itemId: Int) {
        // Any id other than matches, notifications and menu, home included, gets the feed tabs.
        val fragment: Fragment = when (itemId) {
            R.id.navigation_matches -> TournamentBaseFragment()
            R.id.navigation_notifications -> NotificationTabsFragment()
            R.id.navigation_menu -> MenuFragment2()
            else -> PitstopTabsFragment()
        }
        // Pops every back stack entry, so screens added over the previous tab, such as the toss
        // screen, do not reappear when back is pressed on the new tab.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Restores the default chrome, since a screen shown earlier may have hidden the bars or
        // switched to the back or done button.
        setBottomBarHidden(false)
        setToolbarHidden(false)
        showDoneButton(false)
        showBackButton(false)
        // Not added to the back stack, so switching tabs is never undone by back; onBackPressed
        // handles the return to home instead.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_bottom_view_navigation, fragment)
            .commit()
    }

    /**
     * Opens what a notification or a match-setup screen asked for. A notification names at most
     * one target: a post, a match, a page, a tournament, a news item or a web page.
     */
    private fun routeIntent(intent: Intent?) {
        // An intent without extras routes nothing and leaves the current tab as it is.
        val extras = intent?.extras ?: return
        (extras.getSerializable("Schedule_data_tie") as? MatchListResponse.Match)?.let {
            openMatch(it.matchId.toString())
            return
        }
        (extras.getSerializable("Schedule_data") as? MatchListResponse.Match)?.let {
            showToolbarTitle()
            setToolbarTitle("Toss")
            // The toolbar title is set to "Toss" first, then the playing-eleven step opens in this
            // hub's container through MatchController.
            openTeamNamesForSchedule(it.tournamentId, it.matchId, it.teamAName, it.teamBName, it.teamAId, it.teamBId,
                it.teamALogo, it.teamBLogo, it.isTeamAPlayingElevenSelected, it.isTeamBPlayingElevenSelected, it.playersCount)
            return
        }
        (extras.getSerializable("Schedule_data_toss") as? MatchListResponse.Match)?.let {
            showToolbarTitle()
            setToolbarTitle("Toss")
            // Replaces the tab under the tag "TOSS_FRAGMENT_TAG" with a back stack entry, so back
            // returns to the tab and the next replaceTab clears it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_bottom_view_navigation,
                    TossFragment.newInstance(it.teamALogo, it.teamBLogo, it.teamAName, it.teamBName, it.teamAId, it.teamBId, it.matchId),
                    "TOSS_FRAGMENT_TAG")
                .addToBackStack(null)
                .commit()
            return
        }
        // Only intents carrying a "Notification" extra are read further; any other extras are
        // ignored.
        if (extras.getString("Notification") == null) return
        val postId = given(extras.getString("postid"))
        // Two spellings of the key are accepted; the first that given keeps wins.
        val matchId = given(extras.getString("matchid")) ?: given(extras.getString("match_id"))
        val pageId = given(extras.getString("page_id"))
        val tournamentId = given(extras.getString("tournamentid")) ?: given(extras.getString("tournament_id"))
        val newsId = given(extras.getString("news_desc"))
        val webUrl = given(extras.getString("mUrl"))
        val appUrl = given(extras.getString("app_url"))
        // Priority order: post, match, page, tournament, news, web page, app page. For example
        // postid "5" together with matchid "9" opens only the comments of post 5; when none is
        // given, nothing opens.
        when {
            postId != null -> startActivity(Intent(this, NewCommentActivity::class.java).putExtra("postIdNotif", postId))
            matchId != null -> openMatch(matchId)
            pageId != null -> startActivity(Intent(this, PagesPitstopActivity::class.java).putExtra("pageId", pageId))
            tournamentId != null -> startActivity(Intent(this, TournamentViewActivity::class.java).putExtra("tournamentsId", tournamentId))
            newsId != null -> startActivity(Intent(this, NewsDescriptionActivity::class.java).putExtra("news_id", newsId.toInt()))
            // All of the notification's extras are copied to the web view, and then "mUrl" is
            // overwritten with the URL that may carry the user id.
            webUrl != null -> startActivity(Intent(this, CustomWebView::class.java).putExtras(extras)
                .putExtra("mUrl", withUserId(webUrl, extras.getString("appendUserId"))))
            appUrl != null -> startActivity(Intent(this, OpenWebViewActivity::class.java)
                .putExtra("common_url", withUserId(appUrl, extras.getString("appendUserId")))
                .putExtra("toolbar_title", extras.getString("title") ?: ""))
        }
    }

    /** Absent fields come as null, "" or, from numbers and flags, "0" and "false". */
    private fun given(value: String?): String? =
        value?.takeUnless { it.isEmpty() || it == "0" || it == "false" || it == "null" }

    /**
     * Appends only when appendUserId is "true" or "1". With user id 42, "page?a=1" becomes
     * "page?a=1&user_id=42", and "page" becomes "page?user_id=42".
     */
    private fun withUserId(url: String, appendUserId: String?): String =
        if (appendUserId == "true" || appendUserId == "1") {
            url + (if (url.contains("?")) "&" else "?") + "user_id=" + UserSession.getUserId(this)
        } else url

    /** Opens the match flow, which routes the match to its next step (tie, squad, toss, openers) or to its scoreboard. */
    fun openMatch(matchId: String) {
        // The id arrives as text and is parsed with toInt before it is sent as an Int extra.
        startActivity(Intent(this, MatchFlowActivity::class.java).putExtra("matchId", matchId.toInt()))
    }

    /** The squad step of a scheduled match. */
    fun openCustomView(
        tournamentId: Int, matchId: Int, teamAName: String?, teamBName: String?, teamAId: Int, teamBId: Int,
        teamALogo: String?, teamBLogo: String?, teamAShortName: String?, teamBShortName: String?, totalOvers: Int?
    ) {
        openMatch(matchId.toString())
    }

    /** The playing-eleven step of a scheduled match. */
    fun openTeamNamesForSchedule(
        tournamentId: Int, matchId: Int, teamAName: String?, teamBName: String?, teamAId: Int, teamBId: Int,
        teamALogo: String?, teamBLogo: String?, isTeamAPlaying: String?, isTeamBPlaying: String?, playersCount: Int?
    ) {
        // Set before the controller is built, because the team-names screen goes into whatever
        // container this shared value names, here the hub's own.
        MatchController.containerId = R.id.fragment_container_bottom_view_navigation
        MatchController(this).openTeamNamesFragment(tournamentId, matchId, teamAName, teamBName, teamAId, teamBId,
            teamALogo, teamBLogo, isTeamAPlaying, isTeamBPlaying, playersCount)
    }

    fun showTournaments(show: Boolean) {
        // Stored before showTab, so the freshly built matches tab can read which side to open.
        mySportsSelected = show
        showTab(R.id.navigation_matches)
    }

    fun showMySports() {
        showTournaments(false)
    }

    fun openMatchList() {
        // Opens the matches side of the matches tab, the same as showMySports.
        showTournaments(false)
    }

    /** Marks the menu tab, for screens that open the menu themselves. */
    fun selectFourthTab() {
        // Menu item 3 is the fourth item; it is only marked as checked, and no fragment is
        // replaced or listener called.
        bottomNavigation.menu.getItem(3).isChecked = true
    }

    fun openUrlInTab(url: String) {
        // Opens the page in a Custom Tab with the default look, outside this activity's fragment
        // container.
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
    }

    /** Closes the keyboard and the search text before another screen opens. */
    fun prepareForNavigation() {
        clearTextButtonPressed()
    }

    fun clearTextButtonPressed() {
        // Empties the search text, then uses the box's window token to close the keyboard it may
        // have opened.
        searchEditText.setText("")
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }

    /** Clears the search of the match list page at [position]. */
    fun clearSearchText(position: Int) {
        searchEditText.setText("")
    }

    fun setToolbarTitle(title: String?) {
        toolbarTitle.text = title
    }

    fun setToolbarTitleAndColor(title: String?) {
        showToolbarTitle()
        toolbarTitle.text = title
        // Unlike setToolbarTitle, this also shows the title and sets its colour, in case a
        // previous screen changed either.
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.z_black_90_alpha))
    }

    fun showToolbarTitle() {
        toolbarTitle.visibility = View.VISIBLE
        // The title and the search box share the toolbar, so showing one hides the other.
        searchEditText.visibility = View.GONE
    }

    fun showNotificationTitle() {
        setToolbarTitleAndColor("Notifications")
    }

    fun showHomeIcon() {
        homeIcon.visibility = View.VISIBLE
        backButton.visibility = View.GONE
    }

    fun showBackButton(show: Boolean) {
        // Back and home take turns: showing one always hides the other.
        backButton.visibility = if (show) View.VISIBLE else View.GONE
        homeIcon.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun showDoneButton(show: Boolean) {
        doneButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setDoneButtonText(text: String?) {
        doneButton.text = text
    }

    fun setToolbarActionVisible(visible: Boolean) {
        toolbarAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarHidden(hidden: Boolean) {
        appBar.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun setBottomBarHidden(hidden: Boolean?) {
        // A null argument counts as not hidden, so the bar shows.
        bottomNavigation.visibility = if (hidden == true) View.GONE else View.VISIBLE
    }

    /**
     * Gives Java callers a version without arguments, which shows the bar.
     */
    @JvmOverloads
    fun showBottomNavigation(show: Boolean = true) {
        setBottomBarHidden(!show)
    }

    /** Drops the toolbar's shadow, for tabs whose own tab strip sits right under it. */
    fun flattenAppBar() {
        appBar.elevation = 0f
    }
}
