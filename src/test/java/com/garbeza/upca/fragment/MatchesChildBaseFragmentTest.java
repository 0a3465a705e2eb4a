/*
 * Signs a user in with one match between two of that user's teams, then opens the hub with a saved
 * state bundle and selects its matches tab. The first test reads the first row's home team and
 * checks that the create button starts CreateMatchActivityNew. The second fills the completed tab
 * with eleven finished matches and pages through them. It then checks that leaving the tab and
 * coming back shows the first page again. The teamA helper lays the list out by hand so its rows
 * get view holders.
 */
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
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The hub's matches tab lists the user's matches with their teams, and offers to create one. */
@RunWith(RobolectricTestRunner.class)
public class MatchesChildBaseFragmentTest {
    private StubServer server;
    private int me;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Omar");
        // Lions is the home team of this user's one match.
        server.addMatch(me, server.addTeam(me, "Lions"), server.addTeam(me, "Tigers"), 11);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myMatchesListsTheUsersMatch() throws Exception {
        // Brought back with a saved state, the hub opens no home tab (nor its feed) before the matches tab.
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        assertTrue(AppRun.waitFor(() -> hub.findViewById(R.id.my_match_recycler) != null));
        RecyclerView list = hub.findViewById(R.id.my_match_recycler);
        // The list can be inflated before its adapter is set or filled.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // measure(0, 0) is UNSPECIFIED in both directions; the layout then gives the list a size,
        // so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView teamA = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team_A_Name);
        assertEquals("Lions", teamA.getText().toString());
        hub.findViewById(R.id.create_match_new).performClick();
        assertEquals(CreateMatchActivityNew.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    /** The home team's name in a row of the list, or null while that row is not a match. */
    private static String teamA(RecyclerView list, int position) {
        list.measure(0, 0);
        // The 20000-pixel height lets every row loaded so far get a holder, so position 10 can be
        // read without scrolling to it.
        list.layout(0, 0, 1000, 20000);
        // row is null while that position is not laid out; name is null when the row's view has no
        // team_A_Name.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        TextView name = row == null ? null : row.itemView.findViewById(R.id.team_A_Name);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void theCompletedTabOpensOnItsFirstPageAgainAfterPaging() throws Exception {
        // Eleven matches, Club 1 to Club 11, each against Rivals; each is ended by an end_match
        // sync so it counts as completed.
        int rivals = server.addTeam(me, "Rivals");
        for (int k = 1; k <= 11; k++) {
            int match = server.addMatch(me, server.addTeam(me, "Club " + k), rivals, 11);
            AppRun.post(server, "/api/v1/offline/sync", "{\"match_id\":" + match + ",\"events\":[{\"event_id\":1,\"type\":\"end_match\",\"data\":{}}]}");
        }
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        assertTrue(AppRun.waitFor(() -> hub.findViewById(R.id.match_child_tab_layout) != null));
        TabLayout tabs = hub.findViewById(R.id.match_child_tab_layout);
        // Tab 3 is the completed tab that getCompletedFragmentNew serves.
        tabs.getTabAt(3).select();
        // The MatchesChildBaseFragment is a child of the hub's first fragment, so it is looked up
        // among that fragment's children.
        MatchesChildBaseFragment matches = (MatchesChildBaseFragment) hub.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MatchesChildBaseFragment).findFirst().get();
        assertTrue(AppRun.waitFor(() -> matches.getCompletedFragmentNew().getView() != null));
        RecyclerView completed = matches.getCompletedFragmentNew().requireView().findViewById(R.id.match_recyclerview);
        // The @Before match was never ended, so Club 1 is expected first.
        assertTrue(AppRun.waitFor(() -> "Club 1".equals(teamA(completed, 0))));
        // A small scroll makes the list ask for more; Club 11 at position 10 then shows that all
        // eleven are loaded.
        completed.smoothScrollBy(0, 100);
        assertTrue(AppRun.waitFor(() -> "Club 11".equals(teamA(completed, 10))));
        // Leaving for tab 2 and selecting tab 3 again must restart the list at its first page,
        // with Club 1 back at position 0.
        tabs.getTabAt(2).select();
        tabs.getTabAt(3).select();
        assertTrue(AppRun.waitFor(() -> "Club 1".equals(teamA(completed, 0))));
    }
}
