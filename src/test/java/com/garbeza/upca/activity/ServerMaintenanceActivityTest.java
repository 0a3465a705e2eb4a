/*
 * Builds the server-maintenance screen on its own. Checks that its close button is labelled and
 * visible, and that the notice text sits beside it.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server-maintenance screen, started by its own intent, shows the notice and the button that closes the app. */
@RunWith(RobolectricTestRunner.class)
public class ServerMaintenanceActivityTest {
    @Test
    public void itShowsTheNoticeAndTheCloseButton() {
        ServerMaintenanceActivity notice = Robolectric.buildActivity(ServerMaintenanceActivity.class).setup().get();
        Button close = notice.findViewById(R.id.closeAppButton);
        assertEquals("Close App", close.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        // The message is taken as the first child of the button's parent, so the notice must be
        // laid out before the button in the same container.
        TextView message = (TextView) ((ViewGroup) close.getParent()).getChildAt(0);
        assertEquals("The server is under maintenance. Please try again later.", message.getText().toString());
    }
}
