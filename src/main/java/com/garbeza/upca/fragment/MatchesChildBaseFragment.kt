/*
 * Hosts a five-page swipeable match list, pairing a ViewPager with a TabLayout whose tab titles
 * come from the inner pager adapter. onCreateView builds or keeps the five child page fragments in
 * properties, then onActivityCreated creates the adapter and wires the tabs, so the properties are
 * set before the adapter asks for pages. The adapter's instantiateItem writes back whichever
 * fragment the manager actually shows, so the properties point at the live pages after a restore.
 * Tab changes, and every resume after the first, reset the filter and clear the list of the page
 * involved. A button opens the match-creation screen.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.google.android.material.tabs.TabLayout

class MatchesChildBaseFragment : CommonFragment() {

    /**
     * Created in onActivityCreated, so it is null until then.
     */
    private var childAdapter: MatchesPagerAdapter? = null
    /**
     * Page count returned by getCount. It must match the five positions handled in getItem,
     * getPageTitle and the listeners, because getItem throws for any other position.
     */
    private val numItems = 5

    /**
     * Page fragments by position: 0 my matches, 1 live, 2 upcoming, 3 completed, 4 following (see
     * getPageTitle). Only this class can reassign them, in onCreateView and in the adapter's
     * instantiateItem.
     */
    var myMatchesFragment: MyMatchesFragment2? = null
        private set
    var followingMatchListFragment: MyMatchesFragment? = null
        private set
    var liveFragmentNew: AllMatchesFragment? = null
        private set
    var upComingFragmentNew: AllMatchesFragment2? = null
        private set
    var completedFragmentNew: AllMatchesFragment3? = null
        private set

    companion object {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button is optional in the layout. When it is missing, the ?. chain skips setting a
        // click handler.
        val createMatchBtn = view?.findViewById<View>(ViewIds.create_match_new) as RelativeLayout?
        createMatchBtn?.setOnClickListener {
            startActivity(Intent(context, CreateMatchActivityNew::class.java))
        }

        // Uses childFragmentManager so the pages are nested under this fragment and restored with
        // it. setupWithViewPager below builds one tab per adapter page, titled by getPageTitle,
        // and keeps the selected tab and the current page in step.
        childAdapter = MatchesPagerAdapter(childFragmentManager)
        (view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.adapter = childAdapter
        (view?.findViewById<View>(ViewIds.match_child_tab_layout) as TabLayout?)?.setupWithViewPager(view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)
        (view?.findViewById<View>(ViewIds.match_child_tab_layout) as TabLayout?)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Entering a tab resets its filter and empties its list, and onTabUnselected does the
            // same for the tab being left. Switching from Live to Upcoming therefore resets both
            // page 1 and page 2. Page 3 calls resetFilterAndReload before clearMatches.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position == 0) {
                    myMatchesFragment?.resetFilter()
                    myMatchesFragment?.clearMatchList()
                } else if (tab != null && tab.position == 1) {
                    liveFragmentNew?.resetFilters()
                    liveFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 2) {
                    upComingFragmentNew?.resetFilter()
                    upComingFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 3) {
                    completedFragmentNew?.resetFilterAndReload()
                    completedFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 4) {
                    followingMatchListFragment?.resetFilter()
                    followingMatchListFragment?.clearMatches()
                }
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position == 0) {
                    myMatchesFragment?.resetFilter()
                    myMatchesFragment?.clearMatchList()
                } else if (tab != null && tab.position == 1) {
                    liveFragmentNew?.resetFilters()
                    liveFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 2) {
                    upComingFragmentNew?.resetFilter()
                    upComingFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 3) {
                    completedFragmentNew?.resetFilterAndReload()
                    completedFragmentNew?.clearMatches()
                } else if (tab != null && tab.position == 4) {
                    followingMatchListFragment?.resetFilter()
                    followingMatchListFragment?.clearMatches()
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem gives null when the menu lacks that item, so each hide is skipped instead of
        // throwing.
        val menuItem = menu.findItem(R.id.action_camera)
        menuItem?.isVisible = false
        val menuItemNotification = menu.findItem(R.id.action_notification)
        menuItemNotification?.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.matches_child_base, container, false)

        // Without this call onCreateOptionsMenu is not invoked, and the camera and notification
        // items would stay visible.
        setHasOptionsMenu(true)
        // Child fragments are built only when not held yet; the adapter swaps in any pages the child
        // fragment manager restores. The adapter reads these properties by position.
        liveFragmentNew = liveFragmentNew ?: AllMatchesFragment.newInstance("", true)
        upComingFragmentNew = upComingFragmentNew ?: AllMatchesFragment2.create("")
        completedFragmentNew = completedFragmentNew ?: AllMatchesFragment3.newInstance()
        myMatchesFragment = myMatchesFragment ?: MyMatchesFragment2.newInstance()
        followingMatchListFragment = followingMatchListFragment ?: MyMatchesFragment.newInstance()

        // The fragment's own view is not attached yet here, so this lookup yields null
        (this.view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0) {
                    myMatchesFragment?.showMatchList()
                    myMatchesFragment?.clearMatchList()
                } else if (position == 1) {
                    liveFragmentNew?.showRecyclerView()
                    liveFragmentNew?.clearMatches()
                } else if (position == 2) {
                    upComingFragmentNew?.showMatchList()
                    upComingFragmentNew?.clearMatches()
                } else if (position == 3) {
                    completedFragmentNew?.showRecyclerView()
                    completedFragmentNew?.clearMatches()
                } else if (position == 4) {
                    followingMatchListFragment?.showRecyclerView()
                    followingMatchListFragment?.clearMatches()
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stays false until the first onResume. The reset below is skipped on the first showing and
     * runs only when the fragment resumes again, for example after returning from
     * CreateMatchActivityNew.
     */
    private var check: Boolean = false
    override fun onResume() {
        super.onResume()
        if (!check) check = true
        else if (check) {
            // Resets the page now shown, using the same per-position calls as the tab listener. If
            // the pager is not found, currentItem is null and no branch matches.
            if ((view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.currentItem == 0) {
                myMatchesFragment?.resetFilter()
                myMatchesFragment?.clearMatchList()
            } else if ((view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.currentItem == 1) {
                liveFragmentNew?.resetFilters()
                liveFragmentNew?.clearMatches()
            } else if ((view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.currentItem == 2) {

                upComingFragmentNew?.resetFilter()
                upComingFragmentNew?.clearMatches()

            } else if ((view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.currentItem == 3) {

                completedFragmentNew?.resetFilterAndReload()
                completedFragmentNew?.clearMatches()
            } else if ((view?.findViewById<View>(ViewIds.match_child_base_viewPager) as ViewPager?)?.currentItem == 4) {

                followingMatchListFragment?.resetFilter()
                followingMatchListFragment?.clearMatches()
            }

        }

        ((activity as? BottomNavigationActivity?)?.setBottomBarHidden(false))

    }

    /**
     * fragmentManager!! throws at construction if the manager is null. The only caller passes
     * childFragmentManager.
     */
    inner class MatchesPagerAdapter(fragmentManager: FragmentManager?) : FragmentPagerAdapter(fragmentManager!!) {

        override fun getCount(): Int {
            return numItems
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super reuses a fragment the manager already holds for this position, for example one
            // restored after recreation, and calls getItem only when none exists. The when then
            // stores the fragment that is actually shown, keeping the old property if the type
            // differs, so the listeners act on the visible pages.
            val fragment = super.instantiateItem(container, position)
            when (position) {
                0 -> myMatchesFragment = fragment as? MyMatchesFragment2 ?: myMatchesFragment
                1 -> liveFragmentNew = fragment as? AllMatchesFragment ?: liveFragmentNew
                2 -> upComingFragmentNew = fragment as? AllMatchesFragment2 ?: upComingFragmentNew
                3 -> completedFragmentNew = fragment as? AllMatchesFragment3 ?: completedFragmentNew
                4 -> followingMatchListFragment = fragment as? MyMatchesFragment ?: followingMatchListFragment
            }
            return fragment
        }

        /**
         * Called only when the manager has no fragment for the position. The !! throws for
         * positions outside 0..4 or for an unset property; onCreateView prevents the latter by
         * creating all five first.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    myMatchesFragment
                }
                1 -> {
                    liveFragmentNew
                }
                2 -> {
                    upComingFragmentNew
                }
                3 -> {
                    completedFragmentNew
                }
                4 -> {
                    followingMatchListFragment
                }
                else -> null
            }!!
        }

        /**
         * Supplies the tab texts read by setupWithViewPager. Returns null for any position outside
         * 0..4.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> {
                    "My Matches"
                }
                1 -> {
                    "Live"
                }
                2 -> "Upcoming"
                3 -> "Completed"
                4 -> "Following"
                else -> null
            }
        }
    }
}
