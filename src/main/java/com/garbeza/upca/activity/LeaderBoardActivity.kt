/*
 * Shows a series leaderboard as four swipeable tabs (batsmen, bowlers, fielding, FVP) for the
 * series passed in the "detail" extra. onCreate reads that extra and starts a team-list request,
 * and nothing else is built until onRequestSuccess gets a usable response. That handler fills
 * teamList with an "All Teams" entry in front, builds the pager through setupViewPager, attaches
 * the TabLayout, styles the tabs with setupTabs, and hands teamList to the fragment on the current
 * page. After that, each onPageScrolled call hands the same list to the fragment at the scrolled
 * position, so the page order 0–3 must match across the adapter, setupTabs and both position
 * checks.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.fragment.BatsmanFragment
import com.garbeza.upca.fragment.BowlingFragment
import com.garbeza.upca.fragment.TournamentFvpFragment
import com.garbeza.upca.fragment.FieldingFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.series.SeriesModels
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.tabs.TabLayout

class LeaderBoardActivity : BaseActivity(), ApiCallback {

    private var tf: Typeface? = null
    /**
     * Series read from the "detail" extra. Its id keys the team request and every leaderboard
     * fragment, so a missing extra or a null id ends in a NullPointerException.
     */
    private var detail:SeriesModels.SeriesEntities.SeriesDetail? = null
    private var data: List<Any>? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)
        setSupportActionBar(findViewById(ViewIds.tabanim_toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        tf = FontUtils.getTypeface(this)
        // Replaces the action bar's default up icon with the white back icon; the listener below
        // closes the activity directly when it is tapped.
        findViewById<Toolbar>(ViewIds.tabanim_toolbar).navigationIcon = resources.getDrawable(R.drawable.backpress_icon_white)

        findViewById<Toolbar>(ViewIds.tabanim_toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        if (intent !=null){
            // A missing extra leaves detail null. The cast is to a nullable type, so that case
            // reaches the throw below instead of failing here.
            detail = intent?.extras?.getSerializable("detail") as SeriesModels.SeriesEntities.SeriesDetail?
        }

        // Throws when detail or its id is null, so this screen cannot open without a series that
        // carries an id.
        loadTeamList(detail?.id ?: throw NullPointerException())
    }

    /**
     * Must run after setupWithViewPager, which rebuilds the tabs from the adapter titles and would
     * drop custom views set earlier. Indices 0–3 follow the order in which setupViewPager adds
     * fragments; getTabAt returns null for a missing index, and that tab is then skipped.
     */
    private fun setupTabs() {
        var tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tab.text = resources.getString(R.string.batsmen)
        tab.typeface = FontUtils.getTypeface(this)


        findViewById<TabLayout>(ViewIds.tablayout)?.getTabAt(0)?.setCustomView(tab)

        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tab.text = resources.getString(R.string.bowler)
        tab.typeface = FontUtils.getTypeface(this)
        findViewById<TabLayout>(ViewIds.tablayout)?.getTabAt(1)?.setCustomView(tab)


        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        // This hard-coded label replaces the adapter's R.string.fielding title on the tab.
        tab.text = "Fielding"
        tab.typeface = FontUtils.getTypeface(this)
        findViewById<TabLayout>(ViewIds.tablayout)?.getTabAt(2)?.setCustomView(tab)


        tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tab.text = "FVP"
        tab.typeface = FontUtils.getTypeface(this)
        findViewById<TabLayout>(ViewIds.tablayout)?.getTabAt(3)?.setCustomView(tab)
    }

    /**
     * The order of the addFragment calls fixes each page's position: 0 batsmen, 1 bowling, 2
     * fielding, 3 FVP. The fielding and FVP fragments need a non-null id and throw otherwise,
     * while the other two accept a nullable one.
     */
    fun setupViewPager(viewPager: ViewPager?) {
        val adapter = TabPagerAdapter(supportFragmentManager)


        adapter.addFragment(
            BatsmanFragment.forSeries(detail?.id),
            resources.getString(R.string.batsmen)
        )

        adapter.addFragment(
            BowlingFragment.forSeries(detail?.id),
            resources.getString(R.string.bowler)
        )
        adapter.addFragment(
            FieldingFragment.newInstance(detail?.id ?: throw NullPointerException()),
            resources.getString(R.string.fielding)
        )

        adapter.addFragment(
            TournamentFvpFragment.newInstance(detail?.id ?: throw NullPointerException()),
            "FVP"
        )

        viewPager?.adapter = adapter

        // i is the position of the first visible page. Each scroll event passes the current
        // teamList to the fragment class for that position, and any position of 3 or more goes to
        // FVP.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                if (i == 0){
                    BatsmanFragment.newInstance().setTeamList(teamList)
                }else if (i == 1){
                    BowlingFragment.newInstance().setTeamList(teamList)
                }else if (i == 2){
                    FieldingFragment.getDefaultInstance().setTeamList(teamList)
                }else{
                    TournamentFvpFragment.getDefaultInstance()?.addTeams(teamList)
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
            }

            override fun onPageSelected(i: Int) {
            }

        })

    }

    /**
     * Holds the teams from the latest usable response, with "All Teams" at index 0. The field is
     * never reassigned, only cleared and refilled, so getTeamList and every handoff to a fragment
     * pass this same instance.
     */
    private var teamList: MutableList<TeamListResponse.Team> = ArrayList()

    /**
     * The result arrives through the ApiCallback methods under the "new_team_list" tag. An
     * exception while building the request is caught with no message and no tabs.
     */
    private fun loadTeamList(tournamentId: String) {

        try {
            val url = TournamentUserUrls.tournamentTeamsUrl(tournamentId)
            ServerRequest(
                this@LeaderBoardActivity,
                com.android.volley.Request.Method.GET,
                url,
                "new_team_list",
                this@LeaderBoardActivity,
                RequestHelper.getHeaders()
            )

        } catch (e: Exception) {

        }

    }

    override fun onRequestStarted(tag: String?) {
        if (tag.equals("new_team_list", ignoreCase = true)) {
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("new_team_list", ignoreCase = true)) {
            // Branch order matters because when takes the first match. In Volley,
            // NoConnectionError is a subclass of NetworkError, so it lands on "Timeout Error"
            // rather than "Network Error". A null error falls to the last branch.
            when (error) {
                is TimeoutError, is NoConnectionError -> {
                    showSuccessToast("Timeout Error")
                }
                is AuthFailureError -> {
                    showSuccessToast("Authentication Error")
                }
                is ServerError -> {
                    showSuccessToast("Server Error")
                }
                is NetworkError -> {
                    showSuccessToast("Network Error")
                }
                is ParseError -> {
                    showSuccessToast("Parser Error")
                }
                else -> {
                    showSuccessToast("Something Went Wrong!")
                }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {
        if (tag.equals("new_team_list", ignoreCase = true)) {
            // A null result or one of another type is ignored. A status other than 1, or an empty
            // team list, also leaves the screen without tabs and shows no message.
            val response = result as? TeamListResponse ?: return
            val code = response.status
            val dataList = response.teams
            if (response.status == 1 && dataList != null && dataList.size > 0) {
                //clear old list first
                if (teamList.size > 0) {
                    teamList.clear()
                }
                teamList.addAll(dataList)

                // A placeholder with id 0 goes in front of the server's teams. For example, three
                // returned teams give a four-item list with "All Teams" at index 0.
                val team = TeamListResponse.Team()
                team.id = 0
                team.name = "All Teams"
                teamList.add(0,team)


                // With four pages, a limit of 4 keeps every leaderboard fragment alive while the
                // user switches tabs.
                findViewById<ViewPager>(ViewIds.viewPager)?.setOffscreenPageLimit(4)
                setupViewPager(findViewById<ViewPager>(ViewIds.viewPager))
                findViewById<TabLayout>(ViewIds.tablayout)?.setupWithViewPager(findViewById<ViewPager>(ViewIds.viewPager))
                setupTabs()
                // Hands teamList to the fragment for the page now shown, without waiting for a
                // scroll event. Positions map the same way as in the page listener.
                if (findViewById<ViewPager>(ViewIds.viewPager) != null){
                    if (findViewById<ViewPager>(ViewIds.viewPager)?.currentItem == 0){
                        BatsmanFragment.newInstance().setTeamList(teamList)
                    }else if (findViewById<ViewPager>(ViewIds.viewPager)?.currentItem == 1){
                        BowlingFragment.newInstance().setTeamList(teamList)
                    }else if (findViewById<ViewPager>(ViewIds.viewPager)?.currentItem == 2){
                        FieldingFragment.getDefaultInstance().setTeamList(teamList)
                    }else{
                        TournamentFvpFragment.getDefaultInstance()?.addTeams(teamList)
                    }
                }

            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so callers see later clears and refills.
     */
    fun getTeamList(): MutableList<TeamListResponse.Team> {
        return this.teamList
    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so index i
     * in each list belongs to the same page. All fragments must be added before the adapter is set
     * on the pager, because getCount reads the list size and nothing here notifies the pager of
     * later additions.
     */
    class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

}
