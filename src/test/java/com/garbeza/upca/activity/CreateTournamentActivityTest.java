/*
 * Robolectric tests of the older tournament form, run against the server that TournamentRun starts
 * when it signs a user in. create fills the name, picks the round-robin schedule and a round
 * count, sets the spinners and both dates, then submits. It reads the result code and the
 * TOURNAMENT_ID extra the form sets before finishing, and fetches the saved record from the server
 * by that id. One test checks the saved name and team count; the other checks that a picture
 * chosen for the logo is stored as the logo and not as the cover.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older create-tournament form creates a tournament and hands its id back. */
@RunWith(RobolectricTestRunner.class)
public class CreateTournamentActivityTest {
    /**
     * Sign-in helper whose server is stopped after every test.
     */
    private TournamentRun run;
    private CreateTournamentActivity form;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
        form = Robolectric.buildActivity(CreateTournamentActivity.class).setup().get();
    }

    @After
    public void stop() {
        run.server.stop();
    }

    /** Picks a day of January 2027 and a time in the date field's pickers. */
    private void pickDate(int id, int day) {
        // The date dialog opens first. Idling after accepting it lets the time dialog appear, so
        // the second getLatestDialog finds the time picker and not the date one.
        form.findViewById(id).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so index 0 is the first month. The field shows it
        // counted from one, as the check in create expects.
        date.updateDate(2027, 0, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills the form, creates the tournament and returns what the server saved of it. */
    private JSONObject create() throws Exception {
        ((EditText) form.findViewById(R.id.edtTeamName)).setText("Old Cup");
        form.findViewById(R.id.createTourneyTypeSp).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        ((RadioButton) schedule.findViewById(R.id.roundRobinRadio)).setChecked(true);
        // Submitting the schedule dialog queues a rounds dialog, so the looper is idled before
        // that dialog is fetched and cast to the androidx AlertDialog.
        schedule.findViewById(R.id.submitbutton).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AlertDialog rounds = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rounds count is typed into the first EditText found in that dialog's window.
        TournamentRun.first(rounds.getWindow().getDecorView(), EditText.class).setText("1");
        rounds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) form.findViewById(R.id.createTourneyNumTeamsSp)).setSelection(1);
        ((Spinner) form.findViewById(R.id.createTourneyNumVenueSp)).setSelection(1);
        ((Spinner) form.findViewById(R.id.createTourneyOfficialSp)).setSelection(1);
        ((Spinner) form.findViewById(R.id.createTourneyPlayers)).setSelection(9);
        // settle lets the spinner callbacks run before the dates are picked.
        TournamentRun.settle();
        pickDate(R.id.startdate, 10);
        pickDate(R.id.enddate, 20);
        // Splitting on the space keeps the date and drops the time the field also shows.
        assertEquals("10-1-2027", ((TextView) form.findViewById(R.id.startdate)).getText().toString().split(" ")[0]);
        form.findViewById(R.id.create_tour).performClick();
        // The wait's result is ignored; the result code check right after it shows whether the
        // form finished with a result.
        AppRun.waitFor(() -> form.isFinishing());
        assertEquals(5, shadowOf(form).getResultCode());
        // If the extra is missing, this falls back to 0, and the details request then asks for id
        // 0.
        int id = shadowOf(form).getResultIntent().getIntExtra("TOURNAMENT_ID", 0);
        return run.call("GET", "/api/v1/new/tournaments/" + id + "/details", null).getJSONObject("data");
    }

    @Test
    public void createsATournamentAndHandsBackItsId() throws Exception {
        JSONObject saved = create();
        assertEquals("Old Cup", saved.getString("name"));
        assertEquals(2, saved.getInt("no_of_teams"));
    }

    @Test
    public void thePictureChosenAsTheLogoIsSavedAsTheLogo() throws Exception {
        // The logo is picked before create fills the rest, and the looper is idled so the picked
        // image is in place when the form submits.
        AppRun.pickAlbumPhoto(form, R.id.team_logo, "crest.png");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        JSONObject saved = create();
        assertFalse(saved.isNull("logo"));
        assertTrue(saved.isNull("cover_image"));
    }
}
