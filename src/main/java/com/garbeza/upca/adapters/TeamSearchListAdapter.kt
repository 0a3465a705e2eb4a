package com.garbeza.upca.adapters

import android.content.Context
import com.garbeza.upca.api.team.TeamListResponse.Data.TeamsItem

/**
 * The search results of CreateTeamForTournamentActivity: the same rows as the team list, over the
 * screen's search result list, under the names the search code calls them by.
 */
class TeamSearchListAdapter(
    context: Context,
    private val teams: MutableList<TeamsItem>,
    listener: OnTeamClickListener
) : AddTeamAdapterForTournament(context, teams, listener) {

    fun requireTeams(): List<TeamsItem> = teams

    fun clearTeams() = clearItems()

    fun addLoading() = addLoadingFooter()

    fun removeLoading() = removeLoadingFooter()

    fun selectTeams(ids: List<Int>) = selectTeamsByIds(ids)

    fun unselectTeam(id: Int) = deselectTeamById(id)
}
