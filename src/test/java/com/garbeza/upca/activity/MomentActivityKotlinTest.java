/*
 * Robolectric tests that open the moments screens against a stub server and count the rows in
 * their lists. Data reaches them three ways: a seeded page opened through its See All button,
 * posts and portfolio entries created through the API as the signed-in user, and a match post
 * added directly on the server. PageFeedPostsTest.idle is called after each screen is set up so
 * network answers reach the adapters before counting. The last test drives the main looper by hand
 * to scroll while an album's second page is still loading.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.feed.PageFeedPostsTest;
import com.garbeza.upca.fragment.MomentsVideoFragment;
import com.garbeza.upca.fragment.PhotosFragment;
import com.garbeza.upca.fragment.PortFolioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The moments of a page (photos, videos) and of a user (with the portfolio), an album's detail and a match's
 * moments, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentActivityKotlinTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Mo");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the adapter count of the first fragment of the given class. It casts that fragment's
     * root view to RecyclerView, so it only suits tabs whose whole view is the list.
     */
    private int shown(MomentActivityKotlin moments, Class<? extends Fragment> tab) {
        for (Fragment f : moments.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return ((RecyclerView) f.requireView()).getAdapter().getItemCount();
        }
        // -1 marks a tab that isn't attached. No real count can equal it, so a missing tab fails
        // the equality checks instead of throwing.
        return -1;
    }

    @Test
    public void seeAllOnAPageShowsItsPhotosAndVideos() throws Exception {
        PagesPitstopActivity page = Robolectric.buildActivity(PagesPitstopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PagesPitstopActivity.class).putExtra("pageId", 1288)).setup().get();
        // Lets the page's own loads finish before its See All button is clicked.
        PageFeedPostsTest.idle();
        page.findViewById(R.id.seeAllMoments).performClick();
        // The intent the page started is reused as it is, so the moments screen gets exactly the
        // extras the page supplied.
        Intent intent = AppRun.nextScreen();
        MomentActivityKotlin moments = Robolectric.buildActivity(MomentActivityKotlin.class, intent).setup().get();
        PageFeedPostsTest.idle();
        assertEquals(2, shown(moments, PhotosFragment.class));
        assertEquals(1, shown(moments, MomentsVideoFragment.class));
    }

    @Test
    public void aUsersMomentsHoldTheirPhotosAndPortfolio() throws Exception {
        // One image, uploaded as base64 the way the app uploads photos, gives the user exactly one
        // photo moment.
        String posted = AppRun.post(server, "/api/v1/post", "{\"post\":\"Nets\",\"wall_images\":[\"" + PNG + "\"]}");
        int postId = new org.json.JSONObject(posted).getJSONObject("data").getInt("post_id");
        // Putting that same post in the portfolio gives the portfolio tab its single row, while
        // the video tab stays at 0.
        AppRun.post(server, "/api/v1/post_portfolio", "{\"post_id\":" + postId + "}");
        // Built with no extras, this screen is expected to show the signed-in user's moments, as
        // the counts below check.
        MomentActivityKotlin moments = Robolectric.buildActivity(MomentActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), MomentActivityKotlin.class)).setup().get();
        PageFeedPostsTest.idle();
        assertEquals(1, shown(moments, PhotosFragment.class));
        assertEquals(0, shown(moments, MomentsVideoFragment.class));
        assertEquals(1, shown(moments, PortFolioFragment.class));
    }

    @Test
    public void anAlbumAndAMatchShowTheirMoments() throws Exception {
        // The returned post id also serves as the album id below, and 77 is the match id handed to
        // the match screen.
        int postId = server.addMatchPost(1288, 77, 1);
        // Gson fills only album_id; the object travels as an intent extra, so AlbumData must be
        // Serializable or Parcelable for putExtra to accept it.
        com.garbeza.upca.objects.autoComplete.moment.album.AlbumData album = new com.google.gson.Gson().fromJson(
                "{\"album_id\":" + postId + "}", com.garbeza.upca.objects.autoComplete.moment.album.AlbumData.class);
        DetailedMomentsActivity detail = Robolectric.buildActivity(DetailedMomentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailedMomentsActivity.class).putExtra("album_data", album)).setup().get();
        MatchMomentsActivity match = Robolectric.buildActivity(MatchMomentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchMomentsActivity.class).putExtra("matchId", 77)).setup().get();
        PageFeedPostsTest.idle();
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.detailed_moments_rv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) match.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aScrollWhileAnAlbumsSecondPageLoadsShowsThatPageOnce() throws Exception {
        // Builds six quoted copies of the image: five followed by commas plus a last one without,
        // so the JSON array has no trailing comma.
        String six = ("\"" + PNG + "\",").repeat(5) + "\"" + PNG + "\"";
        String posted = AppRun.post(server, "/api/v1/post", "{\"post\":\"Nets\",\"wall_images\":[" + six + "]}");
        com.garbeza.upca.objects.autoComplete.moment.album.AlbumData album = new com.google.gson.Gson().fromJson(
                "{\"album_id\":" + new org.json.JSONObject(posted).getJSONObject("data").getInt("post_id") + "}",
                com.garbeza.upca.objects.autoComplete.moment.album.AlbumData.class);
        DetailedMomentsActivity detail = Robolectric.buildActivity(DetailedMomentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailedMomentsActivity.class).putExtra("album_data", album)).create().get();
        RecyclerView grid = detail.findViewById(R.id.detailed_moments_rv);
        // the first page alone is handled; the second, asked for at once, is still on its way
        for (int i = 0; i < 1000 && grid.getAdapter().getItemCount() < 5; i++) {
            // Runs one main-looper task at a time until the first five rows arrive, and sleeps
            // when the looper is empty so network threads can deliver. With at most 1000 passes,
            // the sleeps total at most 10 seconds.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The scroll comes while the second page's request is still in flight, which is the case
        // under test.
        com.garbeza.upca.TournamentRun.laidOut(grid).smoothScrollBy(0, 10);
        PageFeedPostsTest.idle();
        // Six images in all: five from the first page plus the one left for the second, with none
        // shown twice.
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    /** A 1x1 PNG, base64, as the app uploads photos. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
}
