/*
 * Robolectric tests of the quiz web-view activity, against a stub server. start signs a user in.
 * answer posts a quiz form the way the page would, and shared waits for the next activity the quiz
 * starts. The tests check that a quiz link is loaded from the stub server's base URL and that the
 * result page calls the bridge with the score. They check the share text for a score and for a
 * referral, that off-site links go to the browser while quiz links stay in the view, and that
 * sharing needs the storage permission and gives nothing for an unknown quiz.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.utils.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** A FunnScor quiz from a quiz post plays against the server; its page shares the score and the referral. */
@RunWith(RobolectricTestRunner.class)
public class FunnScorActivityTest {
    private StubServer server;
    private int me;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Quinn");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Sends the quiz form as the page does and returns the result page. */
    private static String answer(String url, String form) throws Exception {
        // setDoOutput makes the connection send a body, which turns the request into a POST. The
        // body is written and closed before the reply is read, and both directions use UTF-8.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new String(post.getInputStream().readAllBytes(), "UTF-8");
    }

    private Intent shared(FunnScorActivity quiz) throws InterruptedException {
        // A one-slot array holds the intent, because the lambda cannot assign a local; each call
        // takes one started activity off the queue.
        Intent[] sent = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (sent[0] = shadowOf(quiz).getNextStartedActivity()) != null));
        return sent[0];
    }

    @Test
    public void aPlayedQuizSharesItsScoreAndTheReferral() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunnScorActivity.class)
                .putExtra("funscor_link", "https://quizzes.example/funscor/quizzes/1/play?userId=" + me);
        FunnScorActivity quiz = Robolectric.buildActivity(FunnScorActivity.class, intent).setup().get();
        // The wait's result is ignored; the web-view reads below fail instead if the view is
        // missing.
        AppRun.waitFor(() -> quiz.findViewById(R.id.funnscorWebView) != null);
        ShadowWebView web = shadowOf((WebView) quiz.findViewById(R.id.funnscorWebView));
        // The link's path and query are kept, but the page is loaded from the stub server's base
        // URL.
        assertEquals(server.baseUrl() + "/funscor/quizzes/1/play?userId=" + me, web.getLastLoadedUrl());
        // Two answers go in, q0 and q1, and the page reports one right out of two through an
        // Android.shareScore call.
        String result = answer(web.getLastLoadedUrl(), "userId=" + me + "&q0=6&q1=9");
        assertTrue(result.contains("Android.shareScore('1', 'I scored 1 of 2 in Cricket quiz', '1')"));
        // The page reaches the activity through the object registered under the name "Android".
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("Android");
        // The permission is granted first, because without it a share only asks for it, as the
        // last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.shareScore("1", "I scored 1 of 2 in Cricket quiz", "1");
        // The shared text is the message, a space, and a share link built from the base URL and
        // the quiz id.
        assertEquals("I scored 1 of 2 in Cricket quiz " + server.baseUrl() + "/share/powerquizdetail/1?mediatype=powerquizdetail&mid=1",
                shared(quiz).getStringExtra(Intent.EXTRA_TEXT));
        // The referral link is built the same way, from the user id in both the path and the mid
        // parameter.
        bridge.shareReferId(String.valueOf(me), "Play Fun Quizzes with me");
        assertEquals("Play Fun Quizzes with me " + server.baseUrl() + "/share/refer/" + me + "?mediatype=refer&mid=" + me, shared(quiz).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A link off the quiz site opens in the browser; a quiz linked from the quiz list stays in the web view. */
    @Test
    public void aLinkOffTheQuizSiteOpensInTheBrowser() {
        // No link extra is given; here only the web view's client is exercised.
        FunnScorActivity quiz = Robolectric.buildActivity(FunnScorActivity.class).setup().get();
        WebView view = quiz.findViewById(R.id.funnscorWebView);
        // Returning true means the client handled the off-site link itself, by starting an
        // activity with that URL as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/story"));
        assertEquals("https://news.example/story", shadowOf(quiz).getNextStartedActivity().getDataString());
        // A link to a quiz path on the stub server is loaded in the same view instead.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "/funscor/quizzes/1/play?userId=" + me);
        assertEquals(server.baseUrl() + "/funscor/quizzes/1/play?userId=" + me, shadowOf(view).getLastLoadedUrl());
    }

    /** Sharing needs the storage permission (asked for first, nothing shared); a quiz the server lacks gives no link. */
    @Test
    public void withoutPermissionOrForAnUnknownQuizNothingIsShared() throws Exception {
        FunnScorActivity quiz = Robolectric.buildActivity(FunnScorActivity.class).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) quiz.findViewById(R.id.funnscorWebView)).getJavascriptInterface("Android");
        // Without the permission, the share asks for it first.
        bridge.shareScore("1", "I scored 2 of 2 in Cricket quiz", "1");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(quiz).getLastRequestedPermission().requestedPermissions[0]);
        // Any activity started by that first attempt is taken off the queue, so it cannot satisfy
        // the final null check.
        shadowOf(quiz).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.shareScore("9", "I scored 2 of 2 in a quiz", "9");
        // Quiz 9 is unknown to the server. The sleep and the looper idle give the lookup time to
        // come back, and afterwards no activity may have been started.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }
}
