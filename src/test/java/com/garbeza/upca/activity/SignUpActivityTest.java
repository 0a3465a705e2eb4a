/*
 * Drives the older multi-step sign-up wizard, started with name and email extras. Each step's
 * fields are filled and its button tapped. The test then checks that the profile saved on the
 * server holds the typed place and the sport picked on the next screen. tap() waits for the wizard
 * to move on by advancing the main looper until the tapped view is gone or hidden. toPhoneStep()
 * shares the first three steps among the tests.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The older sign-up wizard (name, location, referral, phone, OTP, then photo and sports) ends on the club's home page,
 * with the place and the sports picked on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Runs at most 50 rounds of 100 ms looper time, about 5 s simulated. Each round adds a 20 ms
     * real sleep that gives work on other threads time to post results. It returns quietly if the
     * view stays shown.
     */
    private static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        for (int i = 0; i < 50 && screen.findViewById(id) != null && screen.findViewById(id).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Fills the name, location and referral steps and types the phone; returns the wizard at its phone step. */
    private SignUpActivity toPhoneStep(String phone) throws InterruptedException {
        Intent fromGoogle = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("firstName", "Asha").putExtra("lastName", "Rao").putExtra("email", "asha@upca.example");
        SignUpActivity wizard = Robolectric.buildActivity(SignUpActivity.class, fromGoogle).setup().get();
        assertEquals("Asha", ((TextView) wizard.findViewById(R.id.firstNameText)).getText().toString());
        type(wizard, R.id.birthdaytext, "01-01-2000");
        ((Spinner) wizard.findViewById(R.id.gender_spinner)).setSelection(1);
        type(wizard, R.id.passwordtext, "secret12");
        tap(wizard, R.id.signUpButton);
        type(wizard, R.id.searchlocation, "Pune");
        type(wizard, R.id.country, "India");
        type(wizard, R.id.state, "Maharashtra");
        type(wizard, R.id.city, "Pune");
        // Continue is tapped twice: once to leave the location step and once to pass the referral
        // step, which is left empty.
        tap(wizard, R.id.continueButton);
        tap(wizard, R.id.continueButton);
        type(wizard, R.id.setPhone, phone);
        return wizard;
    }

    @Test
    public void theWizardSignsUpKeepsThePlaceAndSportsAndEndsOnTheHomePage() throws Exception {
        SignUpActivity wizard = toPhoneStep("9876543210");
        tap(wizard, R.id.signUp);
        // The OTP comes straight from the stub server for the phone just used.
        type(wizard, R.id.fgotp, server.otpFor("9876543210"));
        tap(wizard, R.id.continueButton);

        Intent photoStep = AppRun.nextScreen();
        assertEquals(ProfileFillingActivity.class.getName(), photoStep.getComponent().getClassName());
        ProfileFillingActivity profile = Robolectric.buildActivity(ProfileFillingActivity.class, photoStep).setup().get();
        // Skipping the photo leads to the sports grid on the same screen.
        tap(profile, R.id.skip);
        RecyclerView sports = profile.findViewById(R.id.gridsportiplayDetail);
        assertTrue(AppRun.waitFor(() -> sports.getAdapter().getItemCount() > 0));
        // Row 1 is picked, whichever sport it holds. Its label is compared with the saved sport
        // below.
        View sport = AppRun.row(sports, 1);
        sport.findViewById(R.id.sportGrid).performClick();
        profile.findViewById(R.id.btnnextOnSelectedSports).performClick();
        assertEquals(PagesPitstopActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());

        JSONObject saved = new JSONObject(AppRun.get(server, "/api/v1/profile")).getJSONObject("profile");
        JSONObject place = saved.getJSONObject("address");
        // Joining the three fields checks them together against what was typed in the location
        // step.
        assertEquals("India Maharashtra Pune", place.getString("country") + " " + place.getString("state") + " " + place.getString("city"));
        assertEquals(((TextView) sport.findViewById(R.id.grid_text)).getText().toString(),
                saved.getJSONArray("sports_i_play").getJSONObject(0).getString("sport_name"));
    }

    @Test
    public void aRotationKeepsTheWizardOnItsStep() throws Exception {
        Intent fromGoogle = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("firstName", "Asha").putExtra("lastName", "Rao").putExtra("email", "asha@upca.example");
        ActivityController<SignUpActivity> wizard = Robolectric.buildActivity(SignUpActivity.class, fromGoogle).setup();
        type(wizard.get(), R.id.birthdaytext, "01-01-2000");
        ((Spinner) wizard.get().findViewById(R.id.gender_spinner)).setSelection(1);
        type(wizard.get(), R.id.passwordtext, "secret12");
        tap(wizard.get(), R.id.signUpButton);
        type(wizard.get(), R.id.searchlocation, "Pune");
        // recreate() destroys and rebuilds the activity as a configuration change does; get() then
        // returns the new instance.
        wizard.recreate();
        assertEquals("Pune", ((TextView) wizard.get().findViewById(R.id.searchlocation)).getText().toString());
    }

    @Test
    public void aPhoneAlreadyTakenIsRefused() throws Exception {
        server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        SignUpActivity wizard = toPhoneStep("9000000001");
        // A plain click is used here. tap() would spin through its full loop, because the phone
        // step stays shown after the refusal.
        wizard.findViewById(R.id.signUp).performClick();
        assertTrue(AppRun.waitFor(() -> "The phone has already been taken.".equals(ShadowToast.getTextOfLatestToast())));
        // A null OTP field shows the wizard never left the phone step.
        assertEquals(null, wizard.findViewById(R.id.fgotp));
    }
}
