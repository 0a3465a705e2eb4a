/*
 * Signs a user in and posts three posts tagged #finals before each test, then drives the explore
 * screen and the hashtag screens against the stub server. Explore tests build NewSearchActivity,
 * check a row of the popular videos or trending lists, and follow a click through the intent it
 * starts. The sport-tag tests open HashTagSportActvityKotlin directly with a HashTagWord extra.
 * Between steps, PageFeedPostsTest's idle and holder helpers let the screen settle and give a row
 * holder of a list. The stub server stops after each test.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.HashTagPagesActivity;
import com.garbeza.upca.activity.HashTagSportActvityKotlin;
import com.garbeza.upca.activity.NewSearchActivity;
import com.garbeza.upca.feed.PageFeedPostsTest;
import com.garbeza.upca.model.response.explore.ExploreItem;
import com.garbeza.upca.videostories.newlib.TikTokActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Explore shows the popular videos and the trending hashtags; a video opens its story.
 * A trending hashtag opens the posts under it; a sport tag shows its posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreSearchFragmentTest {
    private StubServer server;
    private NewSearchActivity explore;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Exa");
        // Each post is a separate API call; all three use the same #finals text, so the tag's
        // feeds have posts to show.
        for (int k = 0; k < 3; k++) AppRun.post(server, "/api/v1/post", "{\"post\":\"What a final #finals\"}");
    }

    private void openExplore() throws Exception {
        // Built only after the posts made in start exist, so the screen's first load can see them.
        explore = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        PageFeedPostsTest.idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void exploreShowsPopularVideosThatOpenTheirStory() throws Exception {
        openExplore();
        RecyclerView videos = explore.findViewById(R.id.explore_recyclerview);
        RecyclerView.ViewHolder video = PageFeedPostsTest.holder(videos, RecyclerView.ViewHolder.class);
        // Neither this view count nor the description checked below comes from the posts made in
        // start.
        assertEquals("0 views", ((TextView) video.itemView.findViewById(R.id.views_count)).getText().toString());
        video.itemView.findViewById(R.id.explore_layout).performClick();
        // nextScreen gives the intent the click started; the story activity is not built here, so
        // only its extras are checked.
        Intent story = AppRun.nextScreen();
        assertEquals(TikTokActivity.class.getName(), story.getComponent().getClassName());
        // The story gets the whole explore item as a Serializable extra under postdata.
        assertEquals("Highlights of the final over", ((ExploreItem) story.getSerializableExtra("postdata")).getDescription());
    }

    @Test
    public void aTrendingHashtagOpensItsPosts() throws Exception {
        openExplore();
        RecyclerView trending = explore.findViewById(R.id.trending_recyclerview);
        RecyclerView.ViewHolder tag = PageFeedPostsTest.holder(trending, RecyclerView.ViewHolder.class);
        // The first trending row must be the tag the three posts used.
        assertEquals("#finals", ((TextView) tag.itemView.findViewById(R.id.hashtag_title)).getText().toString());
        tag.itemView.performClick();
        Intent posts = AppRun.nextScreen();
        assertEquals(HashTagPagesActivity.class.getName(), posts.getComponent().getClassName());
        // The hashtag screen is built from the captured intent, so it gets exactly the extras the
        // trending row sent.
        HashTagPagesActivity page = Robolectric.buildActivity(HashTagPagesActivity.class, posts).setup().get();
        PageFeedPostsTest.idle();
        RecyclerView feed = page.findViewById(R.id.recycler_view_feed);
        TextView text = PageFeedPostsTest.holder(feed, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.fb_feed_text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("What a final #finals"));
    }

    @Test
    public void aSportTagShowsItsPosts() throws Exception {
        // The tag word is passed without its hash sign.
        HashTagSportActvityKotlin sport = Robolectric.buildActivity(HashTagSportActvityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), HashTagSportActvityKotlin.class).putExtra("HashTagWord", "finals")).setup().get();
        PageFeedPostsTest.idle();
        RecyclerView feed = sport.findViewById(R.id.recyclerViewPitstop);
        TextView text = PageFeedPostsTest.holder(feed, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.fb_feed_text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("What a final #finals"));
    }

    @Test
    public void aPullToRefreshAfterTheSecondPageKeepsEveryPost() throws Exception {
        // Three more posts on top of the three from start make six posts with the tag.
        for (int k = 0; k < 3; k++) AppRun.post(server, "/api/v1/post", "{\"post\":\"What a final #finals\"}");
        HashTagSportActvityKotlin sport = Robolectric.buildActivity(HashTagSportActvityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), HashTagSportActvityKotlin.class).putExtra("HashTagWord", "finals")).setup().get();
        PageFeedPostsTest.idle();
        RecyclerView feed = sport.findViewById(R.id.recyclerViewPitstop);
        PageFeedPostsTest.holder(feed, RecyclerView.ViewHolder.class); // the rows shown ask for page 2
        PageFeedPostsTest.idle();
        ((HashTagSportFragment) sport.getSupportFragmentManager().findFragmentById(R.id.hashtagcontainer)).onRefresh();
        PageFeedPostsTest.idle();
        // Reading rows again lets the refreshed list ask for its next page, so the count below
        // covers both a reload and paging.
        PageFeedPostsTest.holder(feed, RecyclerView.ViewHolder.class);
        PageFeedPostsTest.idle();
        // Six means every post appears once: a refresh that lost the second page or added the
        // first page again would give another count.
        assertEquals(6, feed.getAdapter().getItemCount());
    }
}
