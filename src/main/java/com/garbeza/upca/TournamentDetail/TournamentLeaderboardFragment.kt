/*
 * Shows a tournament's leaderboard as four tabbed pages: batsmen, bowlers, fielding and FVP.
 * onActivityCreated reads the Tournament from the arguments and asks for the tournament's teams.
 * The pager and tabs are built only in onRequestSuccess, once a usable team list has arrived. That
 * list gets an "All Teams" entry at index 0 and is then handed to the page-type fragment for the
 * current position, and again on every page scroll. A failed request only shows a message through
 * FontUtils.showMessage, and the tabs stay empty.
 */
package com.garbeza.upca.TournamentDetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.R
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.models.response.team.TeamListResponse
import com.garbeza.upca.fragment.BatsmanFragment
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.fragment.BowlingFragment
import com.garbeza.upca.fragment.FieldingFragment
import com.garbeza.upca.fragment.TournamentFvpFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUserUrls
import com.google.android.material.tabs.TabLayout

class TournamentLeaderboardFragment : BaseFragment(), ApiCallback {
    private var tournament: Tournament? = null
    /**
     * Filled only by a successful team response. getTeamList returns this same list object rather
     * than a copy, so later clears and adds also show up through it.
     */
    private val teamList = ArrayList<TeamListResponse.Team>()

    fun getTeamList(): List<TeamListResponse.Team> {
        return teamList
    }

