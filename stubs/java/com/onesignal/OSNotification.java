// Stand-in for OneSignal 3.x's OSNotification (see OneSignal.java): holds the payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
