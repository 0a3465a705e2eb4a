/*
 * Runs the match flow end to end against a stub server seeded in @Before with a signed-in scorer,
 * six players, the teams Lions and Tigers of three each, and a match between them. openFromTheHub
 * opens the hub's Matches tab and taps the first row. squad, pick and idle then drive
 * MatchFlowActivity through squads, toss and openers to CricketMatchScoreboardActivity. The
 * scoring test checks the board and then the server's scorecard from uploaded events. Other tests
 * cover a non-scorer's read-only board, offline matches kept in the Room database, the toss winner
 * batting first, and clearing a fully synced cached match. The scoreboard controller is kept in a
 * field so @After can destroy it.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.model2.MatchInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * A match opened from its row on the hub's Matches tab goes through its squads, the toss and the opening
 * players to the scoring screen, where it is scored; a match scored offline is kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFlowActivityTest {
    private StubServer server;
    /**
     * lions is kept for the toss post in the watching test.
     */
    private int matchId, lions;
    /**
     * Player ids in the order Ann, Abe, Cal (Lions) and Dan, Eve, Fay (Tigers).
     */
    private final int[] players = new int[6];
    /** The scoring screen a test opened; it is closed after the test, so that it listens to no later one. */
    private ActivityController<CricketMatchScoreboardActivity> scoreboard;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        int[] p = players;
        String[] names = {"Ann", "Abe", "Cal", "Dan", "Eve", "Fay"};
        // Numbers are built from 11 to 16, so each player gets a distinct phone number.
        for (int k = 0; k < 6; k++) p[k] = server.addUser(names[k], "P", names[k] + "@upca.example", "91", "90000000" + (11 + k), "secret12");
        lions = server.addTeam(me, "Lions", p[0], p[1], p[2]);
        matchId = server.addMatch(me, lions, server.addTeam(me, "Tigers", p[3], p[4], p[5]), 3);
    }

    @After
    public void stop() {
        // Destroyed before the server stops, so the board stops listening first.
        if (scoreboard != null) scoreboard.pause().stop().destroy();
        server.stop();
    }

    private static void pick(MatchFlowActivity flow, String name) throws InterruptedException {
        // The player chooser is the fragment tagged "player"; consecutive picks reuse it.
        DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("player");
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // Waits until the list has rows and one named as wanted is laid out.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() >= 0
                && rowNamed(list, name) != null));
        rowNamed(list, name).performClick();
    }

    /** Lets the screen settle; a second passes, so the next tap is not refused as too quick. */
    private static void idle() {
        // idleFor advances the clock 1100 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The cells of a row of the batting or bowling table, from the player's name on. */
    private static List<String> cells(android.app.Activity screen, int table, int row) {
        TableRow cells = (TableRow) ((TableLayout) screen.findViewById(table)).getChildAt(row);
        List<String> texts = new java.util.ArrayList<>();
        // Starts at child 2, so the first two cells of the row are skipped and the list begins
        // with the name.
        for (int k = 2; k < cells.getChildCount(); k++) texts.add(((TextView) cells.getChildAt(k)).getText().toString());
        return texts;
    }

    /** The server's scorecard of the first innings, once it has one. */
    private JSONObject firstInnings() {
        try {
            // The scorecard array is empty until the server has an innings, so null is returned
            // and waitFor retries. Any request or parse failure becomes an AssertionError, which
            // fails the test.
            org.json.JSONArray card = new JSONObject(AppRun.get(server, "/api/v1/fullscoreboard?match_id=" + matchId)).getJSONArray("scorecard");
            return card.length() == 0 ? null : card.getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View rowNamed(RecyclerView list, String name) {
        // Forces a measure and layout so the list has child rows to search; only children laid out
        // in the 1000 by 2000 area are examined.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (((TextView) row.findViewById(R.id.lblListItem)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    /** The hub's Matches tab, as the app opens it; its first row is tapped. Returns the screen the row starts. */
    private static Intent openFromTheHub() throws InterruptedException {
        // Set up with an empty saved-state bundle, not from scratch.
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        assertTrue(AppRun.waitFor(() -> hub.findViewById(R.id.my_match_recycler) != null));
        RecyclerView list = hub.findViewById(R.id.my_match_recycler);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The row's all_matches view starts the match screen, which nextScreen returns.
        AppRun.row(list, 0).findViewById(R.id.all_matches).performClick();
        return AppRun.nextScreen();
    }

    /** The squad step: a team's three players, then its captain (the first) and the save. */
    private static void squad(MatchFlowActivity flow, int team) throws InterruptedException {
        // Waits until the squad fragment is resumed, not merely added, before the team is tapped.
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("TEAM_NAME_FOR_SCHEDULE_MATCH") != null
                && flow.getSupportFragmentManager().findFragmentByTag("TEAM_NAME_FOR_SCHEDULE_MATCH").isResumed()));
        flow.findViewById(team).performClick();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.playing_11_rv) != null
                && ((RecyclerView) flow.findViewById(R.id.playing_11_rv)).getAdapter() != null
                && ((RecyclerView) flow.findViewById(R.id.playing_11_rv)).getAdapter().getItemCount() == 3));
        // Selects all three listed players for the team.
        for (int k = 0; k < 3; k++) AppRun.row(flow.findViewById(R.id.playing_11_rv), k).findViewById(R.id.root).performClick();
        flow.findViewById(R.id.add_button).performClick();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.captian_vice_captain_save_btn) != null));
        flow.findViewById(R.id.captian_vice_captain_save_btn).performClick();
    }

    @Test
    public void aMatchOpenedFromItsRowGoesThroughSquadsTossAndOpenersAndIsScored() throws Exception {
        Intent open = openFromTheHub();
        MatchFlowActivity flow = Robolectric.buildActivity(MatchFlowActivity.class, open).setup().get();
        // Team A first, then team B; after both, the toss fragment appears.
        squad(flow, R.id.linear_layout_TeamA);
        squad(flow, R.id.linear_layout_TeamB);
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("TOSS_FRAGMENT_TAG") != null));
        // Team one (Lions) wins the toss and battingview chooses to bat.
        flow.findViewById(R.id.team_names_team_one_iv).performClick();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.battingview) != null));
        flow.findViewById(R.id.battingview).performClick();
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("player") != null));
        // The order is striker, then non-striker, then bowler, as the board's rows confirm.
        pick(flow, "Ann");
        pick(flow, "Abe");
        pick(flow, "Dan");
        Intent scoring = AppRun.nextScreen();
        assertEquals(CricketMatchScoreboardActivity.class.getName(), scoring.getComponent().getClassName());
        // Kept in the field, so @After destroys it.
        scoreboard = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, scoring).setup();
        CricketMatchScoreboardActivity board = scoreboard.get();
        idle();
        assertEquals("Lions", text(board, R.id.teamOneTv));
        assertEquals("Tigers", text(board, R.id.teamTwoTv));
        assertEquals("Ann P", cells(board, R.id.battingTable, 1).get(0));
        assertEquals("Abe P", cells(board, R.id.battingTable, 2).get(0));
        assertEquals("Dan P", cells(board, R.id.bowlerTable, 1).get(0));

        // two overs: runs, a wide (and a run), a wicket, a no-ball (and a run); then Eve bowls six singles
        for (int id : new int[]{R.id.r1, R.id.r4, R.id.rwide, R.id.rout, R.id.rnoball, R.id.r0, R.id.r2, R.id.r0}) {
            board.findViewById(id).performClick();
            idle();
            // A wide or no-ball opens a runs dialog; "1" is the run taken off it.
            if (id == R.id.rwide || id == R.id.rnoball) CricketMatchScoreboardActivityTest.runsDialog("1");
            if (id == R.id.rout) {
                // Gives how the batter is out, then the batter who comes in.
                CricketMatchScoreboardActivityTest.pick("Bowled");
                CricketMatchScoreboardActivityTest.pick("Cal P");
            }
        }
        // Submits the end-of-over dialog; the next dialog's isOnStrick choice follows, then Eve is
        // picked as the new bowler.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.isOnStrick).performClick();
        idle();
        CricketMatchScoreboardActivityTest.pick("Eve P");
        for (int k = 0; k < 6; k++) {
            board.findViewById(R.id.r1).performClick();
            idle();
        }
        // 1+4+2 (wide and run)+2 (no-ball and run)+2 = 11 off Dan's over, plus Eve's six singles,
        // gives 17; Ann's dismissal is the one wicket; six legal balls in each over makes 2.0.
        assertEquals("17/1", text(board, R.id.teamOneScoreTv));
        assertEquals("(2.0)", text(board, R.id.teamOneOversValueTv));
        // Extras of 3: two from the wide and its run, one for the no-ball; the run off the no-ball
        // is not counted here.
        assertEquals("3(2wd,0b,0lb,1nb)", text(board, R.id.extras_tv));
        // After Ann is out, Abe heads the table with 9 runs off 7 balls: 4, 0, 2, 0 in the first
        // over and three singles in the second.
        assertEquals(List.of("Abe P", "9", "7"), cells(board, R.id.battingTable, 1).subList(0, 3));
        // Eve's over: 1.0 overs, 6 runs, no wicket.
        assertEquals(List.of("Eve P", "1.0", "0", "6", "0"), cells(board, R.id.bowlerTable, 1).subList(0, 5));
        // the device uploads the events; the server works the same out from them
        com.garbeza.upca.services.MatchUploadWorkManagerTest.upload(matchId);
        JSONObject[] innings = new JSONObject[1];
        // Polls until the server's scorecard has a first innings.
        assertTrue(AppRun.waitFor(() -> (innings[0] = firstInnings()) != null));
        assertEquals(List.of(17, 1, "2.0"), List.of(innings[0].getInt("runs"), innings[0].getInt("wickets"), innings[0].getString("overs")));
        JSONObject dan = innings[0].getJSONArray("bowling").getJSONObject(0);
        // Dan's 11 includes the wide and no-ball runs; the key totalWictkets is read as the server
        // names it.
        assertEquals(List.of("Dan P", 11, 1), List.of(dan.getString("name"), dan.getInt("totalRuns"), dan.getInt("totalWictkets")));
    }

    @Test
    public void aPlayerWatchingTheMatchFromItsRowSeesTheScoreAndNoScoringButtons() throws Exception {
        // the scorer's toss and first ball, as the server has them
        AppRun.post(server, "/api/v1/toss/chooseteam", "{\"matchId\":" + matchId + ",\"team\":" + lions + "}");
        AppRun.post(server, "/api/v1/toss/chooseto", "{\"matchId\":" + matchId + ",\"chose\":\"bat\"}");
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + matchId + ",\"events\":[{\"event_id\":1,\"type\":\"ball\",\"data\":"
                + "{\"inning\":1,\"over\":1,\"ball\":1,\"batsman\":" + players[0] + ",\"non_striker\":" + players[1] + ",\"bowler\":"
                + players[3] + ",\"runs\":4,\"extras\":0,\"extra_type\":\"fine\"}}]}");
        // Signs in as players[3], a player who is not the scorer.
        AppRun.signIn(server, players[3]);
        Robolectric.buildActivity(MatchFlowActivity.class, openFromTheHub()).setup();
        Intent scoring = AppRun.nextScreen();
        // A true default makes a missing isScorer extra fail.
        assertEquals(false, scoring.getBooleanExtra("isScorer", true));
        scoreboard = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, scoring).setup();
        CricketMatchScoreboardActivity board = scoreboard.get();
        // The one synced ball gives 4/0 on the board.
        assertTrue(AppRun.waitFor(() -> text(board, R.id.teamOneScoreTv).equals("4/0")));
        for (int id : new int[]{R.id.r1, R.id.rwide, R.id.rout, R.id.editBtn, R.id.summary_change_over_btn}) {
            // isShown is false when the view or any ancestor is hidden, so each scoring control
            // must be out of sight.
            assertEquals(false, board.findViewById(id).isShown());
        }
    }

    @Test
    public void aMatchScoredOfflineIsKeptOnTheDevice() throws Exception {
        // The server marks this match as offline before the flow opens it.
        AppRun.post(server, "/api/v1/offline/match/" + matchId + "/update-mode", "{\"mode\":\"offline\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchFlowActivity.class).putExtra("matchId", matchId);
        // Opened directly by matchId, not from the hub.
        Robolectric.buildActivity(MatchFlowActivity.class, open).setup();
        GarbezaDatabase db = AppApplication.getDatabase();
        // Polls the Room database until the match has been saved on the device.
        assertTrue(AppRun.waitFor(() -> db.matchInfoDao().getMatch(matchId) != null));
        assertEquals("Lions", db.matchInfoDao().getMatch(matchId).getTeamOneName());
    }

    @Test
    public void anOfflineMatchOpensOnItsFirstTapAndTheBoardCreditsTheSideTheTossSentIn() throws Exception {
        AppRun.post(server, "/api/v1/offline/match/" + matchId + "/update-mode", "{\"mode\":\"offline\"}");
        MatchFlowActivity flow = Robolectric.buildActivity(MatchFlowActivity.class, openFromTheHub()).setup().get();
        squad(flow, R.id.linear_layout_TeamA); // the first tap shows the squads step
        squad(flow, R.id.linear_layout_TeamB);
        // the toss goes to Tigers, listed second, who bat
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("TOSS_FRAGMENT_TAG") != null));
        // Team two (Tigers) wins the toss and bats.
        flow.findViewById(R.id.team_names_team_two_iv).performClick();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.battingview) != null));
        flow.findViewById(R.id.battingview).performClick();
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("player") != null));
        // Dan and Eve open for Tigers, and Ann bowls.
        pick(flow, "Dan");
        pick(flow, "Eve");
        pick(flow, "Ann");
        scoreboard = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, AppRun.nextScreen()).setup();
        CricketMatchScoreboardActivity board = scoreboard.get();
        idle();
        board.findViewById(R.id.r4).performClick();
        idle();
        // The four runs go to team two's score and overs on the board.
        assertEquals(List.of("Tigers", "4/0", "(0.1)"), List.of(text(board, R.id.teamTwoTv), text(board, R.id.teamTwoScoreTv), text(board, R.id.teamTwoOversValueTv)));
        // The device's first innings records team 2 as batting.
        assertEquals("the device's first innings is Tigers'", 2, AppApplication.getDatabase().inningSummaryDao().getInnings(matchId).get(0).getBattingTeamNumber());
        // Lions, listed first, have not batted yet.
        assertEquals(List.of("Lions", "0/0", "(0.0)"), List.of(text(board, R.id.teamOneTv), text(board, R.id.teamOneScoreTv), text(board, R.id.teamOneOversValueTv)));
    }

    @Test
    public void aCachedMatchIsClearedOnceTheServerHasItAll() throws Exception {
        // The server gets an end_match event, so it has the whole match.
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + matchId
                + ",\"events\":[{\"event_id\":1,\"type\":\"end_match\",\"data\":{\"result\":\"Lions won\"}}]}");
        GarbezaDatabase db = AppApplication.getDatabase();
        // A cached match marked offline and ended, with parent id 0, plus three events with sync
        // status 1.
        MatchInfo cached = new MatchInfo();
        cached.setMatchId(matchId);
        cached.setIsOffline(1);
        cached.setIsMatchEnd(1);
        cached.setParentMatchId(0);
        db.matchInfoDao().insert(cached);
        assertTrue(db.matchInfoDao().getMatch(matchId) != null);
        for (int k = 1; k <= 3; k++) {
            MatchEvent event = new MatchEvent();
            event.setMatchId(matchId);
            event.setEventId(k);
            event.setSyncStatus(1);
            db.cricketMatchEventDao().insert(event);
        }
        Robolectric.buildActivity(MatchFlowActivity.class).setup();
        // Opening the flow with no extras must remove the cached match once the server is found to
        // have it all.
        assertTrue(AppRun.waitFor(() -> db.matchInfoDao().getMatch(matchId) == null));
    }
}
