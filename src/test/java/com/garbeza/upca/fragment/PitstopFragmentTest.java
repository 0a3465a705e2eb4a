package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.feed.FriendRequestHolder;
import com.garbeza.upca.feed.PageFeedPostsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** B17: the personal home feed shows the user's posts with the suggestion cards, which load their own lists. */
@RunWith(RobolectricTestRunner.class)
public class PitstopFragmentTest {
    private StubServer server;
    private int me;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        me = AppRun.signIn(server, "Pat");
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView homeFeed() throws Exception {
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        PageFeedPostsTest.idle();
        return home.findViewById(R.id.recyclerViewPitstop);
    }

    @Test
    public void theHomeFeedSuggestsFriendsOfFriends() throws Exception {
        int bo = server.addUser("Bo", "Batter", "bo@upca.example", "91", "9000000101", "secret12");
        int cy = server.addUser("Cy", "Bowler", "cy@upca.example", "91", "9000000102", "secret12");
        server.befriend(me, bo);
        server.befriend(bo, cy);
        AppRun.post(server, "/api/v1/post", "{\"post\":\"Nets at six\"}");
        FriendRequestHolder card = PageFeedPostsTest.holder(homeFeed(), FriendRequestHolder.class);
        assertNotNull(card);
        PageFeedPostsTest.idle();
        RecyclerView people = card.itemView.findViewById(R.id.friend_request_recyclerview);
        TextView name = PageFeedPostsTest.holder(people, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.username);
        assertEquals("Cy Bowler", name.getText().toString());
    }
}
