/*
 * Drives posts of club page 1288's feed through PagesPitstopActivity against the stub server.
 * clubFeed opens the page and idles until its feed is loaded. holder lays the feed out tall enough
 * that every row is bound, then returns the first holder of a wanted class. Each test clicks
 * inside one holder and checks either the intent started (through AppRun.nextScreen), the page the
 * server serves at a loaded URL, or the icons a freshly opened copy of the page shows. The server
 * and the session are created lazily, so a test can seed the server or save a token before its
 * first clubFeed call.
 */
package com.garbeza.upca.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.FunnScorActivity;
import com.garbeza.upca.activity.PagesPitstopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * On the club page's event post, "interested" and "going" are answered by the server; the page opened again
 * shows the event's details and the answers.
 * The page's quiz-link post opens the quiz screen, whose web page comes from the server; so does the power quiz.
 * A match's scoreboard post opens the match's scoreboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFeedPostsTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the resource id the ImageView's drawable was made from, which is how the checked and
     * unchecked icons are told apart.
     */
    static int drawableOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Fifteen rounds each advance the main looper's clock by 100 ms and then sleep 20 ms of real
     * time, giving about 1.5 s of looper time and 300 ms of wall time. The sleeps let other
     * threads, such as those doing network calls, post their results before the next round runs
     * them.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The holder of the page's event post, laid out in a tall list. */
    static FeedPostViewHolder2 eventPost(RecyclerView feed) {
        return holder(feed, FeedPostViewHolder2.class);
    }

    /**
     * Measures the list at exactly 1080 by 20000 pixels and lays it out, so a row is created and
     * bound for every position that fits, then scans the positions in order. A position without a
     * bound holder gives null, which isInstance rejects. If no row of the type is found, null is
     * returned and the caller's itemView access fails.
     */
    public static <T> T holder(RecyclerView feed, Class<T> type) {
        feed.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        for (int k = 0; k < feed.getAdapter().getItemCount(); k++) {
            RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(k);
            if (type.isInstance(h)) return type.cast(h);
        }
        return null;
    }

    private RecyclerView clubFeed() throws Exception {
        // The server is created only when missing, so a test that made and seeded it first keeps
        // it.
        if (server == null) server = AppRun.server();
        // Signs in only when no token is saved. Reopening the page therefore keeps the same user,
        // and a token saved beforehand, as in the stale-session test, is used as it is.
        if (com.garbeza.upca.session.UserSession.getAccessToken(RuntimeEnvironment.getApplication()) == null) AppRun.signIn(server, "Eve");
        PagesPitstopActivity page = Robolectric.buildActivity(PagesPitstopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PagesPitstopActivity.class).putExtra("pageId", 1288)).setup().get();
        idle();
        return page.findViewById(R.id.pagesFeedRv);
    }

    @Test
    public void aScoreboardPostOpensTheMatchScoreboard() throws Exception {
        server = AppRun.server();
        // The scoreboard post is added before clubFeed so the first load of the feed includes it;
        // 77 is the matchId the started intent must then carry.
        server.addMatchPost(1288, 77, 1);
        holder(clubFeed(), FeedPostViewHolder3.class).itemView.findViewById(R.id.scoreboard).performClick();
        Intent scoreboard = AppRun.nextScreen();
        assertEquals(CricketMatchScoreboardActivity.class.getName(), scoreboard.getComponent().getClassName());
        assertEquals(77, scoreboard.getIntExtra("matchId", 0));
    }

    @Test
    public void theQuizPostOpensTheQuizPageFromTheServer() throws Exception {
        holder(clubFeed(), FeedPostViewHolder.class).itemView.findViewById(R.id.fn_titleText).performClick();
        Intent quiz = AppRun.nextScreen();
        assertEquals(FunnScorActivity.class.getName(), quiz.getComponent().getClassName());
        FunnScorActivity screen = Robolectric.buildActivity(FunnScorActivity.class, quiz).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.funnscorWebView)).getLastLoadedUrl();
        // Only the start of the address is fixed, since the userId that follows depends on the
        // signed-in user.
        assertTrue(url, url.startsWith(server.baseUrl() + "/funscor/quizzes/1/play?userId="));
        // Fetches the loaded address from the stub server, so the test checks the content served
        // there and not only the address.
        String page = new String(new java.net.URL(url).openStream().readAllBytes());
        assertTrue(page, page.contains("<h1>Cricket quiz</h1>") && page.contains("How many balls make an over?"));
    }

    @Test
    public void answeringAnEventChecksInterestedAndGoing() throws Exception {
        RecyclerView feed = clubFeed();
        FeedPostViewHolder2 event = eventPost(feed);
        assertEquals(R.drawable.interested_unchecked, drawableOf(event.itemView.findViewById(R.id.interest_icon_click)));
        // Interested and going are both clicked before any idle, so both requests are sent before
        // their answers are run.
        event.itemView.findViewById(R.id.interest_layout1).performClick();
        event.itemView.findViewById(R.id.interest_layout2).performClick();
        idle();
        event = eventPost(clubFeed()); // the page opened again shows the event and the answers as the server holds them
        assertTrue(com.garbeza.upca.activity.PagesPitstopActivityTest.texts(event.itemView)
                .containsAll(java.util.List.of("UNDER-19 TRIALS", "Club ground", "Bring your kit.")));
        assertEquals(R.drawable.interested_checked, drawableOf(event.itemView.findViewById(R.id.interest_icon_click)));
        assertEquals(R.drawable.going_checked, drawableOf(event.itemView.findViewById(R.id.event_icon_click)));
    }

    @Test
    public void anAnswerWithoutASessionIsRefusedAndChangesNothing() throws Exception {
        server = AppRun.server();
        // A token that no sign-in produced. Because a token is saved, clubFeed skips signing in,
        // so the page's requests carry this one. After the click, the icon must still be
        // unchecked.
        com.garbeza.upca.session.UserSession.saveAccessToken(RuntimeEnvironment.getApplication(), "stale");
        FeedPostViewHolder2 event = eventPost(clubFeed());
        event.itemView.findViewById(R.id.interest_layout1).performClick();
        idle();
        assertEquals(R.drawable.interested_unchecked, drawableOf((ImageView) event.itemView.findViewById(R.id.interest_icon_click)));
    }

    @Test
    public void thePowerQuizLoadsItsQuizFromTheServer() throws Exception {
        server = AppRun.server();
        AppRun.signIn(server, "Eve");
        // With data "1", the address the power quiz loads must be the server's /quiz/1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.garbeza.upca.activity.PowerPlayQuiz.class)
                .putExtra("quiz", "powerquizdetail").putExtra("data", "1");
        com.garbeza.upca.activity.PowerPlayQuiz quiz = Robolectric.buildActivity(com.garbeza.upca.activity.PowerPlayQuiz.class, intent).setup().get();
        String url = shadowOf((WebView) quiz.findViewById(R.id.funnscorWebView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/quiz/1", url);
        // The page is fetched with a userId query added, to check that the server serves this
        // quiz's question.
        String page = new String(new java.net.URL(url + "?userId=1").openStream().readAllBytes());
        assertTrue(page, page.contains("How many balls make an over?"));
    }
}
