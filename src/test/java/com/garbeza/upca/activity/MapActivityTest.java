package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;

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

/** C17: choosing country, state and city sets the user's location on the server. */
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
        assertTrue(AppRun.until(() -> country.getCount() > 1));
        country.setSelection(1);
        assertTrue(AppRun.until(() -> state.getCount() > 1));
        state.setSelection(1);
        assertTrue(AppRun.until(() -> city.getCount() > 1));
        city.setSelection(1);
        AppRun.until(() -> false);
        a.findViewById(R.id.submit).performClick();
        assertTrue(AppRun.until(a::isFinishing));
        assertTrue(ShadowToast.showedToast("Location saved."));
        server.stop();
    }
}
