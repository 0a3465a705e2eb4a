package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** C17: choosing country, state and city sets the user's location on the server; not before a city is chosen. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Test
    public void aChosenCityIsSaved() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        MapActivity a = Robolectric.buildActivity(MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("permission", false)).setup().get();
        Spinner country = a.findViewById(R.id.country_fc), state = a.findViewById(R.id.state_fc), city = a.findViewById(R.id.city_fc);
        assertTrue(AppRun.waitFor(() -> country.getCount() > 1));
        a.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("Please select all fields"));
        country.setSelection(1);
        assertTrue(AppRun.waitFor(() -> state.getCount() > 1));
        state.setSelection(1);
        assertTrue(AppRun.waitFor(() -> city.getCount() > 1));
        city.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit).performClick();
        assertTrue(AppRun.waitFor(a::isFinishing));
        assertTrue(ShadowToast.showedToast("Location saved."));
        server.stop();
    }
}
