/*
 * Tests the settings screen against a stub server with one signed-in user. It covers saving a
 * privacy choice, the change-password dialog's refusals and its success, and listing and
 * unblocking a blocked user. Each test starts a fresh server and signs in before any activity is
 * built, then stops the server. open() waits until a privacy radio button is checked, which shows
 * the saved settings have loaded before the test touches the screen.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Privacy settings, change password (and its refusals), blocked users. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubServer server;
    /**
     * Server-side id of the signed-in user, used again to block another user.
     */
    private int sam;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
    }

    @After
    public void stop() {
        server.stop();
    }

    private SettingsActivity open() throws InterruptedException {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Either the first or the third button counts as loaded, since the saved setting may be
        // either. The assertion fails if neither gets checked within waitFor's wait.
        assertTrue(AppRun.waitFor(() -> ((RadioButton) a.findViewById(R.id.profile_radiobutton1)).isChecked()
                || ((RadioButton) a.findViewById(R.id.profile_radiobutton3)).isChecked()));
        return a;
    }

    @Test
    public void aChosenPrivacySettingIsKept() throws Exception {
        SettingsActivity a = open();
        a.findViewById(R.id.profile_radiobutton3).performClick();
        a.findViewById(R.id.done).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("Privacy settings saved.")));
        // The choice is read back from the server, where the third button maps to "friends". A
        // second open() then shows it restored from there.
        assertTrue(AppRun.get(server, "/api/v1/privacy_settings").contains("\"profile\":\"friends\""));
        RadioButton friends = open().findViewById(R.id.profile_radiobutton3);
        assertTrue(friends.isChecked());
        assertEquals("Friends", friends.getText().toString());
    }

    private String changePassword(SettingsActivity a, String old, String next, String again) throws InterruptedException {
        a.findViewById(R.id.change_password).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.old_password)).setText(old);
        ((EditText) d.findViewById(R.id.new_password)).setText(next);
        ((EditText) d.findViewById(R.id.re_enter_password)).setText(again);
        // Clears earlier toasts, so the wait below stops on this attempt's toast and not the
        // previous one.
        ShadowToast.reset();
        d.findViewById(R.id.btn_send).performClick();
        // The wait's result is not checked. If no toast appears, null is returned and the caller's
        // assertEquals fails.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changePasswordAndItsRefusals() throws Exception {
        SettingsActivity a = open();
        // All attempts reuse one screen. The fourth changes the password to newpass1, so the fifth
        // must give newpass1 as the old password; it changes it back to secret12.
        assertEquals("Field are not empty", changePassword(a, "", "newpass1", "newpass1"));
        assertEquals("Password did not match", changePassword(a, "secret12", "newpass1", "newpass2"));
        assertEquals("The current password is wrong.", changePassword(a, "wrong", "newpass1", "newpass1"));
        assertEquals("Your password has been changed.", changePassword(a, "secret12", "newpass1", "newpass1"));
        assertEquals("Your password has been changed.", changePassword(a, "newpass1", "secret12", "secret12"));
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        // Blocking on the server directly means the list holds exactly one entry when it loads.
        server.block(sam, ann);
        SettingsActivity settings = open();
        settings.findViewById(R.id.blocked_user).performClick();
        // The click only starts an intent; the blocked-user screen is then built separately.
        assertEquals(BlockedUserActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        BlockedUserActivity a = Robolectric.buildActivity(BlockedUserActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.blocked_user);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("Ann Keeper", ((TextView) AppRun.row(list, 0).findViewById(R.id.blocked_user_name)).getText().toString());
        AppRun.row(list, 0).findViewById(R.id.blocked_user_unblock).performClick();
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
        // A fresh screen checks the empty state as loaded after the unblock.
        BlockedUserActivity again = Robolectric.buildActivity(BlockedUserActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> ((TextView) again.findViewById(R.id.noblocked_user)).getText().toString()
                .equals("You have no blocked user in list!")));
    }
}
