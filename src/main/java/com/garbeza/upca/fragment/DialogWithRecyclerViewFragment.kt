/*
 * Inflates a title over a RecyclerView, loads the players once the view exists, and sends row taps
 * to onPlayerPicked. Subclasses override loadPlayers to change where players come from and
 * onPlayerPicked to change the result. loadPlayers hands its rows to showPlayers, which refills
 * players, the list the adapter reads. Inside MatchFlowActivity with the title "Select Striker",
 * one dialog collects striker, non-striker and bowler in turn, then stores the match and opens the
 * scoreboard. With isStriker set, each pick opens a new dialog that carries the ids picked so far;
 * any other pick posts a PlayerIdEvent.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.InningsStartEvent
import com.garbeza.upca.events.PlayerIdEvent
import com.garbeza.upca.scoring.MatchController
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils
import org.greenrobot.eventbus.EventBus

/**
 * The player picker of the scoring screens: a title over the players of one team of the match.
 * The picked player goes back as a sticky PlayerIdEvent, which the scoring summary subscribes to.
 * This one lists the squad stored for offline scoring; DialogWithRecyclerViewFragmentTest asks
 * the server.
 */
open class DialogWithRecyclerViewFragment : DialogFragment() {

    /** Player id and name of each row. */
    protected val players = ArrayList<Pair<Int, String>>()
    /**
     * recyclerView is null until onCreateView. showPlayers uses a safe call, so rows loaded
     * earlier just fill players.
     */
    protected var recyclerView: RecyclerView? = null

    /**
     * Read from the arguments on each access, so it needs arguments to be set.
     */
    protected val matchId get() = requireArguments().getInt("matchId")
    /**
     * Once the striker and non-striker are in opening, teamId reads "otherTeamId", so the bowler
     * list comes from the other side. With teamId 4 and otherTeamId 9, the batsmen come from 4 and
     * the bowler from 9.
     */
    protected val teamId get() = requireArguments().getInt(if (opening.size < 2) "teamId" else "otherTeamId")

