/*
 * Checks that ViewIds, which holds view ids as plain numbers, agrees with the generated R.id. One
 * constant is compared with R.id directly. Two are resolved back to their entry names, and one is
 * looked up by name through getIdentifier.
 */
package com.garbeza.upca;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The view ids written as numbers in ViewIds name the same views as R.id in the packaged resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewIdsTest {
    @Test
    public void numbersInViewIdsAreTheResourceIdsOfTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.id.ALT, ViewIds.ALT);
        // getResourceEntryName turns the number back into the id's name, failing if no resource
        // has that number.
        assertEquals("youtube_player_view", res.getResourceEntryName(ViewIds.youtube_player_view));
        assertEquals("aboutLayout", res.getResourceEntryName(ViewIds.aboutLayout));
        // getIdentifier searches the id type of the app's package, the reverse of the name lookup
        // above.
        assertEquals(ViewIds.close_im, res.getIdentifier("close_im", "id", "com.garbeza.upca"));
    }
}
