/*
 * Robolectric tests of the older create-tournament form, the setup wizard's checklist it leads to,
 * and the team and official steps. They are driven through TournamentRun, which signs in, holds
 * the stub server and the user id, and makes API calls and seed data. The creation test fills the
 * form through its buttons, count pickers and date dialogs, and reads the new tournament's id from
 * the next screen's intent. It checks the saved counts through the API and then builds the wizard
 * from that same intent. The step tests create a tournament with run.tournament, turn its API
 * details into the object the step screens read from the "tournamentDetails" extra, and check that
 * a tapped row shows in the chip list.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.google.gson.Gson;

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

/**
 * The older form creates a tournament with its team and player counts, then the setup wizard's checklist for it
 * opens; its first step (venues) opens the venue picker.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentAtrributesDetailActivityTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        // One run per test; stop reaches its server through run.server.
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    /** Taps the count in one of the form's count pickers. */
    private static void pick(CreateTournamentActivityNew form, int list, String count) {
        // Finds the row by its text, the count followed by a newline, and clicks that row's
        // button_count.
        TournamentRun.row((RecyclerView) form.findViewById(list), count + "\n").findViewById(R.id.button_count).performClick();
    }

    /** Picks a day of next January in the form's date picker. */
    private static void pickDate(CreateTournamentActivityNew form, int id, int day) {
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 0 is January. Next year keeps both dates ahead of
        // today whenever the test runs, and days 10 and 20 put the end after the start.
        picker.updateDate(java.time.LocalDate.now().getYear() + 1, 0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void createsATournamentListsTheStepsAndOpensVenues() throws Exception {
        CreateTournamentActivityNew form = Robolectric.buildActivity(CreateTournamentActivityNew.class).setup().get();
        ((EditText) form.findViewById(R.id.tourn_name)).setText("Old Cup");
        form.findViewById(R.id.twenty_twenty).performClick();
        form.findViewById(R.id.round_robin).performClick();
        ((EditText) form.findViewById(R.id.number_of_round_robin)).setText("1");
        pick(form, R.id.recyclerview_team, "2");
        pick(form, R.id.recyclerview_venues, "1");
        pick(form, R.id.recyclerview_officials, "1");
        pick(form, R.id.recycler_view_player, "11");
        pickDate(form, R.id.start_date, 10);
        pickDate(form, R.id.end_date, 20);
        form.findViewById(R.id.done).performClick();
        // The new tournament's id comes from the intent the form starts, and the wizard is built
        // from that same intent below.
        Intent next = AppRun.nextScreen();
        int id = next.getIntExtra("tournament_id", 0);
        JSONObject saved = run.call("GET", "/api/v1/new/tournaments/" + id + "/details", null).getJSONObject("data");
        // 2 teams and 11 players, as picked above.
        assertEquals(2, saved.getInt("no_of_teams"));
        assertEquals(11, saved.getInt("no_of_players"));
        TournamentAtrributesDetailActivity wizard = Robolectric.buildActivity(TournamentAtrributesDetailActivity.class, next).setup().get();
        RecyclerView steps = wizard.findViewById(R.id.attribute_list_recyclerview);
        // Waiting until Match Schedules appears means the steps have loaded from the server before
        // Venues is clicked.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(steps).contains("Match Schedules")));
        TournamentRun.row(steps, "Venues").performClick();
        Intent venues = AppRun.nextScreen();
        assertEquals(CreateVenueForTournamentActivity.class.getName(), venues.getComponent().getClassName());
    }

    /** Opens the team step of a new tournament of the user's. */
    private CreateTeamForTournamentActivity teamStep() throws Exception {
        // Creates a tournament and fetches its details. The body is parsed as TournamentResponse,
        // and its tournament becomes the extra the step screens read.
        String details = run.call("GET", "/api/v1/tournament/" + run.tournament("Old Cup", 0, 2), null).toString();
        Intent teams = new Intent(RuntimeEnvironment.getApplication(), CreateTeamForTournamentActivity.class).putExtra("tournamentDetails",
                new Gson().fromJson(details, TournamentResponse.class).getTournament());
        return Robolectric.buildActivity(CreateTeamForTournamentActivity.class, teams).setup().get();
    }

    @Test
    public void aTappedTeamShowsAsAChip() throws Exception {
        // The team exists before the step opens, so it is in the list the screen loads.
        run.team("Alpha", 0);
        CreateTeamForTournamentActivity screen = teamStep();
        RecyclerView list = screen.findViewById(R.id.addteamfortournament);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Alpha")));
        // The click goes to the row's teamLayout, not to the row itself.
        TournamentRun.row(list, "Alpha").findViewById(R.id.teamLayout).performClick();
        assertTrue(TournamentRun.shown(screen.findViewById(R.id.chipRecycleview)).contains("Alpha"));
    }

    @Test
    public void aTeamOfTwoWordsKeepsItsNameWhenUpdated() throws Exception {
        run.team("Red Lions", 0);
        CreateTeamForTournamentActivity screen = teamStep();
        RecyclerView list = screen.findViewById(R.id.addteamfortournament);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Red Lions")));
        TournamentRun.row(list, "Red Lions").findViewById(R.id.fn_more_team).performClick();
        // The team dialog's save button is pressed with nothing changed, so the update sends back
        // the name the dialog was filled with.
        ShadowDialog.getLatestDialog().findViewById(R.id.fn_add_team_button).performClick();
        // Polls for the toast because the update reply comes from the network.
        assertTrue(AppRun.waitFor(() -> "Team updated successfully.".equals(ShadowToast.getTextOfLatestToast())));
        // The list must still show both words of the name after the update.
        assertTrue(TournamentRun.shown(list).contains("Red Lions"));
    }

    @Test
    public void aTappedOfficialShowsAsAChip() throws Exception {
        // befriend links a new user to the signed-in organiser before the officials screen loads
        // its list.
        run.server.befriend(run.userId, run.server.addUser("Uma", "Umpire", "uma.umpire@upca.example", "91", "9333333333", "secret12"));
        String details = run.call("GET", "/api/v1/tournament/" + run.tournament("Old Cup", 0, 2), null).toString();
        Intent officials = new Intent(RuntimeEnvironment.getApplication(), CreateOfficialForTournamentActivity.class).putExtra("tournamentDetails",
                new Gson().fromJson(details, TournamentResponse.class).getTournament());
        CreateOfficialForTournamentActivity screen = Robolectric.buildActivity(CreateOfficialForTournamentActivity.class, officials).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_savedOfficials);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(list).contains("Uma Umpire")));
        // Unlike the team step, the official's whole row is what gets clicked.
        TournamentRun.row(list, "Uma Umpire").performClick();
        assertTrue(TournamentRun.shown(screen.findViewById(R.id.chipRecycleview)).contains("Uma Umpire"));
    }
}
