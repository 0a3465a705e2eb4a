package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateMatchActivityNew;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D17: the hub's matches tab lists the user's matches with their teams, and offers to create one. */
@RunWith(RobolectricTestRunner.class)
public class MatchesChildBaseFragmentTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        server.addMatch(me, server.addTeam(me, "Lions"), server.addTeam(me, "Tigers"), 11);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myMatchesListsTheUsersMatch() throws Exception {
        // Brought back with a saved state, the hub opens no home tab (whose feed is area B's) before the matches tab.
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        assertTrue(AppRun.waitFor(() -> hub.findViewById(R.id.my_match_recycler) != null));
        RecyclerView list = hub.findViewById(R.id.my_match_recycler);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView teamA = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team_A_Name);
        assertEquals("Lions", teamA.getText().toString());
        hub.findViewById(R.id.create_match_new).performClick();
        assertEquals(CreateMatchActivityNew.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }
}
