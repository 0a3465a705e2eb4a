/*
 * Resets a forgotten password by phone and logs in with the new one, stepping through each screen
 * from the intent AppRun.nextScreen captures. A user with a known phone and password is added
 * before each test, and the server is stopped after it. The forgot screen sends an OTP for the
 * phone. The code the stub server issued for that number is entered on the verification screen,
 * which moves to the new-password screen. Saving the new password returns to login, where signing
 * in with it reaches the main screen.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.PinView.Pinview;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A forgotten password is reset through the OTP sent to the phone; the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityKotlinTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // The phone here is the one the reset is requested for below.
        server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theOtpResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        Intent fromLogin = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ForgotPasswordActivityKotlin.class)
                .putExtra("resetPassword", true);
        ForgotPasswordActivityKotlin forgot = Robolectric.buildActivity(ForgotPasswordActivityKotlin.class, fromLogin).setup().get();
        ((TextView) forgot.findViewById(R.id.spinner1)).setText("+91");
        ((EditText) forgot.findViewById(R.id.phone_num)).setText("9000000001");
        forgot.findViewById(R.id.sendForgot).performClick();

        Intent otpScreen = AppRun.nextScreen();
        assertEquals(OtpVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());
        OtpVerificationActivity otp = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        ((Pinview) otp.findViewById(R.id.fgotp)).setValue(server.otpFor("9000000001"));

        Intent reset = AppRun.nextScreen();
        assertEquals(SetNewPassword.class.getName(), reset.getComponent().getClassName());
        SetNewPassword newPassword = Robolectric.buildActivity(SetNewPassword.class, reset).setup().get();
        ((EditText) newPassword.findViewById(R.id.new_password)).setText("newpass12");
        ((EditText) newPassword.findViewById(R.id.confirm_password)).setText("newpass12");
        newPassword.findViewById(R.id.submitresetpassword).performClick();
        // A successful reset goes back to the login screen.
        assertEquals(LoginActivityKotlin.class.getName(), AppRun.nextScreen().getComponent().getClassName());

        LoginActivityKotlin login = Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("sam@upca.example");
        ((EditText) login.findViewById(R.id.password)).setText("newpass12");
        login.findViewById(R.id.login).performClick();
        // Logging in with the new password reaches PagesPitstopActivity.
        assertEquals(PagesPitstopActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }
}
