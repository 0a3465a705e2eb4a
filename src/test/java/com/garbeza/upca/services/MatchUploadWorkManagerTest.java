/*
 * Scores a match offline into the local database, then runs the upload worker by hand and checks
 * both the device and the stub server. Every test starts from the setup's three balls: a four, a
 * single and a wicket. WorkManager's own executors are made idle, so only the test starts the
 * worker, and its effects are polled with waitFor. The tests cover an upload that must not double
 * on a second run, a finished match that leaves the device, and a sign-in by a user who does not
 * score the match.
 */
package com.garbeza.upca.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.WorkerParameters;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.activity.CricketMatchScoreboardActivityTest;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import stubserver.StubServer;

/** The worker uploads the events of a match scored offline, and checks the sync status of a finished one. */
@RunWith(RobolectricTestRunner.class)
public class MatchUploadWorkManagerTest {
    private StubServer server;
    private int matchId;
    /**
     * Ids from offlineMatch: index 0 is the match, index 3 is used as the incoming batter and
     * index 4 as the bowler.
     */
    private int[] ids;

    @Before
    public void scoredOffline() throws Exception {
        server = AppRun.server();
        ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        matchId = ids[0];
        // A four, then a single, then a wicket with ids[3] coming in: 5 runs, 1 wicket and 3
        // balls, which firstInnings later expects as 5, 1 and "0.3".
        ball(4, -1, 0);
        ball(1, -1, 0);
        ball(0, 1, ids[3]);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only runs, wicket type and incoming batter vary; -1 is passed when no wicket falls, and
     * inning 1 and bowler ids[4] are fixed.
     */
    private void ball(int runs, int wicketType, int next) {
        CricketMatchScoringUtils.recordBall(matchId, 1, 0, wicketType, 0, 0, runs, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, next, 0, 0, null);
    }

    private void runWorker() {
        upload(matchId);
    }

    /** Runs the upload worker for a match, as WorkManager would (its own scheduling is left idle here). */
    public static void upload(int matchId) {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager as the device has it, but its own runs left idle: the test runs the worker itself
        Configuration idle = new Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName())
                .setExecutor(r -> { }).setTaskExecutor(r -> { }).build();
        // Set as the delegate so that WorkManager lookups made while the worker runs get this idle
        // instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, idle, new WorkManagerTaskExecutor(idle.getTaskExecutor()), true));
        // The match id goes in as a string under MATCH_ID.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("MATCH_ID", String.valueOf(matchId)).build(),
                List.of(), new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        // doWork runs on the test thread and its result is ignored; the tests judge the upload by
        // polling the database and the server.
        new MatchUploadWorkManager(RuntimeEnvironment.getApplication(), params).doWork();
    }

    private JSONObject firstInnings() throws Exception {
        try (Scanner in = new Scanner(new URL(server.baseUrl() + "/api/v1/fullscoreboard?match_id=" + matchId).openStream())) {
            // The \A delimiter makes the whole response one token; the first scorecard entry is
            // the first innings.
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("scorecard").getJSONObject(0);
        }
    }

    /**
     * True only when exactly that many events are stored and the first one's scoring field holds
     * the count as text; for example, 4 events give "4".
     */
    private boolean synced(int events) {
        List<MatchEvent> all = AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId);
        return all.size() == events && String.valueOf(events).equals(all.get(0).getScoring());
    }

    @Test
    public void eventsScoredOfflineReachTheServerOnce() throws Exception {
        runWorker();
        assertTrue(AppRun.waitFor(() -> synced(4)));
        assertTrue("synced events are not pending any more", AppApplication.getDatabase().cricketMatchEventDao().getPendingEvents(matchId).isEmpty());
        // A second run must not send the events again: the server's totals below stay at 5 runs, 1
        // wicket and 0.3 overs.
        runWorker();
        assertTrue(AppRun.waitFor(() -> synced(4)));
        JSONObject innings = firstInnings();
        assertEquals(5, innings.getInt("runs"));
        assertEquals(1, innings.getInt("wickets"));
        assertEquals("0.3", innings.getString("overs"));
    }

    @Test
    public void aFinishedMatchIsCheckedWithTheServerAndClearedFromTheDevice() throws Exception {
        // After these two calls the worker is expected to remove both the match row and its events
        // from the device.
        CricketMatchScoringUtils.endInning(matchId);
        CricketMatchScoringUtils.finishMatch(matchId);
        runWorker();
        assertTrue("the server has the result and the device lets go of the match",
                AppRun.waitFor(() -> AppApplication.getDatabase().matchInfoDao().getMatch(matchId) == null));
        assertNull(AppApplication.getDatabase().cricketMatchEventDao().getLatestEvent(matchId));
    }

    @Test
    public void theServerRefusesTheEventsOfOneWhoDoesNotScoreTheMatch() throws Exception {
        AppRun.signIn(server, server.addUser("Nat", "Other", "nat@example.com", "91", "9000000099", "secret9"));
        runWorker();
        // A condition that never holds turns waitFor into a fixed wait, which lets the refused
        // upload finish before the checks.
        AppRun.waitFor(() -> false);
        assertNull("not synced", AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId).get(0).getScoring());
        try (Scanner in = new Scanner(new URL(server.baseUrl() + "/api/v1/fullscoreboard?match_id=" + matchId).openStream())) {
            // An empty scorecard shows that the server kept none of the events.
            assertEquals(0, new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("scorecard").length());
        }
    }
}
