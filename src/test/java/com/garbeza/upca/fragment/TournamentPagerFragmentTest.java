/*
 * Drives the tournaments tab of BottomNavigationActivity under Robolectric, against the stub
 * server that TournamentRun signs in to before each test and stops after it. openTournaments
 * reaches the tab the way a user does, calling TournamentRun.settle after each step so that each
 * screen change finishes before the next tap. The first test follows a tournament, opens its
 * detail screen and starts a new one, checking both the UI and the server. The second test sets up
 * a tournament list long enough to need paging, then taps the organiser filter while a further
 * page is still loading.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.api.model.Tournament;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hub's tournaments tab lists the user's own tournaments, follows and opens one, and starts a new one. */
@RunWith(RobolectricTestRunner.class)
public class TournamentPagerFragmentTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    /** The home screen with its tournaments shown, reached through the matches tab as a user does. */
    private static BottomNavigationActivity openTournaments() throws Exception {
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        // Settling here and after each tap lets the pending work of the previous step finish
        // before the next view lookup.
        TournamentRun.settle();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        TournamentRun.settle();
        hub.findViewById(R.id.tournament_view).performClick();
        TournamentRun.settle();
        return hub;
    }

    @Test
    public void listsFollowsAndOpensMyTournamentsAndCreates() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        BottomNavigationActivity hub = openTournaments();
        RecyclerView mine = hub.findViewById(R.id.my_tour_recycler);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(mine).contains("Club Cup")));
        // The follow is checked twice: the following badge must become visible in the row, and the
        // server's header details must report is_following.
        TournamentRun.row(mine, "Club Cup").findViewById(R.id.follow_id).performClick();
        assertTrue(AppRun.waitFor(() -> TournamentRun.row(mine, "Club Cup").findViewById(R.id.following_id).getVisibility() == android.view.View.VISIBLE));
        assertTrue(run.call("GET", "/api/v1/new/tournaments/" + id + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
        TournamentRun.row(mine, "Club Cup").performClick();
        // nextScreen gives the intent of the screen that was started, so the test checks its class
        // and extras without running that screen.
        Intent detail = AppRun.nextScreen();
        assertEquals(TournamentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole Tournament as a serializable extra; its id must
        // match the one created.
        assertEquals(id, ((Tournament) detail.getSerializableExtra("tournament")).getId().intValue());
        hub.findViewById(R.id.create_tournament_new).performClick();
        assertEquals(com.garbeza.upca.NewTournamentActivity.NewTournamentActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aFilterTappedWhileTheNextPageLoadsListsOnlyItsTournaments() throws Exception {
        // The tail of a store body: it starts with a closing quote to end the name value, then
        // sets a date range that covers today and the remaining fields.
        String dates = "\",\"page_id\":0,\"date_from\":\"2020-01-01 10:00:00\",\"date_to\":\"2099-12-31 18:00:00\",\"type\":1,"
                + "\"no_of_teams\":4,\"no_of_players\":11,\"schedule_type\":1}";
        // Another user's six tournaments make the list long enough to reach the end of a page.
        TournamentRun ann = run.signInOther("Ann");
        for (int i = 0; i < 6; i++) ann.call("POST", "/api/v1/new/tournaments/store", "{\"name\":\"Ann Cup " + i + dates);
        // The session is switched back to the organiser before their tournament is stored and the
        // screens open.
        AppRun.signIn(run.server, run.userId);
        run.call("POST", "/api/v1/new/tournaments/store", "{\"name\":\"Org Cup" + dates);
        BottomNavigationActivity hub = openTournaments();
        ((TabLayout) hub.findViewById(R.id.tournament_child_tab_layout)).getTabAt(1).select();
        // The ongoing list lives in a child fragment of the pager; the pager fragment is found
        // from its view pager.
        android.view.View ongoing = FragmentManager.<TournamentPagerFragment>findFragment(hub.findViewById(R.id.tournament_child_base_viewPager))
                .getOnGoingTournamentFragment().requireView();
        RecyclerView list = ongoing.findViewById(R.id.my_tour_recycler);
        // Showing the list's end asks for its next page, and the tap comes before that page does.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Ann Cup 2")));
        ongoing.findViewById(R.id.iampOrganiser).performClick();
        TournamentRun.settle();
        // These asserts fail if the page that was loading when the filter was tapped is added to
        // the filtered list.
        assertTrue(TournamentRun.shown(list).contains("Org Cup"));
        assertFalse(TournamentRun.shown(list).contains("Ann Cup"));
    }
}
