/*
 * onPreviewStarted runs on the caller's thread; on failure onPreviewReady gets an empty preview,
 * never null.
 */
package com.garbeza.upca.linkpreview;

/**
 * Hears a link preview start, and then its result on the main thread; isNull is true when the page
 * could not be read.
 */
public interface PostPreviewCallback {
    void onPreviewStarted();

    void onPreviewReady(PostPreview postPreview, boolean isNull);
}
