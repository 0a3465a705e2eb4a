/*
 * Walks the power-player onboarding in GarbezaFourtyActivity against the stub server, with a
 * signed-in user and location permission granted in @Before. The activity starts with the opt-in
 * and both profile flags false, so it opens on the slides. The helpers work on whichever fragment
 * holds the funngagecampain container: form() returns its view, filled() tells whether a spinner
 * has loaded entries and a selection, and pick() sets one. The first test goes from slides through
 * terms, form, OTP, place, details and submit, then checks the server's profile flag and the post
 * screen. The second checks the terms gate and the under-age refusal.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.fragment.GarbezaFourtyFormFragment;
import com.garbeza.upca.fragment.GarbezaPowerplayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Power-player onboarding: slides, terms, the profile form (place, phone OTP, Places search, cricket details), register, then the video post. */
@RunWith(RobolectricTestRunner.class)
public class GarbezaFourtyActivityTest {
    private StubServer server;
    private int me;
    private GarbezaFourtyActivity onboarding;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Gwen");
        // Granted before setup, so the activity has the permission from its first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbezaFourtyActivity.class)
                .putExtra("isOpt_in", false).putExtra("profile", false).putExtra("pprofile", false);
        // All three flags are false, so the activity takes the path for a player who has not opted
        // in and has no profile.
        onboarding = Robolectric.buildActivity(GarbezaFourtyActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private View form() {
        // Returns the view of whatever fragment currently holds the container. requireView throws
        // if that fragment has no view yet, so callers wait for the form fragment first.
        return onboarding.getSupportFragmentManager().findFragmentById(R.id.funngagecampain).requireView();
    }

    private boolean filled(int id) {
        Spinner s = form().findViewById(id);
        // False while the spinner has no adapter or an empty one, which lets waitFor treat it as
        // still loading.
        return s.getAdapter() != null && s.getAdapter().getCount() > 0 && s.getSelectedItemPosition() >= 0;
    }

    private void pick(int id, int position) {
        ((Spinner) form().findViewById(id)).setSelection(position);
    }

    @Test
    public void aPlayerAcceptsTheTermsAndCompletesThePowerPlayerProfile() throws Exception {
        // Two taps on next pass the slides and reach the step with the terms link, checkbox and
        // skip button.
        onboarding.findViewById(R.id.ivNext).performClick();
        onboarding.findViewById(R.id.ivNext).performClick();
        onboarding.findViewById(R.id.termscondition).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // The terms dialog's web view must load the fixed terms page.
        assertEquals("https://www.app.example/powerplayer/terms-and-conditions",
                shadowOf((WebView) terms.findViewById(R.id.termConditionWebview)).getLastLoadedUrl());
        // Only the dialog is closed here; the checkbox on the screen is what records acceptance.
        terms.findViewById(R.id.cross).performClick();
        ((CheckBox) onboarding.findViewById(R.id.termconditionpowerplaycheckbox)).setChecked(true);
        // With the terms accepted, skip moves to the form. The wait covers the fragment switch,
        // the name arriving from the profile, and the city list loading.
        onboarding.findViewById(R.id.btn_skip).performClick();
        assertTrue(AppRun.waitFor(() -> onboarding.getSupportFragmentManager().findFragmentById(R.id.funngagecampain) instanceof GarbezaFourtyFormFragment
                && ((TextView) form().findViewById(R.id.userFirstName)).length() > 0 && filled(R.id.city_spn)));
        assertEquals("Gwen", ((TextView) form().findViewById(R.id.userFirstName)).getText().toString());
        ((EditText) form().findViewById(R.id.contact)).setText("9123456789");
        // Verify requests an OTP for the number and opens a dialog holding the getotp field.
        form().findViewById(R.id.verify).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.getotp) != null));
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.getotp)).setText(server.otpFor(String.valueOf(me)));
        // The code entered is the one the stub server issued for this user, so verification
        // succeeds and rightTick shows.
        otp.findViewById(R.id.btn_okay).performClick();
        assertTrue(AppRun.waitFor(() -> form().findViewById(R.id.rightTick).getVisibility() == View.VISIBLE));
        // Hands the activity a place result directly with request code 1111; the form's city field
        // must then show the address extra.
        onboarding.onActivityResult(1111, Activity.RESULT_OK, new Intent().putExtra("place_id", "ground-101")
                .putExtra("name", "Ekana Cricket Stadium").putExtra("address", "Lucknow").putExtra("latitude", 26.81).putExtra("longitude", 81.01));
        assertTrue(AppRun.waitFor(() -> "Lucknow".contentEquals(((TextView) form().findViewById(R.id.city)).getText())));
        ((TextView) form().findViewById(R.id.dateofbirth)).setText("01 Jan 2000");
        // Position 1 is chosen in each detail spinner; with these choices and the birth date, the
        // submit must succeed.
        for (int id : new int[]{R.id.gender, R.id.primary_role, R.id.started_playing_in_year, R.id.level_of_play, R.id.bowling_arm,
                R.id.bowling_style, R.id.batting_style, R.id.batting_order}) {
            pick(id, 1);
        }
        // Runs the queued selection callbacks, so the form has every choice recorded before
        // submit.
        shadowOf(Looper.getMainLooper()).idle();
        form().findViewById(R.id.submit).performClick();
        // A successful register replaces the form with GarbezaPowerplayFragment in the same
        // container.
        assertTrue(AppRun.waitFor(() -> onboarding.getSupportFragmentManager().findFragmentById(R.id.funngagecampain) instanceof GarbezaPowerplayFragment));
        assertEquals("Your power player profile is complete.", ShadowToast.getTextOfLatestToast());
        // The server must agree that the power-player profile is complete.
        assertTrue(AppRun.get(server, "/api/v1/check_profile_completion?user_id=" + me).contains("\"pprofile\":true"));
        View step = onboarding.getSupportFragmentManager().findFragmentById(R.id.funngagecampain).requireView();
        assertEquals("#FGPowerPlayer", ((TextView) step.findViewById(R.id.fg_powerplayer_hashtag)).getText().toString());
        // Clears earlier started activities, so the next screen found is the one this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        step.findViewById(R.id.garbeza_powerplay).performClick();
        Intent post = AppRun.nextScreen();
        assertEquals(PitstopPostActivity.class.getName(), post.getComponent().getClassName());
        // The post screen must be opened in power-play mode; a false default makes a missing extra
        // fail.
        assertTrue(post.getBooleanExtra("powerPlay", false));
    }

    /** The rules the onboarding rests on: the terms must be accepted; a player under age is turned away. */
    @Test
    public void theTermsMustBeAcceptedAndAPlayerUnderAgeIsTurnedAway() throws Exception {
        onboarding.findViewById(R.id.ivNext).performClick();
        onboarding.findViewById(R.id.ivNext).performClick();
        // Skip with the checkbox unticked must only show the toast and stay on the terms step.
        onboarding.findViewById(R.id.btn_skip).performClick();
        assertEquals("Please Accept Term and Condition", ShadowToast.getTextOfLatestToast());
        // Sets a birth date on the server that makes the user under 18 before the second attempt.
        AppRun.post(server, "/api/v1/profile", "{\"dob\":\"2015-01-01\"}");
        ((CheckBox) onboarding.findViewById(R.id.termconditionpowerplaycheckbox)).setChecked(true);
        onboarding.findViewById(R.id.btn_skip).performClick();
        // The refusal dialog is recognised by its oktext button.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.oktext) != null));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Power players must be 18 or older.", ((TextView) refused.findViewById(R.id.message)).getText().toString());
        refused.findViewById(R.id.oktext).performClick();
        // Dismissing the refusal finishes the onboarding, and the server still records the user as
        // not opted in.
        assertTrue(onboarding.isFinishing());
        assertTrue(AppRun.get(server, "/api/v1/check_profile_completion?user_id=" + me).contains("\"is_opt_in\":false"));
    }
}
