/*
 * Tests the Matches tab for a tournament with one scheduled match, while a second user shares the
 * same server. The row must show the team and the formatted start time. A tap on follow must flip
 * the row to its following state, and the fan's own request to the server must see it. Share must
 * start a chooser whose text ends with the match's share path. The row's open control must launch
 * the match screen carrying the match id.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Matches tab lists the tournament's matches with their dates; follow, share and open one under way. */
@RunWith(RobolectricTestRunner.class)
public class TournamentMatchesFragmentTest {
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
    public void listsFollowsSharesAndOpensAMatch() throws Exception {
        int[] ids = run.played("Club Cup");
        int id = ids[0], match = ids[1];
        // signInOther signs the app in as the fan, so the taps below act as the fan. run keeps the
        // organiser's token for its own calls.
        TournamentRun fan = run.signInOther("Fan");
        TournamentDetailActivity detail = TournamentRun.open(id);
        TournamentMatchesFragment tab = TournamentRun.tab(detail, TournamentMatchesFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.matches_recycleview);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.team_A_Name)).getText().toString());
        // This is the start time that schedule() sends, in the row's display format. trim drops
        // padding around the text.
        assertEquals("21 Dec, 2026 at 10:00 AM", ((TextView) row.findViewById(R.id.tvDateAndTimeMatch)).getText().toString().trim());
        row.findViewById(R.id.follow_id).performClick();
        assertTrue(AppRun.waitFor(() -> row.findViewById(R.id.following_id).getVisibility() == View.VISIBLE));
        assertTrue(fan.call("GET", "/api/v1/new/tournaments/" + id + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
        // Storage permission is granted to the application before the share tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.share_via).performClick();
        // The chooser starts asynchronously, so the test polls for it. peekNextStartedActivity
        // leaves the intent in place for the read below.
        assertTrue(AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        // The started intent is a chooser that wraps the real share intent in EXTRA_INTENT. That
        // inner intent's text must end with the match's share path and query.
        assertTrue(((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/match/" + match + "?mediatype=match&mid=" + match));
        row.findViewById(R.id.all_matches).performClick();
        Intent open = AppRun.nextScreen();
        assertEquals(com.garbeza.upca.activity.MatchFlowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(match, open.getIntExtra("matchId", 0));
    }
}
