/*
 * Opens the Stats tab for a tournament built by played() and waits for its headings. It then taps
 * the name in the player-of-the-tournament row. The next screen must be the web view pointed at
 * that player's stats.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Stats tab shows the tournament's best players from its scored balls; a name opens the player's stats page. */
@RunWith(RobolectricTestRunner.class)
public class TournamentStatsFragmentTest {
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
    public void showsTheBestAndOpensAPlayersStats() throws Exception {
        int[] ids = run.played("Club Cup");
        View tab = TournamentRun.tab(TournamentRun.open(ids[0]), TournamentStatsFragment.class).requireView();
        // The tab writes its headings and names in capitals, hence the upper-case checks. The text
        // is polled because the figures arrive asynchronously.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(tab).contains("MOST RUNS")));
        assertTrue(TournamentRun.shown(tab).contains("SAM BAT"));
        // row() scrolls the list until a row showing the heading exists, then taps the name inside
        // that same row.
        TournamentRun.row(tab.findViewById(R.id.recycler_view), "PLAYER OF THE TOURNAMENT").findViewById(R.id.profile_name).performClick();
        Intent stats = AppRun.nextScreen();
        assertEquals(com.garbeza.upca.activity.OpenWebViewActivity.class.getName(), stats.getComponent().getClassName());
        // ids[2] is the batsman from played(). The web view receives the stats address in its
        // common_url extra.
        assertTrue(stats.getStringExtra("common_url").contains("/player-stats/" + ids[2]));
    }
}