    /**
     * Pages and titles sit in two parallel lists filled together by addFragment, so index i of one
     * always matches index i of the other. The behavior argument 1 is
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    /**
     * The order of the addFragment calls fixes positions 0 to 3, which the position checks below
     * and in onRequestSuccess rely on. Reordering pages means updating both places.
     */
    fun setupViewPager(viewPager: ViewPager?) {
        // The child fragment manager ties the pages to this fragment's lifecycle. Each page takes
        // the tournament id through !!, so this throws if tournament or its id is null.
        val adapter = TabPagerAdapter(getChildFragmentManager())
        adapter.addFragment(
            BatsmanFragment.forSeries(tournament?.getId()!!.toString()),
            this@TournamentLeaderboardFragment.resources.getString(R.string.batsmen))
        adapter.addFragment(
            BowlingFragment.forSeries(tournament?.getId()!!.toString()),
            this@TournamentLeaderboardFragment.resources.getString(R.string.bowler))
        adapter.addFragment(
            FieldingFragment.newInstance(tournament?.getId()!!.toString()),
            this@TournamentLeaderboardFragment.resources.getString(R.string.fielding))
        adapter.addFragment(
            TournamentFvpFragment.newInstance(tournament?.getId()!!.toString()), "FVP")
        viewPager?.adapter = adapter
        // onPageScrolled fires many times during one swipe, and each call passes the whole team
        // list again. Position 0, 1 or 2 picks batsmen, bowling or fielding, and any other
        // position falls to FVP.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0) {
                    BatsmanFragment.newInstance().setTeamList(getTeamList())
                } else if (position == 1) {
                    BowlingFragment.newInstance().setTeamList(getTeamList())
                } else if (position == 2) {
                    FieldingFragment.getDefaultInstance().setTeamList(getTeamList())
                } else {
                    // The safe call skips the hand-off when getDefaultInstance returns null.
                    TournamentFvpFragment.getDefaultInstance()?.addTeams(getTeamList())
                }
            }

            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(state: Int) {}
        })
    }

    /**
     * The result comes back through onRequestSuccess or onRequestError under "new_team_list". If
     * building the request throws, it ends here with no callback, and the tabs stay unbuilt.
     */
    private fun loadTeamList(tournamentId: String) {
        try {
            val teamsUrl = TournamentUserUrls.tournamentTeamsUrl(tournamentId)
            val params = RequestHelper.getHeaders()
            // context!! throws while the fragment is detached, and that exception is swallowed by
            // the catch below.
            ServerRequest(context!!, Request.Method.GET, teamsUrl, "new_team_list",
                    this, params)
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // The safe cast leaves tournament null when the argument is missing or of another
            // type. The !! two lines down then throws.
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        }
        val mTabLayout = requireView().findViewById<TabLayout>(R.id.tablayout_leaderboard)
        mTabLayout.setTabTextColors(Color.BLACK, Color.WHITE)
        // Only the team request starts here; building the tabs waits for its response.
        loadTeamList(tournament?.getId()!!.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_tournament, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestStarted(tag: String?) {}
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "new_team_list" -> {
                val teamListResponse = response as? TeamListResponse
                // The pager is built only for a response with status 1 and at least one team. For
                // any other response this branch is skipped and no tabs appear.
                if (teamListResponse != null && teamListResponse.getStatus() == 1 &&
                        teamListResponse.getTeams() != null && teamListResponse.getTeams().size > 0) {
                    // Clearing first keeps a repeated success from appending the teams a second
                    // time.
                    if (teamList.size > 0) teamList.clear()
                    teamList.addAll(teamListResponse.getTeams())
                    // Leading entry that stands for every team
                    val team: TeamListResponse.Team = TeamListResponse.Team()
                    team.setId(0)
                    team.setName("All Teams")
                    // With 3 teams from the server, the list ends up with 4 entries: "All Teams"
                    // with id 0 at index 0, then the three teams.
                    teamList.add(0, team)
                    val viewPager = view?.findViewById<ViewPager>(
                        R.id.viewPager)
                    if (viewPager != null) {
                        // With a limit of 4 and only four pages, every page stays created once
                        // built.
                        viewPager.offscreenPageLimit = 4
                    }
                    setupViewPager(view?.findViewById(
                        R.id.viewPager))
                    val tabLayout = view?.findViewById<TabLayout>(
                        R.id.tablayout_leaderboard)
                    // The tab labels come from TabPagerAdapter.getPageTitle, so they follow the
                    // order set in setupViewPager.
                    tabLayout?.setupWithViewPager(
                        view?.findViewById(
                            R.id.viewPager))
                    // Picks the recipient by the pager's current item, the same way the scroll
                    // listener does. Any item above 2 goes to FVP.
                    if (viewPager != null &&
                            viewPager.currentItem ==
                            0) {
                        BatsmanFragment.newInstance().setTeamList(teamList)
                    } else if (viewPager !=
                        null &&
                        viewPager.currentItem ==
                        1) {
                        BowlingFragment.newInstance().setTeamList(teamList)
                    } else if (viewPager !=
                        null &&
                        viewPager.currentItem ==
                        2) {
                        FieldingFragment.getDefaultInstance().setTeamList(teamList)
                    } else if (viewPager !=
                        null
                    ) {
                        TournamentFvpFragment.getDefaultInstance()?.addTeams(teamList)
                    }
                }
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "new_team_list" -> if (error is TimeoutError || error is NoConnectionError) {
                FontUtils.showMessage(context, "Timeout Error")
            } else if (error is AuthFailureError) {
                FontUtils.showMessage(context, "Authentication Error")
            } else if (error is ServerError) {
                FontUtils.showMessage(context, "Server Error")
            } else if (error is NetworkError) {
                FontUtils.showMessage(context, "Network Error")
            } else if (error is ParseError) {
                FontUtils.showMessage(context, "Parser Error")
            } else {
                FontUtils.showMessage(context, "Something Went Wrong!")
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onActivityCreated.
         */
        private var ARG_CAUGHT = "tournament"

        /**
         * A null tournament is stored as is, and onActivityCreated then fails at its !!.
         */
        fun newInstance(tournament: Tournament?): TournamentLeaderboardFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment = TournamentLeaderboardFragment()
            fragment.setArguments(args)
            return fragment
        }

        /** For callers that hold only the tournament id. */
        @JvmStatic
        fun newInstance(tournamentId: String): TournamentLeaderboardFragment =
            newInstance(Tournament().apply { setId(tournamentId.toInt()) })
    }
}
