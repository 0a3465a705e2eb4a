/*
 * Checks the tournament's Officials tab against the stub server. Each test signs an organiser in,
 * makes a tournament, registers officials through the API, opens the detail screen and picks
 * officials from the dialog the tab opens. One test scrolls the picker so that more officials
 * load. The other stores one official, deletes it through the confirm dialog and reads the server
 * to check that it is gone.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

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

/** The Officials tab stores the officials picked from the organiser's list, and removes one. */
@RunWith(RobolectricTestRunner.class)
public class OfficialTournamentFragmentTest {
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

    /** Taps the tab's add-official control and returns the picker it opens. */
    private static androidx.appcompat.app.AlertDialog openOfficialPicker(TournamentDetailActivity detail, View tab) throws Exception {
        tab.findViewById(R.id.add_official_click).performClick();
        // Showing a dialog fragment is committed later on the main thread, so pending work has to
        // run before the tag lookup can find it.
        TournamentRun.settle();
        // The picker is an AlertDialog held by a DialogFragment, found by the tag it was shown
        // with.
        return (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) detail
                .getSupportFragmentManager().findFragmentByTag(TournamentOfficialDialog.Companion.getDialogTag())).getDialog();
    }

    @Test
    public void offersTheOfficialsOfTheNextPage() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // Six officials, each with a phone number ending in its own index; for example, Ump 6 gets
        // 9333333336.
        for (int i = 1; i <= 6; i++) {
            run.call("POST", "/api/v1/add-user-official", "{\"name\":\"Ump " + i + "\",\"phone\":\"933333333" + i + "\",\"country_code\":\"91\"}");
        }
        TournamentDetailActivity detail = TournamentRun.open(id);
        View tab = TournamentRun.tab(detail, OfficialTournamentFragment.class).requireView();
        androidx.appcompat.app.AlertDialog pick = openOfficialPicker(detail, tab);
        ListView list = TournamentRun.first(pick.getWindow().getDecorView(), ListView.class);
        // The first load must show at least five officials; the sixth is not needed yet.
        assertTrue(AppRun.waitFor(() -> list.getCount() >= 5));
        // Selecting the last row scrolls to the end of the list, which is what asks for more
        // officials.
        list.setSelection(list.getCount() - 1);
        // All six are present only once the later load has been added.
        assertTrue(AppRun.waitFor(() -> list.getCount() == 6));
        // Position 5 is the last row, which only the later load brings.
        list.setItemChecked(5, true);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stored officials are shown in the tab's own list, so seeing Ump 6 there means the pick
        // reached the tab.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(tab.findViewById(R.id.officialRecycleview)).contains("Ump 6")));
    }

    @Test
    public void storesAndRemovesOfficials() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // A single official, so the picker is expected to list exactly one row.
        run.call("POST", "/api/v1/add-user-official", "{\"name\":\"Ump Ire\",\"phone\":\"9333333333\",\"country_code\":\"91\"}");
        TournamentDetailActivity detail = TournamentRun.open(id);
        View tab = TournamentRun.tab(detail, OfficialTournamentFragment.class).requireView();
        androidx.appcompat.app.AlertDialog pick = openOfficialPicker(detail, tab);
        ListView list = TournamentRun.first(pick.getWindow().getDecorView(), ListView.class);
        assertTrue(AppRun.waitFor(() -> list.getCount() == 1));
        list.setItemChecked(0, true);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView officials = tab.findViewById(R.id.officialRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(officials).contains("Ump Ire")));
        // Each row has its own delete control, which opens a confirm dialog whose ok button
        // carries out the removal.
        TournamentRun.row(officials, "Ump Ire").findViewById(R.id.deleteOfficialLayout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.okButton).performClick();
        assertTrue(AppRun.waitFor(() -> !TournamentRun.shown(officials).contains("Ump Ire")));
        // The server must hold no officials for the tournament after the delete, not just the tab.
        assertEquals(0, run.call("GET", "/api/v1/new/tournaments/" + id + "/details/officials", null).getJSONObject("data").getJSONArray("officials").length());
    }
}
