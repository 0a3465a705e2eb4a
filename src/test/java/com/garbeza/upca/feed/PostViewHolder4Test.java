/*
 * Robolectric tests drive the action row of a club page post on the home screen
 * PagesPitstopActivity, using helpers from PagesPitstopActivityTest: open shows the screen, choose
 * picks an item from the list dialog on screen, run advances time, and texts gathers shown
 * strings. Setup signs a user in, adds a second user and seeds one page post by that second user.
 * Each test taps a control and runs time so the server call and redraw finish. It then checks both
 * the stub server's stored record for the post and what the row or the full-screen dialog now
 * shows. post opens the screen once per test and reads row 0 again on each call, so assertions see
 * the row as currently bound.
 */
package com.garbeza.upca.feed;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.choose;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.open;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Like and likers, fan and fans, share (timeline, friends, link), post menu: on a post of the club's feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostViewHolder4Test {
    private StubServer server;
    private int userId, raviId, postId;
    /**
     * Opened on first need by post and then reused; a test that opens the screen itself assigns it
     * first.
     */
    private PagesPitstopActivity home;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        userId = AppRun.signIn(server, "Sam");
        raviId = server.addUser("Ravi", "Kumar", "ravi@upca.example", "91", "9000000002", "secret12");
        postId = server.addPagePost(1288, raviId, "Nets at six");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The newest post of the club's feed, on the opened home screen. */
    private View post() throws InterruptedException {
        // Opening only when null means every call within one test reads the same activity.
        if (home == null) home = open();
        // The newest post is expected at adapter position 0 and bound; otherwise the holder is
        // null and this throws.
        return ((RecyclerView) home.findViewById(R.id.pagesFeedRv)).findViewHolderForAdapterPosition(0).itemView;
    }

    private View dialog() {
        // Returns the root view of the dialog added under the tag FullScreenDialog, where the
        // likers, fans and share-with-friends lists appear; with no such fragment the chain
        // throws.
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("FullScreenDialog")).getDialog()
                .getWindow().getDecorView();
    }

    private static void tap(View v) {
        // Sends a down and an up event 10 ms apart at the same point, a short tap, so the view's
        // touch handling runs as it would for a finger.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void likingCountsAndTheLikersCanBeBefriended() throws Exception {
        // The second user likes first, so the signed-in user's tap should take the count from 1 to
        // 2.
        server.like(postId, raviId);
        post().findViewById(R.id.fn_like_icon).performClick();
        run(800);
        assertEquals(2, server.post(postId).get("likes"));
        // The label is expected to read "2 like", with the count and no plural.
        assertEquals("2 like", ((TextView) post().findViewById(R.id.fn_like_count)).getText().toString());
        post().findViewById(R.id.fn_like_count).performClick();
        run(1000);
        RecyclerView likers = dialog().findViewById(R.id.likeRecycle);
        // Row 0 of the likers list is expected to be the second user.
        View ravi = likers.getChildAt(0);
        assertEquals("Ravi Kumar", ((TextView) ravi.findViewById(R.id.userName)).getText().toString());
        assertFalse(ravi.findViewById(R.id.acceptButton).isShown()); // Accept and Decline are only for a request to the user
        // Sending a request must switch that row to its requesting state.
        ravi.findViewById(R.id.sendrequest).performClick();
        run(800);
        assertTrue(ravi.findViewById(R.id.requesting).isShown());
    }

    /** The liker's row that shows the name. */
    private View liker(String name) {
        RecyclerView likers = dialog().findViewById(R.id.likeRecycle);
        for (int i = 0; i < likers.getChildCount(); i++) {
            if (texts(likers.getChildAt(i)).contains(name)) return likers.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aLikerWhoAskedIsAcceptedAndTheOneAskedStaysRequested() throws Exception {
        // A third user signs in and sends the main user a friend request from the profile screen,
        // so that later the third user's liker row offers Accept.
        int annId = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000003", "secret12");
        AppRun.signIn(server, annId, "Ann Keeper");
        NewProfileActivityKotlin sam = Robolectric.buildActivity(NewProfileActivityKotlin.class, new Intent(RuntimeEnvironment.getApplication(),
                NewProfileActivityKotlin.class).putExtra("USERID", userId)).setup().get();
        // The tap waits for the ADD FRIEND label; the wait's result is not asserted, so a timeout
        // shows up as the request check below failing.
        AppRun.waitFor(() -> ((TextView) sam.findViewById(R.id.friendicontext)).getText().toString().equals("ADD FRIEND"));
        sam.findViewById(R.id.friendrequestsent).performClick();
        assertTrue(AppRun.waitFor(() -> server.friendRequestsTo(userId).contains(annId)));
        // Switches back to the main user before the feed opens.
        AppRun.signIn(server, userId, "Sam Player");
        server.like(postId, raviId);
        server.like(postId, annId);
        post().findViewById(R.id.fn_like_count).performClick();
        run(1000);
        // liker finds rows by the name they show, so the test does not depend on the order of the
        // two likers.
        liker("Ravi Kumar").findViewById(R.id.sendrequest).performClick();
        run(800);
        liker("Ann Keeper").findViewById(R.id.acceptButton).performClick(); // its answer redraws every row
        run(800);
        // After the accept redraws every row, the third user's row must read Friends while the
        // second user's row keeps Requested and gains no Accept button.
        assertTrue(texts(liker("Ann Keeper")).contains("Friends"));
        assertTrue(texts(liker("Ravi Kumar")).contains("Requested"));
        assertFalse(texts(liker("Ravi Kumar")).contains("Accept"));
    }

    @Test
    public void aTapMakesAFanAndTheFansAreListed() throws Exception {
        // The first tap makes the signed-in user a fan, stored on the server as a map from user id
        // to "fan".
        tap(post().findViewById(R.id.fn_fan_icon));
        run(800);
        assertEquals(Map.of(userId, "fan"), server.post(postId).get("fans"));
        assertEquals("1 fan", ((TextView) post().findViewById(R.id.fn_count)).getText().toString());
        post().findViewById(R.id.fn_count).performClick();
        run(1000);
        assertTrue(texts(dialog()).contains("Sam Player"));
        // Back closes the fans dialog so the second tap reaches the post row.
        home.onBackPressed();
        tap(post().findViewById(R.id.fn_fan_icon));
        run(800);
        // The second tap undoes the first and leaves the fans map empty.
        assertEquals(Map.of(), server.post(postId).get("fans"));
    }

    @Test
    public void aPostIsSharedToTheTimelineWithAFriendAndByLink() throws Exception {
        server.befriend(userId, raviId);
        post().findViewById(R.id.share_id).performClick();
        // In the share menu, item 0 shares to the timeline and is counted in shares, item 1 opens
        // the friend picker, and item 3 shares by link.
        choose(0);
        run(800);
        assertEquals(1, server.post(postId).get("shares"));
        post().findViewById(R.id.share_id).performClick();
        choose(1);
        run(1000);
        ((RecyclerView) dialog().findViewById(R.id.frndlistview)).getChildAt(0).performClick();
        // The first friend row was tapped just above; done then sends the share to the only
        // friend, the second user.
        dialog().findViewById(R.id.done_button).performClick();
        run(800);
        assertEquals(List.of(raviId), server.post(postId).get("sharedWith"));
        post().findViewById(R.id.share_id).performClick();
        choose(3);
        run(800);
        // Link sharing starts a system chooser whose wrapped EXTRA_INTENT carries link text ending
        // with the post id twice, once in the path and once as mid.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/post/" + postId + "?mediatype=post&mid=" + postId));
    }

    @Test
    public void theSecondPageOfFriendsToShareWithAddsToTheFirst() throws Exception {
        server.befriend(userId, raviId);
        // Five more friends are added for six in all; i runs from 1 to 5, so 'A' + i names them
        // MateB to MateF and the phone numbers end in 1 to 5.
        for (int i = 1; i <= 5; i++) {
            server.befriend(userId, server.addUser("Mate" + (char) ('A' + i), "Player", "mate" + i + "@upca.example", "91", "900000010" + i, "secret12"));
        }
        post().findViewById(R.id.share_id).performClick();
        choose(1);
        run(2000);
        // MateF is the last friend added and the second user the first, so both showing means the
        // picker's later page was added to the earlier one rather than replacing it.
        assertTrue(texts(dialog()).containsAll(List.of("MateF Player", "Ravi Kumar")));
    }

    @Test
    public void aMemberReportsAndIgnoresAPost() throws Exception {
        // For a member the post menu lists report at item 0 and ignore at item 1.
        post().findViewById(R.id.fn_menu).performClick();
        choose(0);
        run(800);
        assertEquals(1, server.post(postId).get("reports"));
        post().findViewById(R.id.fn_menu).performClick();
        choose(1);
        run(800);
        assertEquals(List.of(userId), server.post(postId).get("ignoredBy"));
        // The ignored post must also leave the feed on screen, not only be recorded on the server.
        assertFalse(texts(home.findViewById(R.id.pagesFeedRv)).contains("Nets at six"));
    }

    @Test
    public void thePageOwnerDeletesAPost() throws Exception {
        // Switches the session to user id 1000, with a token the server issues for it; the test
        // treats this user as the page owner, whose menu item 0 deletes the post.
        UserSession.saveUserId(RuntimeEnvironment.getApplication(), 1000);
        UserSession.saveAccessToken(RuntimeEnvironment.getApplication(), server.tokenFor(1000));
        post().findViewById(R.id.fn_menu).performClick();
        choose(0);
        run(800);
        // After deletion the server returns null for the post id.
        assertNull(server.post(postId));
    }

    @Test
    public void aMemberMovesAPhotoPostToThePortfolio() throws Exception {
        home = open();
        RecyclerView feed = home.findViewById(R.id.pagesFeedRv);
        feed.scrollToPosition(6); // the seeded post with two photos, id 2
        // Running 300 ms after the scroll lets position 6 be bound before its holder is read.
        run(300);
        feed.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.fn_menu).performClick();
        // For this photo post, menu item 0 moves it to the portfolio, which the server counts on
        // post 2.
        choose(0);
        run(800);
        assertEquals(1, server.post(2).get("portfolio"));
    }
}
