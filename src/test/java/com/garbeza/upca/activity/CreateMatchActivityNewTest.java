package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.api.model.TeamSlot;
import com.garbeza.upca.events.OfficialChangedEvent;
import com.garbeza.upca.events.SelectedTeamEvent;
import com.garbeza.upca.events.VenueSelectedEvent2;
import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.garbeza.upca.model.response.venue.VenueListResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** D1: the match form, filled with the teams, venue and official its pickers hand back, creates the match. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityNewTest {
    private StubServer server;
    private int me, teamA, teamB;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Omar");
        teamA = server.addTeam(me, "Lions");
        teamB = server.addTeam(me, "Tigers");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static TeamSlot team(int id, String name) {
        TeamSlot t = new TeamSlot();
        t.setId(id);
        t.setName(name);
        return t;
    }

    private static void pressPositive() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFilledFormCreatesTheMatch() throws Exception {
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        EventBus bus = EventBus.getDefault();
        bus.post(new SelectedTeamEvent(team(teamA, "Lions"), "TeamA"));
        bus.post(new SelectedTeamEvent(team(teamB, "Tigers"), "TeamB"));
        VenueListResponse.VenueListData.Venue venue = new VenueListResponse.VenueListData.Venue();
        venue.setName("Eden Park");
        bus.post(new VenueSelectedEvent2(venue));
        OfficialListResponse.OfficialListData.OfficialItem umpire = new OfficialListResponse.OfficialListData.OfficialItem();
        umpire.setId(me);
        umpire.setRole("Umpire");
        bus.post(new OfficialChangedEvent(umpire, "add"));
        form.findViewById(R.id.twenty_twenty).performClick();
        RecyclerView counts = form.findViewById(R.id.recyclerview_player);
        counts.scrollToPosition(8);
        counts.measure(0, 0);
        counts.layout(0, 0, 1000, 200);
        counts.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.button_count).performClick();
        form.findViewById(R.id.date_time).performClick();
        pressPositive();
        pressPositive();
        form.findViewById(R.id.done).performClick();
        Intent next = AppRun.nextScreen();
        assertEquals(TournamentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Match created successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormWithoutTeamsOrFormatIsRefused() throws Exception {
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        form.findViewById(R.id.done).performClick();
        assertEquals("Please select team A", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new SelectedTeamEvent(team(teamA, "Lions"), "TeamA"));
        EventBus.getDefault().post(new SelectedTeamEvent(team(teamB, "Tigers"), "TeamB"));
        form.findViewById(R.id.done).performClick();
        assertEquals("Select match format", ShadowToast.getTextOfLatestToast());
    }
}
