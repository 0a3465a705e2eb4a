/*
 * Reuses the tournament team-list rows for search results and gives callers back the exact list
 * the rows are built from.
 */
package com.garbeza.upca.adapters

import android.content.Context
import com.garbeza.upca.api.team.TeamListResponse.Data.TeamsItem

/**
 * The search results of CreateTeamForTournamentActivity: the same rows as the team list, over the
 * screen's search result list.
 */
class TeamSearchListAdapter(
    context: Context,
    private val teams: MutableList<TeamsItem>,
    listener: OnTeamClickListener
) : AddTeamAdapterForTournament(context, teams, listener) {

    /**
     * Returns the constructor's list itself, typed read-only, so a refill made by the caller shows
     * here too.
     */
    fun requireTeams(): List<TeamsItem> = teams
}
