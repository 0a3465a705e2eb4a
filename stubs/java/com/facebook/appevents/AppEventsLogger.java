// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// app events are not sent anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    /**
     * Empty here; the SDK logs an app activation event when this is called.
     */
    public static void activateApp(Application application) {
    }
}
