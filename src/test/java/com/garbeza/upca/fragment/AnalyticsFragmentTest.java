/*
 * Scores one six in an offline match, syncs it, then opens the scoreboard as an online match and
 * turns its pager to the analytics page. The test checks the URL the WebView last loaded and
 * fetches that URL from the stub server to find the scored ball in the page. It then checks that
 * the same path with another token is refused. The controller and the server are fields so the
 * @After method can take both down.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivityTest;
import com.garbeza.upca.services.MatchUploadWorkManagerTest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/** The scoreboard's analytics tab loads the match's analytics page from the server the app is set to. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFragmentTest {
    private StubServer server;
    private ActivityController<CricketMatchScoreboardActivity> controller;

    @After
    public void stop() {
        // The activity is taken down first, then the server it talks to.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theAnalyticsTabLoadsTheMatchPageWithTheViewersToken() throws Exception {
        server = AppRun.server();
        // ids[0] is the match id; it is used for the ball, the upload, the intent and the expected
        // URL.
        int[] ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        // One ball of six runs with -1 where the other scoring tests put the wicket type, so the
        // page should read 6/0 after 0.1 overs.
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 6, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        MatchUploadWorkManagerTest.upload(ids[0]);
        // The condition never holds, so waitFor only spends its whole wait letting the upload
        // finish; its result is ignored.
        AppRun.waitFor(() -> false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", ids[0]).putExtra("currentInningId", 1).putExtra("onlinematch", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        CricketMatchScoreboardActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.summary_score_viewpager)).setCurrentItem(2);
        // Same idle wait, this time for the analytics page to load.
        AppRun.waitFor(() -> false);

        // The path carries the signed-in user's access token in Base64; NO_WRAP keeps a trailing
        // newline out of the token, so the expected URL can match.
        String token = Base64.encodeToString(UserSession.getAccessToken(activity).getBytes(), Base64.NO_WRAP);
        String url = shadowOf((WebView) activity.findViewById(R.id.analyticsWebView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/webview/matches/" + ids[0] + "/" + token, url);
        try (Scanner page = new Scanner(new URL(url).openStream())) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            String html = page.useDelimiter("\\A").next();
            assertTrue(html, html.contains("Lions 6/0 (0.1 ov)"));
        }
        // The same match path with a token that is not the user's must answer 401 instead of the
        // page.
        HttpURLConnection stranger = (HttpURLConnection) new URL(server.baseUrl() + "/webview/matches/" + ids[0] + "/bm90LWEtdG9rZW4=").openConnection();
        assertEquals("no page without a session", 401, stranger.getResponseCode());
    }
}
