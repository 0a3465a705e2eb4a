/*
 * Checks the notifications tab. First, ann becomes a fan of sam from sam's profile screen. Then
 * sam signs in and must find exactly one notification. Tapping it must open ann's profile, and
 * when the tab is built again the row must show its read background. socialTab builds a new hub on
 * each call, so the second read reflects what the server kept rather than the state of the first
 * screen.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The notifications tab lists what others did; a tap marks it read and opens its target. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabsFragmentTest {
    /**
     * Builds a new hub, switches it to the notifications tab and waits until the list exists with
     * exactly one item. Any other count makes the wait time out and the assertion fail.
     */
    private static RecyclerView socialTab() throws InterruptedException {
        BottomNavigationActivity a = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notifications);
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.notificationRecyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.notificationRecyclerView)).getAdapter().getItemCount() == 1));
        return a.findViewById(R.id.notificationRecyclerView);
    }

    @Test
    public void aFanNotificationIsReadAndOpensTheFansProfile() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, ann, "Ann Keeper");
        NewProfileActivityKotlin profile = Robolectric.buildActivity(NewProfileActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProfileActivityKotlin.class).putExtra("USERID", sam)).setup().get();
        // A non-empty title means the profile has loaded before the fan button is tapped.
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.main_textview_title)).length() > 0);
        profile.findViewById(R.id.faniconclick).performClick();
        // A fan count of 1 confirms the server recorded the fan before the session switches to
        // sam.
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.fanCount)).getText().toString().equals("1"));

        AppRun.signIn(server, sam, "Sam Player");
        View row = AppRun.row(socialTab(), 0);
        assertEquals("became your fan.", ((TextView) row.findViewById(R.id.notify_message)).getText().toString());
        row.findViewById(R.id.cardViewNotif).performClick();
        Intent next = AppRun.nextScreen();
        assertEquals(NewProfileActivityKotlin.class.getName(), next.getComponent().getClassName());
        // The opened profile must be the fan's, ann, and not the signed-in user's.
        assertEquals(ann, next.getIntExtra("USERID", 0));
        // A fresh tab is built, so the row's read state comes from the server rather than from the
        // row that was tapped.
        View again = AppRun.row(socialTab(), 0);
        assertEquals(0xffffffff, ((ColorDrawable) again.findViewById(R.id.not_layout).getBackground()).getColor());
        server.stop();
    }
}
