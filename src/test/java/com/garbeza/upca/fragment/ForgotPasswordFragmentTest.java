package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

import stubserver.StubServer;

/** A12: the older forgot-password fragment, over the login screen, sends the reset OTP; the right OTP opens the new-password screen. */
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

    @Test
    public void thePhoneGetsTheResetOtpAndTheOtpOpensTheNewPasswordScreen() throws Exception {
        LoginActivityKotlin login = Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        login.getSupportFragmentManager().beginTransaction().replace(R.id.loginRelative, new ForgotPasswordFragment())
                .addToBackStack("FORGOTPASSWORD").commit();
        login.getSupportFragmentManager().executePendingTransactions();
        ((EditText) login.findViewById(R.id.setEmailorPhone)).setText("9000000001");
        login.findViewById(R.id.sendForgot).performClick();

        Fragment otpStep = null;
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
}
