/*
 * Builds an offline match, scores three balls in the @Before method and syncs them to the stub
 * server, then opens CricketMatchScoreboardActivity in several ways. find and pushed are static so
 * other tests can use them: find searches a view tree for a text, and pushed keeps syncing until a
 * live screen shows a change. The tests cover the full scorecard tab following a new ball live,
 * the fantasy-points ranking of a finished match, and the scorecard of a super over stored as the
 * tied match's child. Each test assigns the controller that @After tears down.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivityTest;
import com.garbeza.upca.services.MatchUploadWorkManagerTest;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** A viewer opens the full scorecard of a match being scored (a tied match's super over too), and it follows the scorer's balls live. */
@RunWith(RobolectricTestRunner.class)
public class FullScoreBoardFragmentTest {
    private StubServer server;
    private ActivityController<CricketMatchScoreboardActivity> controller;
    private int matchId;
    private int[] ids;

    @Before
    public void scored() throws Exception {
        server = AppRun.server();
        // ids[0] is the match; ids[4] is passed where the super-over sync below puts the bowler,
        // and ids[3] is passed as next on the wicket ball.
        ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        matchId = ids[0];
        // A four, a single, then a wicket ball for no run: the card should read 5/1 after 0.3
        // overs (4 + 1 + 0 runs, one wicket, three balls).
        ball(4, -1, 0);
        ball(1, -1, 0);
        ball(0, 1, ids[3]);
        MatchUploadWorkManagerTest.upload(matchId);
        // An idle wait that never ends early, so the upload can finish; its result is ignored.
        AppRun.waitFor(() -> false);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private void ball(int runs, int wicketType, int next) {
        // Scores one ball of inning 1; the balls with no wicket pass -1 as wicketType, and next is
        // passed on only for the wicket ball.
        CricketMatchScoringUtils.recordBall(matchId, 1, 0, wicketType, 0, 0, runs, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, next, 0, 0, null);
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text; it returns
     * null when none does, so it can serve as a wait condition.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            View found = find(((ViewGroup) v).getChildAt(k), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Syncs the match again until the screen shows the pushed update (each sync tells the live screens; the first may
     * come before the screen's live connection is up).
     */
    static boolean pushed(int matchId, java.util.function.BooleanSupplier shown) throws InterruptedException {
        // Up to 50 rounds of 100 ms looper time and 20 ms real time; the match is synced again in
        // rounds 0, 10, 20, 30 and 40, five times in all, and the check runs after every round.
        for (int i = 0; i < 50; i++) {
            if (i % 10 == 0) MatchUploadWorkManagerTest.upload(matchId);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (shown.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void theFullScorecardShowsTheInningsAndFollowsTheScorer() throws Exception {
        // as the match list opens a live match for one who does not score it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", matchId).putExtra("tournamentId", 0).putExtra("currentInningId", 1)
                .putExtra("isScorer", false).putExtra("matchCompleted", false).putExtra("isTestMatch", false)
                .putExtra("onlinematch", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        CricketMatchScoreboardActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        ((ViewPager) activity.findViewById(R.id.summary_score_viewpager)).setCurrentItem(1);
        // The card line has two spaces after the team name; 5/1 (0.3) is the three balls from the
        // @Before method.
        assertTrue(AppRun.waitFor(() -> find(root, "Lions  5/1 (0.3)") != null));
        assertTrue("the batsman's line", find(root, "Cat") != null);

        // A six recorded after the screen opened: 5 + 6 = 11 runs on a fourth ball, so the card
        // must change to 11/1 (0.4) without being reopened.
        ball(6, -1, 0);
        assertTrue("pushed live", pushed(matchId, () -> find(root, "Lions  11/1 (0.4)") != null));
    }

    @Test
    public void aFinishedMatchsScoreboardRanksItsPlayersByFantasyPoints() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", matchId).putExtra("matchCompleted", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        ((ViewPager) controller.get().findViewById(R.id.summary_score_viewpager)).setCurrentItem(2);
        // The FVP list is inside a child fragment of the ScoreBoardFragment, so that fragment's
        // children are searched for the TournamentFvpFragment.
        ScoreBoardFragment board = (ScoreBoardFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity);
        androidx.recyclerview.widget.RecyclerView list = null;
        for (androidx.fragment.app.Fragment f : board.getChildFragmentManager().getFragments()) {
            if (f instanceof TournamentFvpFragment) list = f.requireView().findViewById(R.id.fvprecyclview);
        }
        // Copied into a final local so the lambdas can use it.
        androidx.recyclerview.widget.RecyclerView shown = list;
        assertTrue(AppRun.waitFor(() -> shown.getAdapter().getItemCount() == 3));
        // the rows as the list binds them: Dan bowled Bob (25), Ann hit a four and a single (6)
        List<String> rows = new java.util.ArrayList<>();
        for (int k = 0; k < 3; k++) {
            // Rows are created and bound by hand instead of laid out, so every position yields its
            // texts regardless of screen size.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = shown.getAdapter().createViewHolder(shown, shown.getAdapter().getItemViewType(k));
            shown.getAdapter().bindViewHolder(row, k);
            rows.add(((TextView) row.itemView.findViewById(R.id.playerName)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.fvp_rate)).getText());
        }
        // Ordered from most to fewest points.
        assertEquals(List.of("Dan P FVP : 25", "Ann P FVP : 6", "Bob P FVP : 0"), rows);
    }

    @Test
    public void theSuperOversScorecardShowsItsOwnInnings() throws Exception {
        // the scorer's device uploads a tied finish, starts the super over and uploads its first ball
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + matchId + ",\"events\":[{\"event_id\":900,\"type\":\"end_match\",\"data\":{\"tie\":true}}]}");
        int so = new org.json.JSONObject(AppRun.post(server, "/api/v1/generate-so", "{\"match_id\":" + matchId + "}")).getInt("so_match_id");
        // One ball of six runs in the super over's first inning, with ids[1] as batsman and ids[4]
        // as bowler.
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + so + ",\"events\":[{\"event_id\":1,\"type\":\"ball\",\"data\":{\"inning\":1,\"batsman\":"
                + ids[1] + ",\"bowler\":" + ids[4] + ",\"runs\":6}}]}");
        // the device keeps the super over as the tied match's child
        com.garbeza.upca.model2.MatchInfo child = new com.garbeza.upca.model2.MatchInfo();
        // Only the two ids are set; the stored row makes the super over the tied match's child in
        // the local database.
        child.setMatchId(so);
        child.setParentMatchId(matchId);
        com.garbeza.upca.application.AppApplication.getDatabase().matchInfoDao().insert(child);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", matchId).putExtra("matchCompleted", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        // as the summary's "Superover Scorecard" link opens it
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_cricket_match_scoreboard_activity,
                FullScoreBoardFragment.newInstance(so, false, false)).commit();
        // The fragment is committed without waiting, so the check waits for the card: one six
        // makes 6/0 after 0.1 overs.
        View root = controller.get().getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> find(root, "Lions  6/0 (0.1)") != null));
    }
}
