/*
 * Runs TeamNamesFragment inside MatchFlowActivity under Robolectric, against a StubServer that
 * start() seeds fresh for each test and stop() shuts down. The seed is a signed-in user, three new
 * users on the team Lions, and a match of Lions against an empty Tigers with two players per side.
 * The first test taps the squad in the list, confirms it, picks a keeper and saves, then reads the
 * squad back from the local database. The second test uploads one scored ball, fetches the match
 * details as the app's model, and opens the fragment with that object instead of the ids.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.model2.SquadMember;
import com.garbeza.upca.activity.MatchFlowActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.livescore.model.MatchDetailsResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** In the match flow, a team's playing squad is chosen from its players, then its captain and keeper; the squad is saved for scoring. */
@RunWith(RobolectricTestRunner.class)
public class TeamNamesFragmentTest {
    private StubServer server;
    /**
     * Ids the stub server hands back in start(); ann is the first player added to Lions, so she is
     * the first row of the list.
     */
    private int me, matchId, lions, ann, abe;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Omar");
        ann = server.addUser("Ann", "Opener", "ann@upca.example", "91", "9000000011", "secret12");
        abe = server.addUser("Abe", "Second", "abe@upca.example", "91", "9000000012", "secret12");
        int cal = server.addUser("Cal", "Spare", "cal@upca.example", "91", "9000000013", "secret12");
        lions = server.addTeam(me, "Lions", ann, abe, cal);
        // Two players per side, so choosing two rows fills the squad.
        matchId = server.addMatch(me, lions, server.addTeam(me, "Tigers"), 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSquadAndItsCaptainAndKeeperAreSaved() throws Exception {
        MatchFlowActivity flow = Robolectric.buildActivity(MatchFlowActivity.class).setup().get();
        flow.getSupportFragmentManager().beginTransaction().replace(R.id.match_flow_activity_container,
                TeamNamesFragment.Factory.newInstance(false, 0, matchId, "Lions", lions, 1, 2)).addToBackStack(null).commit();
        // The list and its adapter appear only after the fragment has loaded; waitFor polls until
        // both are there, and the assertion fails if they never are.
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.playing_11_rv) != null
                && ((RecyclerView) flow.findViewById(R.id.playing_11_rv)).getAdapter() != null));
        RecyclerView list = flow.findViewById(R.id.playing_11_rv);
        // Each pass forces a measure and layout before the tap, so row k exists as a child of the
        // RecyclerView and getChildAt(k) finds it; the two taps select the first two players, Ann
        // then Abe.
        for (int k = 0; k < 2; k++) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(k).findViewById(R.id.root).performClick();
        }
        flow.findViewById(R.id.add_button).performClick();
        // The add button moves on to the captain and keeper screen, whose save button shows that
        // it has opened.
        AppRun.waitFor(() -> flow.findViewById(R.id.captian_vice_captain_save_btn) != null);
        ((android.widget.Spinner) flow.findViewById(R.id.select_keeper_sp)).setSelection(1);
        flow.findViewById(R.id.captian_vice_captain_save_btn).performClick();
        assertEquals("Playing eleven saved", ShadowToast.getTextOfLatestToast());
        // The saved squad is read from the app's database by match id, not from the server.
        List<SquadMember> saved = AppApplication.getDatabase().squadMemberDao().getByMatchId(matchId);
        assertEquals(2, saved.size());
        assertEquals(ann, saved.get(0).getPlayerId());
        assertTrue(saved.get(0).isCaptain());
        assertTrue(saved.get(1).isWicketKeeper());
    }

    @Test
    public void openedWithTheMatchDetailsItShowsThatMatchsPlayingSide() throws Exception {
        // The synced ball names Ann as batsman, so the server now holds one of the Lions' players
        // in the match's balls and reports the Lions' side as playing in the details.
        AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + matchId
                + ",\"events\":[{\"event_id\":1,\"type\":\"ball\",\"data\":{\"inning\":1,\"batsman\":" + ann + "}}]}");
        // The details are parsed with Gson into the same response model the app uses.
        MatchDetailsResponse.MatchDetails details = new Gson().fromJson(AppRun.get(server,
                "/api/v1/user/" + me + "/match/" + matchId + "/details"), MatchDetailsResponse.class).getDetails();
        MatchFlowActivity flow = Robolectric.buildActivity(MatchFlowActivity.class).setup().get();
        // This factory overload takes the parsed details in place of the match id.
        flow.getSupportFragmentManager().beginTransaction().replace(R.id.match_flow_activity_container,
                TeamNamesFragment.Factory.newInstance(false, details, "Lions", lions, 1, 2)).addToBackStack(null).commit();
        assertTrue(AppRun.waitFor(() -> flow.findViewById(R.id.player) != null
                && "1".equals(((TextView) flow.findViewById(R.id.player)).getText().toString())));
    }
}
