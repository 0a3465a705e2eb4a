/*
 * Opens the About tab of a fresh tournament and checks its team count, name and the organiser's
 * tournament count. The edit click is expected to start NewTournamentActivity for this
 * tournament's id. The test builds that form from the captured intent, changes the player count,
 * saves, and reads the new count back from the server.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About tab shows the tournament's details and the organiser's count; its organiser edits it. */
@RunWith(RobolectricTestRunner.class)
public class TournamentAboutFragmentTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void showsTheDetailsAndEdits() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        TournamentAboutFragment tab = TournamentRun.tab(TournamentRun.open(id), TournamentAboutFragment.class);
        TextView teams = tab.requireView().findViewById(R.id.numberofteam);
        assertTrue(AppRun.waitFor(() -> teams.getText().length() > 0));
        // "4" is the last argument given when the tournament was created.
        assertEquals("4", teams.getText().toString());
        assertEquals("Club Cup", ((TextView) tab.requireView().findViewById(R.id.tournamentname)).getText().toString());
        // The count is 1 because this tournament is the only one the newly signed-in organiser has
        // made.
        assertEquals("Tournament Organised : 1", ((TextView) tab.requireView().findViewById(R.id.organiser_tournaments_count)).getText().toString());
        tab.requireView().findViewById(R.id.tournamentEdit).performClick();
        // The edit click's intent is captured rather than launched, then built into an activity by
        // hand.
        Intent edit = AppRun.nextScreen();
        assertEquals(NewTournamentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getIntExtra("tournament_id", 0));
        // the tournament has not started: its organiser picks another player count and saves it
        NewTournamentActivity form = Robolectric.buildActivity(NewTournamentActivity.class, edit).setup().get();
        TextView name = form.findViewById(R.id.tourn_name);
        // Waits for the form to load the saved name, so the edits below are not overwritten by
        // that load.
        assertTrue(AppRun.waitFor(() -> "Club Cup".equals(name.getText().toString())));
        // Chooses the player-count option labelled 9.
        TournamentRun.row((RecyclerView) form.findViewById(R.id.recycler_view_player), "9\n").findViewById(R.id.button_count).performClick();
        ((TextView) form.findViewById(R.id.number_of_round_robin)).setText("1");
        form.findViewById(R.id.done).performClick();
        TournamentRun.settle();
        // The server now reports 9 players, which shows the form sent the edit.
        assertEquals(9, run.call("GET", "/api/v1/new/tournaments/" + id + "/details", null).getJSONObject("data").getInt("no_of_players"));
    }
}
