/*
 * Checks that becoming a fan shows up in the other user's fans list and that a friend request can
 * be sent from it. Ann signs in, opens Sam's profile and taps the fan icon until the count reads
 * 1. The test then signs in as Sam and opens the fans list, where Ann's row is expected to appear.
 * Tapping its request button must record a friend request from Sam to Ann on the stub server.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The fans list shows who became a fan, with a friend button. */
@RunWith(RobolectricTestRunner.class)
public class FanActivityNewTest {
    @Test
    public void aFanIsListedAndCanBeAskedToBeFriends() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, ann, "Ann Keeper");
        NewProfileActivityKotlin profile = Robolectric.buildActivity(NewProfileActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProfileActivityKotlin.class).putExtra("USERID", sam)).setup().get();
        // Waits for the profile title to load before tapping, so the fan action acts on Sam's
        // loaded profile.
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.main_textview_title)).length() > 0);
        profile.findViewById(R.id.faniconclick).performClick();
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.fanCount)).getText().toString().equals("1"));

        AppRun.signIn(server, sam, "Sam Player");
        FanActivityNew a = Robolectric.buildActivity(FanActivityNew.class).setup().get();
        RecyclerView fans = a.findViewById(R.id.fan_recycler);
        // Exactly one fan, Ann, is expected.
        assertTrue(AppRun.waitFor(() -> fans.getAdapter().getItemCount() == 1));
        assertEquals("Ann Keeper", ((TextView) AppRun.row(fans, 0).findViewById(R.id.userName)).getText().toString());
        AppRun.row(fans, 0).findViewById(R.id.sendrequest).performClick();
        assertTrue(AppRun.waitFor(() -> server.friendRequestsTo(ann).contains(sam)));
        // The server is stopped at the end of the test itself, as this class has no teardown.
        server.stop();
    }
}
