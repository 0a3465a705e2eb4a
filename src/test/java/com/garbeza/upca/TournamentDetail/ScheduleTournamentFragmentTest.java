/*
 * Covers the tournament's Schedule tab against the stub server. Tests set up tournaments, teams,
 * matches, venues and stages through API calls, open the detail screen, then drive the tab and the
 * dialogs it opens. Each dialog is a fragment found by its tag once pending work has run. Views
 * filled from server replies are read only after waiting on the looper. Changes the app makes are
 * checked by reading the server back, such as a match's venue or the list of stages.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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

/** The Schedule tab lists the stage's fixtures with their dates; its organiser edits a match's schedule (venue) and saves it, and deletes a stage. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTournamentFragmentTest {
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
    public void schedulesAMatchAtAVenue() throws Exception {
        // A fresh tournament with two new teams and one match between them; match holds that
        // match's id.
        int id = run.tournament("Club Cup", 0, 4);
        int match = run.schedule(id, run.team("Alpha", id), run.team("Beta", id));
        // Gives the match a start date and the signed-in user as Umpire before the screen opens,
        // so the row has a date to show.
        run.call("POST", "/api/v1/new/tournaments/" + id + "/matches/" + match + "/save", "{\"date_from\":\"2026-12-21 10:00:00\",\"officials\":[{\"user_id\":"
                + run.userId + ",\"role\":\"Umpire\"}]}");
        // Creates the venue Oval and adds its id to the tournament's venues, so the venue picker
        // can offer it.
        int venue = run.call("POST", "/api/v1/add-new-venue", "{\"name\":\"Oval\"}").getJSONObject("venue").getInt("id");
        run.call("POST", "/api/v1/new/tournaments/" + id + "/storeVenues", "{\"venues\":[" + venue + "]}");
        TournamentDetailActivity detail = TournamentRun.open(id);
        ScheduleTournamentFragment tab = TournamentRun.tab(detail, ScheduleTournamentFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.allmatchrecycleview);
        // Waits for more than one row before reading any row's text.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 1));
        assertTrue(TournamentRun.shown(list).contains("TBA"));
        // The saved date_from must show in Alpha's row in the day-month-year, 12-hour form the
        // assertion spells out.
        assertTrue(TournamentRun.shown(TournamentRun.row(list, "Alpha")).contains("21 Dec, 2026 at 10:00 AM"));
        TournamentRun.row(list, "Alpha").findViewById(R.id.edit_match).performClick();
        TournamentRun.settle();
        // The schedule dialog is found by the tag its factory shows it with.
        ScheduleMatchDialog dialog = (ScheduleMatchDialog) detail.getSupportFragmentManager().findFragmentByTag(ScheduleMatchDialog.FACTORY.getTag());
        TextView teamA = dialog.requireView().findViewById(R.id.team_a_spinner);
        // Team A is filled only once the match details arrive, so nothing is changed until Alpha
        // shows.
        assertTrue(AppRun.waitFor(() -> "Alpha".equals(teamA.getText().toString())));
        // Tapping the venue field opens the venue picker as a separate fragment in the same
        // manager.
        dialog.requireView().findViewById(R.id.venue).performClick();
        TournamentRun.settle();
        VenueScheduleFragment venues = (VenueScheduleFragment) detail.getSupportFragmentManager().findFragmentByTag(VenueScheduleFragment.Companion.getTagKey());
        // Choosing the Oval row is expected to write its name back into the dialog's venue field.
        TournamentRun.row(venues.requireView().findViewById(R.id.venue_recycleview), "Oval").performClick();
        TournamentRun.settle();
        assertEquals("Oval", ((TextView) dialog.requireView().findViewById(R.id.venue)).getText().toString());
        // Submit sends the schedule; the wait below ends once the fragment's dialog has been
        // dismissed.
        dialog.requireView().findViewById(R.id.sumbitButton).performClick();
        assertTrue(AppRun.waitFor(() -> dialog.getDialog() == null));
        // The server's match details must now name Oval as the match's venue.
        assertEquals("Oval", run.call("GET", "/api/v1/new/matches/" + match + "/details", null).getJSONObject("match").getJSONObject("venue").getString("name"));
    }

    @Test
    public void theHomeTeamChoiceListsATeamPickedInTheDialog() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.schedule(id, run.team("Alpha", id), run.team("Beta", id));
        // Gamma joins the tournament but plays in no match, so it can reach the dialog only by
        // being picked.
        run.team("Gamma", id);
        TournamentDetailActivity detail = TournamentRun.open(id);
        RecyclerView list = TournamentRun.tab(detail, ScheduleTournamentFragment.class).requireView().findViewById(R.id.allmatchrecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Alpha")));
        TournamentRun.row(list, "Alpha").findViewById(R.id.edit_match).performClick();
        TournamentRun.settle();
        ScheduleMatchDialog dialog = (ScheduleMatchDialog) detail.getSupportFragmentManager().findFragmentByTag(ScheduleMatchDialog.FACTORY.getTag());
        TextView teamB = dialog.requireView().findViewById(R.id.team_b_spinner);
        assertTrue(AppRun.waitFor(() -> "Beta".equals(teamB.getText().toString())));
        // Tapping team B opens the tournament's team list, from which Gamma is chosen in place of
        // Beta.
        teamB.performClick();
        TournamentRun.settle();
        // The team list is a dialog fragment found by its own tag.
        DialogFragment teams = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(TournamentTeamDetailFragment.Companion.getTag());
        RecyclerView rows = teams.requireView().findViewById(R.id.teamRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(rows).contains("Gamma")));
        TournamentRun.row(rows, "Gamma").findViewById(R.id.teamLayout).performClick();
        TournamentRun.settle();
        android.widget.Spinner home = dialog.requireView().findViewById(R.id.home_team);
        // The home-team choices must include the picked team, Gamma, at position 2.
        assertEquals("Gamma", home.getItemAtPosition(2));
    }

    @Test
    public void deletesAGroupStage() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // Sets up two groups with one qualifier each before the tab opens.
        run.call("POST", "/api/v1/new/tournaments/" + id + "/saveGroupCount", "{\"no_of_groups\":2,\"no_of_qualifier\":1}");
        ScheduleTournamentFragment tab = TournamentRun.tab(TournamentRun.open(id), ScheduleTournamentFragment.class);
        android.widget.Spinner stages = tab.requireView().findViewById(R.id.stagesfilter);
        assertTrue(AppRun.waitFor(() -> stages.getCount() == 2));
        // Index 1 selects the second stage, for which the delete control is expected to be
        // visible.
        stages.setSelection(1);
        TournamentRun.settle();
        android.view.View delete = tab.requireView().findViewById(R.id.deleteStage);
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Runs the looper so the confirm dialog is shown before it is fetched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the server rather than the tab until its stage list is empty.
        assertTrue(AppRun.waitFor(() -> {
            try {
                return run.call("GET", "/api/v1/new/tournaments/" + id + "/getStages", null).getJSONObject("data").getJSONArray("stages").length() == 0;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failing call is rethrown
                // as an AssertionError and fails the test.
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void opensOnTheServersSelectedStage() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        ScheduleTournamentFragment tab = TournamentRun.tab(TournamentRun.open(id), ScheduleTournamentFragment.class);
        android.widget.Spinner stages = tab.requireView().findViewById(R.id.stagesfilter);
        assertTrue(AppRun.waitFor(() -> stages.getCount() == 2));
        // With no change by the test, the spinner must open on League Stage, the stage the server
        // gives as selected.
        assertEquals("League Stage", stages.getSelectedItem());
    }

    @Test
    public void opensAndClosesTheCreateStageSheet() throws Exception {
        TournamentDetailActivity detail = TournamentRun.open(run.tournament("Club Cup", 0, 4));
        ScheduleTournamentFragment tab = TournamentRun.tab(detail, ScheduleTournamentFragment.class);
        tab.requireView().findViewById(R.id.create_stage).performClick();
        TournamentRun.settle();
        // The create-stage sheet is found by its factory's tag and must show the text Add group.
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AddGroupDialogFragment2.GroupDialogFactory.getTagName());
        assertTrue(TournamentRun.shown(sheet.requireView()).contains("Add group"));
        // button2 closes the sheet, after which the fragment holds no dialog.
        sheet.requireView().findViewById(R.id.button2).performClick();
        TournamentRun.settle();
        assertNull(sheet.getDialog());
    }

    @Test
    public void addsATeamFromAStageGroup() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        // Groups are set up after Alpha joins, so Alpha is there to be offered for a group.
        run.call("POST", "/api/v1/new/tournaments/" + id + "/saveGroupCount", "{\"no_of_groups\":2,\"no_of_qualifier\":1}");
        TournamentDetailActivity detail = TournamentRun.open(id);
        ScheduleTournamentFragment tab = TournamentRun.tab(detail, ScheduleTournamentFragment.class);
        android.widget.Spinner stages = tab.requireView().findViewById(R.id.stagesfilter);
        assertTrue(AppRun.waitFor(() -> stages.getCount() == 2));
        stages.setSelection(1);
        TournamentRun.settle();
        tab.requireView().findViewById(R.id.add_group_click).performClick();
        TournamentRun.settle();
        // Add group opens a sheet that lists the groups, found by its tag.
        DialogFragment groupsSheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(SubGroupTeamsDialog.Companion.getLogTag());
        RecyclerView groups = groupsSheet.requireView().findViewById(R.id.noOfGroupAndQualifier);
        // Waits for Group B, the second of the two groups, so that both rows are bound before one
        // is tapped.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(groups).contains("Group B")));
        // Tapping Group A's team count opens the picker of teams for that group.
        TournamentRun.row(groups, "Group A\n").findViewById(R.id.noOfTeamSelected).performClick();
        TournamentRun.settle();
        DialogFragment pick = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AddTeamToGroupFragment.Companion.getTagName());
        View add = pick.requireView().findViewById(R.id.add_team_click);
        // The add control shows only once the picker has loaded, so the test waits before tapping
        // it.
        assertTrue(AppRun.waitFor(() -> add.getVisibility() == View.VISIBLE));
        add.performClick();
        TournamentRun.settle();
        DialogFragment addTeam = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AddTeamDialogFragment.Companion.getTAG());
        // The chain ends at the add-new-team sheet, found by its tag and showing Add new team.
        assertTrue(TournamentRun.shown(addTeam.requireView()).contains("Add new team"));
    }
}
