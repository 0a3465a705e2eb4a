/*
 * Logs in through the real login screen, opens the home page from the intent the login starts, and
 * taps the avatar to show the profile sheet. Tapping logout must start the login screen, clear the
 * saved logged-in flag, and make the server refuse the old token.
 */
package com.garbeza.upca.DialogActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.LoginActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** The avatar on the home page opens the profile sheet, whose logout ends the session and returns to the login. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetLogoutDialogTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // This user exists only on the server; the test signs in as it by typing the same email
        // and password.
        server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLogin() throws Exception {
        Intent homeIntent = AppRun.logIn("sam@upca.example", "secret12");
        PagesPitstopActivity home = Robolectric.buildActivity(PagesPitstopActivity.class, homeIntent).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // The token is kept from before logout so the test can later ask the server whether it is
        // still accepted.
        String token = UserSession.getAccessToken(app);

        home.findViewById(R.id.profile_layout).performClick();
        // The sheet is added by a fragment transaction, and running pending transactions makes it
        // findable by its tag right away.
        home.getSupportFragmentManager().executePendingTransactions();
        BottomSheetLogoutDialog sheet = (BottomSheetLogoutDialog) home.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetLogoutDialog.Companion.getLogTag());
        sheet.requireView().findViewById(R.id.logout_text).performClick();

        Intent next = AppRun.nextScreen();
        assertEquals(LoginActivityKotlin.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn(app));
        // A direct call with the old token, bypassing the app, so a 401 shows that the server
        // ended the session, not only the app.
        HttpURLConnection profile = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/profile").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, profile.getResponseCode());
    }
}
