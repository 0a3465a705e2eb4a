/*
 * Exercises the tournament's Teams tab against the stub server. Tests add teams through API calls,
 * open the detail screen, then open, delete and add teams from the tab. Opening a row must start
 * the player screen with that team in its extras. Deleting goes through a confirm dialog and is
 * checked on both the tab and the server, and a team with a match under way must stay. Adding goes
 * through the add-team dialog fragment, either by picking one of the organiser's own teams or by
 * creating a new one in its sheet.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Teams tab lists the tournament's teams; open one, remove one. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTeamsFragmentTest {
    /**
     * The organiser's run and its server, which is stopped after each test.
     */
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
    public void listsOpensAndRemovesTeams() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // Alpha's id is kept to compare with the team the opened screen receives.
        int alpha = run.team("Alpha", id);
        run.team("Beta", id);
        TournamentTeamsFragment tab = TournamentRun.tab(TournamentRun.open(id), TournamentTeamsFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.teamRecycleview);
        // The adapter may not be set before the first load, so it is null-checked before the two
        // teams are counted.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // Tapping a row's upper part opens the team; nextScreen returns the Intent that starts it.
        TournamentRun.row(list, "Alpha").findViewById(R.id.upperLayout).performClick();
        Intent team = AppRun.nextScreen();
        assertEquals(com.garbeza.upca.activity.AddPlayerActivity.class.getName(), team.getComponent().getClassName());
        // The Intent carries the team as a serializable teamObject, whose id must be Alpha's.
        assertEquals(alpha, ((com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo) team.getSerializableExtra("teamObject")).getId().intValue());
        // Beta's delete control opens a confirm dialog whose ok button sends the removal.
        TournamentRun.row(list, "Beta").findViewById(R.id.deleteTeamLayout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.okButton).performClick();
        assertTrue(AppRun.waitFor(() -> !TournamentRun.shown(list).contains("Beta")));
        // The server's team list must no longer hold Beta.
        assertFalse(run.call("GET", "/api/v1/new/tournament/" + id + "/teams", null).toString().contains("Beta"));
    }

    @Test
    public void aTeamWithAMatchUnderWayIsNotRemoved() throws Exception {
        // Uses the first id that played returns, a tournament in which Alpha is expected to have a
        // match under way.
        int id = run.played("Club Cup")[0];
        TournamentTeamsFragment tab = TournamentRun.tab(TournamentRun.open(id), TournamentTeamsFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.teamRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Alpha")));
        TournamentRun.row(list, "Alpha").findViewById(R.id.deleteTeamLayout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.okButton).performClick();
        // Lets any reply to the delete be handled before checking that Alpha is still listed.
        TournamentRun.settle();
        assertTrue(TournamentRun.shown(list).contains("Alpha"));
        // The server must still hold Alpha as well.
        assertTrue(run.call("GET", "/api/v1/new/tournament/" + id + "/teams", null).toString().contains("Alpha"));
    }

    @Test
    public void addsOneOfTheOrganisersTeams() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        // Gamma is made with tournament id 0, outside this tournament, so it can only be offered
        // from the organiser's own teams.
        run.team("Gamma", 0);
        TournamentDetailActivity detail = TournamentRun.open(id);
        TournamentTeamsFragment tab = TournamentRun.tab(detail, TournamentTeamsFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.teamRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Alpha")));
        tab.requireView().findViewById(R.id.addteam_btn).performClick();
        TournamentRun.settle();
        // The add dialog is found by its plain tag string.
        androidx.fragment.app.DialogFragment pick = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddTeamDialogFragment");
        RecyclerView mine = pick.requireView().findViewById(R.id.main_team);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(mine).contains("Gamma")));
        // Selecting Gamma's row and then tapping add sends it to the tournament, after which the
        // tab's list must show it.
        TournamentRun.row(mine, "Gamma").performClick();
        pick.requireView().findViewById(R.id.add_button).performClick();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Gamma")));
    }

    @Test
    public void aNewTeamOfTwoWordsKeepsItsName() throws Exception {
        TournamentDetailActivity detail = TournamentRun.open(run.tournament("Club Cup", 0, 4));
        TournamentRun.tab(detail, TournamentTeamsFragment.class).requireView().findViewById(R.id.addteam_btn).performClick();
        TournamentRun.settle();
        androidx.fragment.app.DialogFragment pick = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddTeamDialogFragment");
        // This control opens a sheet for a brand-new team, which is the latest dialog shown.
        pick.requireView().findViewById(R.id.addnewteams).performClick();
        Dialog sheet = ShadowAlertDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_team_name_texteditinput)).setText("Red Lions");
        ((EditText) sheet.findViewById(R.id.fn_short_team_name_texteditinput)).setText("RL");
        sheet.findViewById(R.id.fn_add_team_button).performClick();
        RecyclerView mine = pick.requireView().findViewById(R.id.main_team);
        // The new team must show in the pick dialog's list with its full two-word name.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(mine).contains("Red Lions")));
    }
}
