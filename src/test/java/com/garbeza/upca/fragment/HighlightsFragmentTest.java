/*
 * Scores a four and a single in an offline match, syncs them, then opens the scoreboard as an
 * online match and turns its pager to the highlights page. The shown helper lays out the whole
 * window before each look, so the list has rows. It then searches only the highlights list with
 * FullScoreBoardFragmentTest.find. Last, the test scores a six and uses
 * FullScoreBoardFragmentTest.pushed to sync again until the six appears live.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivityTest;
import com.garbeza.upca.services.MatchUploadWorkManagerTest;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The highlights tab lists a match's boundaries and wickets, and a new one arrives live at the top. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsFragmentTest {
    private StubServer server;
    private ActivityController<CricketMatchScoreboardActivity> controller;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Whether the highlights list, laid out as the device would, shows the text. */
    private static boolean shown(View root, String text) {
        // The window is measured and laid out at exactly 1080 by 1920, so the RecyclerView creates
        // views for its rows; without a layout it would have no child views to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View list = root.findViewById(R.id.highlightsRecycleview);
        // list is null until the highlights tab is inflated, and the check simply fails until
        // then.
        return list != null && FullScoreBoardFragmentTest.find(list, text) != null;
    }

    @Test
    public void highlightsListTheBoundariesAndFollowTheScorer() throws Exception {
        server = AppRun.server();
        int[] ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 4, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        // A single after the four: it must not be listed, and as an odd run it passes the strike
        // to Bob P for the next ball.
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 1, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        MatchUploadWorkManagerTest.upload(ids[0]);
        AppRun.waitFor(() -> false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", ids[0]).putExtra("currentInningId", 1).putExtra("onlinematch", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        ((ViewPager) controller.get().findViewById(R.id.summary_score_viewpager)).setCurrentItem(3);
        assertTrue(AppRun.waitFor(() -> shown(root, "Dan P to Ann P, FOUR")));
        // Checked right after the four showed, so the list is already loaded when the single is
        // found missing.
        assertTrue("the single is no highlight", !shown(root, "Dan P to Ann P, 1 run"));

        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 6, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        // The six is expected to Bob P because the single changed the strike.
        assertTrue("pushed live", FullScoreBoardFragmentTest.pushed(ids[0], () -> shown(root, "Dan P to Bob P, SIX")));
    }
}
