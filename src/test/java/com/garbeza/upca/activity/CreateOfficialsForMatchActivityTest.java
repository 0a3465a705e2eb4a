/*
 * Tests for adding officials from the newer match form. start() keeps the form open and opens the
 * officials screen from its select_officials button. It then opens the add sheet. fillIn() fills
 * that sheet and submits it. Because the form stays a live activity, the officials screen's add
 * button can hand the chosen umpire back to it. The checks then read the form's chips and the edit
 * button.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A new official is added to the user's officials, given the umpire's role and shown on the match form. */
@RunWith(RobolectricTestRunner.class)
public class CreateOfficialsForMatchActivityTest {
    private StubServer server;
    private CreateMatchActivityNew form;
    private CreateOfficialsForMatchActivity officials;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Omar");
        form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        form.findViewById(R.id.select_officials).performClick();
        officials = Robolectric.buildActivity(CreateOfficialsForMatchActivity.class, AppRun.nextScreen()).setup().get();
        officials.findViewById(R.id.add_official).performClick();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Dialog fillIn(String name, String phone) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_official_search_official_name)).setText(name);
        ((EditText) sheet.findViewById(R.id.fn_phone_num)).setText(phone);
        sheet.findViewById(R.id.fn_add_official_in_list).performClick();
        return sheet;
    }

    @Test
    public void aNewOfficialBecomesTheMatchUmpire() throws Exception {
        fillIn("Ump Ire", "9811111111");
        // The official is saved over the network, so the test waits for the confirming toast.
        assertTrue(AppRun.waitFor(() -> "Official added.".equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView saved = officials.findViewById(R.id.recyclerview_savedOfficials);
        // The saved list reloads after the add; the new official is expected at position 0.
        assertTrue(AppRun.waitFor(() -> saved.getAdapter().getItemCount() > 0));
        // The list is laid out so the view holder at position 0 exists.
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 2000);
        View row = saved.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ump Ire", ((TextView) row.findViewById(R.id.official_name)).getText().toString());
        // Tapping a saved official opens the dialog for choosing the official's role.
        row.performClick();
        Dialog roles = ShadowDialog.getLatestDialog();
        roles.findViewById(R.id.umpireButton).performClick();
        // After the umpire role is chosen, addlayout confirms it.
        roles.findViewById(R.id.addlayout).performClick();
        officials.findViewById(R.id.add_button).performClick();
        // This condition never holds, so the call spends its full wait while the pick reaches the
        // form.
        AppRun.waitFor(() -> false);
        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_officials).getVisibility());
        // One chip for the one official picked.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.chipRecycleview)).getAdapter().getItemCount());
    }

    @Test
    public void editingTheOfficialsShowsTheOnesPicked() throws Exception {
        // The first test's steps serve as setup, so the form already holds one umpire.
        aNewOfficialBecomesTheMatchUmpire();
        // the screen closed by its add button stops before the form is tapped again
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(officials);
        form.findViewById(R.id.edit_officials).performClick();
        CreateOfficialsForMatchActivity again = Robolectric.buildActivity(CreateOfficialsForMatchActivity.class, AppRun.nextScreen()).setup().get();
        // The reopened screen counts the one official already on the form.
        assertEquals("1", ((TextView) again.findViewById(R.id.officials_number)).getText().toString());
    }

    @Test
    public void anOfficialWithoutAPhoneIsRefused() throws Exception {
        fillIn("Ump Ire", "");
        // The toast is read without waiting, so the refusal must be shown during the click itself.
        assertEquals("Mobile Number is mandatory", ShadowToast.getTextOfLatestToast());
    }
}
