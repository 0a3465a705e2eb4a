/*
 * Drives the Leaderboard tab of a tournament whose match has two scored balls. It waits for the
 * four sub-tabs and reads the batsman list inside the child BatsmanFragment. It then switches to
 * the third sub-tab, finds the fielder's row and taps the name. Finally it inspects the stats page
 * that the next screen would load. The figures come from played(): the batsman scores 4 runs and
 * the fielder takes one catch.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.fragment.BatsmanFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Leaderboard tab lists the tournament's batsmen and fielders; a fielder opens the player's stats page, served with the player's figures. */
@RunWith(RobolectricTestRunner.class)
public class TournamentLeaderboardFragmentTest {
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
    public void listsBatsmenAndFieldersAndOpensOnesStats() throws Exception {
        // ids holds the tournament, match, batsman and fielder ids, in that order.
        int[] ids = run.played("Club Cup");
        TournamentLeaderboardFragment tab = TournamentRun.tab(TournamentRun.open(ids[0]), TournamentLeaderboardFragment.class);
        TabLayout boards = tab.requireView().findViewById(R.id.tablayout_leaderboard);
        assertTrue(AppRun.waitFor(() -> boards.getTabCount() == 4));
        // The batsman list lives in a child fragment of the tab, so it is reached through the
        // child fragment manager rather than by a view id on the tab.
        View batsmen = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BatsmanFragment).findFirst().get().requireView();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(batsmen).contains("Sam Bat\nAlpha\nMatches 1 · Runs 4")));
        // Index 2 is the third of the four sub-tabs. settle() lets the switch and its request
        // finish before the fielding list is looked up.
        boards.getTabAt(2).select();
        TournamentRun.settle();
        RecyclerView fielders = tab.requireView().findViewById(R.id.fieldingRecycleview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(fielders).contains("Kim Field")));
        // The row also shows the player's initials as a text of its own. The trailing newline
        // comes from shown(), which ends each TextView with one.
        assertTrue(TournamentRun.shown(TournamentRun.row(fielders, "Kim Field")).contains("KF\n"));
        TournamentRun.row(fielders, "Kim Field").findViewById(R.id.playerName).performClick();
        Intent stats = AppRun.nextScreen();
        assertEquals(com.garbeza.upca.activity.OpenWebViewActivity.class.getName(), stats.getComponent().getClassName());
        // The page links call the Android bridge with the player's and the tournament's ids. The
        // catch from played()'s second ball appears as a count of 1.
        String page = com.garbeza.upca.activity.OpenWebViewActivityTest.page(stats);
        assertTrue(page.contains("Android.openProfile('" + ids[3] + "')\">Kim Field</a>"));
        assertTrue(page.contains("Android.openTournament('" + ids[0] + "')\">Club Cup</a>"));
        assertTrue(page.contains("<td>Catches</td><td>1</td>"));
    }
}
