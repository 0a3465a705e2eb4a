/*
 * Checks the My sports entry of the hub's side menu. The sports the user plays are stored through
 * the profile API, and then the menu tab is selected. The list must show exactly the two sports
 * that were posted. Tapping the first row must open the hashtag feed screen, carrying that sport's
 * name as the HashTagWord extra.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.HashTagSportActvityKotlin;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** My sports, opened from the side menu, lists the sports the user plays; a tap opens the sport's feed. */
@RunWith(RobolectricTestRunner.class)
public class MySportFragmentTest {
    @Test
    public void theMenuOpensMySportsAndASportsFeed() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        // The sports Sam plays, as a profile save sends them (no screen of the app stores them yet).
        AppRun.post(server, "/api/v1/profile", "{\"sports_i_play\":[2,4]}");
        BottomNavigationActivity a = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_menu);
        // The menu fragment inflates only after the tab switch, so the test polls until my_sports
        // exists before clicking it.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.my_sports) != null));
        a.findViewById(R.id.my_sports).performClick();
        // Both the list view and an adapter with two items must appear, matching the two sport ids
        // posted above. The null check keeps the count read from failing before the list is
        // inflated.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.mysport_recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.mysport_recycler_view)).getAdapter().getItemCount() == 2));
        // The first row must read Football, and that same text is what the feed intent must carry.
        android.view.View football = AppRun.row(a.findViewById(R.id.mysport_recycler_view), 0);
        assertTrue(ShadowView.innerText(football).contains("Football"));
        // Queued intents are cleared, so nextScreen returns the intent from this row's click.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        football.performClick();
        Intent feed = AppRun.nextScreen();
        assertEquals(HashTagSportActvityKotlin.class.getName(), feed.getComponent().getClassName());
        assertEquals("Football", feed.getStringExtra("HashTagWord"));
        server.stop();
    }
}
