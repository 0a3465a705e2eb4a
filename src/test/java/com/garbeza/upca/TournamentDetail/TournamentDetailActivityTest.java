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
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E3: a tournament's header, its tabs as the server lists them, following it and sharing its link. */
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
        assertEquals(run.call("GET", "/api/v1/new/tournaments/" + id + "/tabs", null).getJSONArray("tabs").length() - 1, tabs.getTabCount());
        TextView follow = detail.findViewById(R.id.follow_tournament);
        assertEquals("FOLLOW", follow.getText().toString());
        follow.performClick();
        assertTrue(AppRun.waitFor(() -> detail.getTournamentHeaderDetail().getData().getIsFollowing()));
        assertEquals("FOLLOWING", follow.getText().toString());
        assertTrue(run.call("GET", "/api/v1/new/tournaments/" + id + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.sharelayout).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/tournament/" + id + "?mediatype=tournament&mid=" + id));
    }
}
