/*
 * Places the sport dashboard fragment in the hub's fragment container and checks its going-on
 * section, the view-all list and quick create. Before each test a TournamentRun signs in, and its
 * server is stopped afterwards. The test creates a tournament through the API before building the
 * hub, so the dashboard has it to show when it loads.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.SeeAllGoingTournament;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The sport dashboard (in the hub it expects) shows the going-on section; "view all" lists it in full; quick create. */
@RunWith(RobolectricTestRunner.class)
public class MyFavSportFragmentTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh sign-in, and stop shuts down the server it holds.
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void showsSectionsSeesAllAndCreates() throws Exception {
        // The tournament's date range starts today and ends three days later, which places it
        // among the on-going tournaments.
        run.call("POST", "/api/v1/new/tournaments/store", "{\"name\":\"Live Cup\",\"type\":1,\"no_of_teams\":2,\"date_from\":\""
                + LocalDate.now() + " 09:00:00\",\"date_to\":\"" + LocalDate.now().plusDays(3) + " 18:00:00\"}");
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        // Settling lets the hub finish its own start-up loading before its fragment is replaced.
        TournamentRun.settle();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        hub.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_bottom_view_navigation, new MyFavSportFragment()).commitNow();
        RecyclerView sections = hub.findViewById(R.id.recycleview_fav);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(sections).contains("On going tournaments")));
        TournamentRun.row(sections, "On going tournaments").findViewById(R.id.view_all).performClick();
        Intent all = AppRun.nextScreen();
        assertEquals(SeeAllGoingTournament.class.getName(), all.getComponent().getClassName());
        // The captured intent is replayed into a new activity, so the full list is built from the
        // exact extras that view all sent.
        SeeAllGoingTournament list = Robolectric.buildActivity(SeeAllGoingTournament.class, all).setup().get();
        assertTrue(TournamentRun.shown(list.getWindow().getDecorView()).contains("Live Cup"));
        hub.findViewById(R.id.create_team).performClick();
        // Quick create is checked by the extra it sets, whose value equals its key.
        assertEquals("create_team", AppRun.nextScreen().getStringExtra("create_team"));
    }
}
