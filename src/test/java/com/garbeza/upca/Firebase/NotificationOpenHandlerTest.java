/*
 * Hands a OneSignal open result straight to NotificationOpenHandler and follows the two starts it
 * causes. The first is the hub; the second is the news screen the hub opens from the forwarded
 * data.
 */
package com.garbeza.upca.Firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewsDescriptionActivity;
import com.onesignal.OSNotificationOpenResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped OneSignal notification opens the hub, which opens the news item the notification names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOpenHandlerTest {
    @Test
    public void aNewsNotificationOpensTheNewsItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OSNotificationOpenResult tapped = new OSNotificationOpenResult();
        // The item id sits as a number under a data object; it must reach the news screen as the
        // int extra news_id, here 7.
        tapped.notification.payload.additionalData = new JSONObject("{\"data\":{\"news_desc\":7}}");
        new NotificationOpenHandler(app).notificationOpened(tapped);

        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), hub.getComponent().getClassName());
        // Creating the hub from that intent is what starts the news screen.
        Robolectric.buildActivity(BottomNavigationActivity.class, hub).create();
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDescriptionActivity.class.getName(), news.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(7, news.getIntExtra("news_id", 0));
    }
}
