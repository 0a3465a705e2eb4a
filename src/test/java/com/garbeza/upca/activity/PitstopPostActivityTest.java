/*
 * Tests the screen for writing a post on page 1288. Set-up signs in a user, adds a befriended
 * second user and makes the first user a page admin. It also installs a WorkManager that runs work
 * on the calling thread, so the upload worker's run can be checked. compose() opens the screen
 * with an intent and fills the text box. The tests tap through the screen, let run() advance it,
 * and then read the stored post back from the server. newestPost() relies on pagePostIds listing
 * the latest post first.
 */
package com.garbeza.upca.activity;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.utils.ParcelableItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A post with text, hashtag and a tagged friend as the page; a photo post through the upload queue. editing one's post. Rules: an empty post, a non-member's post. */
@RunWith(RobolectricTestRunner.class)
public class PitstopPostActivityTest {
    private StubServer server;
    /**
     * The friend's id is what a tagged post's mentions must contain.
     */
    private int userId, friendId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        userId = AppRun.signIn(server, "Sam");
        // The friend must be befriended before the tag list is loaded, or no row would show.
        friendId = server.addUser("Ravi", "Kumar", "ravi@upca.example", "91", "9000000002", "secret12");
        server.befriend(userId, friendId);
        server.makePageAdmin(1288, userId);
        // as WorkManager's own start-up would (the work-testing helper does the same)
        Configuration conf = new Configuration.Builder()
                .setDefaultProcessName(android.app.Application.getProcessName()).setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // With both executors as Runnable::run, queued work runs right away on the calling thread,
        // so the upload finishes within run(). setDelegate makes WorkManager.getInstance return
        // this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), conf,
                new WorkManagerTaskExecutor(conf.getTaskExecutor()), true));
        // Granted up front so picking a photo doesn't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        // Cleared so the next test installs its own WorkManager.
        WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    private PitstopPostActivity compose(Intent intent, String text) {
        PitstopPostActivity screen = Robolectric.buildActivity(PitstopPostActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.write_some_thing_tv)).setText(text);
        return screen;
    }

    private Map<String, Object> newestPost() {
        return server.post(server.pagePostIds(1288).get(0));
    }

    @Test
    public void aPageAdminPostsTextWithATaggedFriendAsThePage() throws Exception {
        PitstopPostActivity screen = compose(new Intent().putExtra("page_id", "1288").putExtra("pageName", "Garbeza Cricket Club"),
                "Great win today #cricket");
        // Opens the friend list, which loads from the server; run lets that answer arrive before a
        // row is tapped.
        screen.findViewById(R.id.tag_layout).performClick();
        run(1000);
        RecyclerView friends = screen.findViewById(R.id.friendTagRecycleview);
        // Row 0 is the only friend.
        friends.getChildAt(0).performClick();
        run(200);
        screen.findViewById(R.id.post_text).performClick();
        run(200);
        screen.findViewById(R.id.post_text).performClick();
        run(1500);
        Map<String, Object> post = newestPost();
        assertEquals("Great win today #cricket", post.get("text"));
        // Posted by a page admin with the page's name in the intent, so the post is stored as the
        // page.
        assertEquals(true, post.get("asPage"));
        assertEquals(List.of(friendId), post.get("mentions"));
    }

    @Test
    public void aPhotoFromTheAlbumIsQueuedAndUploadedByTheWorker() throws Exception {
        // A real PNG in the cache dir gives the album result a file path that exists.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nets.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PitstopPostActivity screen = compose(new Intent().putExtra("page_id", "1288"), "Nets at six");
        screen.findViewById(R.id.imageButton).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entry 1 of the media menu starts the album picker for a result.
        choices.performItemClick(choices, 1, 1);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<ParcelableItem> images = new ArrayList<>(List.of(new ParcelableItem(1, photo.getName(), photo.getPath(), true)));
        // Returns the picked image as the album screen would, under the "images" extra.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        run(1000);
        screen.findViewById(R.id.post_text).performClick();
        // The longer run covers both the post and the queued upload.
        run(2500);
        Map<String, Object> post = newestPost();
        assertEquals("Nets at six", post.get("text"));
        assertEquals(1, post.get("files"));
        // No upload rows remain with status 0 after the worker has run.
        assertEquals(0, AppApplication.getDatabase().uploadDao().getByStatus(0).size());
    }

    @Test
    public void theAuthorEditsThePostsText() throws Exception {
        int postId = server.addPagePost(1288, userId, "Match at 10");
        PagesPitstopActivity home = PagesPitstopActivityTest.open();
        // The post just added is the adapter's first entry, and it is passed on as the post to
        // edit.
        FeedResponse.FeedPost own = (FeedResponse.FeedPost) ((com.garbeza.upca.adapters.PageFeedAdapter)
                ((RecyclerView) home.findViewById(R.id.pagesFeedRv)).getAdapter()).getKeyForOrder(0);
        // A postData extra opens the screen on an existing post; the new text replaces its text.
        PitstopPostActivity screen = compose(new Intent().putExtra("postData", own), "Match moved to 11");
        screen.findViewById(R.id.post_text).performClick();
        run(1500);
        assertEquals("Match moved to 11", server.post(postId).get("text"));
        // The screen closes itself after saving the edit.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theHashtagTakenOffAgainLeavesTheWordsApart() throws Exception {
        PitstopPostActivity screen = compose(new Intent().putExtra("page_id", "1288"), "Great win today");
        // Two taps add and then take off the hashtag; trim allows for spaces left at the ends.
        screen.findViewById(R.id.hasTagLayout).performClick();
        run(200);
        screen.findViewById(R.id.hasTagLayout).performClick();
        run(200);
        assertEquals("Great win today", ((EditText) screen.findViewById(R.id.write_some_thing_tv)).getText().toString().trim());
    }

    @Test
    public void anEmptyPostIsNotSentAndANonMemberIsRefused() throws Exception {
        int before = server.pagePostIds(1288).size();
        compose(new Intent().putExtra("page_id", "1288"), "").findViewById(R.id.post_text).performClick();
        // An empty post is stopped on the screen with a warning dialog, before anything reaches
        // the server.
        android.widget.TextView warning = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please Write Something in the Status or Select Images/Video", warning.getText().toString());
        // This user is not a member of page 1288, so the server refuses the post and the app shows
        // the reason in a toast.
        AppRun.signIn(server, "Omar");
        compose(new Intent().putExtra("page_id", "1288"), "Hello").findViewById(R.id.post_text).performClick();
        run(1500);
        assertEquals("Only the page's members can post here.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither attempt added a post.
        assertEquals(before, server.pagePostIds(1288).size());
    }
}
