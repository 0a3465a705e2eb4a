// Stand-in for the OneSignal push SDK 3.x (com.onesignal:OneSignal 3.x is served, but it is built on
// the pre-AndroidX support library and Play services 10, which Maven Central does not serve).
// No push service is reached: init records the handlers, tags and the subscription stay on this
// device, and no push ids ever become available.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();
    private static boolean subscribed = true;
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // No push registration exists here, so there are no ids to hand over.
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static final class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            // Ignored; in the SDK this sets how a notification is shown while the app is in front.
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            // Ignored as well.
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            // Nothing here ever calls this handler, since no notification arrives.
            openedHandler = handler;
        }
    }
}
