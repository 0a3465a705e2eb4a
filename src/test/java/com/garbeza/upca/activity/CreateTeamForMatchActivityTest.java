/*
 * Robolectric tests of the team picker that the newer match form opens for its first team slot.
 * start signs a user in with one team, opens the form, taps the team one field, checks that the
 * started intent names the slot "TeamA", and builds the picker from that intent. pick scans the
 * picker's rows for a name, taps it and confirms; addTeam makes a team through the picker's add
 * dialog. The tests check that the picked name reaches the form, including for new teams, two-word
 * names, and a list that has added a team and then loaded a further page.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** From the match form, team A is picked from the user's teams, or a new team is made and picked. */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamForMatchActivityTest {
    private StubServer server;
    /**
     * The form and the picker are both made in start; each test picks in the picker and reads the
     * result on the form.
     */
    private CreateMatchActivityNew form;
    private CreateTeamForMatchActivity picker;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        server.addTeam(me, "Lions");
        form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        form.findViewById(R.id.team1_name).performClick();
        Intent pick = AppRun.nextScreen();
        assertEquals("TeamA", pick.getStringExtra("TeamName"));
        picker = Robolectric.buildActivity(CreateTeamForMatchActivity.class, pick).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Picks the team of that name from the list, and confirms. */
    private void pick(String name) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.addteamfortournament);
        // The loop has no bound of its own. Each pass waits until the adapter holds more than k
        // rows, so a name that never shows up ends in a failed assertion.
        for (int k = 0; ; k++) {
            int position = k;
            assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > position));
            // The list is laid out again on each pass, so the holder for row k exists before it is
            // read.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            android.view.View row = list.findViewHolderForAdapterPosition(k).itemView;
            if (((TextView) row.findViewById(R.id.fn_username_team)).getText().toString().equals(name)) {
                row.findViewById(R.id.teamInnerLayout).performClick();
                break;
            }
        }
        picker.findViewById(R.id.add_team_confim_button).performClick();
        // The condition is never true, so the call runs for its whole wait and ignores the result.
        // That gives the confirmed pick time to reach the form before the caller checks it.
        AppRun.waitFor(() -> false);
    }

    private void addTeam(String name, String shortName) throws InterruptedException {
        // The add button opens a dialog with name and short-name inputs; the success toast shows
        // that the server has saved the team.
        picker.findViewById(R.id.fn_addteam_offcial).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_team_name_texteditinput)).setText(name);
        ((EditText) sheet.findViewById(R.id.fn_short_team_name_texteditinput)).setText(shortName);
        sheet.findViewById(R.id.fn_add_team_button).performClick();
        assertTrue(AppRun.waitFor(() -> "Team created successfully.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPickedTeamFillsTheForm() throws Exception {
        pick("Lions");
        assertEquals("Lions", ((TextView) form.findViewById(R.id.team1_name)).getText().toString());
    }

    @Test
    public void earlierTeamsStayAfterATeamIsAddedAndTheNextPageLoads() throws Exception {
        // Another 25 teams go to the signed-in user. onRefresh reloads the list so they are
        // counted, and the test waits for more than ten rows.
        for (int k = 0; k < 25; k++) server.addTeam(UserSession.getUserId(picker), "Club " + k);
        picker.onRefresh();
        RecyclerView list = picker.findViewById(R.id.addteamfortournament);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 10));
        addTeam("Falcons", "FAL");
        // The count is taken after the new team is added. Scrolling to the last row must load more
        // and change it.
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() != shown));
        // Back at the top, the first team must still be pickable. This shows that adding a team
        // and loading a page did not drop the earlier rows.
        list.scrollToPosition(0);
        pick("Lions");
        assertEquals("Lions", ((TextView) form.findViewById(R.id.team1_name)).getText().toString());
    }

    @Test
    public void aNewTeamIsMadeAndPicked() throws Exception {
        addTeam("Falcons", "FAL");
        pick("Falcons");
        assertEquals("Falcons", ((TextView) form.findViewById(R.id.team1_name)).getText().toString());
    }

    @Test
    public void aNewTeamOfTwoWordsKeepsItsName() throws Exception {
        // The short name differs from the full name, and the form must show the full two-word
        // name.
        addTeam("Red Lions", "RL");
        pick("Red Lions");
        assertEquals("Red Lions", ((TextView) form.findViewById(R.id.team1_name)).getText().toString());
    }
}
