/*
 * Checks the Gallery tab of a tournament's detail screen against a stub server. A logo is stored
 * through the API before the screen opens. The tab's grid must then fill with exactly one item
 * while the no-image view stays hidden.
 */
package com.garbeza.upca.TournamentDetail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.TournamentRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Gallery tab shows the tournament's pictures, or says there are none. */
@RunWith(RobolectricTestRunner.class)
public class TournamentHighlightsFragmentTest {
    private TournamentRun run;

    /**
     * Each test gets a fresh stub server with a signed-in organiser, and stop() shuts that server
     * down after the test.
     */
    @Before
    public void start() throws Exception {
        run = TournamentRun.signIn("Org");
    }

    @After
    public void stop() {
        run.server.stop();
    }

    @Test
    public void showsTheTournamentsPictures() throws Exception {
        int id = run.tournament("Club Cup", 0, 4);
        // A four-byte array, Base64-encoded and sent as the tournament's logo field. The update is
        // made before open(), so the tab's first load already has a picture to show.
        String png = java.util.Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        run.call("POST", "/api/v1/tournaments/" + id + "/partial_update", "{\"logo\":\"" + png + "\"}");
        TournamentHighlightsFragment tab = TournamentRun.tab(TournamentRun.open(id), TournamentHighlightsFragment.class);
        RecyclerView grid = tab.requireView().findViewById(R.id.highlightsRecycleview);
        // The grid fills asynchronously, so the item count is polled rather than read at once. A
        // count that never reaches 1 fails the assertion.
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        assertTrue(tab.requireView().findViewById(R.id.no_image_fc).getVisibility() != View.VISIBLE);
    }
}
