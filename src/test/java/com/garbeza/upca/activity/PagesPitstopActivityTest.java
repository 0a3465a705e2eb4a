/*
 * Tests the club page's feed. It also provides helpers that other tests import: run() advances the
 * app while the server answers, texts() collects visible text, open() opens page 1288 and lets it
 * load, and choose() picks from the latest list dialog. The tall screen qualifier on the class
 * gives the feed enough height to lay out more of its rows, so their texts can be read. Tests open
 * the screen, let it load, then read the adapter counts and shown texts.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The club page's feed, header and paged posts, pull to refresh, back twice to exit; its moments strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PagesPitstopActivityTest {
    private StubServer server;
    /**
     * Id of the signed-in user, used as the author of the post added during the refresh test.
     */
    private int userId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        userId = AppRun.signIn(server, "Sam");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Lets the app run for the given time, waiting for the server's answers. */
    public static void run(int millis) throws InterruptedException {
        // Each step moves the looper's clock 50 ms and sleeps 10 ms of real time so server threads
        // can answer. For example, 1500 gives 30 steps: 1500 ms of looper time and about 300 ms of
        // real sleep. Below 50 no step runs at all.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Every text shown under a view. */
    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        // isShown is false if the view or any parent is hidden, so text inside hidden views is
        // left out. Children are visited in depth-first order.
        if (v instanceof TextView && v.isShown()) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    public static PagesPitstopActivity open() throws InterruptedException {
        // The intent names no component; buildActivity targets the activity class itself.
        PagesPitstopActivity home = Robolectric.buildActivity(PagesPitstopActivity.class,
                new android.content.Intent().putExtra("pageId", 1288)).setup().get();
        // A fixed run instead of a condition, so the whole first load must finish within 1500 ms.
        run(1500);
        return home;
    }

    @Test
    public void theFeedShowsTheHeaderAndThePostsPageByPage() throws Exception {
        PagesPitstopActivity home = open();
        assertEquals("Garbeza Cricket Club", ((TextView) home.findViewById(R.id.name)).getText().toString());
        RecyclerView feed = home.findViewById(R.id.pagesFeedRv);
        // Seven items for the seeded page, spread over the pages of posts the feed loads.
        assertEquals(7, feed.getAdapter().getItemCount());
        List<String> shown = texts(feed);
        assertTrue(shown.contains("Coaching clinic"));
    }

    @Test
    public void pullingToRefreshShowsANewPostAndBackTwiceExits() throws Exception {
        PagesPitstopActivity home = open();
        // The post is added on the server after the first load, so the count goes from 7 to 8 only
        // if onRefresh loads again.
        server.addPagePost(1288, userId, "Net session moved to 6 pm");
        home.onRefresh();
        run(1500);
        RecyclerView feed = home.findViewById(R.id.pagesFeedRv);
        assertEquals(8, feed.getAdapter().getItemCount());
        assertTrue(texts(feed).contains("Net session moved to 6 pm"));
        // The first back press leaves the screen open; only the second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aMomentOfTheStripOpensFullScreen() throws Exception {
        PagesPitstopActivity home = open();
        home.findViewById(R.id.twotypeImage).performClick();
        android.app.Dialog viewer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        androidx.viewpager.widget.ViewPager pager = find(viewer.getWindow().getDecorView());
        // The full-screen viewer holds both moments of the strip.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /**
     * Searches depth-first and returns the first ViewPager found, or null if there is none.
     */
    private static androidx.viewpager.widget.ViewPager find(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager) return (androidx.viewpager.widget.ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Picks an entry of the list dialog shown last. */
    public static void choose(int item) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepts both the framework and the AppCompat AlertDialog; any other latest dialog fails
        // the cast.
        android.widget.ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        // The position is also passed as the item id.
        list.performItemClick(list, item, item);
    }
}
