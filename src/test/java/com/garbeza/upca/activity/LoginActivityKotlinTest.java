/*
 * Checks LoginActivityKotlin against a stub server seeded with one user. Password login goes
 * through AppRun.logIn, which returns the next screen or null. Success opens PagesPitstopActivity
 * for page 1288 and stores the user's id in UserSession. Google sign-in taps the button, checks
 * that Google's sign-in hub was started, and feeds back a built account as that screen's result. A
 * known email logs in; an unknown one opens SignUpActivityKotlin filled from the Google profile.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.EditText;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Logging in with the registered password opens the club's home page; a wrong one is refused.
 * Signing in with Google logs a known user in, and takes a new one to sign-up filled in from the Google profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityKotlinTest {
    private StubServer server;
    private int userId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // The seeded user's email and password are the credentials the tests use, and its id is
        // compared with the session's.
        userId = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theRegisteredPasswordOpensTheHomePage() throws Exception {
        Intent home = AppRun.logIn("sam@upca.example", "secret12");
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
        // A default of 0 makes a missing pageId extra fail.
        assertEquals(1288, home.getIntExtra("pageId", 0));
        // Both sides become strings, so the comparison holds whatever numeric type getUserId
        // returns.
        assertEquals(String.valueOf(userId), String.valueOf(UserSession.getUserId(org.robolectric.RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // Null means no next screen was started after the login.
        assertNull(AppRun.logIn("sam@upca.example", "wrong"));
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the Google button and hands back the account Google's sign-in screen would answer with. */
    private Intent signInWithGoogle(String email) throws Exception {
        LoginActivityKotlin login = Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        login.findViewById(R.id.google_login).performClick();
        // The button's intent is recorded on the application, and must target Google's sign-in hub
        // activity.
        Intent signIn = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        // Built from JSON with id, email, display name and a photo on the stub server; the display
        // name "Asha Rao" is what sign-up later splits into first and last name.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-77\",\"email\":\"" + email
                + "\",\"displayName\":\"Asha Rao\",\"photoUrl\":\"" + server.baseUrl() + "/media/g-77\","
                + "\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g-77\",\"grantedScopes\":[]}");
        // Delivers the result for the started sign-in intent, carrying the account under the
        // googleSignInAccount extra.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return AppRun.nextScreen();
    }

    @Test
    public void googleSignInLogsAKnownUserIn() throws Exception {
        // This is the seeded user's email, so the server finds an existing account and the session
        // takes its id.
        Intent home = signInWithGoogle("sam@upca.example");
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(String.valueOf(userId), String.valueOf(UserSession.getUserId(org.robolectric.RuntimeEnvironment.getApplication())));
    }

    @Test
    public void googleSignInTakesANewUserToAFilledInSignUp() throws Exception {
        // This email is not on the server, so the app goes to sign-up instead of logging in.
        Intent signUpIntent = signInWithGoogle("asha@upca.example");
        assertEquals(SignUpActivityKotlin.class.getName(), signUpIntent.getComponent().getClassName());
        // Sign-up is started with the very intent the app produced, so its fields fill from that
        // intent's extras.
        SignUpActivityKotlin signUp = Robolectric.buildActivity(SignUpActivityKotlin.class, signUpIntent).setup().get();
        assertEquals("Asha", ((EditText) signUp.findViewById(R.id.firstname)).getText().toString());
        assertEquals("Rao", ((EditText) signUp.findViewById(R.id.lastname)).getText().toString());
        // The Google account id is passed on as provider_id.
        assertEquals("g-77", signUpIntent.getStringExtra("provider_id"));
    }
}
