/*
 * Backs a two-page pager: getItem builds a new PitstopFragment for page 0 and a NewsFragment for
 * page 1, while titles come from the list filled by addFragment in call order.
 */
package com.garbeza.upca.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garbeza.upca.fragment.NewsFragment
import com.garbeza.upca.fragment.PitstopFragment

class PitstopPagerAdapter (fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val COUNT = 2
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val fragmentTitleList: MutableList<String> = ArrayList()
    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    /**
     * Needs addFragment called for at least two titles first, since the count is fixed at 2.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList[position]
    }

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PitstopFragment()
        1 -> NewsFragment()
        else -> throw NullPointerException()
    }

    override fun getCount(): Int {
        return COUNT
    }
}
