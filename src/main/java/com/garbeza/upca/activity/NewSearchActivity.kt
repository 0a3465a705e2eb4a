/*
 * Runs a search screen with a text field whose edits switch between an explore fragment in a
 * container and a four-tab pager of result fragments. The edits also publish SearchEvents carrying
 * the text and the selected tab position. Each keystroke sets isKeySearch and cancels the pending
 * timer. afterTextChanged then schedules a fresh timer that posts the event 800 ms later, unless
 * another keystroke cancels it first. Selecting a tab reposts the current text for the new
 * position at once. While registered between onStart and onStop, sticky LoadingStateEvents swap
 * the progress bar and the clear button.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.events.EventBusHelper as EventPublisher
import com.garbeza.upca.events.LoadingStateEvent
import com.garbeza.upca.events.SearchEvent
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.fragment.ExploreSearchFragment
import com.garbeza.upca.fragment.PageSearchFragment
import com.garbeza.upca.fragment.PeopleSearchFragment
import com.garbeza.upca.fragment.PostsFragment
import com.garbeza.upca.fragment.TournamentSearchFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class NewSearchActivity constructor() : BaseActivity(), View.OnClickListener {
    private var backPressImage: ImageView? = null
    private var backPressImageFrame: FrameLayout? = null
    private var clearText: ImageView? = null
    private var clearTextFrame: FrameLayout? = null
    var tabLayout: TabLayout? = null
        private set
    var viewPager: ViewPager? = null
        private set
    private var fargment_search_container: FrameLayout? = null
    var searchingText: EditText? = null
        private set
    private var progress_bar: ProgressBar? = null
    /**
     * Set true by onTextChanged, which runs before afterTextChanged; the timer task resets it to
     * false after posting a search.
     */
    var isKeySearch: Boolean = false
    /**
     * A fresh Timer is created for each qualifying edit, because a cancelled java.util.Timer
     * cannot schedule again; onTextChanged cancels whichever one is current.
     */
    var timer: Timer = Timer()
    private var textChange: Boolean = true
    /**
     * Index of the selected tab, sent with every SearchEvent; it stays 0 until a tab is selected.
     */
    var postion: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search)
        // Each new instance overwrites the reference that getInstance() returns.
        Companion.newSearchActivity = this
        viewPager = this.findViewById<ViewPager>(R.id.serachviewpager)
        tabLayout = this.findViewById<TabLayout>(R.id.allSport_tablayout)
        backPressImage = this.findViewById<ImageView>(R.id.backPressImage)
        backPressImageFrame = this.findViewById<FrameLayout>(R.id.backPressImageFrame)
        clearText = this.findViewById<ImageView>(R.id.clearText)
        clearTextFrame = this.findViewById<FrameLayout>(R.id.clearTextFrame)
        searchingText = this.findViewById<EditText>(R.id.search_result_search_box_et)
        progress_bar = this.findViewById<ProgressBar>(R.id.progress_bar)
        this.fargment_search_container = this.findViewById<FrameLayout>(R.id.fargment_search_container)
        val backPressImage = this.backPressImage
        if (backPressImage != null) {
            backPressImage.setOnClickListener(this)
        }

        val backPressImageFrame = this.backPressImageFrame
        if (backPressImageFrame != null) {
            backPressImageFrame.setOnClickListener(this)
        }

        val clearText = this.clearText
        if (clearText != null) {
            clearText.setOnClickListener(this)
        }

        val clearTextFrame = this.clearTextFrame
        if (clearTextFrame != null) {
            clearTextFrame.setOnClickListener(this)
        }

        // setupViewPager relies on viewPager and tabLayout already being looked up above; if
        // either were still null, its null checks would skip that part of the setup.
        this.setupViewPager()
        this.addSearchTextWatcher()
        this.addSearchFragment()
        val tabLayout = this.tabLayout
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Stored so that later typed searches also target this tab.
                    this@NewSearchActivity.postion = tab?.getPosition()!!
                    val searchText = this@NewSearchActivity.searchingText?.getText()
                    // Only a nonempty query is reposted. For example, switching to tab 2 with
                    // "abc" in the field posts SearchEvent("abc", 2) immediately, with no 800 ms
                    // delay and no three-character minimum.
                    if (searchText!!.toString().length > 0) {
                        EventPublisher.post(
                            SearchEvent(
                                this@NewSearchActivity.searchingText?.getText().toString(),
                                this@NewSearchActivity.postion
                            )
                        )
                    }

                }
            })
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids EventBus rejecting a second registration. Because the
        // subscriber is sticky, registering also delivers the last posted LoadingStateEvent.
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

    fun getFragmentContainer(): FrameLayout? {
        return this.fargment_search_container
    }

    /**
     * Puts ExploreSearchFragment in the container and adds the transaction to the back stack.
     */
    fun addSearchFragment() {
        var searchFragment: Fragment = ExploreSearchFragment()
        var fragmentManager: FragmentManager = this.getSupportFragmentManager()
        var transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fargment_search_container, searchFragment)
        transaction.addToBackStack(null).commit()
    }

    override public fun onClick(v: View?) {
        // The image and its surrounding frame share one action, so either hit area works.
        val id: Int = v!!.getId()
        when (id) {
            R.id.backPressImage, R.id.backPressImageFrame -> this.navigateBack()
            R.id.clearText, R.id.clearTextFrame -> this.clearSearchText()
            else -> {
            }
        }
    }

    private fun navigateBack() {
        val viewPager = this.viewPager
        // On tab 0, back leaves the activity; on any other tab it returns to tab 0 instead. When
        // viewPager is null, neither branch does anything.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            this.finish()
        } else {
            val currentPager = this.viewPager
            if (currentPager == null || currentPager.getCurrentItem() != 0) {
                val firstPagePager = this.viewPager
                if (firstPagePager != null) {
                    firstPagePager.setCurrentItem(0)
                }
            }
        }

    }

    private fun setupViewPager() {
        val supportFragmentManager: FragmentManager = this.getSupportFragmentManager()
        val searchPagerAdapter = SearchPagerAdapter(supportFragmentManager)
        val viewPager: ViewPager? = this.viewPager
        if (viewPager != null) {
            viewPager.setAdapter(searchPagerAdapter)
        }

        val tabLayout: TabLayout? = this.tabLayout
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(this.viewPager)
        }

        val offscreenPager: ViewPager? = this.viewPager
        if (offscreenPager != null) {
            // With four pages, at most three are ever offscreen, so a limit of 4 keeps every
            // page's fragment alive once created.
            offscreenPager.setOffscreenPageLimit(4)
        }

    }

    private fun clearSearchText() {
        val searchText = this.searchingText
        if (searchText != null) {
            // Clearing fires the watcher with length 0, which hides the tabs and pager, shows the
            // container and cancels any pending search.
            searchText.setText(null as String?)
        }

    }

    fun addSearchTextWatcher() {
        val searchText = this.searchingText
        if (searchText != null) {
            searchText.addTextChangedListener(object : TextWatcher {
                public override fun afterTextChanged(b: Editable?) {
                    // A search is scheduled only for text that does not begin with a space and is
                    // longer than two characters. For example, "ab" schedules nothing, while "abc"
                    // posts SearchEvent("abc", postion) after 800 ms.
                    if (isKeySearch) {
                        val currentText: String = searchingText?.getText().toString()
                        if (!currentText.startsWith(" ")) {
                            val c: String = b.toString()
                            if (c.length > 2) {
                                timer = Timer()
                                // Search only after typing has paused
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // postion is read when the timer fires, so a tab change
                                        // during the delay is reflected in the event.
                                        val mEventSearchEvent: SearchEvent =
                                            SearchEvent(b.toString(), postion)
                                        EventPublisher.post(mEventSearchEvent)
                                        // This runs on the Timer's own thread, not on the main
                                        // thread.
                                        isKeySearch = false
                                    }
                                }, 800L)
                            }
                        } else {
                            // Text starting with a space is erased, which re-enters this watcher
                            // with empty text.
                            searchingText!!.setText("")
                        }
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    isKeySearch = true
                    val length: Int = s!!.length

                    if (length > 0) {
                        val tabs: HorizontalScrollView? = tabLayout
                        if (tabs != null) {
                            // Tabs show as soon as there is one character.
                            tabs.setVisibility(View.VISIBLE)
                        }
                    } else {
                        val tabs: HorizontalScrollView? = tabLayout
                        if (tabs != null) {
                            tabs.setVisibility(View.GONE)
                        }
                    }

                    // The results pager replaces the explore container at three characters, the
                    // same threshold afterTextChanged uses. For example, "ab" shows the tabs above
                    // the explore fragment, while "abc" shows the pager.
                    if (s.length > 2) {
                        val pager: ViewGroup? = viewPager
                        if (pager != null) {
                            pager.setVisibility(View.VISIBLE)
                        }

                        val container: FrameLayout? = getFragmentContainer()
                        if (container != null) {
                            container.setVisibility(View.GONE)
                        }
                    } else {
                        val pager: ViewGroup? = viewPager
                        if (pager != null) {
                            pager.setVisibility(View.GONE)
                        }

                        val container: FrameLayout? = getFragmentContainer()
                        if (container != null) {
                            container.setVisibility(View.VISIBLE)
                        }
                    }

                    // Cancels the timer scheduled by the previous edit; afterTextChanged, which
                    // runs after this, schedules a replacement, so a search fires only after an
                    // 800 ms pause in typing.
                    timer.cancel()
                }
            })
        }

    }

    /**
     * Delivered on the main thread. Being sticky, it also receives a loading state that was posted
     * before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(x: LoadingStateEvent?) {
        if (x != null) {
            // While loading, the progress bar takes the place of the clear button
            if (x.isLoading()) {
                val progressBar: ProgressBar? = progress_bar
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE)
                }

                val clearButton: ImageView? = clearText
                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE)
                }
            }

            if (!x.isLoading()) {
                val progressBar: ProgressBar? = progress_bar
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE)
                }

                val clearButton: ImageView? = clearText
                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE)
                }
            }
        }

        // The sticky copy is removed after it has been applied, so the same state is not replayed
        // on the next onStart.
        val stickyEvent: LoadingStateEvent? = EventBus.getDefault().getStickyEvent(LoadingStateEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    protected override fun onDestroy() {
        super.onDestroy()
        val viewPager = this.viewPager
        if (viewPager != null) {
            // Detaching the adapter drops the pager's reference to it when the activity is
            // destroyed.
            viewPager.setAdapter(null)
        }
    }

    /**
     * Fixed four-page adapter; positions 0 to 3 map to People, Tournaments, Pages and Posts in
     * both getItem and getPageTitle.
     */
    class SearchPagerAdapter constructor(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        private val COUNT: Int
        /**
         * Left empty, so the base class never detaches a page's fragment when it leaves the
         * offscreen range.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment?
            when (position) {
                0 -> {
                    fragment = PeopleSearchFragment()
                }
                1 -> {
                    fragment = TournamentSearchFragment()
                }
                2 -> {
                    fragment = PageSearchFragment()
                }
                3 -> {
                    fragment = PostsFragment()
                }
                else -> {
                    fragment = null
                }
            }

            // Positions outside 0 to 3 leave fragment null, and this throws NullPointerException;
            // getCount keeps the pager within that range.
            return fragment!!
        }

        override fun getCount(): Int {
            return this.COUNT
        }

        override fun getPageTitle(position: Int): String? {
            var titleRes: String?
            when (position) {
                0 -> {
                    titleRes = "People"
                }
                1 -> {
                    titleRes = "Tournaments"
                }
                2 -> {
                    titleRes = "Pages"
                }
                3 -> {
                    titleRes = "Posts"
                }
                else -> {
                    titleRes = null
                }
            }

            return titleRes
        }

        init {
            this.COUNT = 4
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var newSearchActivity: NewSearchActivity? = null
        /**
         * Returns the most recently created instance, or null before any onCreate.
         */
        fun getInstance(): NewSearchActivity? {
            return newSearchActivity
        }
    }
}
