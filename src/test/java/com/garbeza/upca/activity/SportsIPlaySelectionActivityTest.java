/*
 * Signs a user in on a fresh stub server and opens the sports-I-play selection with an empty list
 * of chosen sports. It waits for the grid to load six sports, taps the second, and checks that it
 * now uses the selected background.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

/** The sports I play grid lists the server's sports; a tap marks one chosen. */
@RunWith(RobolectricTestRunner.class)
public class SportsIPlaySelectionActivityTest {
    @Test
    public void aTappedSportIsChosen() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        SportsIPlaySelectionActivity a = Robolectric.buildActivity(SportsIPlaySelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportsIPlaySelectionActivity.class).putExtra("sportIPlay", new ArrayList<>())).setup().get();
        RecyclerView grid = a.findViewById(R.id.sportIplaySelectionProcess);
        assertTrue(AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 6));
        View football = AppRun.row(grid, 1);
        assertEquals("Football", ((TextView) football.findViewById(R.id.grid_text)).getText().toString());
        football.findViewById(R.id.sportGrid).performClick();
        // getCreatedFromResId gives the drawable resource the background was inflated from.
        assertEquals(R.drawable.sport_selected, shadowOf(football.findViewById(R.id.sportGrid).getBackground()).getCreatedFromResId());
        server.stop();
    }
}
