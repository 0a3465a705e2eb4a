// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// the SDK's context is the app's own.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Skips the SDK's initialisation check, which throws when uninitialised.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