    /** The opening striker and non-striker picked so far, when the match flow asks for its opening players. */
    private val opening = ArrayList<Int>()
    /**
     * Kept so the opening picks can retitle this dialog in place.
     */
    private var title: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_dialog_with_recycler_view, container, false)
        title = layout.findViewById(R.id.title)
        title!!.text = requireArguments().getString("title")
        recyclerView = layout.findViewById(R.id.recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.adapter = PlayerAdapter()
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadPlayers runs after onCreateView has set the adapter, so the first rows are shown
        // when the adapter is notified.
        loadPlayers()
    }

    /** The squad members of the team, as saved for the match when it was set up for offline scoring. */
    protected open fun loadPlayers() {
        val squad = AppApplication.getDatabase().squadMemberDao().getByMatchId(matchId)
        showPlayers(squad.filter { it.teamId == teamId }.map { Pair(it.playerId, it.playerName ?: "") })
    }

    protected fun showPlayers(list: List<Pair<Int, String>>) {
        players.clear()
        // "picked" holds ids chosen in earlier chained dialogs, and they are dropped from every
        // list shown here. With picked [3] and rows 3 and 5, only 5 is shown.
        val picked = requireArguments().getIntArray("picked") ?: IntArray(0)
        // players is cleared before the filter reads the given list, so callers must pass a
        // different list object.
        players.addAll(list.filter { it.first !in picked })
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    protected open fun onPlayerPicked(playerId: Int) {
        val flow = activity as? MatchFlowActivity
        if (flow != null && requireArguments().getString("title") == "Select Striker") {
            // After the toss: the striker, then the non-striker, then the other team's bowler; then the match is scored.
            if (opening.size < 2) {
                opening.add(playerId)
                title?.text = if (opening.size == 1) "Select Non-Striker" else "Select Bowler"
                // After the first pick, the same rows minus the striker are shown without a
                // reload. After the second, loadPlayers reloads because teamId now reads
                // otherTeamId.
                if (opening.size == 1) showPlayers(players.filter { it.first != playerId }) else loadPlayers()
                return
            }
            // Reached on the third pick, when playerId is the bowler.
            dismissAllowingStateLoss()
            val args = requireArguments()
            // opening[0] is the striker and opening[1] the non-striker. The innings opening and
            // the scoreboard are handed to storeMatch instead of being run here.
            val board = Runnable {
                CricketMatchScoringUtils.openInnings(matchId, args.getInt("inningId"), opening[0], opening[1], playerId)
                flow.openScoreboard(matchId, args.getInt("tournamentId"), args.getInt("inningId"), true, false, false)
            }
            // The scoring engine needs the match kept on this device (scored online, it is stored first), with the side the toss sent in batting.
            MatchController(flow).storeMatch(matchId, args.getInt("teamId"), board)
            return
        }
        val args = requireArguments()
        if (args.getBoolean("isStriker")) {
            // an innings' opening on the scoreboard: the striker, then the non-striker, then the bowler from the other side
            val picked = (args.getIntArray("picked") ?: IntArray(0)) + playerId
            if (picked.size < 3) {
                // Titles other than "Select Striker" keep the chained dialogs out of the flow
                // branch. After the striker, team ids stay as they are (4, other 9). After the
                // non-striker they swap (9, other 4), so the bowler comes from the other side.
                val next = arguments(if (picked.size == 1) "Select Non Striker" else "Select Bowler", args.getInt("tournamentId"),
                    matchId, args.getInt("inningId"), args.getInt("inningNumber"),
                    if (picked.size == 1) teamId else args.getInt("otherTeamId"), if (picked.size == 1) args.getInt("otherTeamId") else teamId, true)
                next.putIntArray("picked", picked)
                val dialog = DialogWithRecyclerViewFragment()
                dialog.arguments = next
                // The next dialog is shown before this one closes below.
                dialog.show(parentFragmentManager, "player")
            } else {
                CricketMatchScoringUtils.openInnings(matchId, args.getInt("inningId"), picked[0], picked[1], picked[2])
                EventBus.getDefault().postSticky(InningsStartEvent(matchId, args.getInt("tournamentId"), args.getInt("inningId")))
            }
        } else {
            EventBus.getDefault().postSticky(PlayerIdEvent(playerId))
        }
        dismissAllowingStateLoss()
    }

    inner class PlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_items, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val player = players[position]
            holder.itemView.findViewById<TextView>(R.id.lblListItem).text = player.second
            // The listener is set again on each bind, so it captures the id of the row now shown.
            holder.itemView.setOnClickListener { onPlayerPicked(player.first) }
        }

        override fun getItemCount() = players.size
    }

    companion object {
        /**
         * Builds the arguments used by both newInstance methods and by the chained dialogs.
         */
        fun arguments(title: String?, tournamentId: Int, matchId: Int, inningId: Int, inningNumber: Int,
                      teamId: Int, otherTeamId: Int, isStriker: Boolean): Bundle {
            val args = Bundle()
            args.putString("title", title)
            args.putInt("tournamentId", tournamentId)
            args.putInt("matchId", matchId)
            args.putInt("inningId", inningId)
            args.putInt("inningNumber", inningNumber)
            args.putInt("teamId", teamId)
            args.putInt("otherTeamId", otherTeamId)
            args.putBoolean("isStriker", isStriker)
            return args
        }

        @JvmStatic
        fun newInstance(title: String?, tournamentId: Int, matchId: Int, inningId: Int, inningNumber: Int,
                        teamId: Int, otherTeamId: Int, isStriker: Boolean): DialogWithRecyclerViewFragment {
            val fragment = DialogWithRecyclerViewFragment()
            fragment.arguments = arguments(title, tournamentId, matchId, inningId, inningNumber, teamId, otherTeamId, isStriker)
            return fragment
        }
    }
}
