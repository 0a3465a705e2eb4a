/*
 * Shows a tournament's matches in three swipeable tabs: ongoing, yet to start and complete.
 * onCreate reads the tournament id from the launching intent, then attaches the pager adapter to
 * the ViewPager and links the TabLayout to it. The adapter reads the id back through
 * getTournamentId each time it builds a page, so the id must be stored before the adapter is
 * attached.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.fragment.LiveMatchListFragment
import com.garbeza.upca.fragment.TournamentCompleteFragment
import com.garbeza.upca.fragment.YetToStartFragment
import com.google.android.material.tabs.TabLayout

class TournamentMatchStatusActivity : BaseActivity() {
    private var adapter: TournamentPagerAdapter? = null
    /**
     * Sets both the adapter's page count and the pager's offscreen limit.
     */
    private val NUM_ITEMS = 3
    private var tournament_id:Int?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_tournament_match_status)
        if (supportActionBar != null) {
            supportActionBar?.setElevation(15f)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar_team).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        findViewById<Toolbar>(R.id.toolbar_team).title = "Matches"
        findViewById<Toolbar>(R.id.toolbar_team).setNavigationOnClickListener { finish() }
        if (intent != null){
            val bundle = intent?.extras
            // If extras exist but lack the key, getInt yields 0. If extras are null, the id stays
            // null and every page receives the string "null".
            tournament_id = bundle?.getInt("tournament_id")
        }

        adapter= TournamentPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.tournament_viewpager).adapter = adapter
        findViewById<TabLayout>(R.id.tournament_tablayout_sc).setupWithViewPager(findViewById<ViewPager>(R.id.tournament_viewpager))
        // A limit of 3 with only 3 pages keeps every page alive once it is built, so swiping
        // between tabs does not recreate them.
        findViewById<ViewPager>(R.id.tournament_viewpager).offscreenPageLimit = NUM_ITEMS




    }
    fun getNumItems(): Int {
        return NUM_ITEMS
    }
    inner class TournamentPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
        /**
         * Title order must match the page order in getItem.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> resources.getString(R.string.on_going)
                1 -> resources.getString(R.string.yet_to_start)
                2 -> resources.getString(R.string.complete)
                else -> null
            }
        }

        /**
         * Positions come from getCount, so only 0 to 2 arrive here. Any other value would leave
         * fragment null and make the !! throw.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> fragment = LiveMatchListFragment.newInstance(getTournamentId().toString(),false)
                1 -> fragment = YetToStartFragment.newInstance(getTournamentId().toString())
                2 -> fragment = TournamentCompleteFragment.newInstance(getTournamentId().toString())
            }
            return fragment!!
        }

        override fun getCount(): Int {
            return getNumItems()
        }
    }
    fun getTournamentId(): Int? {
        return tournament_id
    }
}
