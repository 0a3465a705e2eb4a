/*
 * Signs in as one stub user and opens the About screen for another user, named by the USERID
 * extra. The page must come to show that second user's email as the server holds it. Two users are
 * added so the page cannot pass by showing the signed-in one.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garbeza.upca.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** A user's About page shows the details the server holds. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityKotlinTest {
    @Test
    public void showsTheUsersDetails() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        AboutActivityKotlin a = Robolectric.buildActivity(AboutActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivityKotlin.class).putExtra("USERID", ann)).setup().get();
        View root = a.findViewById(android.R.id.content);
        // innerText flattens the content view's texts. The details load asynchronously, so the
        // text is polled.
        assertTrue(AppRun.waitFor(() -> ShadowView.innerText(root).contains("Email: ann@upca.example")));
        server.stop();
    }
}
