/*
 * One static callback serves every instance. The instance setter overwrites it, so the last
 * registration wins, and FontUtils reads the package-private field directly when a link is tapped.
 */
package com.garbeza.upca.utils;

/**
 * Holds the feed's handler for "and N other shared": the feed adapter registers itself here and
 * the share lines styled by FontUtils call it with the post id.
 */
public class AndroidUtils {

    static FeedActionCallback feedActionCallback;

    public interface FeedActionCallback {
        void showOtherShareDialog(Integer id);
    }

    public void setFeedActionCallback(FeedActionCallback callback) {
        feedActionCallback = callback;
    }
}
