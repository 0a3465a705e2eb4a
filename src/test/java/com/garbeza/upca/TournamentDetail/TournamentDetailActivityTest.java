/*
 * Checks the tournament screen against the stub server. The header name must match, and the tab
 * count must be one less than the server's tab list. The follow button must flip the header's
 * following flag locally and on the server. The share click is expected to start a chooser
 * carrying the tournament link. The second test opens one tournament, then delivers a new intent
 * for another, as the new-tournament form does. It checks that the screen reloads on the second
 * tournament and that following goes to that tournament's id.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.api.model.Tournament;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A tournament's header, its tabs as the server lists them, following it and sharing its link. */
@RunWith(RobolectricTestRunner.class)
public class TournamentDetailActivityTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void showsTheHeaderAndTabsFollowsAndShares() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        TournamentDetailActivity detail = TournamentRun.open(id);
        assertEquals("Club Cup", ((TextView) detail.findViewById(R.id.tournamentname)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.htab_tabs);
        // The screen shows one tab fewer than the server's tabs list returns.
        assertEquals(run.call("GET", "/api/v1/new/tournaments/" + id + "/tabs", null).getJSONArray("tabs").length() - 1, tabs.getTabCount());
        TextView follow = detail.findViewById(R.id.follow_tournament);
        assertEquals("FOLLOW", follow.getText().toString());
        follow.performClick();
        // Waits on the activity's header model, which is updated after the follow call returns.
        assertTrue(AppRun.waitFor(() -> detail.getTournamentHeaderDetail().getData().getIsFollowing()));
        assertEquals("FOLLOWING", follow.getText().toString());
        // The server's header is checked too, so a change made only on screen would fail the test.
        assertTrue(run.call("GET", "/api/v1/new/tournaments/" + id + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.sharelayout).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        // The started activity is a chooser, and the send intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link names the id twice. For id 5 it ends
        // "/share/tournament/5?mediatype=tournament&mid=5".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/tournament/" + id + "?mediatype=tournament&mid=" + id));
    }

    /** The new-tournament form reopens a shown tournament screen on the tournament it made; following that one is kept. */
    @Test
    public void followsTheTournamentItIsReopenedOn() throws Exception {
        // shown is the tournament the screen opens on, and made is the one it is reopened on.
        Tournament shown = new Tournament(), made = new Tournament();
        shown.setId(run.tournament("Club Cup", 0, 4));
        made.setId(run.tournament("Town Cup", 0, 4));
        ActivityController<TournamentDetailActivity> screen = Robolectric.buildActivity(TournamentDetailActivity.class,
                new Intent().putExtra("tournament", shown)).setup();
        TournamentRun.settle();
        // CLEAR_TOP with SINGLE_TOP delivers the intent to the existing instance through newIntent
        // instead of creating a new activity.
        TournamentDetailActivity detail = screen.newIntent(new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tournament", made)).get();
        TextView name = detail.findViewById(R.id.tournamentname);
        // The header must reload to the second tournament's name before follow is clicked, or the
        // follow would target the first one.
        assertTrue(AppRun.waitFor(() -> "Town Cup".equals(name.getText().toString())));
        detail.findViewById(R.id.follow_tournament).performClick();
        assertTrue(AppRun.waitFor(() -> detail.getTournamentHeaderDetail().getData().getIsFollowing()));
        // Following is recorded for made's id, not shown's.
        assertTrue(run.call("GET", "/api/v1/new/tournaments/" + made.getId() + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
    }
}
