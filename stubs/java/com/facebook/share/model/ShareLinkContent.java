// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-* 7.1.0 is served, but it cannot
// initialise without the product's own Facebook app id, which cannot be had). No Facebook service is reached;
// a link to share.
package com.facebook.share.model;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, ShareLinkContent.Builder> {
    private ShareLinkContent(Builder builder) {
        super(builder);
    }

    public static final class Builder extends ShareContent.Builder<ShareLinkContent, Builder> {
        @Override
        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
