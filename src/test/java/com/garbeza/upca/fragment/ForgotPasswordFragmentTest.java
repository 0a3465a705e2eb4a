/*
 * Seeds one user who has both a phone and an e-mail, then drives ForgotPasswordFragment, placed
 * over the login screen by the send helper. Each call to send builds a fresh login activity, so
 * calls within one test use separate screens but read the same recorded toasts. One test waits for
 * the OTP step to replace the fragment, types the code the stub server issued and checks that the
 * next screen is SetNewPassword. The others check the toast texts for empty, malformed, unknown
 * and accepted entries.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.LoginActivityKotlin;
import com.garbeza.upca.activity.SetNewPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The older forgot-password fragment, over the login screen, sends the reset OTP; the right OTP opens the new-password screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Shows the fragment over the login screen, as its container implies, and sends what was typed. */
    private LoginActivityKotlin send(String emailOrPhone) {
        LoginActivityKotlin login = Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        // The transaction goes on the back stack under FORGOTPASSWORD and is executed at once, so
        // the fragment's views exist for the lookups below.
        login.getSupportFragmentManager().beginTransaction().replace(R.id.loginRelative, new ForgotPasswordFragment())
                .addToBackStack("FORGOTPASSWORD").commit();
        login.getSupportFragmentManager().executePendingTransactions();
        ((EditText) login.findViewById(R.id.setEmailorPhone)).setText(emailOrPhone);
        login.findViewById(R.id.sendForgot).performClick();
        // Idling the main looper runs the click's local checks, so a refusal toast is already
        // shown when send returns; a server answer may still come later.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void thePhoneGetsTheResetOtpAndTheOtpOpensTheNewPasswordScreen() throws Exception {
        LoginActivityKotlin login = send("9000000001");

        Fragment otpStep = null;
        // Polls up to 50 times, each time 100 ms of looper time and 20 ms of real time, until the
        // container holds the OTP fragment; if it never does, the view lookups below fail.
        for (int i = 0; i < 50 && !(otpStep instanceof ForgorPasswordOTPFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            otpStep = login.getSupportFragmentManager().findFragmentById(R.id.loginRelative);
        }
        ((EditText) otpStep.requireView().findViewById(R.id.fgotp)).setText(server.otpFor("9000000001"));
        otpStep.requireView().findViewById(R.id.continueButton).performClick();
        Intent next = AppRun.nextScreen();
        assertEquals(SetNewPassword.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyOrMalformedEntryIsRefusedAndAnUnknownOneByTheServer() throws Exception {
        // The empty entry's toast and the next one are read at once, since send has already idled
        // the looper.
        send("");
        assertEquals("Please enter valid email id or phone number", ShadowToast.getTextOfLatestToast());
        // sam@upca has an at sign but is refused as an e-mail, so the message names e-mail only.
        send("sam@upca");
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());
        // A well-formed address that no user has passes the screen's checks and is refused by the
        // server, so its toast comes later and is waited for.
        send("nobody@upca.example.com");
        assertTrue(AppRun.waitFor(() -> "We can't find a user with that email or phone.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anEmailOutsideDotComGetsTheResetCode() throws Exception {
        send("sam@upca.example");
        assertTrue(AppRun.waitFor(() -> "A password reset code was sent to sam@upca.example.".equals(ShadowToast.getTextOfLatestToast())));
    }
}
