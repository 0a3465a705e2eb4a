/*
 * Robolectric tests open the tournament match screens against a stub server that setup seeds with
 * two matches, and check which list each match lands in. A match whose toss is set, first the
 * choosing team and then the choice to bat, moves from the yet-to-start list to the on-going list.
 * Each test opens its screen with an intent, polls until the list's adapter fills, then lays out
 * the RecyclerView so its first row has a holder to read. The newer list screen is also checked
 * for duplicates across a pause-to-resume cycle, and is opened with no tournament at all.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The older match lists show a match not yet started under "yet to start", one past its toss under "on-going". */
@RunWith(RobolectricTestRunner.class)
public class TournamentMatchStatusActivityTest {
    private StubServer server;
    /**
     * live holds the id of the second match, the one the toss tests act on; lions holds the id of
     * the first team added to that match, which the toss requests name as the choosing team.
     */
    private int live, lions;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        // This match is never tossed, and the yet-to-start test expects its first team in the
        // list's top row.
        server.addMatch(me, server.addTeam(me, "Lions"), server.addTeam(me, "Tigers"), 11);
        // The assignment inside the argument list stores the team id in lions while still passing
        // it to addMatch.
        live = server.addMatch(me, lions = server.addTeam(me, "Eagles"), server.addTeam(me, "Hawks"), 11);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aScheduledMatchIsYetToStart() throws Exception {
        // The older screen takes tournament_id as an int extra, while the newer screen below takes
        // it as a string.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TournamentMatchStatusActivity.class).putExtra("tournament_id", 0);
        TournamentMatchStatusActivity lists = Robolectric.buildActivity(TournamentMatchStatusActivity.class, open).setup().get();
        RecyclerView yetToStart = lists.findViewById(R.id.yettostartRecycleview);
        // Loading is asynchronous, so AppRun.waitFor polls until the adapter reports a row, and
        // the assertion fails if it never does.
        assertTrue(AppRun.waitFor(() -> yetToStart.getAdapter().getItemCount() > 0));
        // Measuring and then laying out in a fixed 1000 by 2000 box makes the RecyclerView bind
        // rows; without it findViewHolderForAdapterPosition returns null.
        yetToStart.measure(0, 0);
        yetToStart.layout(0, 0, 1000, 2000);
        android.view.View row = yetToStart.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lions", ((TextView) row.findViewById(R.id.team_A_Name)).getText().toString());
        assertEquals("Match yet to start", ((TextView) row.findViewById(R.id.match_status_message)).getText().toString());
    }

    @Test
    public void aMatchPastItsTossIsOnGoing() throws Exception {
        // The toss is set in two calls, choosing team then choosing to bat, and after both the
        // match counts as on-going.
        AppRun.post(server, "/api/v1/toss/chooseteam", "{\"matchId\":" + live + ",\"team\":" + lions + "}");
        AppRun.post(server, "/api/v1/toss/chooseto", "{\"matchId\":" + live + ",\"chose\":\"Bat\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TournamentMatchStatusActivity.class).putExtra("tournament_id", 0);
        TournamentMatchStatusActivity lists = Robolectric.buildActivity(TournamentMatchStatusActivity.class, open).setup().get();
        RecyclerView onGoing = lists.findViewById(R.id.liveMatchRecyclerView);
        // Exactly one on-going match is expected, the one tossed above.
        assertTrue(AppRun.waitFor(() -> onGoing.getAdapter().getItemCount() == 1));
        onGoing.measure(0, 0);
        onGoing.layout(0, 0, 1000, 2000);
        android.view.View row = onGoing.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Eagles", ((TextView) row.findViewById(R.id.team_A_Name)).getText().toString());
    }

    @Test
    public void theOnGoingListOfATournamentShowsAMatchPastItsTossOnce() throws Exception {
        AppRun.post(server, "/api/v1/toss/chooseteam", "{\"matchId\":" + live + ",\"team\":" + lions + "}");
        AppRun.post(server, "/api/v1/toss/chooseto", "{\"matchId\":" + live + ",\"chose\":\"Bat\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InProgressYetToStartMatchesActivityKotlin.class).putExtra("tournament_id", "0");
        ActivityController<InProgressYetToStartMatchesActivityKotlin> list = Robolectric.buildActivity(InProgressYetToStartMatchesActivityKotlin.class, open).setup();
        RecyclerView onGoing = list.get().findViewById(R.id.inprogress_matches_rv);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(onGoing).contains("Eagles")));
        // Cycling pause, stop, restart and resume makes the screen go through its resume path
        // again; the count of 1 afterwards catches a reload that appends rows instead of replacing
        // them.
        list.pause().stop().restart().resume();
        // TournamentRun.settle lets the work started by the resume finish before the count is
        // read.
        TournamentRun.settle();
        assertEquals(1, onGoing.getAdapter().getItemCount());
    }

    @Test
    public void theListOfAllMatchesOpensWithoutATournament() throws Exception {
        // No intent is given, so the screen runs without any tournament id and must still list the
        // untossed match.
        InProgressYetToStartMatchesActivityKotlin list = Robolectric.buildActivity(InProgressYetToStartMatchesActivityKotlin.class).setup().get();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list.findViewById(R.id.inprogress_matches_rv)).contains("Lions")));
    }
}
