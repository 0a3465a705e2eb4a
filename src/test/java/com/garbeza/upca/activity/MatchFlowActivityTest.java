package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.model2.MatchInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** D7: the scorer records the toss, chooses to bat, picks the opening players, and the match goes to the scoring screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchFlowActivityTest {
    private StubServer server;
    private int matchId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        int a1 = server.addUser("Ann", "Opener", "ann@upca.example", "91", "9000000011", "secret12");
        int a2 = server.addUser("Abe", "Second", "abe@upca.example", "91", "9000000012", "secret12");
        int b1 = server.addUser("Ben", "Bowler", "ben@upca.example", "91", "9000000021", "secret12");
        matchId = server.addMatch(me, server.addTeam(me, "Lions", a1, a2), server.addTeam(me, "Tigers", b1), 11);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void pick(MatchFlowActivity flow, String name) throws InterruptedException {
        DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("player");
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) dialog.requireView()).getChildAt(1);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() >= 0
                && rowNamed(list, name) != null));
        rowNamed(list, name).performClick();
    }

    private static View rowNamed(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (((TextView) row.findViewById(R.id.lblListItem)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    @Test
    public void tossBatAndOpenersStartTheScoring() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchFlowActivity.class).putExtra("matchId", matchId);
        MatchFlowActivity flow = Robolectric.buildActivity(MatchFlowActivity.class, open).setup().get();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.team_names_team_one_iv) != null));
        assertEquals("Lions", ((TextView) flow.findViewById(R.id.team_names_team_one_name_tv)).getText().toString());
        flow.findViewById(R.id.team_names_team_one_iv).performClick();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.battingview) != null));
        flow.findViewById(R.id.battingview).performClick();
        assertTrue(AppRun.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("player") != null));
        pick(flow, "Ann");
        pick(flow, "Abe");
        pick(flow, "Ben");
        Intent scoring = AppRun.nextScreen();
        assertEquals(CricketMatchScoreboardActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals(matchId, scoring.getIntExtra("matchId", 0));
        assertTrue(scoring.getBooleanExtra("isScorer", false));
    }

    @Test
    public void aMatchScoredOfflineIsKeptOnTheDevice() throws Exception {
        AppRun.post(server, "/api/v1/offline/match/" + matchId + "/update-mode", "{\"mode\":\"offline\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchFlowActivity.class).putExtra("matchId", matchId);
        Robolectric.buildActivity(MatchFlowActivity.class, open).setup();
        GarbezaDatabase db = AppApplication.getDatabase();
        assertTrue(AppRun.waitFor(() -> db.matchInfoDao().getMatch(matchId) != null));
        assertEquals("Lions", db.matchInfoDao().getMatch(matchId).getTeamOneName());
    }

    @Test
    public void aCachedMatchIsClearedOnceTheServerHasItAll() throws Exception {
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + matchId
                + ",\"events\":[{\"event_id\":1,\"type\":\"end_match\",\"data\":{\"result\":\"Lions won\"}}]}");
        GarbezaDatabase db = AppApplication.getDatabase();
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
            db.scoreEventDao().insert(event);
        }
        Robolectric.buildActivity(MatchFlowActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> db.matchInfoDao().getMatch(matchId) == null));
    }
}
