// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// content carries the link it shares.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent<P extends ShareContent, E extends ShareContent.Builder<P, E>> {
    private final Uri contentUrl;

    protected ShareContent(Builder<P, E> builder) {
        contentUrl = builder.contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public abstract static class Builder<P extends ShareContent, E extends Builder<P, E>> {
        Uri contentUrl;

        @SuppressWarnings("unchecked")
        public E setContentUrl(Uri url) {
            contentUrl = url;
            return (E) this;
        }

        public abstract P build();
    }
}
