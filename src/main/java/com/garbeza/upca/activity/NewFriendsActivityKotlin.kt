/*
 * Shows a tabbed friends screen whose content depends on the "USERID" extra. A non-zero userId
 * gives one tab listing that user's friends. Otherwise there are three tabs: all friends, contact
 * invites and requests, and the "friend_request" extra opens the requests tab. The toolbar title
 * comes from the "name" extra, and updateBadge shows the pending-request count from UserSession.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.fragment.AllFriendRequestFragment
import com.garbeza.upca.fragment.AllFriendsFragment
import com.garbeza.upca.fragment.ContactInviteFragment
import com.garbeza.upca.session.UserSession
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_new_friends_kotlin.*

class NewFriendsActivityKotlin : BaseActivity() {

    internal var friend_request: String? = null
    internal var userId: Int? = null
    internal var userName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_friends_kotlin)
        // getInt yields 0 when extras exist without "USERID", and null only when the intent has no
        // extras. setupPager and updateBadge treat these two cases differently.
        userId = intent?.extras?.getInt("USERID")
        userName = intent?.extras?.getString("name")
        friend_request = intent?.extras?.getString("friend_request")
        setSupportActionBar(tabanim_toolbar_friends!!)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        tabanim_toolbar_friends!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

        tabanim_toolbar_friends!!.setNavigationOnClickListener { onBackPressed() }

        setupPager(findViewById<ViewPager>(R.id.tabanim_viewpager_friends)!!)
        // A limit of 2 keeps all three tabs created once the pager has loaded.
        tabanim_viewpager_friends!!.offscreenPageLimit = 2
        val tabLayout: TabLayout? = findViewById(R.id.tabanim_tabs_friends)
        if (tabLayout != null) {
            val mViewPager: ViewPager = findViewById(R.id.tabanim_viewpager_friends)
            tabLayout.setupWithViewPager(mViewPager)
        }
        if (userName != null) {
            findViewById<TextView>(R.id.toolbar_title).setText(userName)

        } else {
            findViewById<TextView>(R.id.toolbar_title).setText("Friends")
        }

        updateBadge()
    }


    // Holds pre-built fragment instances and their titles in two lists that addFragment keeps
    // index-aligned; getItem returns the same stored instance each time.
    private class FriendsPagerAdapter (fm: FragmentManager?): FragmentStatePagerAdapter(fm!!)  {

        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        internal fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }
    }

    private fun setupPager(pager: ViewPager?)
    {
        val adapter: FriendsPagerAdapter ?
           if(userId != null && userId != 0) {
            adapter = FriendsPagerAdapter(supportFragmentManager)
            adapter.addFragment(AllFriendsFragment.newInstance(userId!!), resources.getString(R.string.all_friends_string))
               if(pager!=null) {
                   pager.adapter = adapter
               }

        } else {
               adapter = FriendsPagerAdapter(supportFragmentManager)
            adapter.addFragment(AllFriendsFragment(), resources.getString(R.string.all_friends_string))
               adapter.addFragment(ContactInviteFragment(), resources.getString(R.string.fan_string))
            adapter.addFragment(AllFriendRequestFragment(), resources.getString(R.string.requests_string))
               if(pager!=null) {
                   pager.adapter = adapter
               }

        // Sits inside the three-tab branch, so index 2 is always the requests tab here.
        if (friend_request!=null && pager!=null) {
            pager.setCurrentItem(2,true)
        }
    }
    }

    // Shows the badge only when userId is exactly 0 and the stored count is non-zero. For example,
    // with a count of 3 and userId 0 it shows "3", while a null userId hides it.
    fun updateBadge() {
        if(UserSession.getRequestCount(this) !=0 && (userId!= null && userId == 0)) {
            badgeui.setText(UserSession.getRequestCount(this).toString())
            badgeui.visibility = View.VISIBLE
        } else {
            badgeui.visibility = View.GONE
        }
    }

}
