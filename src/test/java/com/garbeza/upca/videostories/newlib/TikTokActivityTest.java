/*
 * Fetches the first popular video post from the stub server, opens the story screen with it, likes
 * it and taps the poster's name. The like is checked both on screen and in the server's list of
 * likers, and the tap on the name must start the page screen.
 */
package com.garbeza.upca.videostories.newlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.feed.PageFeedPostsTest;
import com.garbeza.upca.model.response.explore.ExploreItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A video story, opened with its explore item, is liked on the server and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class TikTokActivityTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aStoryIsLikedAndOpensItsPage() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Tia");
        // The item is parsed with Gson from the server's own JSON, so the activity gets the same
        // shape of data the feed would hand it.
        JSONObject row = new JSONObject(AppRun.get(server, "/api/v1/getPopularVideoPost?page=1")).getJSONArray("data").getJSONObject(0);
        ExploreItem item = new com.google.gson.Gson().fromJson(row.toString(), ExploreItem.class);
        TikTokActivity story = Robolectric.buildActivity(TikTokActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TikTokActivity.class).putExtra("postdata", item)).setup().get();
        RecyclerView pager = story.findViewById(R.id.tiktok_recycler);
        RecyclerView.ViewHolder page = PageFeedPostsTest.holder(pager, RecyclerView.ViewHolder.class);
        page.itemView.findViewById(R.id.likeview).performClick();
        // idle lets the like request and its screen update finish before the count is read.
        PageFeedPostsTest.idle();
        assertEquals("1", ((TextView) page.itemView.findViewById(R.id.likecomment)).getText().toString());
        String likers = AppRun.get(server, "/api/v1/like_users?post_id=" + item.getPostId());
        // Passing likers as the message shows the server's reply when the name is missing.
        assertTrue(likers, likers.contains("Tia Player"));
        page.itemView.findViewById(R.id.username).performClick();
        Intent club = AppRun.nextScreen();
        assertEquals(PagesPitstopActivity.class.getName(), club.getComponent().getClassName());
        // The page id must reach the next screen as an int extra; the default of 0 would mean it
        // was left out.
        assertEquals(1288, club.getIntExtra("pageId", 0));
    }
}
