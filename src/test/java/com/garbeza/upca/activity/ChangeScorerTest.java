/*
 * Tests for the screen that makes a new person a match's scorer. start() creates the organiser and
 * a match between two of the organiser's teams but signs no one in. Each test therefore signs in
 * its own user before addScorer(). That helper opens the screen with the match id, fills the add
 * sheet and waits for the screen's reply toast.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The match's organiser makes a new person its scorer; anyone else is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangeScorerTest {
    private StubServer server;
    private int organiser, matchId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        organiser = server.addUser("Omar", "Organiser", "omar@upca.example", "91", "9000000002", "secret12");
        // The returned match id is what addScorer puts in the "match" extra.
        matchId = server.addMatch(organiser, server.addTeam(organiser, "Lions"), server.addTeam(organiser, "Tigers"), 11);
    }

    @After
    public void stop() {
        server.stop();
    }

    private ChangeScorer addScorer() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangeScorer.class).putExtra("match", matchId);
        ChangeScorer screen = Robolectric.buildActivity(ChangeScorer.class, open).setup().get();
        screen.findViewById(R.id.addascorer).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.fn_official_search_official_name)).setText("Sid Scorer");
        ((EditText) sheet.findViewById(R.id.fn_phone_num)).setText("9833333333");
        sheet.findViewById(R.id.fn_add_official_in_list).performClick();
        // The answer comes back after the click, so the helper waits for any toast. Its result is
        // ignored, leaving each test's own toast assertion to report a timeout.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void theOrganiserMakesANewScorer() throws Exception {
        // Signing in as the organiser before the screen is built is what makes the change allowed.
        AppRun.signIn(server, organiser);
        ChangeScorer screen = addScorer();
        assertEquals("Sid Scorer is now the scorer.", ShadowToast.getTextOfLatestToast());
        // On success the screen closes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyTheOrganiserOrScorerMayChangeIt() throws Exception {
        // A newly added user is neither the organiser nor the scorer.
        AppRun.signIn(server, server.addUser("Val", "Viewer", "val@upca.example", "91", "9000000003", "secret12"));
        ChangeScorer screen = addScorer();
        assertEquals("Only the organiser or the scorer can change the scorer.", ShadowToast.getTextOfLatestToast());
        // When the change is refused, the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
