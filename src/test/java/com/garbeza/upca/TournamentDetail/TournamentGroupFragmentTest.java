/*
 * Signs in as an organiser, adds two teams and saves two groups with one qualifier through the
 * stub API, then opens the Groups tab. It checks that both groups and the summary line are listed.
 * Through the add-team dialog it puts Alpha into Group A and then reads the first group's team
 * count from the server.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Groups tab shows the groups and their qualifiers; its organiser puts a team into a group. */
@RunWith(RobolectricTestRunner.class)
public class TournamentGroupFragmentTest {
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
    public void assignsATeamToAGroup() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        run.team("Alpha", id);
        run.team("Beta", id);
        run.call("POST", "/api/v1/new/tournaments/" + id + "/saveGroupCount", "{\"no_of_groups\":2,\"no_of_qualifier\":1}");
        TournamentDetailActivity detail = TournamentRun.open(id);
        TournamentGroupFragment tab = TournamentRun.tab(detail, TournamentGroupFragment.class);
        RecyclerView groups = tab.requireView().findViewById(R.id.noOfGroupAndQualifier);
        // Group B is the last row, so once it shows, the summary line is loaded as well.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(groups).contains("Group B")));
        assertTrue(TournamentRun.shown(groups).contains("2 Groups and 1 Qualifiers selected"));
        // The trailing newline ties the match to the row that starts with Group A.
        TournamentRun.row(groups, "Group A\n").findViewById(R.id.noOfTeamSelected).performClick();
        TournamentRun.settle();
        DialogFragment pick = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AddTeamToGroupFragment.Companion.getTagName());
        RecyclerView teams = pick.requireView().findViewById(R.id.teamRecycleview);
        // Waits for Beta, the later team, so the whole list has loaded before Alpha is picked.
        assertTrue(AppRun.waitFor(() -> TournamentRun.shown(teams).contains("Beta")));
        TournamentRun.row(teams, "Alpha").findViewById(R.id.mainLayout).performClick();
        pick.requireView().findViewById(R.id.addButton).performClick();
        // A null getDialog() shows the dialog was dismissed after the add.
        assertTrue(AppRun.waitFor(() -> pick.getDialog() == null));
        // The first group returned, which is expected to be Group A, now holds one team.
        assertEquals(1, run.call("GET", "/api/v1/new/tournaments/" + id + "/getGroupsDetail", null).getJSONArray("groups").getJSONObject(0).getInt("no_of_teams"));
    }
}
