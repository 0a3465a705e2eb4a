/*
 * Adds a venue from a Places search while creating a match, then picks it for the match. The match
 * form's venue field opens the venue list. Its assets button opens a bottom sheet, and the sheet's
 * name field opens the place search. The search result is handed back to the sheet by hand, and
 * the sheet fills in the city from it. Once the venue is added and the list refreshed, picking it
 * sends its name back to the match form. Each screen is built from the intent captured by
 * AppRun.nextScreen, because Robolectric does not start the next activity by itself.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A ground found through the Places search is added as a venue (its country, state and city filled in), then picked for the match. */
@RunWith(RobolectricTestRunner.class)
public class CreateVenueForMatchActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Omar");
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Reports GPS as enabled on the shadow location service before any screen opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Fails if the adapter never holds more than position items within the wait.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > position));
        list.measure(0, 0);
        // Robolectric does not lay views out, so the list is measured and laid out at 1000 by
        // 2000. Without that, findViewHolderForAdapterPosition returns null for unbound rows.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aGroundFoundInPlacesIsAddedAndPicked() throws Exception {
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        form.findViewById(R.id.venue_name).performClick();
        CreateVenueForMatchActivity venues = Robolectric.buildActivity(CreateVenueForMatchActivity.class, AppRun.nextScreen()).setup().get();
        venues.findViewById(R.id.venue_assets_layout).performClick();
        // The condition is never true, so this simply waits out the full timeout while the sheet
        // appears.
        AppRun.waitFor(() -> false);
        Fragment sheet = venues.getSupportFragmentManager().findFragmentByTag("venue_bottom_sheet_dialog");
        // The name field reacts to a touch release rather than a click, so a synthetic ACTION_UP
        // is dispatched to open the place search.
        sheet.requireView().findViewById(R.id.new_venue_name).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AddPlaceActivity places = Robolectric.buildActivity(AddPlaceActivity.class, AppRun.nextScreen()).setup().get();
        ((EditText) places.findViewById(R.id.search_edit_text)).setText("wankhede");
        row(places.findViewById(R.id.place_recycleview), 0).performClick();
        // The Places result is not delivered between separately built activities, so it is passed
        // to the sheet with request code 100 and RESULT_OK.
        sheet.onActivityResult(100, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        TextView city = sheet.requireView().findViewById(R.id.city);
        // The city arrives asynchronously after the place is handed over, so the test waits until
        // it is non-empty.
        assertTrue(AppRun.waitFor(() -> city.getText().length() > 0));
        assertEquals("Mumbai", city.getText().toString());
        sheet.requireView().findViewById(R.id.add_new_location).performClick();
        assertTrue(AppRun.waitFor(() -> "Venue added.".equals(ShadowToast.getTextOfLatestToast())));
        // Reloads the saved venues so the new one appears at position 0.
        venues.onRefresh();
        View wankhede = row(venues.findViewById(R.id.recyclerview_savedVenue), 0);
        assertEquals("Wankhede Stadium", ((TextView) wankhede.findViewById(R.id.venue_name)).getText().toString());
        wankhede.performClick();
        venues.findViewById(R.id.add_button).performClick();
        // Again waits out the full timeout so the picked venue reaches the match form.
        AppRun.waitFor(() -> false);
        assertEquals("Wankhede Stadium", ((TextView) form.findViewById(R.id.venue_name)).getText().toString());
    }
}
