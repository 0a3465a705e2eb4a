/*
 * Fills in the new-tournament form as a user would and checks what the server ends up holding.
 * Each test gets a fresh signed-in stub through TournamentRun and a form opened for page 1288.
 * Counts are chosen by finding a row of a count list by its text and clicking that row's button,
 * and dates are chosen through the date picker dialog. A refusal shows as a field error or a
 * toast, and the tests then check that no next screen was started.
 */
package com.garbeza.upca.NewTournamentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.api.model.Tournament;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The club's organiser fills in a new tournament (name, format, schedule, teams, players, dates) and it is created;
 * three teams need a qualifier count first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTournamentActivityTest {
    private TournamentRun run;
    private NewTournamentActivity form;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
        // The form is opened with a page_id for a new tournament; createsATournament checks that
        // the server stored 1288 as its page.
        form = Robolectric.buildActivity(NewTournamentActivity.class, new Intent().putExtra("page_id", 1288)).setup().get();
    }

    @After
    public void stop() {
        // Stopping the stub frees its port for the next test.
        run.server.stop();
    }

    private void pickDate(int id, int day) {
        // The click opens a DatePickerDialog. updateDate takes a zero-based month, so 0 is the
        // first month.
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, day);
        // Only the positive button hands the picked day to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void createsATournament() throws Exception {
        ((EditText) form.findViewById(R.id.tourn_name)).setText("Summer Cup");
        // The format and schedule are chosen by tapping their option views.
        form.findViewById(R.id.twenty_twenty).performClick();
        form.findViewById(R.id.round_robin).performClick();
        ((EditText) form.findViewById(R.id.number_of_round_robin)).setText("1");
        // Picks the count row whose text is "3\n" in the team list; the server later holds 3
        // teams.
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recyclerview_team), "3\n").findViewById(R.id.button_count).performClick();
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recycler_view_player), "11\n").findViewById(R.id.button_count).performClick();
        pickDate(R.id.start_date, 10);
        pickDate(R.id.end_date, 20);
        form.findViewById(R.id.done).performClick();
        // The first done is refused because three teams need a qualifier count, which this test
        // picks only afterwards.
        assertEquals("Please select number of qualifiers", ShadowToast.getTextOfLatestToast());
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recyclerview_qualifiers), "2\n").findViewById(R.id.button_count).performClick();
        form.findViewById(R.id.done).performClick();
        // A valid form creates the tournament and starts its detail screen.
        Intent detail = AppRun.nextScreen();
        assertEquals(TournamentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the created Tournament as a serializable extra, and its id is
        // the one the server assigned.
        int id = ((Tournament) detail.getSerializableExtra("tournament")).getId();
        // The values are read back from the server, not the form, so the check covers what the
        // create request actually sent.
        JSONObject saved = run.call("GET", "/api/v1/new/tournaments/" + id + "/details", null).getJSONObject("data");
        assertEquals("Summer Cup", saved.getString("name"));
        assertEquals(1288, saved.getInt("page_id"));
        assertEquals(3, saved.getInt("no_of_teams"));
        assertEquals(11, saved.getInt("no_of_players"));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        // With nothing filled in, the name check fails and shows as an error on the name field's
        // layout.
        form.findViewById(R.id.done).performClick();
        assertEquals(form.getString(R.string.tournament_empty_name), ((TextInputLayout) form.findViewById(R.id.layout_tournament)).getError());
        // Lets pending work run, so a screen started late would still be caught by the check
        // below.
        TournamentRun.settle();
        assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void anotherUsersTournamentOpensReadOnly() throws Exception {
        // This tournament is owned by the user signed in at setup.
        int id = run.tournament("Club Cup", 0, 4);
        // Switching the session to a second user makes the form show someone else's tournament.
        run.signInOther("Fan");
        // Opened by tournament_id instead of page_id, which loads an existing tournament.
        NewTournamentActivity view = Robolectric.buildActivity(NewTournamentActivity.class, new Intent().putExtra("tournament_id", id)).setup().get();
        EditText name = view.findViewById(R.id.tourn_name);
        // The name fills in only after the details answer arrives, so the test waits for it
        // instead of reading at once.
        assertTrue(AppRun.waitFor(() -> "Club Cup".equals(name.getText().toString())));
        assertFalse(name.isEnabled());
        // A viewer gets no done button at all, not just a disabled one.
        assertEquals(android.view.View.GONE, view.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        ((EditText) form.findViewById(R.id.tourn_name)).setText("Summer Cup");
        form.findViewById(R.id.twenty_twenty).performClick();
        form.findViewById(R.id.round_robin).performClick();
        ((EditText) form.findViewById(R.id.number_of_round_robin)).setText("1");
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recyclerview_team), "3\n").findViewById(R.id.button_count).performClick();
        // Qualifiers are picked here along with every other field, so the only thing left wrong is
        // the order of the two days.
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recyclerview_qualifiers), "2\n").findViewById(R.id.button_count).performClick();
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recycler_view_player), "11\n").findViewById(R.id.button_count).performClick();
        // The start is day 20 and the end day 10 of the same month, so the end falls ten days
        // before the start.
        pickDate(R.id.start_date, 20);
        pickDate(R.id.end_date, 10);
        TournamentRun.settle();
        form.findViewById(R.id.done).performClick();
        // The date order is refused with a toast and no request is sent; the check below confirms
        // no screen opened.
        assertEquals("End date cannot be before Start date", ShadowToast.getTextOfLatestToast());
        TournamentRun.settle();
        assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());
    }
}
