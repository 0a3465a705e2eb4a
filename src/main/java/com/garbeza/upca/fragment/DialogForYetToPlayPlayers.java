/*
 * Reads from the Room database the stored squad, the current innings, and the ids of players with
 * a batting score in it. From these it works out the batting and fielding team ids and lists the
 * eligible members of the team that the role needs. The role comes from the arguments: isKeeper
 * reads the title and isBowler the position, and both are checked again on each call. When no
 * batsman is left, the dialog picks 0 itself without showing a list.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;

import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.PlayerIdEvent;
import com.garbeza.upca.events.SelectedBowlerEvent;
import com.garbeza.upca.events.WicketKeeperEvent;
import com.garbeza.upca.model2.InningSummary;
import com.garbeza.upca.model2.SquadMember;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Picks the player for a place in the game: the next or a replacing batsman ("on_strike",
 * "on_non_strike") from the batting side's squad, leaving out those who have batted in this
 * innings; the bowler ("on_attack", "off_attack") or the wicket keeper (title "Select Wicket
 * Keeper") from the fielding side. The player being replaced is left out. The choice goes
 * back to the scoring summary as a sticky PlayerIdEvent, SelectedBowlerEvent or WicketKeeperEvent.
 */
public class DialogForYetToPlayPlayers extends DialogWithRecyclerViewFragment {

    /**
     * playerId is the player being replaced and is left out of the list. teamId is used only as
     * the keeper's fielding side before anyone has batted.
     */
    public static DialogForYetToPlayPlayers newInstance(String title, int matchId, int teamId, String position,
                                                        int playerId, int firstTeamId, int secondTeamId) {
        DialogForYetToPlayPlayers fragment = new DialogForYetToPlayPlayers();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("matchId", matchId);
        args.putInt("teamId", teamId);
        args.putString("position", position);
        args.putInt("playerId", playerId);
        args.putInt("firstTeamId", firstTeamId);
        args.putInt("secondTeamId", secondTeamId);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isKeeper() {
        String title = requireArguments().getString("title");
        // The check is case-sensitive: any title containing "Keeper" selects the keeper role.
        return title != null && title.contains("Keeper");
    }

    private boolean isBowler() {
        String position = requireArguments().getString("position");
        return "on_attack".equals(position) || "off_attack".equals(position);
    }

    @Override
    protected void loadPlayers() {
        Bundle args = requireArguments();
        GarbezaDatabase db = AppApplication.getDatabase();
        List<SquadMember> squad = db.squadMemberDao().getByMatchId(getMatchId());
        InningSummary inning = db.inningSummaryDao().getCurrentInning(getMatchId());
        // Without a current innings nobody counts as batted, so the caller's team ids stand.
        List<Integer> batted = inning == null ? new ArrayList<>()
                : db.battingScoreDao().getPlayerIds(getMatchId(), inning.getInningNumber());
        // The side batting is the one whose players have batted in this innings; until then the
        // teams the caller names stand.
        int battingTeam = args.getInt("firstTeamId"), fieldingTeam = isKeeper() ? getTeamId() : args.getInt("secondTeamId");
        // Each batted player's team overwrites battingTeam, so the last one in squad order wins.
        for (SquadMember member : squad) {
            if (batted.contains(member.getPlayerId())) battingTeam = member.getTeamId();
        }
        for (SquadMember member : squad) {
            // With nobody batted, the caller's fielding team stays. Otherwise it becomes the last
            // squad member's team that differs from battingTeam: with teams 10 and 20 and a player
            // of 10 batted, batting is 10 and fielding is 20.
            if (!batted.isEmpty() && member.getTeamId() != battingTeam) fieldingTeam = member.getTeamId();
        }
        int team = isKeeper() || isBowler() ? fieldingTeam : battingTeam;
        List<Pair<Integer, String>> list = new ArrayList<>();
        for (SquadMember member : squad) {
            // A row is left out if it belongs to the wrong team, is the replaced player, or has
            // already batted in this innings.
            if (member.getTeamId() != team || member.getPlayerId() == args.getInt("playerId")
                    || batted.contains(member.getPlayerId())) continue;
            list.add(new Pair<>(member.getPlayerId(), member.getPlayerName() == null ? "" : member.getPlayerName()));
        }
        // after the last wicket no one is left to come in
        if (list.isEmpty() && !isKeeper() && !isBowler()) {
            // Id 0 goes out as a PlayerIdEvent and the dialog closes before any row is shown.
            onPlayerPicked(0);
            return;
        }
        showPlayers(list);
    }

    @Override
    protected void onPlayerPicked(int playerId) {
        // The keeper check comes first, so a keeper title wins even when the position is a bowling
        // one.
        if (isKeeper()) {
            EventBus.getDefault().postSticky(new WicketKeeperEvent(playerId));
        } else if (isBowler()) {
            // The bowler change is written to the stored match before the event is posted.
            // SelectedBowlerEvent carries no id, so subscribers read the new bowler from storage.
            CricketMatchScoringUtils.changeBowler(getMatchId(), 0, playerId);
            EventBus.getDefault().postSticky(new SelectedBowlerEvent());
        } else {
            EventBus.getDefault().postSticky(new PlayerIdEvent(playerId));
        }
        dismissAllowingStateLoss();
    }
}
