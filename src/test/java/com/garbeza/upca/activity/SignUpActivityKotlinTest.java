/*
 * Tests the newer sign-up form against a stub server. A valid form sends an OTP and opens the
 * verification screen. There, an SMS Retriever broadcast carrying the code fills the PIN view and
 * leads to the home page. An email lacking its domain part is refused before any OTP exists. The
 * OTP screen is built from the intent the form started, so the form's extras reach it.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.PinView.Pinview;
import com.garbeza.upca.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Signing up sends an OTP; the SMS that brings it fills the OTP boxes, which opens the club's home page. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityKotlinTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aNewUserSignsUpAndTheOtpSmsSignsThemIn() throws Exception {
        SignUpActivityKotlin signUp = Robolectric.buildActivity(SignUpActivityKotlin.class).setup().get();
        ((EditText) signUp.findViewById(R.id.firstname)).setText("Ravi");
        ((EditText) signUp.findViewById(R.id.lastname)).setText("Kumar");
        ((EditText) signUp.findViewById(R.id.phone_num)).setText("9876543210");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret12");
        ((TextView) signUp.findViewById(R.id.spinner1)).setText("+91");
        ((TextView) signUp.findViewById(R.id.d_o_b)).setText("01-01-2000");
        signUp.findViewById(R.id.sign_up).performClick();

        Intent otpScreen = AppRun.nextScreen();
        assertEquals(OtpVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());
        OtpVerificationActivity otp = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        // The code the server issued for this phone is what the SMS must carry.
        String code = server.otpFor("9876543210");
        // The broadcast reports a successful retrieval, and the code sits inside surrounding
        // message text. The screen therefore has to pick the code out of the whole message.
        otp.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your UPCA code is " + code + "\nFA+9qCX9VSu"));
        // Broadcast delivery runs on the main looper, so the looper is drained before the PIN view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, ((Pinview) otp.findViewById(R.id.fgotp)).getValue());

        // No button is tapped: a filled PIN view alone must move on to the home page.
        Intent home = AppRun.nextScreen();
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void anEmailWithoutItsDomainIsRefused() throws Exception {
        SignUpActivityKotlin signUp = Robolectric.buildActivity(SignUpActivityKotlin.class).setup().get();
        ((EditText) signUp.findViewById(R.id.firstname)).setText("Ravi");
        ((EditText) signUp.findViewById(R.id.lastname)).setText("Kumar");
        ((EditText) signUp.findViewById(R.id.phone_num)).setText("9876543210");
        ((EditText) signUp.findViewById(R.id.email_id)).setText("ravi.kumar@gmail");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret12");
        ((TextView) signUp.findViewById(R.id.d_o_b)).setText("01-01-2000");
        signUp.findViewById(R.id.sign_up).performClick();
        // The toast is read straight after the click, so the refusal must happen on the click
        // itself.
        assertEquals("Please enter valid email address!", ShadowToast.getTextOfLatestToast());
        // A null OTP shows that no OTP request reached the server for this phone.
        assertEquals(null, server.otpFor("9876543210"));
    }
}
