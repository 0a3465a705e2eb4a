/*
 * Hosts two notification pages, labelled Social and Pages, as tabs over a view pager inside a host
 * activity with bottom navigation. onAttach takes the host activity, and onCreate shows its bottom
 * bar and notification title. onCreateView inflates the layout and builds both page fragments, and
 * onActivityCreated then wires the pager adapter and tabs. That order matters because the adapter
 * serves the fragments built earlier, and the pager fields are lateinit.
 */
package com.garbeza.upca.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garbeza.upca.R
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.helper.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

class NotificationTabsFragment : CommonFragment() {
    private val NUM_ITEMS = 2
    private lateinit var viewPager: NonSwipeableViewPager
    private var adapter: NotificationPagerAdapter? = null
    private lateinit var tabLayout: TabLayout
    private var bottomNavigationActivity : BottomNavigationActivity? = null
    private var showNotificationFragment: ShowNotificationFragment? = null
    private var ismpNotificationFragment : IsmpNotificationFragment? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child fragment manager keeps the page fragments under this fragment rather than
        // under the activity.
        adapter = NotificationPagerAdapter(childFragmentManager)
        viewPager.setAdapter(adapter)
        // Tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 with only 2 pages keeps both pages alive instead of recreating one on each
        // switch.
        viewPager.setOffscreenPageLimit(NUM_ITEMS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BottomNavigationActivity; a null activity leaves
        // the field null.
        bottomNavigationActivity = activity as BottomNavigationActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationActivity?.let {
            it.showBottomNavigation()
            (activity as BottomNavigationActivity).showNotificationTitle()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification_base, container, false);

        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // Both page fragments are created again on every view creation, and getItem serves these
        // instances.
        showNotificationFragment = ShowNotificationFragment.newInstance()
        ismpNotificationFragment = IsmpNotificationFragment.newInstance()

        return view;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class NotificationPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            var fragment: CommonFragment? = null
            when (position) {
                0 -> fragment = showNotificationFragment
                1 -> fragment = ismpNotificationFragment
            }
            // Positions other than 0 and 1 leave fragment null, so the non-null assertion throws;
            // getCount keeps the pager within 0 and 1.
            return fragment!!
        }

        // Returns total number of pages
        override fun getCount(): Int {
            return NUM_ITEMS
        }

        // Returns the page title for the top indicator
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Social"
                1 -> "Pages"
                else -> null
            }
        }
    }
}
