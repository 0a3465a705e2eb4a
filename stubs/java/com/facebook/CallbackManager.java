// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// no Facebook login is started, so no activity result is ever its own.
package com.facebook;

import android.content.Intent;

/**
 * Declares onActivityResult alone, without the SDK's Factory class.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
