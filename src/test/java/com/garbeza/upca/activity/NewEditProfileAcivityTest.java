/*
 * Checks profile editing against a stub server, with each test starting its own server and
 * signed-in user. The first test waits until the form is filled from the server, tries an empty
 * first name, then changes the name and the country, saves, and confirms the change in the
 * session, in a fresh screen and in the server's profile. The second test unlocks the phone field
 * through a confirm dialog, enters a new number and checks the OTP toast.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Editing one's own profile (name, country and state) is saved on the server; an empty first name is refused; a new phone is verified. */
@RunWith(RobolectricTestRunner.class)
public class NewEditProfileAcivityTest {
    @Test
    public void aChangedNameAndCountryAreSaved() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        NewEditProfileAcivity a = Robolectric.buildActivity(NewEditProfileAcivity.class).setup().get();
        EditText first = a.findViewById(R.id.firstnameeditprofile);
        // Waits until the first name and the state spinner have been filled from the server, so
        // the edits start from loaded values.
        assertTrue(AppRun.waitFor(() -> first.getText().toString().equals("Sam")
                && ((Spinner) a.findViewById(R.id.state_spn)).getCount() > 0));
        first.setText("");
        a.findViewById(R.id.updateprofile).performClick();
        // The empty name is refused with a toast before anything is sent.
        assertEquals("Please enter First Name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        first.setText("Samuel");
        Spinner country = a.findViewById(R.id.country_spn);
        // Choosing the second country reloads the state spinner; the wait succeeds once its
        // selection becomes the expected state.
        country.setSelection(1);
        assertTrue(AppRun.waitFor(() -> "Bagmati".equals(((Spinner) a.findViewById(R.id.state_spn)).getSelectedItem())));
        a.findViewById(R.id.updateprofile).performClick();
        // Finishing the screen is the sign that the save completed.
        assertTrue(AppRun.waitFor(a::isFinishing));
        // The session name joins the new first name with the unchanged last name.
        assertEquals("Samuel Player", UserSession.getUserName(a));
        // A second instance loads from the server again, so this checks the stored value and not
        // just the old screen.
        NewEditProfileAcivity again = Robolectric.buildActivity(NewEditProfileAcivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> ((EditText) again.findViewById(R.id.firstnameeditprofile)).getText().toString().equals("Samuel")));
        String profile = AppRun.get(server, "/api/v1/profile");
        // The profile JSON is the failure message, so a failed check shows what the server
        // returned.
        assertTrue(profile, profile.contains("\"country\":\"Nepal\"") && profile.contains("\"state\":\"Bagmati\""));
        server.stop();
    }

    @Test
    public void aNewPhoneIsVerifiedWithTheShownCountryCode() throws Exception {
        StubServer server = AppRun.server();
        AppRun.signIn(server, server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12"), "Sam Player");
        NewEditProfileAcivity a = Robolectric.buildActivity(NewEditProfileAcivity.class).setup().get();
        EditText phone = a.findViewById(R.id.mobilenumbereditprofile);
        assertTrue(AppRun.waitFor(() -> phone.getText().toString().equals("9000000001")));
        a.findViewById(R.id.editPhonenumber).performClick();
        // The positive button of the dialog opened by the edit control unlocks the number for
        // editing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.setText("9000000002");
        a.findViewById(R.id.verifyeditprofile).performClick();
        // The toast joins the user's stored code 91 with the number now typed.
        assertTrue(AppRun.waitFor(() -> "An OTP was sent to +91 9000000002.".equals(ShadowToast.getTextOfLatestToast())));
        server.stop();
    }
}
