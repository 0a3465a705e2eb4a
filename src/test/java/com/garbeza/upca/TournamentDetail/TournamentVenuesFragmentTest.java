/*
 * Tests the Venues tab as the tournament's organiser, with venues created through the stub server.
 * The first test links one venue and leaves another unlinked. It then adds the unlinked one
 * through the picker dialog and opens a venue's directions, with a resolver registered so the view
 * intent can start. The second test removes the first of three venues and checks the server order
 * and the renumbered rows. The third taps add with nothing picked and expects a warning toast.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Venues tab lists the tournament's venues; its organiser adds a known venue, opens one in Maps and removes one. */
@RunWith(RobolectricTestRunner.class)
public class TournamentVenuesFragmentTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    /**
     * Creates a venue through the API and returns the id from the response's venue object. Every
     * venue gets the same coordinates, which the directions intent in addsAndOpensVenues repeats.
     */
    private int venue(String name) throws Exception {
        return run.call("POST", "/api/v1/add-new-venue", "{\"name\":\"" + name + "\",\"lat\":\"51.5\",\"lng\":\"-0.17\"}").getJSONObject("venue").getInt("id");
    }

    @Test
    public void addsAndOpensVenues() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // Only Oval is linked to the tournament. Lords exists but is unlinked, so it appears in
        // the picker and not on the tab until it is added.
        run.call("POST", "/api/v1/new/tournaments/" + id + "/storeVenues", "{\"venues\":[" + venue("Oval") + "]}");
        venue("Lords");
        TournamentDetailActivity detail = TournamentRun.open(id);
        View tab = TournamentRun.tab(detail, TournamentVenuesFragment.class).requireView();
        RecyclerView venues = tab.findViewById(R.id.venueRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(venues).contains("Oval")));
        tab.findViewById(R.id.addVenuebutton).performClick();
        TournamentRun.settle();
        // The tag is spelled AddVeuneDialogFragment, as the dialog is registered under it.
        DialogFragment pick = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddVeuneDialogFragment");
        RecyclerView all = pick.requireView().findViewById(R.id.main_venue);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(all).contains("Lords")));
        TournamentRun.row(all, "Lords").performClick();
        pick.requireView().findViewById(R.id.add_button).performClick();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(venues).contains("Lords")));
        // The view intent carries the same coordinates venue() stored and is restricted to the
        // Maps app's package.
        android.content.Intent maps = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("http://maps.google.com/maps?q=loc:51.5,-0.17")).setPackage("com.google.android.apps.maps");
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.google.android.apps.maps";
        app.activityInfo.name = "Maps";
        // The package manager is taught to resolve the intent to a made-up Maps activity, so the
        // tap can start it under Robolectric.
        org.robolectric.Shadows.shadowOf(detail.getPackageManager()).addResolveInfoForIntent(maps, app);
        TournamentRun.row(venues, "Oval").findViewById(R.id.getDirection).performClick();
        // Only the data URI of the started intent is compared, not its package or component.
        assertEquals(maps.getData(), org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void removesVenue() throws Exception {
        int id = run.tournament("Mumbai Cup", 0, 4);
        // Three venues are linked in one call, and their order here is the order the server keeps.
        run.call("POST", "/api/v1/new/tournaments/" + id + "/storeVenues", "{\"venues\":[" + venue("Shivaji Park") + ","
                + venue("Azad Maidan") + "," + venue("Cross Maidan") + "]}");
        TournamentDetailActivity detail = TournamentRun.open(id);
        RecyclerView venues = TournamentRun.tab(detail, TournamentVenuesFragment.class).requireView().findViewById(R.id.venueRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(venues).contains("Cross Maidan")));
        TournamentRun.row(venues, "Shivaji Park").findViewById(R.id.deleteLocation).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.okButton).performClick();
        // The toast confirms the removal. Waiting for it also ensures the delete has been answered
        // before the server is queried.
        assertTrue(AppRun.waitFor(() -> "Venue removed.".equals(ShadowToast.getTextOfLatestToast())));
        org.json.JSONArray left = run.call("GET", "/api/v1/new/tournaments/" + id + "/details/venues", null).getJSONObject("data").getJSONArray("venues");
        // The two remaining venues keep their original relative order: the second and third
        // linked, now first and second.
        assertEquals("Azad Maidan Cross Maidan", left.getJSONObject(0).getString("name") + " " + left.getJSONObject(1).getString("name"));
        assertEquals(2, left.length());
        assertFalse(TournamentRun.shown(venues).contains("Shivaji Park"));
        // Each row shows its position after the name. Removing the first venue renumbers the
        // others from 1, so Azad Maidan is 1 and Cross Maidan is 2.
        assertTrue(TournamentRun.shown(TournamentRun.row(venues, "Azad Maidan")).startsWith("Azad Maidan\n1\n"));
        assertTrue(TournamentRun.shown(TournamentRun.row(venues, "Cross Maidan")).startsWith("Cross Maidan\n2\n"));
    }

    @Test
    public void addingWithNoVenuePickedSaysSo() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        TournamentDetailActivity detail = TournamentRun.open(id);
        View tab = TournamentRun.tab(detail, TournamentVenuesFragment.class).requireView();
        // With no venues linked, the empty-state control add_venue_click is the one shown, and it
        // opens the same picker.
        assertTrue(AppRun.waitFor(() -> tab.findViewById(R.id.add_venue_click).getVisibility() == View.VISIBLE));
        tab.findViewById(R.id.add_venue_click).performClick();
        TournamentRun.settle();
        DialogFragment pick = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddVeuneDialogFragment");
        pick.requireView().findViewById(R.id.add_button).performClick();
        // The expected text includes its trailing space exactly.
        assertEquals("Please Select At least One Venues. ", ShadowToast.getTextOfLatestToast());
    }
}
