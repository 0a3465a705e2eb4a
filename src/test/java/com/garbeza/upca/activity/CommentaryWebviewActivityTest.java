/*
 * One test checks the ball-by-ball commentary for a match scored offline. It builds the match with
 * CricketMatchScoreboardActivityTest's helper, records two balls and uploads them to the stub
 * server. It then opens the commentary screen for that match id. shown() lays out the whole window
 * at a fixed 1080x1920 on every call, so the expandable list creates its rows before the text
 * search runs.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.services.MatchUploadWorkManagerTest;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The ball-by-ball commentary of a match's innings, as the summary's commentary link opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommentaryWebviewActivityTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Whether the screen, laid out as the device would, shows the text. */
    private static boolean shown(View root, String text) {
        // EXACTLY specs size the window like a phone screen; without a layout pass, the list's
        // children would not exist for find() to reach.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return CricketMatchScoreboardActivityTest.find(root, text) != null;
    }

    @Test
    public void anInningsOpensToItsCommentaryNewestFirst() throws Exception {
        server = AppRun.server();
        // ids[0] is the match id used throughout. ids[3] and ids[4] are ids from the same helper
        // that go into the recorded balls.
        int[] ids = CricketMatchScoreboardActivityTest.offlineMatch(server);
        // The first of two balls in innings 1; the test later expects it as Dan P's FOUR to Ann P.
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, -1, 0, 0, 4, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, 0, 0, 0, null);
        // The second ball, which the test later expects as Ann P's dismissal.
        CricketMatchScoringUtils.recordBall(ids[0], 1, 0, 1, 0, 0, 0, 0, 0, ids[4], 0, "fine", 0, 0, 0, 0, ids[3], 0, 0, null);
        // The commentary screen reads from the server, so the locally recorded balls must be
        // uploaded first.
        MatchUploadWorkManagerTest.upload(ids[0]);
        // This condition never holds, so the call spends its full wait while the upload finishes;
        // the false result is ignored.
        AppRun.waitFor(() -> false);

        CommentaryWebviewActivity activity = Robolectric.buildActivity(CommentaryWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentaryWebviewActivity.class).putExtra("matchId", ids[0])).setup().get();
        View root = activity.getWindow().getDecorView();
        // The innings header appears before any ball text, so its group must load first.
        assertTrue(AppRun.waitFor(() -> shown(root, "Lions innings")));
        ((ExpandableListView) activity.findViewById(R.id.lvExp)).expandGroup(0);
        // The dismissal, recorded last, is checked first because the list shows the newest ball at
        // the top.
        assertTrue(AppRun.waitFor(() -> shown(root, "Dan P to Ann P, OUT! Ann P goes")));
        assertTrue(shown(root, "Dan P to Ann P, FOUR"));
        // "0.2" is the over label of the second ball.
        assertTrue(shown(root, "0.2"));
    }
}
