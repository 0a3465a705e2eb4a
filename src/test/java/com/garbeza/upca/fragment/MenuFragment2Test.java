/*
 * Robolectric tests open the hub, BottomNavigationActivity, switch its bottom bar to the menu tab
 * and check the menu fragment's rows. The first test builds its state through the app itself: a
 * second user sends a friend request from a profile screen. The signed-in user's menu must then
 * show a request count of 1 and the profile name, and must open the friends, profile, settings,
 * refer and privacy screens and the follow-us sheet. The other two tests recreate the activity:
 * they check that a sheet already shown still works, and that the no-internet notice attaches to
 * the new activity instance. Each test starts and stops its own stub server.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewFriendsActivityKotlin;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.OpenWebViewActivity;
import com.garbeza.upca.activity.ReferAndEarnActivity;
import com.garbeza.upca.activity.SettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The side menu of the hub: its friend-request count and the screens and links it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragment2Test {
    @Test
    public void theMenuCountsRequestsAndOpensItsScreens() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        // The second user signs in first, so the request goes from that user to the first one.
        AppRun.signIn(server, ann, "Ann Keeper");
        NewProfileActivityKotlin profile = Robolectric.buildActivity(NewProfileActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProfileActivityKotlin.class).putExtra("USERID", sam)).setup().get();
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.friendicontext)).getText().toString().equals("ADD FRIEND"));
        profile.findViewById(R.id.friendrequestsent).performClick();
        // The result is not asserted; if the request was never stored, the count check below fails
        // instead.
        AppRun.waitFor(() -> server.friendRequestsTo(sam).contains(ann));

        AppRun.signIn(server, sam, "Sam Player");
        // Selecting the menu item makes the menu fragment show, and its rows are then looked up
        // through the activity.
        BottomNavigationActivity a = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_menu);
        // friendCountNo is null until the menu fragment's view exists, so the poll checks for null
        // before reading the text.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.friendCountNo) != null
                && ((TextView) a.findViewById(R.id.friendCountNo)).getText().toString().equals("1")));
        assertEquals("Sam Player", ((TextView) a.findViewById(R.id.profile_name)).getText().toString());
        // Clears the activities started so far, so that they are not taken for the ones the clicks
        // below start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        a.findViewById(R.id.friends_layout).performClick();
        assertEquals(NewFriendsActivityKotlin.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        a.findViewById(R.id.view_edit).performClick();
        // The view-edit row opens the profile with the signed-in user's id as USERID; 0 is only
        // the fallback when the extra is absent.
        assertEquals(sam, AppRun.nextScreen().getIntExtra("USERID", 0));
        a.findViewById(R.id.settings_layout).performClick();
        assertEquals(SettingsActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        a.findViewById(R.id.share_earn_layout).performClick();
        assertEquals(ReferAndEarnActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        a.findViewById(R.id.privacy_policy_layout).performClick();
        Intent web = AppRun.nextScreen();
        assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Privacy Policy", web.getStringExtra("toolbar_title"));
        // OpenWebViewActivityTest.page reads the content the intent points at, which must hold the
        // privacy heading.
        assertTrue(com.garbeza.upca.activity.OpenWebViewActivityTest.page(web).contains("<h1>Privacy Policy</h1>"));

        a.findViewById(R.id.follow_us_layout).performClick();
        // Idling the main looper lets the sheet finish showing before ShadowDialog.getLatestDialog
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.follow_instagram).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The follow link opens as an ACTION_VIEW intent whose data holds the social site's
        // address.
        assertTrue(view.getDataString().contains("instagram.com"));
        server.stop();
    }

    /** Signs Sam in and opens the hub's menu tab until its row shows. */
    private static org.robolectric.android.controller.ActivityController<BottomNavigationActivity> menuOfSam(StubServer server, int row) throws Exception {
        // Signs in the default user, then waits on the given row id because the menu fragment's
        // views appear only after the tab switch.
        AppRun.signIn(server, "Sam");
        org.robolectric.android.controller.ActivityController<BottomNavigationActivity> c = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        ((BottomNavigationView) c.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_menu);
        // Fails the test if the row never appears.
        assertTrue(AppRun.waitFor(() -> c.get().findViewById(row) != null));
        return c;
    }

    @Test
    public void theFollowUsSheetOutlivesARotation() throws Exception {
        StubServer server = AppRun.server();
        org.robolectric.android.controller.ActivityController<BottomNavigationActivity> c = menuOfSam(server, R.id.follow_us_layout);
        c.get().findViewById(R.id.follow_us_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a rotation does, so the sheet must come
        // back with its link still handled.
        c.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.follow_instagram).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("instagram.com"));
        server.stop();
    }

    @Test
    public void theNoInternetNoticeAfterARotationShowsOverTheScreenInUse() throws Exception {
        StubServer server = AppRun.server();
        org.robolectric.android.controller.ActivityController<BottomNavigationActivity> c = menuOfSam(server, R.id.logout_layout);
        // Clearing the active network makes the logout path see no connection.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        c.get().findViewById(R.id.logout_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The first logout attempt ran on the old instance; after recreate a second attempt must
        // show its notice on the new instance.
        c.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        c.get().findViewById(R.id.logout_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Check your internet connection and try again.", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // A dialog's context can be wrapped in layers such as a theme wrapper, so getBaseContext
        // is unwrapped until an Activity is reached.
        android.content.Context owner = notice.getContext();
        while (!(owner instanceof android.app.Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        // An identity check against the recreated activity fails if the notice is still bound to
        // the destroyed instance.
        assertTrue(owner == c.get());
        server.stop();
    }
}
