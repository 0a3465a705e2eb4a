/*
 * Immutable event pairing a Bitmap with the int branch id it belongs to; the bitmap reference is
 * stored as given, not copied.
 */
package com.garbeza.upca.events;

import android.graphics.Bitmap;

/** Carries a bitmap to upload for a branch link. */
public class PostImageEvent {
    private final Bitmap bitmap;
    private final int branchId;

    public PostImageEvent(Bitmap bitmap, int branchId) {
        this.bitmap = bitmap;
        this.branchId = branchId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBranchId() {
        return branchId;
    }
}
