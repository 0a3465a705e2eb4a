/*
 * Checks that TournamentViewActivity, opened with a tournament id, shows the tournament's name
 * once loaded, and that the follow control changes both the screen and the server. A tournament
 * with two scheduled teams is seeded and the uninterested layout is clicked. The interested layout
 * must then become visible, and the server's header details must report is_following true.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older tournament view shows the tournament and its teams' matches, and follows it. */
@RunWith(RobolectricTestRunner.class)
public class TournamentViewActivityTest {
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
    public void showsTheTournamentAndFollowsIt() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // A match between two teams of the tournament is scheduled, so the screen has matches to
        // load as well as the header.
        run.schedule(id, run.team("Alpha", id), run.team("Beta", id));
        TournamentViewActivity view = Robolectric.buildActivity(TournamentViewActivity.class,
                new Intent().putExtra("tournamentsId", id)).setup().get();
        TextView name = view.findViewById(R.id.tournament_name);
        assertTrue(AppRun.waitFor(() -> "Club Cup".equals(name.getText().toString())));
        View follow = view.findViewById(R.id.uninterestedlayout);
        assertTrue(follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        assertTrue(AppRun.waitFor(() -> view.findViewById(R.id.interestedlayout).getVisibility() == View.VISIBLE));
        // Reads the server's own record, so the test fails if only the layout changed and nothing
        // was saved.
        assertTrue(run.call("GET", "/api/v1/new/tournaments/" + id + "/header_details", null).getJSONObject("data").getBoolean("is_following"));
    }
}
