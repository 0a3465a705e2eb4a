// Stand-in for OneSignal 3.x's OSNotificationPayload (see OneSignal.java): the notification's texts and extra data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
