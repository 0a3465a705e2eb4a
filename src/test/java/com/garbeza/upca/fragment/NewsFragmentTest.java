/*
 * Covers the home screen's news tab and the news detail screen, against a stub server that gets
 * one news item before each test. The first test turns the home ViewPager to its second page and
 * reads the heading of a bound row. It then checks that a tap starts the source screen with the
 * item's URL. The second test opens the detail screen by the stored id and shares the item through
 * the first choice of the share dialog. It then reads the user's timeline from the server to
 * confirm the shared post carries the news title and link.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewsDescriptionActivity;
import com.garbeza.upca.activity.NewsSourceActivity;
import com.garbeza.upca.feed.PageFeedPostsTest;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The news tab of the home screen lists the server's news, opens the source, and a news item is shared to the timeline. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private StubServer server;
    /**
     * Holds the id the server assigned to the seeded item; the detail test opens the screen by
     * this id under news_id.
     */
    private int newsId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Nia");
        newsId = server.addNews("Club wins the final", "A last-ball six won it.", "Cricket Daily",
                "https://news.example/final", null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theNewsTabListsTheNewsAndOpensItsSource() throws Exception {
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        PageFeedPostsTest.idle();
        RecyclerView list = home.findViewById(R.id.news_recyclerview);
        // PageFeedPostsTest.holder returns a bound holder of the given class from the list, and
        // its heading must equal the seeded title.
        TextView heading = PageFeedPostsTest.holder(list, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.news_heading);
        assertEquals("Club wins the final", heading.getText().toString());
        heading.performClick();
        // The source intent is read from the activity's shadow and must carry the seeded link
        // under URL.
        Intent source = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsSourceActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("https://news.example/final", source.getStringExtra("URL"));
    }

    @Test
    public void aNewsItemIsReadAndSharedToTheTimeline() throws Exception {
        NewsDescriptionActivity news = Robolectric.buildActivity(NewsDescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDescriptionActivity.class).putExtra("news_id", newsId)).setup().get();
        PageFeedPostsTest.idle();
        assertEquals("A last-ball six won it.", ((TextView) news.findViewById(R.id.news_des)).getText().toString());
        news.findViewById(R.id.fn_share1).performClick();
        // The share button shows an AlertDialog list, and clicking item 0 picks its first choice,
        // which must post the item to the timeline.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        PageFeedPostsTest.idle();
        // The timeline is fetched from the server by the signed-in user's id, so the check covers
        // what was stored rather than what a screen shows.
        String timeline = AppRun.get(server, "/api/v1/user?user_id=" + UserSession.getUserId(news));
        // The timeline text is the assertion message, so a failure prints what the server held.
        assertTrue(timeline, timeline.contains("\"title\":\"Club wins the final\"") && timeline.contains("https://news.example/final"));
    }
}
