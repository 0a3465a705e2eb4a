/*
 * Tests one post's comment screen against a stub server. A second user is created as the author of
 * a page post, and the signed-in user opens that post's comments. The user then adds, edits and
 * deletes a comment through the row's choice list, and finally likes the post. After each step the
 * clock is advanced, and the test checks both the comments the server stores and the text on
 * screen.
 */
package com.garbeza.upca.activity;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.choose;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** The comments of a post: add (shown as just now), edit, delete one's comment (the count follows), like the post from the comment screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class NewCommentActivityTest {
    private StubServer server;
    /**
     * Set in start from the seeded post and passed as the postId extra.
     */
    private int postId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Sam");
        int ravi = server.addUser("Ravi", "Kumar", "ravi@upca.example", "91", "9000000002", "secret12");
        postId = server.addPagePost(1288, ravi, "Nets at six");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Types the text and taps post, then advances the clock by 2800 ms, which is 800 ms past the
     * screen's 2 s send delay.
     */
    private void send(NewCommentActivity screen, String text) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.commentbox)).setText(text);
        screen.findViewById(R.id.comments_post_btn_enable).performClick();
        run(2800); // the screen sends the comment after 2 s
    }

    @Test
    public void aCommentIsAddedEditedAndDeleted() throws Exception {
        NewCommentActivity screen = Robolectric.buildActivity(NewCommentActivity.class,
                new Intent().putExtra("postId", postId)).setup().get();
        // Lets the post and its comments load before the list is read.
        run(800);
        RecyclerView list = screen.findViewById(R.id.commentRecycleview);
        assertTrue(texts(list).contains("Nets at six"));
        send(screen, "Well played");
        // The server keeps comments as a list of their texts; exactly one is stored.
        assertEquals(List.of("Well played"), server.post(postId).get("comments"));
        assertTrue(texts(list).contains("Well played"));
        // Position 1 is the first comment, because position 0 holds the post itself, whose like
        // icon is used at the end.
        assertEquals("Just Now", ((android.widget.TextView) AppRun.row(list, 1).findViewById(R.id.commentposttime)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choice 0 starts an edit of the tapped comment; the next send replaces its text instead
        // of adding a comment.
        choose(0);
        send(screen, "Well played, team");
        assertEquals(List.of("Well played, team"), server.post(postId).get("comments"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choice 1 deletes the comment, and the header's count drops back to 0.
        choose(1);
        run(800);
        assertEquals(List.of(), server.post(postId).get("comments"));
        assertTrue(texts(list).contains("0 Likes · 0 Comments"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comments_like_iv).performClick();
        run(800);
        // The like from the comment screen reaches the server as a count of 1.
        assertEquals(1, server.post(postId).get("likes"));
    }
}
