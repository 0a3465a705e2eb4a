/*
 * Opens the Points Table tab of a tournament with teams already in it and checks each team's row.
 * The second test joins a team through the Teams tab's add dialog and checks that the table then
 * shows the new team without repeating the existing one. Every test signs in a new organiser with
 * its own stub server and stops it afterwards.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Points Table tab shows a row for each of the tournament's teams. */
@RunWith(RobolectricTestRunner.class)
public class PointTableFragmentTest {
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
    public void showsEachTeamsRow() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        run.team("Beta", id);
        View table = TournamentRun.tab(TournamentRun.open(id), PointTableFragment.class).requireView();
        // Waits for Beta, the later team, so that both rows are loaded before Alpha's row is
        // inspected.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(table).contains("Beta")));
        // A new team's row shows its name followed by five zeros.
        assertTrue(TournamentRun.shown(table).contains("Alpha\n0\n0\n0\n0\n0"));
    }

    @Test
    public void showsEachTeamOnceWhenATeamJoins() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        // Gamma is created with 0 instead of the tournament id, so it starts outside the
        // tournament and can only be added through the dialog.
        run.team("Gamma", 0);
        TournamentDetailActivity detail = TournamentRun.open(id);
        View table = TournamentRun.tab(detail, PointTableFragment.class).requireView();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(table).contains("Alpha")));
        View teams = TournamentRun.tab(detail, TournamentTeamsFragment.class).requireView();
        // The add button appears only after the tab has loaded, so the test waits for it before
        // clicking.
        assertTrue(AppRun.waitFor(() -> teams.findViewById(R.id.addteam_btn).getVisibility() == View.VISIBLE));
        teams.findViewById(R.id.addteam_btn).performClick();
        TournamentRun.settle();
        DialogFragment pick = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddTeamDialogFragment");
        RecyclerView mine = pick.requireView().findViewById(R.id.main_team);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(mine).contains("Gamma")));
        TournamentRun.row(mine, "Gamma").performClick();
        pick.requireView().findViewById(R.id.add_button).performClick();
        // The tab's view is fetched again after the join, instead of reusing the earlier
        // reference.
        View shown = TournamentRun.tab(detail, PointTableFragment.class).requireView();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(shown).contains("Gamma")));
        // Counts occurrences with split and limit -1. One "Alpha" gives two pieces, so 2 - 1 = 1,
        // while a duplicated row would give 2.
        assertEquals(1, TournamentRun.shown(shown).split("Alpha", -1).length - 1);
    }
}
