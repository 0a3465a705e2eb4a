/*
 * Tests the launcher after its version check. With no session it opens the login screen; with a
 * saved session it opens the home page for page 1288. A post's share link survives the login, so
 * the post's comment screen opens afterwards. updateDialog() sets the store version on the stub
 * server, launches, and advances the looper until the update dialog appears. A plain update lets
 * the user continue, while a forced one hides the continue button and leaves only the store.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * After the version check the launcher opens the login screen, or the club's home page for a saved session, which
 * opens the post a share link names;
 * a newer version in the store brings the update dialog, which a forced update leaves no way past but the store.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Returns the intent the launcher starts once its checks finish.
        return AppRun.nextScreen();
    }

    @Test
    public void withoutASessionItOpensTheLoginScreen() throws Exception {
        assertEquals(LoginActivityKotlin.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withASavedSessionItOpensTheHomePage() throws Exception {
        UserSession.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        Intent home = launch();
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
        // 0 is the default, so the assertion fails if the extra is missing.
        assertEquals(1288, home.getIntExtra("pageId", 0));
    }

    @Test
    public void aPostsShareLinkOpensThatPostAfterTheLogin() throws Exception {
        server.addUser("Lina", "Player", "lina@upca.example", "91", "9000000002", "secret12");
        // Uses the first post of page 1288. Its share link is asked of the server, not built by
        // hand.
        int postId = server.pagePostIds(1288).get(0);
        String link = new JSONObject(AppRun.get(server, "/api/v1/get_link?login=1&mediatype=post&mid=" + postId)).getString("url");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        assertEquals(LoginActivityKotlin.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        // The login's intent builds the home page, whose next intent builds the bottom navigation
        // screen. Only that screen starts the post, so the post id from the link must reach it
        // through these steps.
        Robolectric.buildActivity(PagesPitstopActivity.class, AppRun.logIn("lina@upca.example", "secret12")).setup();
        // Only create() is run, so the post screen has to be started during creation.
        Robolectric.buildActivity(BottomNavigationActivity.class, AppRun.nextScreen()).create();
        Intent post = AppRun.nextScreen();
        assertEquals(NewCommentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(String.valueOf(postId), post.getStringExtra("postIdNotif"));
    }

    private Dialog updateDialog(String storeVersion, boolean force) throws InterruptedException {
        server.setAppVersion(storeVersion, force);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Up to 100 rounds of 100 ms looper time plus a 20 ms real sleep for the version reply.
        // Returns null if no dialog shows.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOlderVersionOffersTheUpdateAndLetsTheUserGoOn() throws Exception {
        Dialog update = updateDialog("1.1", false);
        update.findViewById(R.id.cont_but).performClick();
        assertFalse(update.isShowing());
        assertEquals(LoginActivityKotlin.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateOnlyLeadsToTheStore() throws Exception {
        Dialog update = updateDialog("2.0.1", true);
        assertEquals(View.GONE, update.findViewById(R.id.cont_but).getVisibility());
        update.findViewById(R.id.update_but).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the prefix is checked, so parameters after the package id are allowed.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.garbeza.upca"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers: 10 beats 9, giving 1, where a text comparison would rank "10"
        // below "9". "1.2" against "1.2.0" gives -1, so the version with more parts ranks higher
        // even when the extra part is zero.
        assertEquals(1, SplashActivity.compareVersions("1.2.10", "1.2.9"));
        assertEquals(0, SplashActivity.compareVersions("2.0", "2.0"));
        assertEquals(-1, SplashActivity.compareVersions("1.2", "1.2.0"));
    }
}
