// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// a dialog shows its content through show().
package com.facebook.internal;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    public abstract void show(CONTENT content);
}
