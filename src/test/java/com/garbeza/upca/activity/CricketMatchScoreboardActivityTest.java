/*
 * Scores a three-a-side, two-over match ball by ball on the scoring screen, working only from the
 * on-device database. Before each test, offlineMatch registers players, teams and a match on the
 * stub server. It then writes the local rows that scoring after the toss expects and opens the
 * scoreboard for inning 1 as scorer. Helpers tap buttons, answer dialogs by their visible text and
 * read the batting and bowling tables. Each interaction is followed by idle, which moves the clock
 * more than a second so the next tap is accepted. Assertions check the shown score, the stored
 * match events and the screen reached at the end of the match.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.BatterStats;
import com.garbeza.upca.model2.InningSummary;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.services.MatchUploadWorkManagerTest;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Scoring a match ball by ball on the scoring screen, as the match flow opens it for a match scored on this
 * device (after the toss and the opening players).
 */
@RunWith(RobolectricTestRunner.class)
public class CricketMatchScoreboardActivityTest {
    private StubServer server;
    private int matchId;
    /**
     * Player ids in the order Ann, Bob, Cat, Dan, Eve, Fay; indices 0 to 2 are Lions and 3 to 5
     * are Tigers.
     */
    private final int[] players = new int[6];
    private ActivityController<CricketMatchScoreboardActivity> controller;
    private CricketMatchScoreboardActivity activity;

    @Before
    public void matchAfterToss() throws Exception {
        server = AppRun.server();
        int[] ids = offlineMatch(server);
        matchId = ids[0];
        // ids[0] is the match id and ids[1..6] are the players.
        System.arraycopy(ids, 1, players, 0, 6);

        // Opens inning 1 of an unfinished, non-test match, scored offline by this device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", matchId).putExtra("tournamentId", 0).putExtra("currentInningId", 1)
                .putExtra("isScorer", true).putExtra("matchCompleted", false).putExtra("isTestMatch", false)
                .putExtra("onlinematch", false);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        activity = controller.get();
        // Lets the screen finish loading and clears the one-second tap guard before the first tap.
        idle();
    }

    /**
     * A match of the stub server's (Lions bat first, three a side, two overs) as the match flow keeps it on the device
     * for offline scoring after the toss: the match, its innings, the squads, the opening pair (Ann on strike, Bob) and
     * the opening bowler (Dan). Returns the match id and the six players' ids (Ann, Bob, Cat; Dan, Eve, Fay).
     */
    public static int[] offlineMatch(StubServer server) {
        int[] players = new int[6];
        int owner = server.addUser("Sam", "Scorer", "sam@example.com", "91", "9000000001", "secret1");
        // The owner is signed in so the teams and match created next belong to him.
        AppRun.signIn(server, owner);
        String[] names = {"Ann", "Bob", "Cat", "Dan", "Eve", "Fay"};
        // Appending the index to the phone number gives each player a distinct number.
        for (int i = 0; i < 6; i++) players[i] = server.addUser(names[i], "P", names[i] + "@example.com", "91", "90000001" + i, "x12345");
        int lions = server.addTeam(owner, "Lions", players[0], players[1], players[2]);
        int tigers = server.addTeam(owner, "Tigers", players[3], players[4], players[5]);
        int matchId = server.addMatch(owner, lions, tigers, 3);

        // What the match flow keeps on the device for offline scoring: the match, its innings, the squads, the
        // opening pair and the opening bowler.
        GarbezaDatabase db = AppApplication.getDatabase();
        // The database is app-wide, so rows left by an earlier test are cleared first.
        db.clearAllTables();
        MatchInfo match = new MatchInfo();
        match.setMatchId(matchId);
        match.setMatchType(1);
        match.setOvers(2);
        match.setPlayersCount(3);
        match.setBallsPerOver(6);
        match.setTeamOneId(lions);
        match.setTeamOneName("Lions");
        match.setTeamTwoId(tigers);
        match.setTeamTwoName("Tigers");
        match.setTossWonByTeamId(lions);
        match.setElectedTo("Bat");
        db.matchInfoDao().insert(match);
        // Two innings rows: the batting team number equals the inning number, so Lions, team one,
        // bat first.
        for (int i = 1; i <= 2; i++) {
            InningSummary inning = new InningSummary();
            inning.setMatchId(matchId);
            inning.setInningNumber(i);
            inning.setBattingTeamNumber(i);
            inning.setTotalOvers("2");
            inning.setBallsPerOver(6);
            inning.setOvers("0.0");
            db.inningSummaryDao().insert(inning);
        }
        for (int i = 0; i < 6; i++) {
            ContentValues row = new ContentValues();
            row.put("matchId", matchId);
            row.put("playerId", players[i]);
            row.put("playerName", names[i]);
            row.put("teamId", i < 3 ? lions : tigers);
            for (String zero : new String[]{"isCaptain", "isViceCaptain", "isWicketKeeper", "playerUserId", "tournamentId", "player_type"}) row.put(zero, 0);
            // Squad rows are written with a raw insert, with every flag and id column listed above
            // set to 0; conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE.
            db.getOpenHelper().getWritableDatabase().insert("SquadMember", 0, row);
        }
        // Ann is on strike (1) and Bob is off strike (0).
        batter(matchId, players[0], 1);
        batter(matchId, players[1], 0);
        // Recording Dan as bowler stores the change_bowler event, which is why every event list in
        // these tests starts with it.
        CricketMatchScoringUtils.changeBowler(matchId, 1, players[3]);
        int[] ids = new int[7];
        ids[0] = matchId;
        System.arraycopy(players, 0, ids, 1, 6);
        return ids;

    }

