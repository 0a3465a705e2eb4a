/*
 * Tests the club page's About screen, reached as a user reaches it. The about() helper opens the
 * home screen for a page id, waits for the header name and taps About. It then builds the About
 * screen from the intent that tap started, so About receives the extras the home screen really
 * passes. One test checks the officials, social links and contact text for the seeded page, then
 * the three venue buttons. The other creates a bare page and checks that its empty fields stay
 * blank.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.DialogActivity.VideoPlayerDialog;
import com.garbeza.upca.DialogActivity.WebviewDailog;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The club page's About, opened from the home screen: details, officials, social links, venues (Maps, aerial video, site tour). */
@RunWith(RobolectricTestRunner.class)
public class PagesAboutActivityNewTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Ann");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a page as the home screen does and taps its About. */
    private static PagesAboutActivityNew about(int pageId) throws InterruptedException {
        // The page id is passed as an int extra here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagesPitstopActivity.class).putExtra("pageId", pageId);
        PagesPitstopActivity home = Robolectric.buildActivity(PagesPitstopActivity.class, intent).setup().get();
        // A non-empty name shows the page data has arrived, so About is tapped only after the
        // header is filled.
        assertTrue(AppRun.waitFor(() -> ((TextView) home.findViewById(R.id.name)).length() > 0));
        home.findViewById(R.id.page_about).performClick();
        // AppRun.nextScreen supplies the intent the About tap started.
        return Robolectric.buildActivity(PagesAboutActivityNew.class, AppRun.nextScreen()).setup().get();
    }

    @Test
    public void theAboutShowsTheServersDetailsAndOpensTheVenues() throws Exception {
        PagesAboutActivityNew about = about(1288);
        RecyclerView officials = about.findViewById(R.id.officialRecycleView);
        // The adapter is set only once the server answers, so the test waits before counting.
        assertTrue(AppRun.waitFor(() -> officials.getAdapter() != null));
        // One official and one social link, as the server has for page 1288.
        assertEquals(1, officials.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) about.findViewById(R.id.socialRecycleView)).getAdapter().getItemCount());
        assertEquals("+91 522 000 0001", ((TextView) about.findViewById(R.id.contact_pr_dec)).getText().toString());
        about.findViewById(R.id.address_club1).performClick();
        // The address tap targets the Maps app package explicitly, not a generic view intent.
        assertEquals("com.google.android.apps.maps", shadowOf(about).getNextStartedActivity().getPackage());
        about.findViewById(R.id.club1_play).performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog is findable
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("fragment_alert") instanceof VideoPlayerDialog);
        about.findViewById(R.id.club1_tour_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tour dialog is found by type among all fragments rather than by tag.
        WebviewDailog tour = (WebviewDailog) about.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebviewDailog).findFirst().get();
        // The tour dialog's web view must have loaded the venue's tour link.
        assertEquals("https://www.association.example/kamla-club/",
                shadowOf((WebView) tour.getDialog().findViewById(R.id.webviewpages)).getLastLoadedUrl());
    }

    /** A page without contacts or founding date leaves those lines empty. */
    @Test
    public void aPageWithoutContactsShowsNoDraftText() throws Exception {
        // addPage returns the new page's id; that page has no contacts or founding date.
        PagesAboutActivityNew about = about(server.addPage("Park Club", 1000));
        // Waiting on the academy field showing the new page's name proves the data has loaded
        // before the blank fields are checked.
        assertTrue(AppRun.waitFor(() -> "Park Club".contentEquals(((TextView) about.findViewById(R.id.academy)).getText())));
        for (int id : new int[]{R.id.contact_pr_dec, R.id.contact_sec_dec, R.id.create_date}) {
            // Each field must be the empty string, with no placeholder text left from the layout.
            assertEquals("", ((TextView) about.findViewById(id)).getText().toString());
        }
    }
}
