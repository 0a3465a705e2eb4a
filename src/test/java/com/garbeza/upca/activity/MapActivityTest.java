/*
 * Checks the manual location path. LocationPermissionDialog, shown on a plain FragmentActivity,
 * must start MapActivity from its select_manulay button. MapActivity's country, state and city
 * spinners fill one after another from the stub server. Submitting with nothing chosen must toast.
 * Choosing entry 1 at each level and submitting must finish the screen with the server's message.
 * QuickGeocoder replaces Geocoder's name lookup for the whole class.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.DialogActivity.LocationPermissionDialog;
import com.garbeza.upca.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** From the location prompt's "select manually", choosing country, state and city saves the user's location on the server, which answers "Location saved.". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.QuickGeocoder.class)
public class MapActivityTest {
    /**
     * Answers a place name at once with no match, as a device without a geocoding service does (the map, which
     * never loads here, is left unchanged); SDK 35's synchronous lookup otherwise waits out its timeout.
     */
    @Implements(Geocoder.class)
    public static class QuickGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // An empty list means no match, and it is returned at once.
            return List.of();
        }
    }

    @Test
    public void aChosenCityIsSaved() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        // Signs in the seeded user by id and display name.
        AppRun.signIn(server, sam, "Sam Player");
        // The plain activity only hosts the dialog; the MapActivity intent is recorded on it.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LocationPermissionDialog prompt = new LocationPermissionDialog();
        prompt.show(host.getSupportFragmentManager(), "location");
        // Runs the pending show commit, so getDialog() returns the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        prompt.getDialog().findViewById(R.id.select_manulay).performClick();
        // Runs the click's queued work before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        MapActivity a = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        Spinner country = a.findViewById(R.id.country_fc), state = a.findViewById(R.id.state_fc), city = a.findViewById(R.id.city_fc);
        // More than one entry means the list has loaded past its first item; each later list is
        // awaited after its parent is set.
        assertTrue(AppRun.waitFor(() -> country.getCount() > 1));
        // Submitted with nothing chosen, which must be refused.
        a.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("Please select all fields"));
        country.setSelection(1);
        assertTrue(AppRun.waitFor(() -> state.getCount() > 1));
        state.setSelection(1);
        assertTrue(AppRun.waitFor(() -> city.getCount() > 1));
        city.setSelection(1);
        // Runs the queued selection callbacks, so the city choice is recorded before submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit).performClick();
        // A saved location finishes the screen, which is awaited before the toast is checked.
        assertTrue(AppRun.waitFor(a::isFinishing));
        assertTrue(ShadowToast.showedToast("Location saved."));
        server.stop();
    }
}
