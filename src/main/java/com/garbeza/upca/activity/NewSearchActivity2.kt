/*
 * Builds a second search screen: a pager holding one titled People page, linked to a tab layout,
 * plus an ExploreSearchFragment2 placed in the search container. Views are looked up again through
 * ViewIds each time instead of being stored, and every tab callback is empty.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FragmentTitlePagerAdapter
import com.garbeza.upca.fragment.ExploreSearchFragment2
import com.garbeza.upca.fragment.PeopleFragment
import com.google.android.material.tabs.TabLayout

class NewSearchActivity2 : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_new_search2)
		setupViews()
		addSearchFragment()
		findViewById<TabLayout>(ViewIds.tab_layout).addOnTabSelectedListener(TabChangeListener())
	}

	private class TabChangeListener : TabLayout.OnTabSelectedListener {
		override fun onTabReselected(tab: TabLayout.Tab?) {
		}

		override fun onTabUnselected(tab: TabLayout.Tab?) {
		}

		override fun onTabSelected(tab: TabLayout.Tab?) {
		}

	}

	private fun setupViews() {
		setupAdapter(findViewById<ViewPager>(ViewIds.viewpager))
		findViewById<TabLayout>(ViewIds.tab_layout).setupWithViewPager(findViewById<ViewPager>(ViewIds.viewpager))
		// ViewPager treats a limit below 1 as 1 and logs a warning, so one neighbouring page is
		// still kept.
		findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 0
	}

	private fun setupAdapter(viewPager: ViewPager?) {
		val adapter = FragmentTitlePagerAdapter(supportFragmentManager)
		adapter.addFragment(PeopleFragment(), "People")
		// If the pager is null, the adapter is built but never attached.
		viewPager?.adapter = adapter
	}

	/**
	 * Replaces whatever is in the search container, without adding it to the back stack.
	 */
	private fun addSearchFragment() {
		val fragment = ExploreSearchFragment2()
		supportFragmentManager.beginTransaction().apply {
			replace(R.id.fargment_search_container, fragment)
		}.commit()
	}


}
