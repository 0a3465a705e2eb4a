/*
 * Robolectric tests of the older, multi-screen match flow, against a stub server that start fills
 * with two of the user's own teams and one venue. pickTeam taps a team field, opens the team
 * picker activity from the started intent, chooses a row by name and checks that the field shows
 * it. The tests cover the picker loading a second page, the whole path from the form through the
 * venue list to the officials step that creates the match, and a form opened with a tournament id
 * under another signed-in user.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** The older flow takes the teams (from its team picker), format, players and date, then a venue, then creates the match from the officials step. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityTest {
    /**
     * A fresh stub server for each test, made in start and stopped in stop.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        server.addTeam(me, "Lions");
        server.addTeam(me, "Tigers");
        AppRun.post(server, "/api/v1/add-new-venue", "{\"name\":\"Green Park\",\"city_name\":\"Kanpur\"}");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Accepts the newest dialog, which must be an android.app.AlertDialog, and idles the main
     * looper so the next dialog or callback is in place.
     */
    private static void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a team field and picks the team from the list the picker loads from the server. */
    private static void pickTeam(CreateMatchActivity form, int field, String team) throws Exception {
        // The picker's list is the first child of its fragment container; the test builds the
        // picker itself from the intent the form started.
        form.findViewById(field).performClick();
        CreateTeamActivity picker = Robolectric.buildActivity(CreateTeamActivity.class, AppRun.nextScreen()).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(R.id.fragment_container_add_team_navigation)).getChildAt(0);
        // Exactly two rows are expected, because start adds only two teams. Any extra team on the
        // server would make this wait fail.
        assertTrue(AppRun.waitFor(() -> list.getCount() == 2));
        // getPosition gives the row index of the team name, or -1 if the name is absent, in which
        // case building that row fails.
        @SuppressWarnings("unchecked") int at = ((ArrayAdapter<String>) list.getAdapter()).getPosition(team);
        // The row index is passed as both the position and the id of the click.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // Idling lets the pick travel back to the form before its field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(team, ((TextView) form.findViewById(field)).getText().toString());
    }

    @Test
    public void theTeamPickerOffersTheTeamsOfItsNextPage() throws Exception {
        // A second user owns ten more teams, so the picker has 2 + 10 = 12 rows in all once every
        // page has loaded.
        int rival = server.addUser("Ravi", "Player", "ravi@upca.example", "91", "9200000001", "secret12");
        for (int i = 1; i <= 10; i++) server.addTeam(rival, "Club " + i);
        CreateMatchActivity form = Robolectric.buildActivity(CreateMatchActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.create_match_team_one_name_met).performClick();
        CreateTeamActivity picker = Robolectric.buildActivity(CreateTeamActivity.class, AppRun.nextScreen()).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(R.id.fragment_container_add_team_navigation)).getChildAt(0);
        // The test first waits for at least ten rows.
        assertTrue(AppRun.waitFor(() -> list.getCount() >= 10));
        // Selecting the last row reaches the end of the list, and the wait that follows expects
        // that to bring the count to exactly 12.
        list.setSelection(list.getCount() - 1);
        assertTrue(AppRun.waitFor(() -> list.getCount() == 12));
        // Index 11 is the last of the 12 rows, and the test expects it to be the team added last.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Club 10", ((TextView) form.findViewById(R.id.create_match_team_one_name_met)).getText().toString());
    }

    @Test
    public void theOlderFlowCreatesTheMatch() throws Exception {
        CreateMatchActivity form = Robolectric.buildActivity(CreateMatchActivity.class, new Intent()).setup().get();
        pickTeam(form, R.id.create_match_team_one_name_met, "Lions");
        pickTeam(form, R.id.create_match_team_two_name_met, "Tigers");
        ((Spinner) form.findViewById(R.id.create_match_number_of_official)).setSelection(1);
        ((Spinner) form.findViewById(R.id.create_match_number_of_player_count)).setSelection(10);
        ((Spinner) form.findViewById(R.id.create_match_select_format_sp)).setSelection(0);
        // Spinner selections reach their listeners through the main looper, so the looper is idled
        // before the date is set.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.create_match_start_date_met).performClick();
        // Two presses accept the date field's dialog and then the one that follows it.
        pressPositive();
        pressPositive();
        // Next leads to the venue list, which opens from the intent the form started.
        form.findViewById(R.id.createMatchNext).performClick();
        Intent toVenue = AppRun.nextScreen();
        AllVenueActivity venues = Robolectric.buildActivity(AllVenueActivity.class, toVenue).setup().get();
        RecyclerView list = venues.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // The RecyclerView is measured and laid out so that its first row has a view holder to
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Green Park", ((TextView) row.findViewById(R.id.all_venue_name_tv)).getText().toString());
        // Ticking the venue's check box chooses it, and the toolbar action then carries the match
        // on to the officials step.
        row.findViewById(R.id.all_venue_name_cb).performClick();
        venues.findViewById(R.id.toolbar_action).performClick();
        OfficialTournamentActivity officials = Robolectric.buildActivity(OfficialTournamentActivity.class, AppRun.nextScreen()).setup().get();
        // In the officials step, the toolbar action sends the create request; the step finishes
        // when that succeeds.
        officials.findViewById(R.id.toolbar_action).performClick();
        assertTrue(AppRun.waitFor(() -> officials.isFinishing()));
        assertEquals("Match Create Successfully", ShadowToast.getTextOfLatestToast());
        // The server's list of the user's matches must hold the name built from both teams.
        assertTrue(AppRun.get(server, "/api/v1/my-matches").contains("\"match_name\":\"Lions vs Tigers\""));
    }

    @Test
    public void anotherOrganisersTournamentShowsItsFormatAndPlayerCount() throws Exception {
        // A different user creates the tournament; the returned id is what the form is handed.
        AppRun.signIn(server, "Ravi");
        int id = new JSONObject(AppRun.post(server, "/api/v1/new/tournaments/store", "{\"name\":\"Summer Cup\",\"date_from\":"
                + "\"2026-12-20 10:00:00\",\"date_to\":\"2026-12-30 18:00:00\",\"type\":1,\"no_of_teams\":2,\"no_of_players\":8,"
                + "\"overs\":20,\"over_limit\":4}")).getInt("id");
        // The form is then opened as yet another user, so it shows a tournament this user does not
        // own.
        AppRun.signIn(server, "Sara");
        // The tournament id goes in the "updateMatch" extra, which makes the form load that record
        // instead of starting empty.
        CreateMatchActivity form = Robolectric.buildActivity(CreateMatchActivity.class, new Intent().putExtra("updateMatch", id)).setup().get();
        Spinner players = form.findViewById(R.id.create_match_number_of_player_count);
        // The player spinner has an adapter only after the load, so the test waits for it before
        // checking the selections.
        assertTrue(AppRun.waitFor(() -> players.getAdapter() != null));
        // The selections must follow the saved record: no_of_players 8 shows as "8", and overs 20
        // shows as "T20".
        assertEquals("8", String.valueOf(players.getSelectedItem()));
        assertEquals("T20", String.valueOf(((Spinner) form.findViewById(R.id.create_match_select_format_sp)).getSelectedItem()));
    }
}
