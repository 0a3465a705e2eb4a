/*
 * Shows three match lists (live, upcoming and completed) as swipeable pages with a tab strip, and
 * tells the list on screen to refresh or react to scrolling. onCreateView inflates the layout,
 * adds the scroll listener and builds the three child fragments. onActivityCreated then attaches
 * MatchPagerAdapter, binds the tabs and adds the tab listener, so the child fragments already
 * exist when the adapter first asks for pages. The adapter's instantiateItem stores whichever
 * child instance the child FragmentManager actually returns, so refresh calls reach the attached
 * page. The listeners cast the host activity to BottomNavigationActivity.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.garbeza.upca.R
import com.garbeza.upca.activity.BottomNavigationActivity
import com.google.android.material.tabs.TabLayout

class MatchStatusFragment : CommonFragment() {

    /**
     * Sets both the page count and the offscreen limit. getItem and getPageTitle only handle
     * positions 0 to 2, so a larger value makes getItem fail on its non-null assertion.
     */
    private val NUM_ITEMS = 3
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    /**
     * Stays false until the first onResume, so the resume that follows creation never triggers a
     * refresh.
     */
    private var check: Boolean = false
    private var check3: Boolean = false
    /**
     * When true, the next onTabSelected refreshes the newly selected list once and resets this
     * flag to false.
     */
    var isCheck2: Boolean = false
    private var liveMatchListFragment: LiveMatchListFragment? = null
    private var allCompleteMatchesFragment: AllCompleteMatchesFragment? = null
    private var upComingMatchListFragment: UpComingMatchListFragment? = null
    private var adapter: MatchPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_match_status_base, container, false)

        viewPager = view.findViewById(R.id.viewPager) as ViewPager
        tabLayout = view.findViewById(R.id.tab_layout) as TabLayout
        // onPageScrolled fires many times during a swipe, and p0 is the index of the leftmost
        // visible page. For example, a swipe from page 1 to page 2 reports p0 = 1 until the swipe
        // settles, so the upcoming list is notified rather than the completed one.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                if (p0 == 0) {
                    liveMatchListFragment?.onPageScrolled()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (p0 == 1) {
                    upComingMatchListFragment?.onPageScrolled()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (p0 == 2) {
                    allCompleteMatchesFragment?.onPageScrolled()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                }
            }

            override fun onPageSelected(p0: Int) {

            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })
        // New child instances are built each time the view is created. instantiateItem later
        // replaces them with any instances the child FragmentManager has restored.
        liveMatchListFragment = LiveMatchListFragment.newInstance("", true)
        upComingMatchListFragment = UpComingMatchListFragment.newInstance("")

        allCompleteMatchesFragment = AllCompleteMatchesFragment.newInstance()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // childFragmentManager nests the pages' lifecycle under this fragment, not under the
        // activity.
        adapter = MatchPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter

        // Creates one tab per page and takes its label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // Tapping the tab that is already selected reloads that tab's list.
            override fun onTabReselected(p0: TabLayout.Tab?) {
                if (p0?.position == 0) {
                    liveMatchListFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (p0?.position == 1) {
                    upComingMatchListFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (p0?.position == 2) {
                    allCompleteMatchesFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                }
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {

                (activity as BottomNavigationActivity).clearSearchText(viewPager.currentItem)
                if (isCheck2) {
                    isCheck2 = false
                    if (p0?.position == 0) {
                        liveMatchListFragment?.refresh()
                        (activity as BottomNavigationActivity).clearTextButtonPressed()
                    } else if (p0?.position == 1) {
                        upComingMatchListFragment?.refresh()
                        (activity as BottomNavigationActivity).clearTextButtonPressed()
                    } else if (p0?.position == 2) {
                        allCompleteMatchesFragment?.refresh()
                        (activity as BottomNavigationActivity).clearTextButtonPressed()
                    }
                }
            }
        })

        // A limit of 3 keeps every page alive, since only 2 neighbours ever exist. This keeps the
        // held child references attached while the user swipes.
        viewPager.setOffscreenPageLimit(NUM_ITEMS)

    }

    override fun onResume() {
        super.onResume()
        // The first resume only marks the fragment as started
        if (check) {
            if (check3) {
                check3 = false
                if (viewPager.currentItem == 0) {
                    liveMatchListFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (viewPager.currentItem == 1) {
                    upComingMatchListFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                } else if (viewPager.currentItem == 2) {
                    allCompleteMatchesFragment?.refresh()
                    (activity as BottomNavigationActivity).clearTextButtonPressed()
                }
            }
        } else {
            check = true
        }

        // Uses an is-check here, unlike the unchecked casts in the listeners.
        if (activity is BottomNavigationActivity) {
            (activity as BottomNavigationActivity).setBottomBarHidden(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }

    inner class MatchPagerAdapter internal constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        /**
         * The pager calls getItem only when no fragment exists yet for a position. It returns the
         * prebuilt child, and the non-null assertion throws for any position outside 0 to 2.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = when (position) {
                0 -> {
                    liveMatchListFragment
                }

                1 -> {
                    upComingMatchListFragment
                }
                2 -> {
                    allCompleteMatchesFragment
                }
                else -> null
            }
            return fragment!!
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super may return a restored fragment instead of the one getItem returned. The casts
            // below point the fields at that instance, so refresh and onPageScrolled reach the
            // page that is attached.
            val fragment = super.instantiateItem(container, position)
            when (position) {
                0 -> liveMatchListFragment = fragment as LiveMatchListFragment
                1 -> upComingMatchListFragment = fragment as UpComingMatchListFragment
                2 -> allCompleteMatchesFragment = fragment as AllCompleteMatchesFragment
            }
            return fragment
        }

        /**
         * These strings become the tab labels through setupWithViewPager.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> {
                    return "Live"
                }

                1 -> {
                    return "Upcoming"
                }
                2 -> {
                    return "Completed"
                }
                else -> return null
            }
        }
    }
}
