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

/** G3: an in-app web page (a player's ProScore) loads from the server; its bridge calls open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class OpenWebViewActivityTest {
    private StubServer server;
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
        assertEquals(server.baseUrl() + "/user/" + me + "/proscor?is_wv=1", view.getLastLoadedUrl());
        try (InputStream page = new URL(view.getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Android.openProfile('" + me + "')"));
        }
        JsBridge bridge = (JsBridge) view.getJavascriptInterface("Android");
        bridge.openProfile(String.valueOf(me));
        assertEquals(String.valueOf(me), shadowOf(web).getNextStartedActivity().getStringExtra("USERID"));
        bridge.openPage("1288");
        assertEquals("1288", shadowOf(web).getNextStartedActivity().getStringExtra("pageId"));
        bridge.openTournament("7");
        Intent tournament = shadowOf(web).getNextStartedActivity();
        assertEquals(TournamentDetailActivity.class.getName(), tournament.getComponent().getClassName());
        assertEquals(Integer.valueOf(7), ((Tournament) tournament.getSerializableExtra("tournament")).getId());
        bridge.openWebView(me, "Gil Player");
        assertEquals(ProScoreActivityKotlin.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
