/*
 * Lets the scorer pick a captain, vice-captain and wicket keeper from the players chosen on the
 * previous screen, then stores that eleven for the team and match. onCreate rebuilds the chosen
 * players from the arguments that newInstance packed. onCreateView fills three spinners with their
 * names in the same order, so a given spinner position always means the same player. save checks
 * the picks, rewrites the team's SquadMember rows in one transaction, and then goes back two
 * screens.
 */
package com.garbeza.upca.fragment

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.garbeza.upca.R
import com.garbeza.upca.adapters.AllPlayersAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.models.api.playingeleven.PlayingElevenResponse
import com.garbeza.upca.objects.autoComplete.players.PlayerList

/**
 * The step after a team's playing eleven is chosen in [TeamNamesFragment]: captain, vice-captain
 * and wicket keeper are picked among the chosen players, and the eleven is saved with them as the
 * match's squad members of this team (the rows the offline scoring reads).
 */
class CaptainWiseCaptainKeeperFrgament : CommonFragment() {

    /**
     * Kept in the order of the players response, not the order of selection; spinner positions and
     * the indices in save refer to this list.
     */
    private var chosenPlayers: List<PlayerList.Player> = ArrayList()
    private var tournamentId = -1
    private var matchId = -1
    private var teamId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the ids keep their defaults and no players are chosen, so save only
        // shows its warning.
        val args = arguments ?: return
        tournamentId = args.getInt("tournament_id")
        matchId = args.getInt("match_id")
        teamId = args.getInt("team_id")
        val selectedIds = args.getIntegerArrayList("selected_ids") ?: ArrayList()
        val playersResponse = args.getSerializable("players_response") as? PlayerList
        chosenPlayers = playersResponse?.data.orEmpty().filter { selectedIds.contains(it.id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_captain_vice_captain_keeper, container, false)
        // Null name parts are skipped, so a player with only a first name shows without a trailing
        // space.
        val names = chosenPlayers.map { listOfNotNull(it.name, it.lastName).joinToString(" ") }
        val captainSp = v.findViewById<Spinner>(R.id.select_captain_sp)
        val viceCaptainSp = v.findViewById<Spinner>(R.id.select_vice_captain_sp)
        val keeperSp = v.findViewById<Spinner>(R.id.select_keeper_sp)
        for (sp in listOf(captainSp, viceCaptainSp, keeperSp)) {
            sp.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
        }
        // Starting the vice-captain on the second name keeps the default picks, positions 0 and 1,
        // different; with a single player both sit at 0 and save refuses them.
        if (names.size > 1) viceCaptainSp.setSelection(1)
        v.findViewById<View>(R.id.captian_vice_captain_save_btn).setOnClickListener {
            save(captainSp.selectedItemPosition, viceCaptainSp.selectedItemPosition, keeperSp.selectedItemPosition)
        }
        return v
    }

    private fun save(captain: Int, viceCaptain: Int, keeper: Int) {
        // A spinner with no items reports position -1. The keeper may be the same player as the
        // captain or vice-captain; only those two must differ.
        if (chosenPlayers.isEmpty() || captain < 0 || viceCaptain < 0 || keeper < 0) {
            showToast("Select the playing players first!")
            return
        }
        if (captain == viceCaptain) {
            showToast("Captain and vice-captain must be different players!")
            return
        }
        val db = AppApplication.getDatabase().openHelper.writableDatabase
        // The delete and every insert commit together: if anything throws before
        // setTransactionSuccessful, endTransaction rolls all of it back and the earlier eleven
        // stays.
        db.beginTransaction()
        try {
            // Saving again replaces this team's earlier eleven for the match.
            db.delete("SquadMember", "matchId = ? AND teamId = ?", arrayOf<Any?>(matchId, teamId))
            chosenPlayers.forEachIndexed { i, player ->
                val row = ContentValues()
                // Each row flags the player whose index matches the picked spinner position; with
                // captain 2, player 2 gets isCaptain true and all others false.
                row.put("isCaptain", i == captain)
                row.put("isViceCaptain", i == viceCaptain)
                row.put("isWicketKeeper", i == keeper)
                row.put("is_keeper", if (i == keeper) 1 else 0)
                row.put("matchId", matchId)
                row.put("playerId", player.id ?: 0)
                row.put("playerName", listOfNotNull(player.name, player.lastName).joinToString(" "))
                row.put("playerRole", player.role)
                // The pivot's player id is preferred, then the player's own id, then 0.
                row.put("playerUserId", player.pivot?.playerId ?: player.id ?: 0)
                row.put("teamId", teamId)
                row.put("tournamentId", tournamentId)
                row.put("player_type", 0)
                // A row that clashes with an existing one on a unique constraint replaces it
                // instead of failing.
                db.insert("SquadMember", SQLiteDatabase.CONFLICT_REPLACE, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // The selection kept for the squad screen is cleared, so the other team starts empty.
        AllPlayersAdapter.saveSelected(requireContext(), ArrayList())
        showSuccessToast("Playing eleven saved")
        // Back past this step and the squad screen to the match's team list, for the next team or the toss.
        fragmentManager?.popBackStack()
        fragmentManager?.popBackStack()
    }

    companion object {
        fun newInstance(
            testMatch: Boolean,
            selectedIds: List<Int>,
            teamItems: List<PlayingElevenResponse.PlayingPlayer>?,
            playingElevenResponse: PlayingElevenResponse?,
            playersResponse: PlayerList?,
            tournamentId: Int,
            matchId: Int,
            teamName: String?,
            teamId: Int,
            teamNumber: Int
        ): CaptainWiseCaptainKeeperFrgament {
            val args = Bundle()
            args.putIntegerArrayList("selected_ids", ArrayList(selectedIds))
            args.putSerializable("players_response", playersResponse)
            args.putInt("tournament_id", tournamentId)
            args.putInt("match_id", matchId)
            args.putInt("team_id", teamId)
            val fragment = CaptainWiseCaptainKeeperFrgament()
            fragment.arguments = args
            return fragment
        }
    }
}
