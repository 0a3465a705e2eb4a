/*
 * Immutable pair of a bitmap and an int id. The bitmap reference is kept as given, so recycling
 * that bitmap elsewhere also affects the event.
 */
package com.garbeza.upca.events;

import android.graphics.Bitmap;

/** Carries a bitmap to share with the id of its post or media. */
public class BitmapEvent {
    private final Bitmap btm;
    private final int postId;

    public BitmapEvent(Bitmap btm, int postId) {
        this.btm = btm;
        this.postId = postId;
    }

    public Bitmap getBtm() {
        return btm;
    }

    public int getPostId() {
        return postId;
    }
}
