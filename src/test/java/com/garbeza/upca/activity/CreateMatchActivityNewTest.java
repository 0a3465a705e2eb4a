/*
 * Robolectric tests of the newer match form, run against a stub server. Before each test, start
 * signs a user in, adds two teams and a venue, and keeps their ids; stop shuts the server down
 * after each test. filledForm posts the events the team, venue and official pickers would send on
 * the default EventBus, then taps the format, the player count and the date dialogs. createdRow
 * submits that form, opens the screen it starts and returns the match's single row. The tests
 * check the create, edit and cover-picture paths, a score tap with the server down, and the order
 * of the validation toasts.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.TournamentDetail.TournamentMatchesFragment;
import com.garbeza.upca.TournamentRun;
import com.garbeza.upca.api.model.TeamSlot;
import com.garbeza.upca.events.OfficialChangedEvent;
import com.garbeza.upca.events.SelectedTeamEvent;
import com.garbeza.upca.events.VenueSelectedEvent2;
import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.garbeza.upca.model.response.venue.VenueListResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The match form, filled with the teams, venue and official its pickers hand back, creates the match, whose screen
 * lists it; its row there opens the form again, filled, to edit it. */
@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityNewTest {
    private StubServer server;
    /**
     * Ids the stub server handed out in start; they are set again before every test, so no test
     * sees another's data.
     */
    private int me, teamA, teamB, venueId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Omar");
        teamA = server.addTeam(me, "Lions");
        teamB = server.addTeam(me, "Tigers");
        // The venue id comes from the "venue" object of the add-venue reply, so the venue event
        // posted later carries an id the server knows.
        venueId = new org.json.JSONObject(AppRun.post(server, "/api/v1/add-new-venue", "{\"name\":\"Eden Park\",\"city_name\":\"Auckland\"}"))
                .getJSONObject("venue").getInt("id");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the team value a picker hands back, with only the id and name set; the form gets
     * nothing else about the team.
     */
    private static TeamSlot team(int id, String name) {
        TeamSlot t = new TeamSlot();
        t.setId(id);
        t.setName(name);
        return t;
    }

    /**
     * Accepts the newest dialog, then idles the main looper so queued work, such as a follow-up
     * dialog opening, runs before the caller goes on. The cast fails with a ClassCastException if
     * the newest dialog is not an android.app.AlertDialog.
     */
    private static void pressPositive() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form the hub's create button opens. */
    private CreateMatchActivityNew filledForm() {
        // An intent with no extras opens the form for a new match rather than an edit.
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        EventBus bus = EventBus.getDefault();
        // The events are posted only after setup has taken the form through resume; the second
        // argument names the slot each team fills.
        bus.post(new SelectedTeamEvent(team(teamA, "Lions"), "TeamA"));
        bus.post(new SelectedTeamEvent(team(teamB, "Tigers"), "TeamB"));
        VenueListResponse.VenueListData.Venue venue = new VenueListResponse.VenueListData.Venue();
        venue.setId(venueId);
        venue.setName("Eden Park");
        bus.post(new VenueSelectedEvent2(venue));
        OfficialListResponse.OfficialListData.OfficialItem umpire = new OfficialListResponse.OfficialListData.OfficialItem();
        umpire.setId(me);
        umpire.setRole("Umpire");
        // "add" is the change kind, so the user becomes the match's one official, with the umpire
        // role.
        bus.post(new OfficialChangedEvent(umpire, "add"));
        form.findViewById(R.id.one_day).performClick();
        RecyclerView counts = form.findViewById(R.id.recyclerview_player);
        // Robolectric gives a RecyclerView no size, so no rows are bound. Scrolling to position 8
        // and then measuring and laying the list out makes a holder for that row exist before it
        // is looked up.
        counts.scrollToPosition(8);
        counts.measure(0, 0);
        counts.layout(0, 0, 1000, 200);
        // This taps the count button on the ninth row, adapter position 8.
        counts.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.button_count).performClick();
        // The date field opens a dialog. The first press accepts it, and the second accepts the
        // dialog that opens after it. Both must be accepted, or the form is left without a date.
        form.findViewById(R.id.date_time).performClick();
        pressPositive();
        pressPositive();
        return form;
    }

    /** Creates the match of the filled form and returns the row of it on the screen that opens. */
    private View createdRow() throws Exception {
        // After done is tapped, AppRun.nextScreen gives back the intent the form started, which
        // must target the detail screen.
        filledForm().findViewById(R.id.done).performClick();
        Intent next = AppRun.nextScreen();
        assertEquals(TournamentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Match created successfully.", ShadowToast.getTextOfLatestToast());
        TournamentDetailActivity screen = Robolectric.buildActivity(TournamentDetailActivity.class, next).setup().get();
        // The title and tabs are read only after the view pager has an adapter; before that, the
        // tab lookup below has nothing to return.
        assertTrue(AppRun.waitFor(() -> ((ViewPager) screen.findViewById(R.id.htab_viewpager)).getAdapter() != null));
        // The screen title is the two team names joined by " vs ".
        assertEquals("Lions vs Tigers", ((TextView) screen.findViewById(R.id.tournamentname)).getText().toString());
        RecyclerView list = TournamentRun.tab(screen, TournamentMatchesFragment.class).requireView().findViewById(R.id.matches_recycleview);
        // The server is fresh for each test, so the list must show exactly one row: the match just
        // created.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        return list.getChildAt(0);
    }

    @Test
    public void aFilledFormCreatesTheMatchAndOpensItsScreen() throws Exception {
        // createdRow has already checked the toast, the detail screen and the title; here only
        // team A's name on the row is checked.
        View row = createdRow();
        assertEquals("Lions", ((TextView) row.findViewById(R.id.team_A_Name)).getText().toString());
        // on the hub's Matches tab, the single match's row offers its edit, which opens its form
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup(new android.os.Bundle()).get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_matches);
        // The matches tab builds its list only after it is selected, so the test waits until the
        // recycler can be found by id at all.
        assertTrue(AppRun.waitFor(() -> hub.findViewById(R.id.my_match_recycler) != null));
        RecyclerView mine = hub.findViewById(R.id.my_match_recycler);
        // The adapter is waited for separately, and must hold the single match, before row 0 is
        // read.
        assertTrue(AppRun.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1));
        View edit = AppRun.row(mine, 0).findViewById(R.id.edit_match);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // Only the started screen's class is checked here; the edit form itself is opened and
        // driven in the next test.
        assertEquals(CreateMatchActivityNew.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void theEditButtonOfItsRowOpensTheFilledFormAndSaves() throws Exception {
        // The edit button's intent carries what the form needs to load the saved match, so the
        // team fields fill in only after a server round trip; hence the wait on team one.
        createdRow().findViewById(R.id.edit_match).performClick();
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, AppRun.nextScreen()).setup().get();
        TextView teamOne = form.findViewById(R.id.team1_name);
        assertTrue(AppRun.waitFor(() -> teamOne.getText().toString().equals("Lions")));
        assertEquals("Tigers", ((TextView) form.findViewById(R.id.team2_name)).getText().toString());
        assertEquals("Eden Park", ((TextView) form.findViewById(R.id.venue_name)).getText().toString());
        // Only the format changes. The check on my-matches then finds total_overs stored as the
        // string "20".
        form.findViewById(R.id.twenty_twenty).performClick();
        form.findViewById(R.id.done).performClick();
        // The form finishes itself once the update succeeds, so the toast and the server's copy
        // are checked only after that.
        assertTrue(AppRun.waitFor(form::isFinishing));
        assertEquals("Match updated successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.get(server, "/api/v1/my-matches").contains("\"total_overs\":\"20\""));
        // the form then refreshes the phone's copy of the match from the server
        TournamentRun.settle();
    }

    @Test
    public void thePictureChosenAsTheCoverIsSavedAsTheCover() throws Exception {
        CreateMatchActivityNew form = filledForm();
        // The album photo is picked through the cover button before done is tapped, so it goes up
        // with the create request.
        AppRun.pickAlbumPhoto(form, R.id.edit_cover_camera, "ground.png");
        form.findViewById(R.id.done).performClick();
        // The started screen is taken off the queue but not opened; only the server's saved record
        // matters here.
        AppRun.nextScreen();
        // The match is read from the first entry of the data array, which on a fresh server is the
        // only one.
        JSONObject match = new JSONObject(AppRun.get(server, "/api/v1/my-matches")).getJSONArray("data").getJSONObject(0);
        // The picture must land in cover_image, and match_image must stay null.
        assertFalse(match.isNull("cover_image"));
        assertTrue(match.isNull("match_image"));
    }

    @Test
    public void theScoreButtonTappedWhileTheMatchIsNotLoadedDoesNotCrash() throws Exception {
        createdRow().findViewById(R.id.edit_match).performClick();
        Intent edit = AppRun.nextScreen();
        // The server is stopped after the edit intent is taken but before the form opens, so the
        // form cannot load the match.
        server.stop();
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, edit).setup().get();
        // There is no assertion: the test passes as long as this tap throws nothing.
        form.findViewById(R.id.mytournment_score_btn).performClick();
    }

    @Test
    public void aFormWithoutTeamsOrFormatIsRefused() throws Exception {
        CreateMatchActivityNew form = Robolectric.buildActivity(CreateMatchActivityNew.class, new Intent()).setup().get();
        form.findViewById(R.id.done).performClick();
        // Team A is checked first, so an empty form gets the team A message.
        assertEquals("Please select team A", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new SelectedTeamEvent(team(teamA, "Lions"), "TeamA"));
        EventBus.getDefault().post(new SelectedTeamEvent(team(teamB, "Tigers"), "TeamB"));
        form.findViewById(R.id.done).performClick();
        // With both teams set but no format, the next check fails on the format. Between them, the
        // two taps pin down the order of the checks.
        assertEquals("Select match format", ShadowToast.getTextOfLatestToast());
    }
}
