/*
 * Changes only where the players come from. loadPlayers asks the server for the players of teamId,
 * and the reply, through onRequestSuccess, goes through the inherited showPlayers. The "picked"
 * filter and all pick handling are inherited unchanged.
 */
package com.garbeza.upca.fragment

import com.android.volley.Request
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.players.PlayerList
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TeamUrls2

/**
 * The player picker for online scoring: the same dialog, with the team's players asked from the
 * server instead of the offline squad.
 */
class DialogWithRecyclerViewFragmentTest : DialogWithRecyclerViewFragment(), ApiCallback {

    override fun loadPlayers() {
        // teamId switches to otherTeamId after two opening picks, so a later reload asks for the
        // other team's players.
        ServerRequest(context, Request.Method.GET, TeamUrls2.playersUrl(teamId), "get_player_tag", this, RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Replies of other types, or with null data, leave the current rows as they are.
        val list = (response as? PlayerList)?.data ?: return
        // A null id becomes row id 0, and a null name shows as empty text.
        showPlayers(list.map { Pair(it.id ?: 0, it.name ?: "") })
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, tournamentId: Int, matchId: Int, inningId: Int, inningNumber: Int,
                        teamId: Int, otherTeamId: Int, isStriker: Boolean): DialogWithRecyclerViewFragmentTest {
            val fragment = DialogWithRecyclerViewFragmentTest()
            fragment.arguments = arguments(title, tournamentId, matchId, inningId, inningNumber, teamId, otherTeamId, isStriker)
            return fragment
        }
    }
}
