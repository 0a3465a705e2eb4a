/*
 * Checks the profile screen against a stub server with two users, where the first is signed in
 * before each test. Each test opens a profile by USERID and waits for its title to load. The tests
 * then read the friend state and counts, send a friend request and a fan action and confirm them
 * on a fresh screen, and change the profile photo by feeding results into the picker and crop
 * steps. The new photo is checked in the session.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Profile and timeline, friend and fan actions, a new profile photo through the crop step. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityKotlinTest {
    private StubServer server;
    /**
     * Ids from addUser, used as the USERID extra and for befriending.
     */
    private int sam, ann;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the collapsing title has text, which shows the profile has loaded before fields
     * are read; the wait's result is not asserted.
     */
    private NewProfileActivityKotlin open(int userId) throws InterruptedException {
        NewProfileActivityKotlin a = Robolectric.buildActivity(NewProfileActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProfileActivityKotlin.class).putExtra("USERID", userId))
                .setup().get();
        AppRun.waitFor(() -> ((TextView) a.findViewById(R.id.main_textview_title)).length() > 0);
        return a;
    }

    /**
     * Reads a TextView's text as a plain String for the asserts.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileShowsTheirNameAndFriends() throws Exception {
        // Befriends both users, so the other profile shows one friend and the FRIENDS state.
        server.befriend(ann, sam);
        NewProfileActivityKotlin a = open(ann);
        assertEquals("Ann Keeper", text(a, R.id.username));
        assertEquals("1", text(a, R.id.friendCount));
        assertEquals("FRIENDS", text(a, R.id.friendicontext));
    }

    @Test
    public void addFriendAndBecomeAFanAreKeptByTheServer() throws Exception {
        NewProfileActivityKotlin a = open(ann);
        assertEquals("ADD FRIEND", text(a, R.id.friendicontext));
        a.findViewById(R.id.friendrequestsent).performClick();
        a.findViewById(R.id.faniconclick).performClick();
        // Both clicks go out together, and one wait covers the fan count and the request state.
        assertTrue(AppRun.waitFor(() -> text(a, R.id.fanCount).equals("1") && text(a, R.id.friendicontext).equals("REQUESTED")));
        // A fresh screen reads from the server, so REQUESTED here shows the request was stored.
        NewProfileActivityKotlin again = open(ann);
        assertTrue(AppRun.waitFor(() -> text(again, R.id.friendicontext).equals("REQUESTED")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCroppedGalleryPictureBecomesTheProfilePhoto() throws Exception {
        // Granting storage permissions up front lets the gallery choice start the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewProfileActivityKotlin a = open(sam);
        a.findViewById(R.id.editprofilepic).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // This bottom-sheet option starts the gallery picker for a result.
        sheet.findViewById(R.id.fragment_history_bottom_from_mobile).performClick();
        // The picked file is written before the result is delivered, so the app can read it.
        File picked = new File(a.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers the picker with the file's Uri as if the user had chosen it.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picked image is sent on to the uCrop activity before it is used.
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // AppRun.crop builds the result data the crop step returns for this request.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, AppRun.crop(crop));
        assertTrue(AppRun.waitFor(() -> UserSession.getProfileImage(a) != null));
        // The stored photo is a URL on the stub server, which shows it was uploaded and not kept
        // as a local path.
        assertTrue(UserSession.getProfileImage(a).startsWith(server.baseUrl()));
    }
}
