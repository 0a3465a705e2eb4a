/*
 * Drives the My teams screen from end to end against the stub server. Each test starts a fresh
 * server with a signed-in user who already owns a team named Lions. It reaches the screen through
 * the hub's menu tab and checks the list after adding teams through the create sheet. openMyTeams
 * builds the hub and turns the Intent it starts into the team screen. name waits for the adapter
 * to hold a row before laying the list out and reading it. addTeam fills the sheet and waits for
 * the success toast.
 */
package com.garbeza.upca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.activity.BottomNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import stubserver.StubServer;

/** My teams, opened from the hub's menu, lists the user's teams and makes a new one. */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamActivityKotlinTest {
    /**
     * The stub server for the current test, started in start and stopped in stop, so no test sees
     * another's teams.
     */
    private StubServer server;
    /**
     * Id of the signed-in user, who owns every team the server is given in these tests.
     */
    private int me;

    @Before
    public void start() throws Exception {
        // The server must exist before signing in, because the session saves a token the server
        // hands out for the new user.
        server = AppRun.server();
        // Adds Omar to the server and saves his id, name and token as the app's session, so
        // screens opened later load his data.
        me = AppRun.signIn(server, "Omar");
        // One team exists before the screen opens, so the list starts with Lions alone.
        server.addTeam(me, "Lions");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits up to about 10 s until the adapter has at least position + 1 rows (position 0 needs
     * one row), then reads that row's team name.
     */
    private static String name(RecyclerView list, int position) throws InterruptedException {
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > position));
        // measure(0, 0) passes unspecified specs; the layout into a 1000 by 2000 box is what binds
        // view holders, without which findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fn_username_team)).getText().toString();
    }

    /**
     * Opens My teams the way a user does and returns the running screen, built from the Intent the
     * hub starts.
     */
    private static CreateTeamActivityKotlin openMyTeams() throws InterruptedException {
        // Brought back with a saved state, the hub opens no home tab (nor its feed) before the menu.
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_menu);
        // The menu's views exist only after the looper has run, so the test waits for the team
        // entry before tapping it.
        AppRun.waitFor(() -> hub.findViewById(R.id.team_layout) != null);
        // Takes off any screen started while the menu opened, so the next nextScreen call returns
        // the one the tap starts.
        AppRun.nextScreen();
        hub.findViewById(R.id.team_layout).performClick();
        // Builds the team screen from the started Intent, as the system would on the tap.
        return Robolectric.buildActivity(CreateTeamActivityKotlin.class, AppRun.nextScreen()).setup().get();
    }

    /**
     * Creates a team through the add sheet and returns only once the success toast has appeared.
     */
    private static void addTeam(CreateTeamActivityKotlin teams, String name, String shortName) throws InterruptedException {
        teams.findViewById(R.id.fn_addteam_offcial).performClick();
        // The sheet the add control opens is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_team_name_texteditinput)).setText(name);
        ((EditText) sheet.findViewById(R.id.fn_short_team_name_texteditinput)).setText(shortName);
        sheet.findViewById(R.id.fn_add_team_button).performClick();
        // Fails the test if the toast with this exact text does not appear within about 10 s.
        assertTrue(AppRun.waitFor(() -> "Team created successfully.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void myTeamsListsAndMakesTeams() throws Exception {
        CreateTeamActivityKotlin teams = openMyTeams();
        RecyclerView list = teams.findViewById(R.id.addteam_recyclerview);
        // Before any add, the only team is the one start gave the server.
        assertEquals("Lions", name(list, 0));
        addTeam(teams, "Falcons", "FAL");
        // The new team is shown at the top, above Lions.
        assertEquals("Falcons", name(list, 0));
    }

    @Test
    public void aNewTeamOfTwoWordsKeepsItsName() throws Exception {
        CreateTeamActivityKotlin teams = openMyTeams();
        addTeam(teams, "Red Lions", "RL");
        // A name with a space must come back whole.
        assertEquals("Red Lions", name(teams.findViewById(R.id.addteam_recyclerview), 0));
    }

    @Test
    public void aTeamAddedBeforeTheNextPageKeepsTheRowsAbove() throws Exception {
        // Ten more teams make 11 with Lions, and the list is expected to hold all 11 before the
        // add.
        for (int i = 1; i <= 10; i++) server.addTeam(me, "Team " + i);
        CreateTeamActivityKotlin teams = openMyTeams();
        RecyclerView list = teams.findViewById(R.id.addteam_recyclerview);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 11));
        addTeam(teams, "Falcons", "FAL");
        // Scrolling to the end of the first page brings the next one.
        TournamentRun.laidOut(list);
        // Waits for the count to move off 12 (the 11 rows plus Falcons), which happens once the
        // load the scroll asked for lands.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() != 12));
        // With Falcons at 0, Lions must still be at 1, so the later load must not disturb the rows
        // above.
        assertEquals("Lions", name(list, 1));
    }
}
