package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E9: the Points Table tab shows a row for each of the tournament's teams. */
@RunWith(RobolectricTestRunner.class)
public class PointTableFragmentTest {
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
    public void showsEachTeamsRow() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        run.team("Beta", id);
        View table = TournamentRun.tab(TournamentRun.open(id), PointTableFragment.class).requireView();
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(table).contains("Beta")));
        assertTrue(TournamentRun.shown(table).contains("Alpha\n0\n0\n0\n0\n0"));
    }
}
