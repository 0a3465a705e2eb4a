/*
 * Robolectric tests of the personal home feed in BottomNavigationActivity, each signed in against
 * its own stub server. Most tests seed data through server helpers or AppRun.post calls to the API
 * and then open the hub with homeFeed. They then use PageFeedPostsTest.holder to get the first
 * bound row of a given holder class, and PageFeedPostsTest.idle to let loads settle. Checks cover
 * pending uploads read from the app database, the more-videos sheet and screen, friend
 * suggestions, the fan button, banners and ads, the shared-by line, event interest, and a rejected
 * session. One test captures RxJava errors through a global handler and restores it in a finally
 * block.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateMatchActivityNew;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MediaUploadDetailsTable;
import com.garbeza.upca.model2.PostUpload;
import com.garbeza.upca.events.ShowVideosEvent;
import com.garbeza.upca.feed.FeedCardViewHolder;
import com.garbeza.upca.feed.FriendRequestHolder;
import com.garbeza.upca.feed.MatchHolder;
import com.garbeza.upca.feed.PageFeedPostsTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The personal home feed shows the user's posts with the suggestion cards, which load their own lists, the house
 * banners (create match or tournament, refer and earn) and an ad served by the server.
 * Uploads still pending show on the feed and list on the pending posts screen.
 * The feed's more-videos sheet pages in the popular videos, each once, as does the more-videos screen started by its intent.
 * A post shared by others shows "and N other shared"; tapping "N other" lists the sharers, a row opens their profile.
 */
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

    /**
     * Set by homeFeed so that tests can reach the activity's other views, such as the pending list
     * and its fragments.
     */
    private BottomNavigationActivity home;

    private RecyclerView homeFeed() throws Exception {
        // Builds a fresh activity on each call; every test calls it once.
        home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        PageFeedPostsTest.idle();
        return home.findViewById(R.id.recyclerViewPitstop);
    }

    /** Whether a view, or one inside it, shows the text. */
    static boolean shows(View v, String text) {
        // contentEquals compares characters, so text that carries spans still matches a plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Recurses depth first into every child and stops at the first match.
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                if (shows(((ViewGroup) v).getChildAt(k), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void pendingUploadsAreListed() throws Exception {
        // The upload row and its media row share the process id upload-1 and are inserted before
        // the feed is built, so the feed finds them when it opens.
        PostUpload upload = new PostUpload();
        upload.setProcessUid("upload-1");
        upload.setMediaType("Image");
        upload.setUploadStatus(1);
        upload.setPostCreatedTime(new java.util.Date());
        upload.setPostUpdatedTime(new java.util.Date());
        AppApplication.getDatabase().uploadDao().insert(upload);
        MediaUploadDetailsTable file = new MediaUploadDetailsTable();
        file.setProcessId("upload-1");
        file.setFilePath("/sdcard/nets.jpg");
        file.setProgress(40f);
        AppApplication.getDatabase().mediaUploadDetailsDao().insert(file);
        homeFeed();
        home.findViewById(R.id.pendingItemsTv).performClick();
        PageFeedPostsTest.idle();
        RecyclerView pending = home.findViewById(R.id.recyclerViewPendingMedia);
        // The pending row's type label must show the media type stored above.
        TextView type = PageFeedPostsTest.holder(pending, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.imageOrVideo);
        assertEquals("Image", type.getText().toString());
    }

    @Test
    public void theMoreVideosSheetListsThePopularVideosEachOnce() throws Exception {
        // Six video posts are added through the API before the feed opens.
        for (int k = 0; k < 6; k++) AppRun.post(server, "/api/v1/post", "{\"post\":\"Six " + k + "\",\"wall_videos\":[\"AAAA\"]}");
        homeFeed();
        // A sticky event stays delivered to a subscriber that registers after the post, so the
        // feed can still open the more-videos sheet when it subscribes late.
        EventBus.getDefault().postSticky(new ShowVideosEvent());
        PageFeedPostsTest.idle();
        // The pitstop fragment is taken as the first child of the hub's first fragment, and the
        // sheet is found under it by its log tag.
        Fragment pitstop = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        MoreVideosFragment more = (MoreVideosFragment) pitstop.getChildFragmentManager().findFragmentByTag(MoreVideosFragment.Companion.getLogTag());
        RecyclerView videos = more.requireView().findViewById(R.id.recycler_view);
        // Idles up to 50 times, stopping as soon as the first page of videos arrives.
        for (int k = 0; k < 50 && videos.getAdapter().getItemCount() == 0; k++) PageFeedPostsTest.idle();
        assertTrue(shows(PageFeedPostsTest.holder(videos, FeedCardViewHolder.class).itemView, "Highlights of the final over"));
        androidx.paging.PagedListAdapter<?, ?> list = (androidx.paging.PagedListAdapter<?, ?>) videos.getAdapter();
        for (int k = 0; k < 5; k++) {
            PageFeedPostsTest.holder(videos, FeedCardViewHolder.class); // the rows shown ask for the next page
            PageFeedPostsTest.idle();
        }
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Object video : list.getCurrentList()) ids.add(((com.garbeza.upca.model.api.news.NewsItem) video).getId());
        // Both checks use the same ids: the set size rules out duplicates and the list size rules
        // out missing or extra rows, with the ids printed on failure.
        assertEquals(ids.toString(), 8, new java.util.HashSet<>(ids).size());
        assertEquals(ids.toString(), 8, ids.size());
    }

    /** Cy Bowler, a friend of the user's friend Bo, and a post of the user's so the home feed has rows. */
    private int aFriendOfAFriend() throws Exception {
        // The user befriends bo and only bo befriends cy, so cy is a friend of a friend but not
        // the user's friend.
        int bo = server.addUser("Bo", "Batter", "bo@upca.example", "91", "9000000101", "secret12");
        int cy = server.addUser("Cy", "Bowler", "cy@upca.example", "91", "9000000102", "secret12");
        server.befriend(me, bo);
        server.befriend(bo, cy);
        AppRun.post(server, "/api/v1/post", "{\"post\":\"Nets at six\"}");
        return cy;
    }

    @Test
    public void theHomeFeedSuggestsFriendsOfFriends() throws Exception {
        aFriendOfAFriend();
        FriendRequestHolder card = PageFeedPostsTest.holder(homeFeed(), FriendRequestHolder.class);
        assertNotNull(card);
        // The suggestion card loads its own list, so time is idled again after the card is bound.
        PageFeedPostsTest.idle();
        RecyclerView people = card.itemView.findViewById(R.id.friend_request_recyclerview);
        TextView name = PageFeedPostsTest.holder(people, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.username);
        assertEquals("Cy Bowler", name.getText().toString());
    }

    @Test
    public void aLongPressOnTheFanButtonOfALinkPostDoesNotFanIt() throws Exception {
        // The new post's id is taken from the API response by matching post_id.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"post_id\":(\\d+)")
                .matcher(AppRun.post(server, "/api/v1/post", "{\"post\":\"Match report\",\"url\":\"https://www.cricket-news.example/report\"}"));
        // find must succeed before group(1) can be read below.
        id.find();
        View fan = PageFeedPostsTest.holder(homeFeed(), com.garbeza.upca.feed.FeedItemViewHolder.class).itemView.findViewById(R.id.fn_fan_layout);
        // A down event, the looper advanced one second, then an up event timed at 1000 ms make a
        // long press rather than a tap.
        fan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        PageFeedPostsTest.idle();
        // A long press must leave the post's fans map empty.
        assertTrue(((java.util.Map<?, ?>) server.post(Integer.parseInt(id.group(1))).get("fans")).isEmpty());
    }

    @Test
    public void askingASuggestedFriendKeepsTheAppRunning() throws Exception {
        int cy = aFriendOfAFriend();
        RecyclerView feed = homeFeed();
        // The card's position is taken so the feed can scroll to it and lay it out before its
        // inner list is read.
        int card = PageFeedPostsTest.holder(feed, FriendRequestHolder.class).getAdapterPosition();
        feed.scrollToPosition(card);
        PageFeedPostsTest.idle();
        RecyclerView people = feed.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.friend_request_recyclerview);
        // A thread-safe list, since RxJava may report errors from worker threads.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add); // on a phone these end the app
        try {
            people.getChildAt(0).findViewById(R.id.addFriendButton).performClick();
            PageFeedPostsTest.idle(); // the card scrolls on after 250 ms
            PageFeedPostsTest.idle();
        } finally {
            // Reset in finally so the handler does not carry over to later tests, even when the
            // click throws.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        // No errors may reach the RxJava handler, and the request must still be stored on the
        // server.
        assertEquals(java.util.List.of(), crashes);
        assertTrue(server.friendRequestsTo(cy).contains(me));
    }

    @Test
    public void theUsersOwnVideoPostShows() throws Exception {
        AppRun.post(server, "/api/v1/post", "{\"post\":\"My first six\",\"wall_videos\":[\"AAAA\"]}");
        // The user's own video post must show in a video holder under the user's full name.
        TextView name = PageFeedPostsTest.holder(homeFeed(), com.garbeza.upca.feed.VideoPostViewHolder.class).itemView.findViewById(R.id.fn_user_name);
        assertEquals("Pat Player", name.getText().toString());
    }

    @Test
    public void aSessionTheServerDoesNotKnowIsRefused() throws Exception {
        // A token the server does not know makes the feed load fail with an Authentication Error
        // toast.
        com.garbeza.upca.session.UserSession.saveAccessToken(org.robolectric.RuntimeEnvironment.getApplication(), "stale");
        homeFeed();
        assertEquals("Authentication Error", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHouseBannerOpensItsScreenAndAnAdIsServed() throws Exception {
        RecyclerView feed = homeFeed();
        // MatchHolder is the row that carries the ad, and after idling its ad image must be
        // visible.
        MatchHolder ad = PageFeedPostsTest.holder(feed, MatchHolder.class);
        PageFeedPostsTest.idle();
        assertEquals(View.VISIBLE, ad.itemView.findViewById(R.id.ads_image).getVisibility());
        PageFeedPostsTest.holder(feed, RecyclerView.ViewHolder.class);
        RecyclerView banners = null;
        // Scans the adapter's positions for the first bound row whose banner scroller is visible;
        // unbound positions give a null holder and are skipped.
        for (int k = 0; k < feed.getAdapter().getItemCount() && banners == null; k++) {
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(k);
            View scroll = row == null ? null : row.itemView.findViewById(R.id.fn_banner_scroll);
            if (scroll != null && scroll.getVisibility() == View.VISIBLE) banners = (RecyclerView) scroll;
        }
        View banner = banners.getChildAt(0);
        Class<?>[] opens = {CreateMatchActivityNew.class, com.garbeza.upca.activity.CreateTournamentActivityNew.class,
                com.garbeza.upca.activity.ReferAndEarnActivity.class};
        // The banner's position modulo 4 picks the expected screen, so position 5 gives 5 % 4 = 1
        // and expects CreateTournamentActivityNew.
        int shown = banners.getChildAdapterPosition(banner) % 4;
        banner.performClick();
        assertEquals(opens[shown].getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void theMoreVideosScreenListsThePopularVideos() throws Exception {
        // The screen is started directly, with no feed and no sticky event.
        com.garbeza.upca.activity.MoreVideosActivity more = Robolectric.buildActivity(com.garbeza.upca.activity.MoreVideosActivity.class).setup().get();
        RecyclerView videos = more.findViewById(R.id.recycler_view);
        for (int k = 0; k < 50 && videos.getAdapter().getItemCount() == 0; k++) PageFeedPostsTest.idle();
        assertTrue(shows(PageFeedPostsTest.holder(videos, FeedCardViewHolder.class).itemView, "Highlights of the final over"));
    }

    @Test
    public void theOthersWhoSharedAPostAreListedAndOpenTheirProfile() throws Exception {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"post_id\":(\\d+)")
                .matcher(AppRun.post(server, "/api/v1/post", "{\"post\":\"Nets at six\"}"));
        id.find();
        int bo = server.addUser("Bo", "Batter", "bo@upca.example", "91", "9000000101", "secret12");
        int cy = server.addUser("Cy", "Bowler", "cy@upca.example", "91", "9000000102", "secret12");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Saves each sharer's token in turn: bo and cy share the post, and the loop ends on the
        // user's own token so the feed opens as the user.
        for (int sharer : new int[]{bo, cy, me}) {
            com.garbeza.upca.session.UserSession.saveAccessToken(app, server.tokenFor(sharer));
            if (sharer != me) AppRun.post(server, "/api/v1/post/post-share", "{\"post_id\":" + id.group(1) + "}");
        }
        TextView line = PageFeedPostsTest.holder(homeFeed(), com.garbeza.upca.feed.FeedPlaceholderViewHolder.class).itemView.findViewById(R.id.fn_share_detail);
        // The line's text carries a clickable span, and the first one is fired directly instead of
        // tapping a position.
        assertEquals("and 1 other shared Pat Player's post", line.getText().toString());
        android.text.Spanned text = (android.text.Spanned) line.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(line);
        PageFeedPostsTest.idle();
        RecyclerView sharers = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.othershare);
        TextView first = PageFeedPostsTest.holder(sharers, RecyclerView.ViewHolder.class).itemView.findViewById(R.id.name);
        // The sharers dialog lists bo first.
        assertEquals("Bo Batter", first.getText().toString());
        // A down and an up at point (1,1) land on the top row, so the profile opened is the first
        // sharer's.
        sharers.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        sharers.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        android.content.Intent profile = AppRun.nextScreen();
        assertEquals(com.garbeza.upca.activity.NewProfileActivityKotlin.class.getName(), profile.getComponent().getClassName());
        // USERID must carry bo's id.
        assertEquals(bo, profile.getIntExtra("USERID", 0));
    }

    @Test
    public void interestInAnEventOfThePageIsChecked() throws Exception {
        // The user is made admin of page 1288 before the feed opens, and the test then reads the
        // first row bound by PostViewHolder2.
        server.makePageAdmin(1288, me);
        View event = PageFeedPostsTest.holder(homeFeed(), com.garbeza.upca.feed.PostViewHolder2.class).itemView;
        event.findViewById(R.id.interest_layout1).performClick();
        PageFeedPostsTest.idle();
        android.graphics.drawable.Drawable icon = ((android.widget.ImageView) event.findViewById(R.id.interest_icon_click)).getDrawable();
        // getCreatedFromResId names the drawable resource the icon was created from, which must be
        // the checked interest icon.
        assertEquals(R.drawable.interested_checked, org.robolectric.Shadows.shadowOf(icon).getCreatedFromResId());
    }
}
