/*
 * Tests an account that exists on the stub server but is marked unverified. Logging in with its
 * email routes to the confirmation screen with the phone filled in. Sending the OTP opens the
 * verification screen, and entering the server's code leads to the home page. A second test opens
 * the confirmation screen directly with a five-digit phone and expects a toast and no started
 * activity.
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

/** A user who never verified the account is sent from the login to confirm the phone, and the OTP lets them in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpNotActiveUserTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // addUser returns the new user's id, which unverify takes.
        server.unverify(server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anUnverifiedUserConfirmsThePhoneAndTheOtpLetsThemIn() throws Exception {
        Intent notActive = AppRun.logIn("sam@upca.example", "secret12");
        assertEquals(SignUpNotActiveUser.class.getName(), notActive.getComponent().getClassName());

        SignUpNotActiveUser confirm = Robolectric.buildActivity(SignUpNotActiveUser.class, notActive).setup().get();
        assertEquals("9000000001", ((EditText) confirm.findViewById(R.id.phone_num)).getText().toString());
        ((TextView) confirm.findViewById(R.id.spinner1)).setText("+91");
        confirm.findViewById(R.id.sendOtp).performClick();
        Intent otpScreen = AppRun.nextScreen();
        assertEquals(OtpVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());

        OtpVerificationActivity otp = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        ((Pinview) otp.findViewById(R.id.fgotp)).setValue(server.otpFor("9000000001"));
        assertEquals(PagesPitstopActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aShortPhoneIsRefusedBeforeAnyOtpIsSent() throws Exception {
        Intent fromLogin = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignUpNotActiveUser.class)
                .putExtra("phone", "90000").putExtra("email", "sam@upca.example").putExtra("is_activated", false);
        SignUpNotActiveUser confirm = Robolectric.buildActivity(SignUpNotActiveUser.class, fromLogin).setup().get();
        confirm.findViewById(R.id.sendOtp).performClick();
        assertEquals("Please enter valid mobile number!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No next started activity means the OTP screen was never opened.
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
