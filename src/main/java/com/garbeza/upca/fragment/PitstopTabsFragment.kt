/*
 * Builds a two-page ViewPager, Home with PitstopFragment and News with NewsFragment, linked to a
 * TabLayout whose tabs use custom text views. onCreateView must run first, since it sets the
 * lateinit viewPager and tabLayout. onActivityCreated then uses tabLayout to add a listener that
 * swaps selected and unselected tab backgrounds. The bottom bar of a BottomNavigationActivity host
 * is shown on attach and on each resume. Selecting page 0 posts a PageSelectedEvent on the event
 * bus.
 */
package com.garbeza.upca.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.adapters.PitstopPagerAdapter
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.PageSelectedEvent
import com.google.android.material.tabs.TabLayout

class PitstopTabsFragment : CommonFragment() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a context no tab listener is added, so tab backgrounds never change.
        val mContext = context
        if (mContext == null) {
            return
        }
        // highlight the custom view of the selected tab
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only positions 0 and 1 are handled, matching the two pages added in
                // setupViewPager; each case sets both tabs so exactly one shows the selected
                // drawable.
                when (tab?.position) {
                    0 -> {
                        tabLayout.getTabAt(0)?.customView?.background = ContextCompat.getDrawable(
                            context!!,
                            R.drawable.pitstop_selected_tab
                        )
                        tabLayout.getTabAt(1)?.customView?.background = ContextCompat.getDrawable(
                            context!!,
                            R.drawable.pitstop_unselected_tab
                        )
                    }
                    1 -> {
                        tabLayout.getTabAt(0)?.customView?.background = ContextCompat.getDrawable(
                            context!!,
                            R.drawable.pitstop_unselected_tab
                        )
                        tabLayout.getTabAt(1)?.customView?.background = ContextCompat.getDrawable(
                            context!!,
                            R.drawable.pitstop_selected_tab
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the context passed in but calls through activity; both refer to the host once
        // attached.
        if (context is BottomNavigationActivity) {
            (activity as? BottomNavigationActivity)?.setBottomBarHidden(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_pitstop_base, container, false)

        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tab_layout)

        setupViewPager(viewPager)
        // setupWithViewPager builds the tabs from the adapter's pages, so it must come after
        // setupViewPager, and the custom views below must be set after it or they would be
        // replaced.
        tabLayout.setupWithViewPager(viewPager)

        // Keeps pages up to two away alive; with two pages, neither is ever destroyed while
        // swiping.
        viewPager.offscreenPageLimit = 2;

        val tabOne =
                inflater.inflate(R.layout.customs_tab, container, false) as? LinearLayout
        // Both tab views come from one inflated customs_tab layout; if a cast fails, the tab keeps
        // its default view.
        val homeTab = tabOne?.findViewById<View>(R.id.home_tab) as? AppCompatTextView
        val newsTab = tabOne?.findViewById<View>(R.id.news_tab) as? AppCompatTextView

        tabLayout.getTabAt(0)?.customView = homeTab
        tabLayout.getTabAt(1)?.customView = newsTab

        viewPager.addOnPageChangeListener(PitstopPageListener())

        return view
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume so the bottom bar shows again when returning to this screen.
        if (activity is BottomNavigationActivity) {
            (activity as BottomNavigationActivity).setBottomBarHidden(false)
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager ties the pages to this fragment's lifecycle; the order of
        // addFragment fixes Home at position 0 and News at 1.
        val adapter = PitstopPagerAdapter(childFragmentManager)
        adapter.addFragment(PitstopFragment(), "Home")
        adapter.addFragment(NewsFragment(), "News")
        viewPager.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class PitstopPageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        /**
         * Only page 0, Home, posts the event; selecting News posts nothing.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                EventBus.post(PageSelectedEvent())
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return PitstopTabsFragment()
        }
    }
}
