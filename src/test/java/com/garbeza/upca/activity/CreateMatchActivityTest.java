package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.events.TeamOneSelectedEvent;
import com.garbeza.upca.events.TeamTwoSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** D19: the older flow takes the teams, format, players and date, then a venue, then creates the match from the officials step. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityTest {
    private StubServer server;
    private int lions, tigers;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        int me = AppRun.signIn(server, "Omar");
        lions = server.addTeam(me, "Lions");
        tigers = server.addTeam(me, "Tigers");
        AppRun.post(server, "/api/v1/add-new-venue", "{\"name\":\"Green Park\",\"city_name\":\"Kanpur\"}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOlderFlowCreatesTheMatch() throws Exception {
        CreateMatchActivity form = Robolectric.buildActivity(CreateMatchActivity.class, new Intent()).setup().get();
        EventBus.getDefault().postSticky(new TeamOneSelectedEvent(lions, "Lions"));
        EventBus.getDefault().postSticky(new TeamTwoSelectedEvent(tigers, "Tigers"));
        ((Spinner) form.findViewById(R.id.create_match_number_of_official)).setSelection(1);
        ((Spinner) form.findViewById(R.id.create_match_number_of_player_count)).setSelection(10);
        ((Spinner) form.findViewById(R.id.create_match_select_format_sp)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.create_match_start_date_met).performClick();
        pressPositive();
        pressPositive();
        form.findViewById(R.id.createMatchNext).performClick();
        Intent toVenue = AppRun.nextScreen();
        AllVenueActivity venues = Robolectric.buildActivity(AllVenueActivity.class, toVenue).setup().get();
        RecyclerView list = venues.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Green Park", ((TextView) row.findViewById(R.id.all_venue_name_tv)).getText().toString());
        row.findViewById(R.id.all_venue_name_cb).performClick();
        venues.findViewById(R.id.toolbar_action).performClick();
        OfficialTournamentActivity officials = Robolectric.buildActivity(OfficialTournamentActivity.class, AppRun.nextScreen()).setup().get();
        officials.findViewById(R.id.toolbar_action).performClick();
        assertTrue(AppRun.waitFor(() -> officials.isFinishing()));
        assertEquals("Match Create Successfully", ShadowToast.getTextOfLatestToast());
    }
}
