/*
 * Supplies a ViewPager with fragments and tab titles held in two parallel lists, filled through
 * addFragment and served by position.
 */
package com.garbeza.upca.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

// behavior 1: only the current fragment is resumed
class FragmentTitlePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()


    override fun getItem(position: Int): Fragment {
       return  mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Both lists grow together, so the title at index i always belongs to the fragment at index i,
     * which getPageTitle relies on.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }
}
