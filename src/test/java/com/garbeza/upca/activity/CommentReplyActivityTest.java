/*
 * One end-to-end test walks from a page post to its comment's replies and checks the result on the
 * stub server. It opens the pages feed, taps the post's comment icon and builds each next screen
 * from AppRun.nextScreen(). There it posts a reply, likes it and reads the replies back from the
 * server. The run() and texts() helpers are borrowed from PagesPitstopActivityTest. The tall
 * screen qualifier gives the lists room to lay out their rows.
 */
package com.garbeza.upca.activity;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A comment's Reply opens its replies, where a reply is posted, shown and liked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommentReplyActivityTest {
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
    public void aCommentsReplyOpensTheRepliesWhereAReplyIsAddedAndLiked() throws Exception {
        int postId = server.addPagePost(1288, 1000, "Nets at six");
        // The comment is added over the API before any screen opens, so the comments list loads
        // it.
        AppRun.post(server, "/api/v1/comments", "{\"post_id\":" + postId + ",\"reply\":\"Great session\"}");
        RecyclerView feed = PagesPitstopActivityTest.open().findViewById(R.id.pagesFeedRv);
        AppRun.row(feed, 0).findViewById(R.id.fn_comment_icon).performClick();
        NewCommentActivity comments = Robolectric.buildActivity(NewCommentActivity.class, AppRun.nextScreen()).setup().get();
        run(800);
        // The comment is expected at position 1 of the comments list, and its reply button opens
        // the replies screen.
        AppRun.row(comments.findViewById(R.id.commentRecycleview), 1).findViewById(R.id.replyv).performClick();
        Intent opened = AppRun.nextScreen();
        CommentReplyActivity screen = Robolectric.buildActivity(CommentReplyActivity.class, opened).setup().get();
        run(800);
        ((EditText) screen.findViewById(R.id.commentbox)).setText("Thanks!");
        screen.findViewById(R.id.comments_post_btn).performClick();
        run(1200);
        RecyclerView list = screen.findViewById(R.id.commentRecycleview);
        // The replies list shows both the parent comment and the new reply.
        assertTrue(texts(list).containsAll(java.util.List.of("Great session", "Thanks!")));
        // Position 1 of the replies list is the new reply, which the server check below expects to
        // carry one like.
        AppRun.row(list, 1).findViewById(R.id.likev).performClick();
        run(800);
        // The comment id is read from the extra the replies screen was opened with, so the server
        // query hits the same comment.
        int commentId = ((FeedResponse.CommentPage.CommentItem) opened.getSerializableExtra("data")).getId();
        String replies = AppRun.get(server, "/api/v1/replies/" + commentId + "?page=1");
        // The replies body is the failure message, so a failing run shows what the server actually
        // stored.
        assertTrue(replies, replies.contains("\"comment\":\"Thanks!\"") && replies.contains("\"likes\":1"));
    }
}
