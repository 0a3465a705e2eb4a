/*
 * Robolectric tests that open the insights screen and the insights dialog for one page slug
 * against a stub server, which is started and signed into before each test and stopped after it.
 * The screen test checks the web view's address, its "Android" script bridge and the HTML the
 * server serves at that address. The link test calls the web view client directly. The dialog test
 * shows the fragment on the screen's fragment manager and idles the main looper so the dialog's
 * views exist before it reads the loaded address.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.DialogActivity.InsightFragment;
import com.garbeza.upca.R;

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

/** The page insights web page (screen and dialog) loads from the server setting's address. */
@RunWith(RobolectricTestRunner.class)
public class InsightAcitivityTest {
    /**
     * A fresh server for each test; the URL assertions below are built from its base URL, so they
     * only hold against this instance.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // The sign-in happens before any activity is built, so the addresses checked below can
        // carry a user_id or token parameter.
        AppRun.signIn(server, "Ian");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theInsightsPageShowsThePagesCounts() throws Exception {
        // The screen takes the slug from the "slug_key" extra, while the dialog below takes it
        // from a "slug" argument.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightAcitivity.class).putExtra("slug_key", "club-1288");
        InsightAcitivity insights = Robolectric.buildActivity(InsightAcitivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) insights.findViewById(R.id.webview));
        // Only the prefix is compared, because the user_id value depends on the signed-in account.
        assertTrue(web.getLastLoadedUrl().startsWith(server.baseUrl() + "/pages/club-1288/insights?user_id="));
        assertNotNull(web.getJavascriptInterface("Android"));
        // Opening the loaded URL fetches the page from the stub server, so the check covers the
        // served HTML as well as the address.
        try (InputStream page = new URL(web.getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<td>Members</td><td>1</td>"));
        }
    }

    /** A link off the page's site opens in the browser; a link on it stays in the web view. */
    @Test
    public void aLinkOffThePagesSiteOpensInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightAcitivity.class).putExtra("slug_key", "club-1288");
        InsightAcitivity insights = Robolectric.buildActivity(InsightAcitivity.class, intent).setup().get();
        WebView view = insights.findViewById(R.id.webview);
        // Calling shouldOverrideUrlLoading directly acts as a tap on an off-site link. A true
        // result means the client handled the link by starting an activity, which
        // getNextStartedActivity returns with the link as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/story"));
        assertEquals("https://news.example/story", shadowOf(insights).getNextStartedActivity().getDataString());
        // The return value for an on-site link isn't asserted; only that the web view itself
        // loaded it.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "/pages/club-1288");
        assertEquals(server.baseUrl() + "/pages/club-1288", shadowOf(view).getLastLoadedUrl());
    }

    /** The insights dialog (InsightFragment) builds the same page's address with the session token. */
    @Test
    public void theInsightsDialogLoadsThePageWithTheToken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightAcitivity.class).putExtra("slug_key", "club-1288");
        InsightAcitivity host = Robolectric.buildActivity(InsightAcitivity.class, intent).setup().get();
        InsightFragment dialog = new InsightFragment();
        Bundle args = new Bundle();
        args.putString("slug", "club-1288");
        args.putString("fragmentname", "INSIGHTS");
        dialog.setArguments(args);
        // show() only commits a fragment transaction, and the dialog and its views exist only
        // after the main looper runs it, hence the idle.
        dialog.show(host.getSupportFragmentManager(), "insights");
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's web view has its own id, webviewpages, not the screen's webview.
        String url = shadowOf((WebView) dialog.getDialog().findViewById(R.id.webviewpages)).getLastLoadedUrl();
        assertTrue(url.startsWith(server.baseUrl() + "/pages/club-1288/insights?token="));
    }
}
