/*
 * Checks a video post of the club feed. With the screen qualifier making the window tall, the feed
 * is scrolled so that position 4 is bound, and the holder is told the video is playing. The server
 * must then count one view for post 3, and the row must show "1 Views". Clicking the volume button
 * stores the muted choice in UserSession and swaps which of the two volume buttons is visible; the
 * other button clears the choice again. A user is signed in before each test, so the view is
 * counted for a signed-in user.
 */
package com.garbeza.upca.feed;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.open;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A video of the feed counts a view on the server when it plays and the row shows the new count; the mute button keeps the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostViewHolder3Test {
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
    public void playingCountsAViewAndMuteIsRemembered() throws Exception {
        PagesPitstopActivity home = open();
        RecyclerView feed = home.findViewById(R.id.pagesFeedRv);
        // scrollToPosition only requests a layout, so run(300) comes before the holder at position
        // 4 is looked up.
        feed.scrollToPosition(4);
        run(300);
        PostViewHolder3 video = (PostViewHolder3) feed.findViewHolderForAdapterPosition(4); // the seeded video post, id 3
        video.onPlaying(); // as the player reports it (ExoPlayer does not decode under Robolectric)
        run(800);
        // The count is read from the server's own record of post 3, and the row's text is then
        // checked to show the same number.
        assertEquals(1, server.post(3).get("views"));
        assertEquals("1 Views", ((android.widget.TextView) video.itemView.findViewById(R.id.view_count_text)).getText().toString());
        // volume_up is the button shown while sound is on; clicking it mutes, after which
        // volume_off is the one shown.
        View mute = video.itemView.findViewById(R.id.volume_up), unmute = video.itemView.findViewById(R.id.volume_off);
        mute.performClick();
        assertTrue(UserSession.isVideoMuted(RuntimeEnvironment.getApplication()));
        assertTrue(unmute.getVisibility() == View.VISIBLE && mute.getVisibility() == View.GONE);
        unmute.performClick();
        assertFalse(UserSession.isVideoMuted(RuntimeEnvironment.getApplication()));
    }
}
