/*
 * Supplies the batsmen figures that LeaderboardStatsFragment leaves open: the request URL for a
 * series, team and page, and one summary line per record, with 0 for missing counts and "-" for
 * missing rates.
 */
package com.garbeza.upca.fragment

import com.garbeza.upca.api.model.leaderboard.LeaderboardResponse
import com.garbeza.upca.urls.TournamentUserUrls

/** The batsmen page of a series leaderboard. */
class BatsmanFragment : LeaderboardStatsFragment() {

    override val requestTag = "tournament_batsman_filter_view"

    override fun url(seriesId: String?, teamId: String, page: Int): String =
        TournamentUserUrls.batsmenLeaderboardUrl(seriesId, teamId, "", page)

    override fun describe(record: LeaderboardResponse.LeaderboardRecord): String =
        "Matches ${record.matches ?: 0} · Runs ${record.runs ?: 0} · Avg ${record.average ?: "-"} · SR ${record.strikeRate ?: "-"}"

    companion object {
        /** The page last created for a series; LeaderBoardActivity hands it the teams. */
        private var instance = BatsmanFragment()

        @JvmStatic
        fun forSeries(seriesId: String?): BatsmanFragment = withSeries(BatsmanFragment(), seriesId).also { instance = it }

        /**
         * Returns the same object each time: the one forSeries last made, or else one created
         * without a series.
         */
        @JvmStatic
        fun newInstance(): BatsmanFragment = instance
    }
}
