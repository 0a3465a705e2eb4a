/*
 * Checks the second slide under a match summary. A match is made offline, given a ball and
 * uploaded, then opened on the scoreboard as an online match. Once the summary ViewPager has an
 * adapter and two child pages, clicking the second page must start GarbezaFourtyActivity. For a
 * viewer whose profile is not complete, that intent's profile extra must be false. The controller
 * is held in a field so the teardown can pause, stop and destroy the activity before stopping the
 * server.
 */
package com.garbeza.upca.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivityTest;
import com.garbeza.upca.activity.GarbezaFourtyActivity;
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

/** The slides under a match's summary; the power-player one checks the viewer's profile and asks to complete it. */
@RunWith(RobolectricTestRunner.class)
public class SummaryImagePagerAdapterTest {
    private StubServer server;
    private ActivityController<CricketMatchScoreboardActivity> controller;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void thePowerPlayerSlideAsksAViewerWithAnIncompleteProfileToCompleteIt() throws Exception {
        server = AppRun.server();
        int[] ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        // The ball is recorded against match ids[0], with ids[4] among its arguments. The match is
        // then uploaded, so the online scoreboard opened below finds it on the server.
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 1, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        MatchUploadWorkManagerTest.upload(ids[0]);
        AppRun.waitFor(() -> false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", ids[0]).putExtra("currentInningId", 1).putExtra("onlinematch", true);
        controller = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        CricketMatchScoreboardActivity activity = controller.get();
        ViewPager slides = activity.findViewById(R.id.mPager);
        // Waits for both the adapter and two laid-out pages, since clicking getChildAt(1) needs
        // the second page to exist.
        assertTrue(AppRun.waitFor(() -> slides.getAdapter() != null && slides.getChildCount() == 2));
        assertEquals(View.VISIBLE, slides.getVisibility());

        slides.getChildAt(1).performClick();
        Intent next = AppRun.nextScreen();
        assertNotNull(next);
        assertEquals(GarbezaFourtyActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the assertion fails both when the extra is
        // missing and when it is true.
        assertFalse("the profile is not complete yet", next.getBooleanExtra("profile", true));
    }
}
