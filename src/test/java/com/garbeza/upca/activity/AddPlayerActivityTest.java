/*
 * Robolectric tests for the team page, each run against a fresh stub server that stop() shuts
 * down. start() signs in an admin, creates a team that already holds one player, Pat, and opens
 * the page with the team passed as the "teamObject" extra. The tests then check the page's header,
 * the add-player sheet, removing a player, role validation and the staff list across two loads.
 * row() lays out the players list so a row's view holder exists. openSheet() fills and submits the
 * add sheet.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.api.team.TeamDetailResponse;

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

/** A team's page shows its header, and its admin adds a player by name and phone, or removes one. */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerActivityTest {
    private StubServer server;
    private AddPlayerActivity page;
    private int pat;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        TeamDetailResponse.TeamInfo team = new TeamDetailResponse.TeamInfo();
        // Pat is the team's only player, so the players list starts with one row at position 0.
        // The remove test deletes that row, and the add test expects the new player at position 1.
        pat = server.addUser("Pat", "Player", "pat@upca.example", "91", "9822222222", "secret12");
        team.setId(server.addTeam(me, "Lions", pat));
        team.setName("Lions");
        team.setIsAdmin(1);
        // The page reads the team from this extra, so its id, name and admin flag must be set
        // before the intent is built.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddPlayerActivity.class).putExtra("teamObject", team);
        page = Robolectric.buildActivity(AddPlayerActivity.class, open).setup().get();
        // waitFor returns whether the condition came true in time, so a page that never shows its
        // list fails here rather than in a later test step.
        assertTrue(AppRun.waitFor(() -> page.findViewById(R.id.addplayerrecycleview) != null));
    }

    @After
    public void stop() {
        server.stop();
    }

    private View row(int position) throws InterruptedException {
        RecyclerView players = page.findViewById(R.id.addplayerrecycleview);
        // The wait is for more than position items: position 1 needs two players loaded.
        assertTrue(AppRun.waitFor(() -> players.getAdapter().getItemCount() > position));
        // Robolectric does not lay views out by itself, and findViewHolderForAdapterPosition
        // returns null for rows that were never bound, so the list is measured and laid out first.
        players.measure(0, 0);
        players.layout(0, 0, 1000, 2000);
        return players.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog openSheet(String name, String phone, int role) throws InterruptedException {
        page.findViewById(R.id.addplayerbutton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_official_search_official_name)).setText(name);
        ((EditText) sheet.findViewById(R.id.fn_phone_num)).setText(phone);
        ((Spinner) sheet.findViewById(R.id.nice_spinner)).setSelection(role);
        AppRun.waitFor(() -> true);
        sheet.findViewById(R.id.fn_add_official_in_list).performClick();
        return sheet;
    }

    @Test
    public void theAdminAddsAPlayer() throws Exception {
        assertEquals("Lions", ((TextView) page.findViewById(R.id.team_name)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.matchplayed)).getText().toString());
        openSheet("Sam Striker", "9822222223", 1);
        // Position 1, because Pat already holds position 0.
        View row = row(1);
        assertEquals("Sam Striker", ((TextView) row.findViewById(R.id.playername)).getText().toString());
        assertEquals("Batsman", ((TextView) row.findViewById(R.id.playerrole)).getText().toString());
    }

    @Test
    public void theAdminRemovesAPlayer() throws Exception {
        row(0).findViewById(R.id.deleteIconlayout).performClick();
        // The delete is only carried out once the confirming dialog's OK button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        RecyclerView players = page.findViewById(R.id.addplayerrecycleview);
        // Pat was the only player, so an empty list means the removal took effect.
        assertTrue(AppRun.waitFor(() -> players.getAdapter().getItemCount() == 0));
        assertEquals("Player removed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStaffListKeepsItsFirstPageWhenTheNextLoads() throws Exception {
        // The team id comes back out of the page's own intent, so the staff are posted to the team
        // the page shows.
        int team = ((TeamDetailResponse.TeamInfo) page.getIntent().getSerializableExtra("teamObject")).getId();
        // Eleven staff are posted, so the list spans its first load and the next; the checks then
        // want both the last one and the first one shown.
        for (int k = 1; k <= 11; k++) AppRun.post(server, "/api/v1/staff_role", "{\"team_id\":" + team + ",\"role\":5,\"name\":\"Coach " + k + "\"}");
        // A second page is built from the same intent, so its staff list loads with the new
        // entries in place.
        AddPlayerActivity again = Robolectric.buildActivity(AddPlayerActivity.class, page.getIntent()).setup().get();
        assertTrue(AppRun.waitFor(() -> again.findViewById(R.id.fn_add_staff_recycleview) != null));
        RecyclerView staff = again.findViewById(R.id.fn_add_staff_recycleview);
        // The trailing newline keeps "Coach 1" from matching inside "Coach 11", since the shown
        // text ends each entry with one.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(staff).contains("Coach 11\n")));
        assertTrue(TournamentRun.shown(staff).contains("Coach 1\n"));
    }

    @Test
    public void aPlayerNeedsARole() throws Exception {
        // Role 0 is the one the page refuses.
        openSheet("Pat Player", "9822222222", 0);
        assertEquals("Please choose player role", ShadowToast.getTextOfLatestToast());
    }
}
