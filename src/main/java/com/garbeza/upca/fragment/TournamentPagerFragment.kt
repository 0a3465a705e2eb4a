/*
 * Shows four child tournament lists in a ViewPager with matching tabs, and opens
 * NewTournamentActivity from a create button. onCreateView inflates the layout and makes the four
 * child fragments. onActivityCreated then builds the adapter, which hands back those stored
 * instances by position, so they must already exist. Selecting or reselecting a tab, and every
 * resume after the first, resets the filters and clears the list of the page at that position.
 * Resuming also makes the bottom bar of BottomNavigationActivity visible again.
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
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.google.android.material.tabs.TabLayout

class TournamentPagerFragment : CommonFragment() {

    /**
     * Returned by getCount; it must match the four positions handled in getItem, getPageTitle and
     * the tab and resume branches.
     */
    private val NUM_ITEMS = 4
    /**
     * Built on childFragmentManager, so the pages are child fragments whose lifecycle follows this
     * fragment.
     */
    private var childAdapter: TournamentPagerAdapter? = null
    /**
     * Set in onCreateView and readable from outside; position 0 maps to this field, position 1 to
     * onGoingTournamentFragment, position 2 to followingTournamentListFragment and position 3 to
     * upComingTournamentListFragment.
     */
    var myTournamentFragment: MyTournamentFragment3? = null
        private set
    var onGoingTournamentFragment: MyTournamentFragment? = null
        private set
    var followingTournamentListFragment: MyTournamentFragment2? = null
        private set
    var upComingTournamentListFragment: UpcomingTournamentFragment? = null
        private set
    /**
     * Stays false until the first onResume, which only flips it, so the first display does not
     * reset the current page.
     */
    private var check = false
    /**
     * Runs after onCreateView has returned, so view is set here and the four child fragments exist
     * before the adapter asks for them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<RelativeLayout>(ViewIds.create_tournament_new)?.setOnClickListener(View.OnClickListener {
            val intent = Intent(context,NewTournamentActivity::class.java)
            startActivity(intent)
        })
        childAdapter = TournamentPagerAdapter(childFragmentManager)
        view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.adapter = childAdapter
        // setupWithViewPager builds the tabs from the adapter, taking their labels from
        // getPageTitle.
        view?.findViewById<TabLayout>(ViewIds.tournament_child_tab_layout)?.setupWithViewPager(view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager))
        view?.findViewById<TabLayout>(ViewIds.tournament_child_tab_layout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Switching tabs resets the newly selected page; position 0 calls resetFilters and
            // clearTournamentList, position 1 uses clearTournaments.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab?.position == 0){
                    myTournamentFragment?.resetFilters()
                    myTournamentFragment?.clearTournamentList()
                }
                else if(tab?.position == 1){
                    onGoingTournamentFragment?.resetFilter()
                    onGoingTournamentFragment?.clearTournaments()
                }else if(tab?.position == 2){
                    followingTournamentListFragment?.resetFilter()
                    followingTournamentListFragment?.clearTournamentList()
                }else if(tab?.position == 3){
                    upComingTournamentListFragment?.resetFilter()
                    upComingTournamentListFragment?.clearTournamentList()
                }
            }

            // Tapping the tab already shown runs the same per-position reset as onTabSelected.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if(tab?.position == 0){
                    myTournamentFragment?.resetFilters()
                    myTournamentFragment?.clearTournamentList()
                }
                else if(tab?.position == 1){
                    onGoingTournamentFragment?.resetFilter()
                    onGoingTournamentFragment?.clearTournaments()
                }else if(tab?.position == 2){
                    followingTournamentListFragment?.resetFilter()
                    followingTournamentListFragment?.clearTournamentList()
                }else if(tab?.position == 3){
                    upComingTournamentListFragment?.resetFilter()
                    upComingTournamentListFragment?.clearTournamentList()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    /**
     * findItem returns null when the menu has no such item, so the safe calls simply skip hiding
     * it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        var camera = menu.findItem(R.id.action_camera)
        camera?.isVisible = false

        var notification = menu.findItem(R.id.action_notification)
        notification?.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.tournament_child_base, container, false)
        // Without this, onCreateOptionsMenu is not called and the camera and notification items
        // are not hidden.
        this.setHasOptionsMenu(true)
        // New child instances are made each time the view is created, and the adapter returns
        // whichever instances these fields hold.
        myTournamentFragment = MyTournamentFragment3.newInstance()
        onGoingTournamentFragment = MyTournamentFragment.newInstance()
        followingTournamentListFragment = MyTournamentFragment2.newInstance()
        upComingTournamentListFragment = UpcomingTournamentFragment.newInstance()
        // Looked up through the fragment's own view, which is not set yet while the view is being created
        this.view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if(position == 0){
                    myTournamentFragment?.showTournamentList()
                    myTournamentFragment?.clearTournamentList()
                }
                else if(position == 1){

                    onGoingTournamentFragment?.showList()
                    onGoingTournamentFragment?.clearTournaments()
                }else if(position == 2){

                    followingTournamentListFragment?.showList()
                    followingTournamentListFragment?.clearTournamentList();
                }else if(position == 3){
                    upComingTournamentListFragment?.showList()
                    upComingTournamentListFragment?.clearTournamentList()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        return view
    }

    /**
     * A later resume, such as coming back from NewTournamentActivity with page 2 showing, resets
     * followingTournamentListFragment before the page is seen again.
     */
    override fun onResume() {
        super.onResume()

        if(!check){
            check = true
        }
        else if(check)
        {


            // currentItem is read from the pager found again in this fragment's view, so a missing
            // view leaves every branch false.
            if(view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.currentItem == 0){
                myTournamentFragment?.resetFilters()
                myTournamentFragment?.clearTournamentList()
            }
            else if(view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.currentItem == 1){

                onGoingTournamentFragment?.resetFilter()
                onGoingTournamentFragment?.clearTournaments()
            }else if(view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.currentItem == 2){

                followingTournamentListFragment?.resetFilter()
                followingTournamentListFragment?.clearTournamentList();
            }else if(view?.findViewById<ViewPager>(ViewIds.tournament_child_base_viewPager)?.currentItem == 3){

                upComingTournamentListFragment?.resetFilter()
                upComingTournamentListFragment?.clearTournamentList()
            }

        }
        // Only an activity of that type has a bottom bar to show; in any other host this step is
        // skipped.
        if (activity is BottomNavigationActivity) {
            (activity as? BottomNavigationActivity)?.setBottomBarHidden(false)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared inner so it can read the outer fragment's child fragment fields and NUM_ITEMS.
     */
    inner class TournamentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        /**
         * Each position maps to the stored instance rather than a new fragment; getCount keeps
         * ViewPager to positions 0 to 3, the only ones handled.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: CommonFragment? = null
            when (position) {
                0 -> fragment = myTournamentFragment

                1 -> fragment = onGoingTournamentFragment

                2 -> {
                    return followingTournamentListFragment!!
                }
                3 -> {
                    return upComingTournamentListFragment!!
                }
            }
            return fragment!!
        }

        /**
         * Gives the tab labels in the same order as getItem; other positions get no title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            val title = when (position) {
                0 -> "My Tournament"
                1 -> "Ongoing"
                2 -> "Following"
                3 -> "Upcoming"
                else -> null
            }
            return title
        }
    }

    companion object
}