    @After
    public void stop() {
        // Takes the activity through its lifecycle to destroy before the server it talks to is
        // stopped.
        controller.pause().stop().destroy();
        server.stop();
    }

    private static void batter(int matchId, int player, int onStrike) {
        BatterStats row = new BatterStats();
        row.setMatchId(matchId);
        // Always inning 1, the first innings being scored.
        row.setMatchInningId(1);
        row.setPlayerId(player);
        row.setOnStrikeStatus(onStrike);
        AppApplication.getDatabase().battingScoreDao().insertPlayerScore(row);
    }

    /** Lets the screen settle; a second passes, so the next tap is not refused as too quick. */
    private static void idle() {
        // Advances the main looper's clock by 1.1 seconds, running everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cells of a row of the batting or bowling table, as shown. */
    private List<String> row(int table, int index) {
        // Tests read index 1 as the batter on strike or the current bowler, and index 2 as the
        // other batter.
        TableRow row = (TableRow) ((TableLayout) activity.findViewById(table)).getChildAt(index);
        List<String> cells = new ArrayList<>();
        for (int k = 0; k < row.getChildCount(); k++) {
            View v = row.getChildAt(k);
            // Only TextView children are collected, so cell indexes count text cells only.
            if (v instanceof TextView) cells.add(((TextView) v).getText().toString());
        }
        return cells;
    }


    /** Types into the runs dialog of an extra and presses OK. */
    public static void runsDialog(String runs) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputvalue)).setText(runs);
        dialog.findViewById(R.id.okv).performClick();
        idle();
    }

    /** Picks the row showing this text in the dialog the screen has open (out types, players). */
    public static void pick(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is measured 1080 wide and up to 1920 high, then laid out, so its list rows
        // exist for find to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View v = find(root, text);
        assertTrue("no row " + text, v != null);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            // List rows answer item clicks, not view clicks, so the row's position is passed as
            // both position and id.
            list.performItemClick(v, position, position);
        } else {
            v.performClick();
        }
        idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null if there is none.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            View found = find(((ViewGroup) v).getChildAt(k), text);
            if (found != null) return found;
        }
        return null;
    }

    private JSONObject lastEvent() throws Exception {
        List<MatchEvent> all = AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId);
        // The newest event is the last one returned, parsed from its stored JSON.
        return new JSONObject(all.get(all.size() - 1).getJson());
    }

    private List<String> events() {
        List<String> types = new ArrayList<>();
        for (MatchEvent e : AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId)) types.add(e.getEventType());
        return types;
    }

    @Test
    public void runsAreScoredAndCrossTheBatsmen() {
        assertEquals("0/0", text(R.id.teamOneScoreTv));
        // A four, then a single: 5 runs off two legal balls, shown as 0.2 overs.
        tap(R.id.r4);
        tap(R.id.r1);
        assertEquals("5/0", text(R.id.teamOneScoreTv));
        assertEquals("(0.2)", text(R.id.teamOneOversValueTv));
        // The single crossed the batters, so Bob moves to the striker row and Ann, on 5, drops to
        // row 2.
        assertEquals("after the single Bob faces", "Bob", row(R.id.battingTable, 1).get(0));
        assertEquals("Ann", row(R.id.battingTable, 2).get(0));
        assertEquals("5", row(R.id.battingTable, 2).get(1));
        assertTrue(row(R.id.bowlerTable, 1).toString(), row(R.id.bowlerTable, 1).contains("Dan"));
        assertEquals(List.of("change_bowler", "ball", "ball"), events());
    }

    @Test
    public void moreRunsArePickedFromTheirSheet() {
        tap(R.id.typeruns);
        // The runs sheet needs a value and then Submit before the ball is scored.
        pick("8");
        pick("Submit");
        assertEquals("8/0", text(R.id.teamOneScoreTv));
    }

    @Test
    public void extrasAddToTheTotalAndWidesAreBowledAgain() {
        // A wide with 1 run scores 2 wides. Two leg byes follow, so the total is 4, and only the
        // leg-bye ball counts, giving 0.1 overs.
        tap(R.id.rwide);
        runsDialog("1");
        tap(R.id.rlbye);
        runsDialog("2");
        assertEquals("4/0", text(R.id.teamOneScoreTv));
        assertEquals("(0.1)", text(R.id.teamOneOversValueTv));
        assertEquals("4(2wd,0b,2lb,0nb)", text(R.id.extras_tv));
        // The bowler is charged the 2 wides but not the 2 leg byes.
        assertEquals("the leg byes are not the bowler's", List.of("Dan", "0.1", "0", "2", "0"), row(R.id.bowlerTable, 1).subList(0, 5));
        assertEquals("the run on the wide crossed them; Bob faced the leg byes", List.of("Bob", "0", "1"), row(R.id.battingTable, 1).subList(0, 3));
    }

    @Test
    public void aBowledBatsmanMakesWayForTheOnePicked() throws Exception {
        tap(R.id.rout);
        // Out type first, then the incoming batsman, Cat, who takes the striker row.
        pick("Bowled");
        pick("Cat");
        assertEquals("0/1", text(R.id.teamOneScoreTv));
        assertEquals("Cat", row(R.id.battingTable, 1).get(0));
        assertEquals("the wicket is the bowler's", "1", row(R.id.bowlerTable, 1).get(4));
        JSONObject ball = lastEvent();
        // Bowled is stored as wicket type 1, against Ann, with Cat as the next batsman.
        assertEquals(1, ball.getInt("wicket_type"));
        assertEquals(players[0], ball.getInt("out_player"));
        assertEquals(players[2], ball.getInt("next_batsman"));
    }

    @Test
    public void undoPutsTheLastBallBackAndTheScorerCanChangeStrike() {
        tap(R.id.r1);
        // Undo stores its own event rather than deleting the ball, so the event list grows.
        tap(R.id.editBtn);
        assertEquals("0/0", text(R.id.teamOneScoreTv));
        assertEquals("Ann", row(R.id.battingTable, 1).get(0));
        ((TableRow) ((TableLayout) activity.findViewById(R.id.battingTable)).getChildAt(2)).getChildAt(0).performClick();
        idle();
        assertEquals("Bob", row(R.id.battingTable, 1).get(0));
        assertEquals(List.of("change_bowler", "ball", "undo", "change_strike"), events());
    }

    @Test
    public void afterAnOverTheScorerSaysWhoFacesAndPicksTheNextBowler() throws Exception {
        // Six dot balls complete an over of six balls, which opens the over summary with 0 runs.
        for (int i = 0; i < 6; i++) tap(R.id.r0);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("0", ((TextView) over.findViewById(R.id.overRuns)).getText().toString());
        over.findViewById(R.id.btn_submit).performClick();
        idle();
        // The strike dialog is confirmed as shown before the next bowler is picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.isOnStrick).performClick();
        idle();
        pick("Eve");
        assertEquals("Eve", row(R.id.bowlerTable, 1).get(0));
        // Ends change after the over, so Bob now faces Eve.
        assertEquals("the ends changed", "Bob", row(R.id.battingTable, 1).get(0));
        tap(R.id.r2);
        assertEquals(players[4], lastEvent().getInt("bowler"));
        assertEquals("2/0", text(R.id.teamOneScoreTv));
        assertEquals("(1.1)", text(R.id.teamOneOversValueTv));
    }

    private static void yes() {
        AlertDialog asking = null;
        // The last AlertDialog still showing is taken; the loop keeps overwriting, so the newest
        // one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) asking = (AlertDialog) d;
        asking.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void allOutTheChaseOpensWithItsPickedPlayersAndWinningItEndsTheMatch() throws Exception {
        // Ann is bowled and replaced by Cat; Cat's dismissal leaves only Bob, so the innings ends
        // all out for 0 without a batsman pick.
        tap(R.id.rout);
        pick("Bowled");
        pick("Cat");
        tap(R.id.rout);
        pick("Bowled");
        // Two confirmations end the innings; Dan and Eve are then picked to open and Ann to bowl.
        yes();
        yes();
        pick("Dan");
        pick("Eve");
        pick("Ann");
        assertEquals("Tigers open the chase", "Dan", row(R.id.battingTable, 1).get(0));
        assertEquals("Ann", row(R.id.bowlerTable, 1).get(0));
        // One run passes 0 with no wicket lost, so with three a side Tigers win with 2 wickets in
        // hand.
        tap(R.id.r1);
        yes();
        yes();
        MatchInfo match = AppApplication.getDatabase().matchInfoDao().getMatch(matchId);
        assertEquals("Tigers won by 2 wickets", match.getResultStatus());
        assertTrue(events().containsAll(List.of("end_inning", "end_match")));
        // After the match ends, the screen shows the man-of-the-match fragment.
        assertTrue("the man of the match is picked next", activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity) instanceof com.garbeza.upca.fragment.SelectManOfTheMatchFragment);
    }

    @Test
    public void aByeWithoutRunsIsRefused() {
        tap(R.id.rbye);
        // Zero runs on a bye is refused with a toast, and no ball event is stored.
        runsDialog("0");
        assertEquals("Please enter number between 1 to 15 ", ShadowToast.getTextOfLatestToast());
        assertEquals("0/0", text(R.id.teamOneScoreTv));
        assertEquals(List.of("change_bowler"), events());
    }

    @Test
    public void aTiedMatchGoesToASuperOver() throws Exception {
        // Both sides are bowled out for 0, so the scores tie and the tie screen appears.
        tap(R.id.rout);
        pick("Bowled");
        pick("Cat");
        tap(R.id.rout);
        pick("Bowled");
        yes();
        yes();
        pick("Dan");
        pick("Eve");
        pick("Ann");
        tap(R.id.rout);
        pick("Bowled");
        pick("Fay");
        tap(R.id.rout);
        pick("Bowled");
        yes();
        yes();
        assertTrue("the tie screen", activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity)
                instanceof com.garbeza.upca.fragment.AfterMatchIsTieFragment);
        // the device uploads the scored match in the background
        MatchUploadWorkManagerTest.upload(matchId);
        // Waits until the first stored event carries a scoring value, taken here as the upload
        // having finished.
        assertTrue(AppRun.waitFor(() -> AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId).get(0).getScoring() != null));
        activity.findViewById(R.id.startSuperOverButton).performClick();
        Intent next = AppRun.nextScreen();
        assertEquals(CricketMatchScoreboardActivity.class.getName(), next.getComponent().getClassName());
        // The super over match is expected to get the next id on the stub server, matchId + 1. The
        // "\\A" delimiter makes the Scanner read the whole response.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(server.baseUrl() + "/api/v1/offline/match/" + (matchId + 1) + "/details").openStream())) {
            assertEquals("the super over is a match of one over", 1, new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data").getInt("total_overs"));
        }
    }
}
