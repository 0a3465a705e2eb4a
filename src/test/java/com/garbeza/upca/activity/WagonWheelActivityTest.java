/*
 * Walks a scorer from the scoreboard to the wagon wheel and back. On an offline match, tapping the
 * four-runs button starts WagonWheelActivity titled "Bowling Length". The test skips that first
 * step, picks "Cover", confirms, and resumes the paused scoreboard. The score must then read 4/0,
 * and the last stored match event must carry scoring area 3. The scoreboard controller is kept in
 * a field so the teardown can pause, stop and destroy it before the server stops.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.session.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** A scorer who marks the wagon wheel picks where the ball went, and the ball is kept with it. */
@RunWith(RobolectricTestRunner.class)
public class WagonWheelActivityTest {
    private StubServer server;
    private ActivityController<CricketMatchScoreboardActivity> scoring;

    @After
    public void stop() {
        scoring.pause().stop().destroy();
        server.stop();
    }

    /**
     * Advances the main looper's clock by 1100 ms so that delayed posts due within that time run;
     * it is called after every click that hands work to the looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void theScoringAreaPickedGoesWithTheBall() throws Exception {
        server = AppRun.server();
        int matchId = CricketMatchScoreboardActivityTest.offlineMatch(server)[0];
        // The user type "2" is saved before the scoreboard opens, alongside the isScorer extra, so
        // the screen comes up with the scoring controls for the click below.
        UserSession.saveUserType(RuntimeEnvironment.getApplication(), "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketMatchScoreboardActivity.class)
                .putExtra("matchId", matchId).putExtra("currentInningId", 1).putExtra("isScorer", true);
        scoring = Robolectric.buildActivity(CricketMatchScoreboardActivity.class, intent).setup();
        idle();
        scoring.get().findViewById(R.id.r4).performClick();
        idle();
        Intent wheel = shadowOf(scoring.get()).getNextStartedActivity();
        assertNotNull(wheel);
        assertEquals("Bowling Length", wheel.getStringExtra("title"));
        // The scoreboard is paused while the wheel is in front and resumed afterwards, the
        // lifecycle it would see with another activity on top; the score is read only after the
        // resume.
        scoring.pause();

        WagonWheelActivity activity = Robolectric.buildActivity(WagonWheelActivity.class, wheel).setup().get();
        // The first step is skipped; only after that does the "Cover" choice exist to be found by
        // its text.
        activity.findViewById(R.id.dialog_skip_btn).performClick();
        idle();
        CricketMatchScoreboardActivityTest.find(activity.getWindow().getDecorView(), "Cover").performClick();
        activity.findViewById(R.id.dialog_ok_btn).performClick();
        idle();
        scoring.resume();
        idle();

        assertEquals("4/0", ((TextView) scoring.get().findViewById(R.id.teamOneScoreTv)).getText().toString());
        List<MatchEvent> events = AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchId);
        // The check reads the stored event rather than the screen, so it proves the area picked on
        // the wheel was saved with the ball; "Cover" is only the failure message.
        assertEquals("Cover", 3, new JSONObject(events.get(events.size() - 1).getJson()).getInt("scoring_area"));
    }
}
