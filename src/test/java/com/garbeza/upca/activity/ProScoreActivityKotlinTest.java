/*
 * Checks that the ProScore entry in the side menu loads the signed-in user's own rating page. The
 * test opens the menu tab and taps ProScore. It builds the rating screen from the intent that tap
 * started, then fetches the loaded URL to check the page names the player.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** ProScore in the side menu loads the signed-in player's own rating page from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProScoreActivityKotlinTest {
    @Test
    public void theMenuOpensTheUsersOwnRatingPage() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        // Signing in with a display name lets the page's text be matched against it.
        AppRun.signIn(server, sam, "Sam Player");
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_menu);
        // The ProScore entry appears only once the menu tab has loaded; the wait's result is not
        // asserted.
        AppRun.waitFor(() -> home.findViewById(R.id.pro_score) != null);
        // Starts recorded earlier are cleared, so nextScreen returns the intent from the ProScore
        // tap.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.pro_score).performClick();
        ProScoreActivityKotlin a = Robolectric.buildActivity(ProScoreActivityKotlin.class, AppRun.nextScreen()).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the failure message, so a wrong address shows up in the report.
        assertTrue(url, url.startsWith(server.baseUrl() + "/user/" + sam + "/proscor"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Sam Player"));
        }
        server.stop();
    }
}
