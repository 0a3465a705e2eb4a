/*
 * Opens the home feed through helpers from PagesPitstopActivityTest and taps the photo of the post
 * at position 5. It checks that the stories viewer gets one progress bar per photo, fills the last
 * bar and finishes. The tall screen set by @Config lays out more of the feed, since the tapped
 * post needs a bound view holder.
 */
package com.garbeza.upca.activity;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.open;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A post's photos, opened from the feed, play as stories one after the other, then the viewer closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StoriesActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Sam");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPostsTwoPhotosAreSteppedThrough() throws Exception {
        PagesPitstopActivity home = open();
        RecyclerView feed = home.findViewById(R.id.pagesFeedRv);
        feed.scrollToPosition(5); // the seeded post with two photos
        // Lets the scroll and layout settle first; a holder missing here would make the next line
        // throw.
        run(300);
        feed.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.fn_imageview).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), next.getComponent().getClassName());
        StoriesActivity stories = Robolectric.buildActivity(StoriesActivity.class, next).setup().get();
        ViewGroup bars = stories.findViewById(R.id.stories);
        assertEquals(2, bars.getChildCount());
        run(1500); // (Robolectric runs the bars' animations at once)
        // A scale of 1 on the second bar's inner view means the last bar is full; tolerance 0
        // demands the exact value.
        assertEquals(1f, ((ViewGroup) bars.getChildAt(1)).getChildAt(0).getScaleX(), 0f);
        // After the last photo the viewer finishes itself.
        assertTrue(stories.isFinishing());
    }
}
