/*
 * Checks the path from a club page to its tournaments. The signed-in user is made admin of page
 * 1288, and the page's tournament button starts TournamentTypeActivity. That list shows only the
 * tournament made for the page, and clicking the row opens its detail screen with the Tournament
 * passed along. The create button starts NewTournamentActivity for the same page. Each started
 * screen is read back through AppRun.nextScreen and, where the flow goes on, built from that
 * intent.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.api.model.Tournament;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's tournament button opens the Match Center, which lists the club's tournaments, opens one and starts a new one. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTypeActivityTest {
    private TournamentRun run;

    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
        // Made admin before any test opens the page, so the page screen is shown to a user with
        // admin rights on 1288.
        run.server.makePageAdmin(1288, run.userId);
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void listsTheClubsTournamentsOpensOneAndCreates() throws Exception {
        int id = run.tournament("Club Cup", 1288, 4);
        // A second tournament, made with page 0, must not appear: the list below is expected to
        // hold exactly one row.
        run.tournament("Own Cup", 0, 4);
        PagesPitstopActivity home = Robolectric.buildActivity(PagesPitstopActivity.class, new Intent().putExtra("pageId", 1288)).setup().get();
        // Waiting for the page name to fill in means the page's data has arrived before the
        // tournament button is clicked.
        AppRun.waitFor(() -> ((TextView) home.findViewById(R.id.name)).getText().length() > 0);
        home.findViewById(R.id.tournament_button).performClick();
        TournamentTypeActivity center = Robolectric.buildActivity(TournamentTypeActivity.class, AppRun.nextScreen()).setup().get();
        RecyclerView list = center.findViewById(R.id.pagesTournament);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        assertEquals("Club Cup", ((TextView) list.getChildAt(0).findViewById(R.id.tournament_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = AppRun.nextScreen();
        assertEquals(TournamentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole Tournament as a serializable extra, so its id is
        // compared with the id the server returned when it was created.
        assertEquals(id, ((Tournament) detail.getSerializableExtra("tournament")).getId().intValue());
        center.findViewById(R.id.createTour).performClick();
        Intent create = AppRun.nextScreen();
        assertEquals(NewTournamentActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1288, create.getIntExtra("page_id", 0));
    }
}
