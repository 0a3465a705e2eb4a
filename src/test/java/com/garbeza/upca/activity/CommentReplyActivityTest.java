package com.garbeza.upca.activity;

import static com.garbeza.upca.activity.PagesPitstopActivityTest.run;
import static com.garbeza.upca.activity.PagesPitstopActivityTest.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** B10: replying to a comment, and liking the reply. */
@RunWith(RobolectricTestRunner.class)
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

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aReplyIsPostedShownAndLiked() throws Exception {
        int postId = server.addPagePost(1288, 1000, "Nets at six");
        AppRun.post(server, "/api/v1/comments", "{\"post_id\":" + postId + ",\"reply\":\"Great session\"}");
        FeedResponse.CommentPage.CommentItem comment = new Gson().fromJson(AppRun.get(server, "/api/v1/comments?post_id=" + postId),
                FeedResponse.class).getComments().getData().get(0);
        CommentReplyActivity screen = Robolectric.buildActivity(CommentReplyActivity.class,
                new Intent().putExtra("data", comment)).setup().get();
        run(800);
        View root = screen.findViewById(R.id.container);
        find(root, EditText.class).setText("Thanks!");
        find(root, Button.class).performClick();
        run(1200);
        RecyclerView list = find(root, RecyclerView.class);
        assertTrue(texts(list).containsAll(java.util.List.of("Great session", "Thanks!")));
        AppRun.row(list, 1).findViewById(R.id.likev).performClick();
        run(800);
        String replies = AppRun.get(server, "/api/v1/replies/" + comment.getCommentId() + "?page=1");
        assertTrue(replies, replies.contains("\"comment\":\"Thanks!\"") && replies.contains("\"likes\":1"));
    }
}
