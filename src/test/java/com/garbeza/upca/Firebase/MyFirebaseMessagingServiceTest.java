/*
 * Feeds messages straight to a messaging service built by Robolectric and inspects what it does.
 * receiveAndTap sends a data message with a title, a body and one routing extra. It then checks
 * the posted notification, follows its content intent into the hub, and returns the activity the
 * hub starts. The two routing tests check which screen and extra each key leads to. The token test
 * polls until the server holds the new token, since the service sends it in the background.
 */
package com.garbeza.upca.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * A push data message posts a notification; tapping it opens the screen its extras name, through the hub.
 * A new push token is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Delivers a data message, checks the posted notification, taps it, and returns the screen the hub opens. */
    private Intent receiveAndTap(String key, String value) {
        // A data-only message: title and body travel as data entries, so the notification's text
        // must come from the service itself.
        RemoteMessage message = new RemoteMessage.Builder("upca@fcm").addData("title", "Sam liked your post")
                .addData("body", "Tap to see it").addData(key, value).build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0, so the service is expected to post with that
        // id.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Sam liked your post", posted.extras.getString(Notification.EXTRA_TITLE));
        // The notification must be on this channel.
        assertEquals("Default Notifications", posted.getChannelId());

        // getSavedIntent gives the intent wrapped in the PendingIntent; it must point at the hub.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(BottomNavigationActivity.class.getName(), tap.getComponent().getClassName());
        // create() alone is enough here, because the hub starts the target screen while it is
        // being created.
        Robolectric.buildActivity(BottomNavigationActivity.class, tap).create();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPostNotificationOpensThePostsComments() throws Exception {
        Intent post = receiveAndTap("postid", "42");
        assertEquals(NewCommentActivity.class.getName(), post.getComponent().getClassName());
        // The message's postid reaches the comments screen as postIdNotif, still a string.
        assertEquals("42", post.getStringExtra("postIdNotif"));
    }

    @Test
    public void aPageNotificationOpensThePage() throws Exception {
        Intent page = receiveAndTap("page_id", "1288");
        assertEquals(PagesPitstopActivity.class.getName(), page.getComponent().getClassName());
        // page_id reaches the page screen as pageId, still a string.
        assertEquals("1288", page.getStringExtra("pageId"));
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-1");
        // Up to 50 rounds of 100 ms of looper time plus a 20 ms sleep, about 1 s of real time, for
        // the upload to arrive.
        for (int i = 0; i < 50 && !server.hasDeviceToken("fcm-token-1"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.hasDeviceToken("fcm-token-1"));
    }
}
