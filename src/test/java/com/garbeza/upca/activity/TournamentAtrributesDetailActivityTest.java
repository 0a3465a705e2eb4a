package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E16: the older setup wizard's checklist for a new tournament; its first step (venues) opens the venue picker. */
@RunWith(RobolectricTestRunner.class)
public class TournamentAtrributesDetailActivityTest {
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
    public void listsTheStepsAndOpensVenues() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        TournamentAtrributesDetailActivity wizard = Robolectric.buildActivity(TournamentAtrributesDetailActivity.class,
                new Intent().putExtra("tournament_id", id)).setup().get();
        RecyclerView steps = wizard.findViewById(com.garbeza.upca.R.id.attribute_list_recyclerview);
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(steps).contains("Match Schedules")));
        TournamentRun.row(steps, "Venues").performClick();
        Intent venues = AppRun.nextScreen();
        assertEquals(CreateVenueForTournamentActivity.class.getName(), venues.getComponent().getClassName());
    }
}
