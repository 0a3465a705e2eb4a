package com.garbeza.upca.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.h_2
import androidx.fragment.app.n_2

/**
 * fragmentList and fragmentTitleList are parallel lists in add order. addFragment appends to both,
 * so one position indexes a fragment and its title together.
 */
class TitledFragmentAdapter(fragmentManager: h_2) : n_2(fragmentManager) {
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val fragmentTitleList: MutableList<String> = ArrayList()

    override fun f(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun d(position: Int): CharSequence {
        return fragmentTitleList[position]
    }
}
