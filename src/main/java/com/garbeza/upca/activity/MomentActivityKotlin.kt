/*
 * Shows a moments screen as a tabbed pager with a header that describes either a page or a user.
 * onCreate copies the launch extras into fields, fills the header from them, and then attaches
 * MomentPagerAdapter to the ViewPager and tab layout. The adapter reads is_page_moment through
 * isPageMoment, and page_id through pageId, to choose its tabs. When that flag is "1", there are
 * two tabs scoped to the page; otherwise there are three tabs scoped to userId.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garbeza.upca.R
import com.garbeza.upca.fragment.MomentsVideoFragment
import com.garbeza.upca.fragment.PhotosFragment
import com.garbeza.upca.fragment.PortFolioFragment
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import kotlinx.android.synthetic.main.fragment_moments.*

class MomentActivityKotlin : BaseActivity() {

    // Filled with Bundle.getInt, so it is 0 when extras exist without "USERID", and null only when
    // there are no extras at all.
    internal var userId: Int? = null
    var adapter: MomentPagerAdapter? = null
    internal var avatar: String? = null
    internal var name: String? = null
    internal var is_page_moment : String? = null
    internal var page_id : String? = null
    internal var page_name : String? = null
    internal var page_logo : String? = null
    internal var page_cover : String? = null

    // Inner class so it can read the activity's userId and page fields, which must be set before
    // the pager asks for items.
    inner class MomentPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            // Page mode drops the portfolio tab, so getItem and getPageTitle only ever see
            // positions 0 and 1.
            return if(isPageMoment=="1") {
                2

            } else
                3
        }

        override fun getItem(position: Int): Fragment {
            return  if(isPageMoment=="1") {

                when(position) {
                    0->PhotosFragment.newInstance(isPageMoment,pageId)
                    1->MomentsVideoFragment.newInstance(isPageMoment,pageId)
                    else->throw NullPointerException()
                }
            } else {

                when (position) {
                    // With extras present but no "USERID", userId is 0 rather than null, so this
                    // branch passes the string "0" rather than calling the no-argument factory.
                    0 -> if(userId!= null) PhotosFragment.newInstance(userId.toString()) else  PhotosFragment.newInstance()
                    1 -> if(userId!= null) MomentsVideoFragment.newInstance(userId.toString()) else  MomentsVideoFragment.newInstance()
                    2 -> if(userId!= null) PortFolioFragment.newInstance(userId.toString()) else  PortFolioFragment.newInstance()
                    else -> throw NullPointerException()
                }
            }
        }


        /**
         * Titles are keyed by position alone; in page mode, "Portfolio" is simply never requested
         * because getCount returns 2.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            when(position) {
                0-> return "Photos"
                1-> return "Videos"
                2 -> return "Portfolio"
            }
            return null
        }
    }

    // Pops one fragment back-stack entry per press, and only closes the screen once that stack is
    // empty.
    override fun onBackPressed() {
        val fm = getActivity()!!.supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            getActivity()!!.supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_moments)
        if (intent != null) {
            userId = intent?.extras?.getInt("USERID")
            avatar = intent?.extras?.getString("avatar")
            name = intent?.extras?.getString("name")
            is_page_moment = intent?.extras?.getString("is_page_moment")
            page_id = intent?.extras?.getString("page_id")
            page_name = intent?.extras?.getString("page_name")
            page_logo = intent?.extras?.getString("page_logo")
            page_cover = intent?.extras?.getString("page_cover")
        }

        toolbar_moments?.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar_moments?.setNavigationOnClickListener { finish() }


        // Only the exact string "1" selects page mode; null or any other value falls through to
        // the user header.
        if(is_page_moment=="1") {
            page_layout?.visibility = View.VISIBLE
            profile_layout?.visibility = View.GONE
            ImageLoader.loadProfileImage(this, page_profile_pic, page_logo)
            ImageLoader.loadImage(this, page_cover_photo, page_cover)
            page_name1.text = page_name
        } else {
            profile_layout?.visibility = View.VISIBLE
            page_layout?.visibility = View.GONE
            // Without an avatar extra, the header shows the signed-in user from the session, and
            // the name extra is ignored.
            if(avatar==null) {
                ImageLoader.loadProfileImage(this, moments_my_pic_iv, UserSession.getProfileImage(this))
                user_name.text = UserSession.getUserName(this)
            } else {
                ImageLoader.loadProfileImage(this, moments_my_pic_iv, avatar)
                user_name.text = name
            }

        }

        // Built after the fields are filled, because getCount and getItem read them on first
        // layout.
        adapter = MomentPagerAdapter(supportFragmentManager)
        home_viewpager_moments.adapter  = adapter
        // With a limit of 2 on a pager of at most three tabs, every tab stays created once the
        // pager has loaded.
        home_viewpager_moments.offscreenPageLimit = 2
        tablayout_moments.setupWithViewPager(home_viewpager_moments)
    }

    // Read-only views that the adapter uses, so the tab logic depends only on the values taken
    // from the intent.
    val pageId: String?
        get() = page_id

    val isPageMoment: String?
        get() = is_page_moment

}
