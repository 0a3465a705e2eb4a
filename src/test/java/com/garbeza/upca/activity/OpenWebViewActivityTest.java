/*
 * Robolectric tests of the in-app web page screen against a stub server. The screen is opened with
 * a "common_url" extra naming another host; the test checks that the web view loaded the same path
 * and query from the stub server. It then calls the page's "Android" JsBridge methods directly and
 * reads each intent the activity starts. Every bridge call except the match one starts its screen
 * before the call returns; the match's intent comes later, so it is polled for. tossedMatch
 * prepares that match as another user and then signs back in, and page lets other tests open this
 * screen from an app-built intent and get the served HTML.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.api.model.Tournament;
import com.garbeza.upca.api.team.TeamDetailResponse;
import com.garbeza.upca.utils.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

/** An in-app web page (a player's ProScore) loads from the server; its bridge calls open the app's screens (a match by its state). */
@RunWith(RobolectricTestRunner.class)
public class OpenWebViewActivityTest {
    private StubServer server;
    /**
     * The signed-in user's id; the page address and profile checks use it, and tossedMatch signs
     * back in with it.
     */
    private int me;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Gil");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theWebPagesBridgeOpensTheAppsScreens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebViewActivity.class)
                .putExtra("common_url", "https://www.quizapp.example/user/" + me + "/proscor?is_wv=1").putExtra("toolbar_title", "ProScore");
        OpenWebViewActivity web = Robolectric.buildActivity(OpenWebViewActivity.class, intent).setup().get();
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.common_activity_webview));
        // Only the host differs: the loaded address is the server's base URL with the requested
        // path and query kept.
        assertEquals(server.baseUrl() + "/user/" + me + "/proscor?is_wv=1", view.getLastLoadedUrl());
        try (InputStream page = new URL(view.getLastLoadedUrl()).openStream()) {
            // The served page itself calls openProfile with this id, so the bridge's method name
            // must match the script the server returns.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Android.openProfile('" + me + "')"));
        }
        JsBridge bridge = (JsBridge) view.getJavascriptInterface("Android");
        // getNextStartedActivity returns and removes the oldest started intent, so each assertion
        // reads the intent from the bridge call just above it.
        bridge.openProfile(String.valueOf(me));
        assertEquals(String.valueOf(me), shadowOf(web).getNextStartedActivity().getStringExtra("USERID"));
        bridge.openPage("1288");
        assertEquals("1288", shadowOf(web).getNextStartedActivity().getStringExtra("pageId"));
        bridge.openTournament("7");
        Intent tournament = shadowOf(web).getNextStartedActivity();
        assertEquals(TournamentDetailActivity.class.getName(), tournament.getComponent().getClassName());
        // The tournament is passed as a serialized Tournament whose id is parsed from the string
        // argument.
        assertEquals(Integer.valueOf(7), ((Tournament) tournament.getSerializableExtra("tournament")).getId());
        bridge.openTeam("5", "http://127.0.0.1/media/1", "Lions", "LIO", "1288", false);
        Intent team = shadowOf(web).getNextStartedActivity();
        assertEquals(AddPlayerActivity.class.getName(), team.getComponent().getClassName());
        // The team goes out as a TeamInfo object; only its name is checked here.
        assertEquals("Lions", ((TeamDetailResponse.TeamInfo) team.getSerializableExtra("teamObject")).getName());
        // openWebView takes the user id as an int and leads to the ProScore screen.
        bridge.openWebView(me, "Gil Player");
        assertEquals(ProScoreActivityKotlin.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        int match = tossedMatch();
        bridge.openMatch(String.valueOf(match));
        Intent[] scoreboard = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polls for, since a lambda may only
        // capture effectively final locals.
        assertTrue(AppRun.waitFor(() -> (scoreboard[0] = shadowOf(web).getNextStartedActivity()) != null));
        assertEquals(CricketMatchScoreboardActivity.class.getName(), scoreboard[0].getComponent().getClassName());
        assertEquals(match, scoreboard[0].getIntExtra("matchId", 0));
        // The viewer isn't the match's scorer, so the flag must be false; the default of true
        // makes a missing extra fail.
        assertEquals(false, scoreboard[0].getBooleanExtra("isScorer", true));
    }

    /** A link off the page's site opens in the browser; a link on it stays in the web view. */
    @Test
    public void aLinkOffThePagesSiteOpensInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebViewActivity.class)
                .putExtra("common_url", "https://www.sportsapp.example/about-us?mob=1").putExtra("toolbar_title", "About Us");
        OpenWebViewActivity web = Robolectric.buildActivity(OpenWebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.common_activity_webview);
        // A true result means the client started the browser intent itself instead of loading the
        // link, so the web view stays on the first page, as the next check shows.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/story"));
        assertEquals("https://news.example/story", shadowOf(web).getNextStartedActivity().getDataString());
        assertEquals(server.baseUrl() + "/about-us?mob=1", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "/privacy-policy?mob=1");
        assertEquals(server.baseUrl() + "/privacy-policy?mob=1", shadowOf(view).getLastLoadedUrl());
    }

    /** Opens an in-app page with the intent the app built; the page its web view loads, as the server answers it. */
    public static String page(Intent web) throws Exception {
        // Reads the URL the activity actually loaded, so callers test the exact address the app
        // built.
        OpenWebViewActivity a = Robolectric.buildActivity(OpenWebViewActivity.class, web).setup().get();
        try (InputStream page = new URL(shadowOf((WebView) a.findViewById(R.id.common_activity_webview)).getLastLoadedUrl()).openStream()) {
            return new String(page.readAllBytes(), "UTF-8");
        }
    }

    /** Another user's match whose toss is done (set through the server as its scorer would), for a viewer to open. */
    private int tossedMatch() throws Exception {
        // A separate owner makes the signed-in viewer not the match's scorer.
        int owner = server.addUser("Oli", "Owner", "oli@upca.example", "91", "9000000099", "secret12");
        int match = server.addMatch(owner, server.addTeam(owner, "Lions"), server.addTeam(owner, "Tigers"), 11);
        // The toss calls are made as the owner.
        AppRun.signIn(server, owner);
        String details = AppRun.get(server, "/api/v1/user/" + owner + "/match/" + match + "/details");
        // The toss picks team A as the server reports it in the match details, so no team id is
        // assumed.
        int teamA = new org.json.JSONObject(details).getJSONObject("data").getInt("team_a_id");
        AppRun.post(server, "/api/v1/toss/chooseteam", "{\"matchId\":" + match + ",\"team\":" + teamA + "}");
        AppRun.post(server, "/api/v1/toss/chooseto", "{\"matchId\":" + match + ",\"chose\":\"bat\"}");
        // Signing back in as the test user means the bridge later opens the match as a viewer.
        AppRun.signIn(server, me);
        return match;
    }
}
