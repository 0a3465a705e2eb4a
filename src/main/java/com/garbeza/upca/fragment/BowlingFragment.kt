/*
 * Supplies the bowlers figures that LeaderboardStatsFragment leaves open: the bowlers request URL
 * for a series, team and page, and one line per record showing matches, wickets, economy and
 * average, with 0 or "-" where a value is missing.
 */
package com.garbeza.upca.fragment

import com.garbeza.upca.api.model.leaderboard.LeaderboardResponse
import com.garbeza.upca.urls.TournamentUserUrls

/** The bowlers page of a series leaderboard. */
class BowlingFragment : LeaderboardStatsFragment() {

    override val requestTag = "tournament_bowler_filter_view"

    override fun url(seriesId: String?, teamId: String, page: Int): String =
        TournamentUserUrls.bowlersLeaderboardUrl(seriesId, teamId, "", page)

    override fun describe(record: LeaderboardResponse.LeaderboardRecord): String =
        "Matches ${record.matches ?: 0} · Wickets ${record.wickets ?: 0} · Econ ${record.economy ?: "-"} · Avg ${record.average ?: "-"}"

    companion object {
        /** The page last created for a series; LeaderBoardActivity hands it the teams. */
        private var instance = BowlingFragment()

        @JvmStatic
        fun forSeries(seriesId: String?): BowlingFragment = withSeries(BowlingFragment(), seriesId).also { instance = it }

        /**
         * Hands back the page forSeries last stored, or a page without a series if forSeries was
         * never called.
         */
        @JvmStatic
        fun newInstance(): BowlingFragment = instance
    }
}
