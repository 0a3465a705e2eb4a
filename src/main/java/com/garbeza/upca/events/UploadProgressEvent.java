/*
 * Immutable event tying a progress float and an int status to the upload named by uid; subscribers
 * match uid to find which upload to update.
 */
package com.garbeza.upca.events;

/** Carries the progress and status of a media upload. */
public class UploadProgressEvent {
    private final String uid;
    private final float progress;
    private final int status;

    public UploadProgressEvent(String uid, float progress, int status) {
        this.uid = uid;
        this.progress = progress;
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public float getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }
}
