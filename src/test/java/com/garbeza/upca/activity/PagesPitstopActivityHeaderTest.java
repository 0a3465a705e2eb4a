/*
 * Drives the club page home screen's header actions against the stub server and checks the results
 * both in the UI and on the server. home() opens page 1288 and waits until the join button's text
 * shows the header has loaded. click() taps a view and idles the main looper after it. Several
 * checks re-read state from a new screen or straight from the server, so they test what was
 * stored, not only the screen's local update. The trial form tests load the form through the app
 * and post to it directly, as its page would.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.DialogActivity.WebviewDailog;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The club page's header actions on the home screen (join, like, fan, share, contact); another page's feed. */
@RunWith(RobolectricTestRunner.class)
public class PagesPitstopActivityHeaderTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Fay");
    }

    @After
    public void stop() {
        server.stop();
    }

    private PagesPitstopActivity home() throws InterruptedException {
        // The page id goes in as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagesPitstopActivity.class).putExtra("pageId", 1288);
        PagesPitstopActivity home = Robolectric.buildActivity(PagesPitstopActivity.class, intent).setup().get();
        // A label starting with "JOIN" covers both "JOIN" and "JOINED", so this waits only for the
        // header to load, not for a membership state.
        assertTrue(AppRun.waitFor(() -> text(home, R.id.join_icon_click).toString().startsWith("JOIN")));
        return home;
    }

    private static CharSequence text(PagesPitstopActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    /** Clicks and lets the looper run (ButterKnife takes one click a frame). */
    private static void click(PagesPitstopActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void joinLikeAndFanAreCountedByTheServer() throws Exception {
        PagesPitstopActivity home = home();
        click(home, R.id.joinLayout);
        // The join is checked on the server's posts response. A request that throws while the
        // server is busy counts as not yet and is polled again.
        assertTrue(AppRun.waitFor(() -> {
            try {
                return AppRun.get(server, "/api/v1/pages/posts/1288").contains("\"join_status\":\"yes\"");
            } catch (Exception e) {
                return false;
            }
        }));
        click(home, R.id.like_layout);
        // The like count is polled because it changes only after the server answers.
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(text(home, R.id.numberOfLikes))));
        assertEquals("You like this page.", ShadowToast.getTextOfLatestToast());
        click(home, R.id.fan_layout);
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(text(home, R.id.numberOfFans))));
        // A second screen loads fresh from the server, so "JOINED" and a member count of 2 prove
        // the join was stored, not just shown.
        PagesPitstopActivity again = home();
        assertTrue(AppRun.waitFor(() -> "JOINED".contentEquals(text(again, R.id.join_icon_click))));
        assertEquals("2", text(again, R.id.numberOfMembers).toString());
    }

    @Test
    public void shareSendsTheCoverWithTheServersLink() throws Exception {
        // The permission is granted before the screen starts, so sharing does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PagesPitstopActivity home = home();
        click(home, R.id.sharelayout);
        Intent[] chooser = new Intent[1];
        // The chooser starts after a wait, so the started intent is polled; the array lets the
        // lambda return it.
        assertTrue(AppRun.waitFor(() -> (chooser[0] = shadowOf(home).getNextStartedActivity()) != null));
        // The started intent is a chooser wrapping the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Some text, a space, then a link on the loopback address with any port and 1288 in its
        // path, so the link is built from the server's base URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches(".+ http://127.0.0.1:\\d+/.+1288.*"));
    }

    @Test
    public void contactOpensTheWebsiteEmailAndTheChosenNumber() throws Exception {
        PagesPitstopActivity home = home();
        click(home, R.id.website_lay);
        assertEquals("https://www.club.example/", shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.email_layout);
        // EXTRA_EMAIL is an array; its first address is checked.
        assertEquals("contact@club.example", shadowOf(home).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(home, R.id.call_layout);
        // The call button lists numbers in a dialog; item 1, the second entry, is picked and its
        // tel URI is checked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("tel:0000-0000002", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** The WebView of the dialog the page opened, once it has loaded a page. */
    private static String loadedPage(PagesPitstopActivity home) throws InterruptedException {
        // The dialog shows after a wait under the tag "fragment_alert", so it is polled before the
        // cast.
        assertTrue(AppRun.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("fragment_alert") instanceof WebviewDailog));
        WebviewDailog dialog = (WebviewDailog) home.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        return shadowOf((WebView) dialog.getDialog().findViewById(R.id.webviewpages)).getLastLoadedUrl();
    }

    @Test
    public void theTrialFormLoadsFromTheServerFilledInForTheUser() throws Exception {
        PagesPitstopActivity home = home();
        click(home, R.id.trial_reg);
        String url = loadedPage(home);
        // The trial button's link carries a token query, unlike the menu's link checked in the
        // next test.
        assertTrue(url.startsWith(server.baseUrl() + "/pages/club-1288/form/mobile/preview?token="));
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            // Fetching the URL shows the server fills the form with the signed-in user's name.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("value=\"Fay Player\""));
        }
    }

    @Test
    public void thePageLinksMenuOpensTheChosenLink() throws Exception {
        PagesPitstopActivity home = home();
        click(home, R.id.page_link_one);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Trial registration", menu.getListView().getAdapter().getItem(0).toString());
        // Clicking row 0 with a null view still reaches the list's item listener.
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The link chosen from the menu has no token query.
        assertEquals(server.baseUrl() + "/pages/club-1288/form/mobile/preview", loadedPage(home));
    }

    /** Another page's feed opens by the page id as text, the way comments, search results and web pages pass it. */
    @Test
    public void anotherPagesFeedOpensByItsId() throws Exception {
        int admin = server.addUser("Kim", "Admin", "kim@upca.example", "91", "9000000077", "secret12");
        int page = server.addPage("Kanpur Strikers", admin);
        server.addPagePost(page, admin, "Nets at six");
        // Here the page id is a String extra, while other tests pass an int, so the screen must
        // accept both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagesPitstopActivity.class).putExtra("pageId", String.valueOf(page));
        PagesPitstopActivity other = Robolectric.buildActivity(PagesPitstopActivity.class, intent).setup().get();
        assertTrue(AppRun.waitFor(() -> "Kanpur Strikers".contentEquals(text(other, R.id.name))));
        // The signed-in user is not a member of the new page.
        assertEquals("JOIN", text(other, R.id.join_icon_click).toString());
        // The page has a post, so the empty-feed placeholder stays hidden.
        assertEquals(android.view.View.GONE, other.findViewById(R.id.noPageDataAvailable).getVisibility());
    }

    /** The trial form, sent as its page sends it: a missing phone is refused with the reason, a full one registered. */
    @Test
    public void theTrialFormRefusesAMissingPhone() throws Exception {
        java.net.HttpURLConnection empty = send("name=Fay+Player&phone=&role=Bowler");
        // getResponseCode sends the form and waits for the server's answer.
        assertEquals(422, empty.getResponseCode());
        // For an error status getInputStream throws, so the refusal's body is read from
        // getErrorStream.
        assertTrue(new String(empty.getErrorStream().readAllBytes(), "UTF-8").contains("Name and phone are required."));
        java.net.HttpURLConnection full = send("name=Fay+Player&phone=9100000001&role=Bowler");
        // The first full registration is number 1.
        assertTrue(new String(full.getInputStream().readAllBytes(), "UTF-8").contains("You are number 1."));
    }

    /**
     * Leaves the exchange open; the caller's getResponseCode or getInputStream completes it. With
     * no content type set, HttpURLConnection sends the body as form-urlencoded.
     */
    private java.net.HttpURLConnection send(String form) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/pages/club-1288/form").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes("UTF-8"));
        return post;
    }
}
