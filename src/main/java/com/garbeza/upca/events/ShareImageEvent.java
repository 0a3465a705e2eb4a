/*
 * Event with two construction paths: one sets uri and text, the other sets btm and postId; the
 * unset pair stays null, or 0 for postId.
 */
package com.garbeza.upca.events;

import android.graphics.Bitmap;
import android.net.Uri;

/** Carries what to share: a uri with text, or a bitmap with its post id. */
public class ShareImageEvent {
    private Uri uri;
    private String text;
    private Bitmap btm;
    private int postId;

    public ShareImageEvent(Uri uri, String text) {
        this.uri = uri;
        this.text = text;
    }

    /**
     * A postId of 0 also results from the uri constructor, so that value alone does not show which
     * form was posted.
     */
    public ShareImageEvent(Bitmap btm, int postId) {
        this.btm = btm;
        this.postId = postId;
    }

    public Uri getUri() {
        return uri;
    }

    public String getText() {
        return text;
    }

    public Bitmap getBtm() {
        return btm;
    }

    public int getPostId() {
        return postId;
    }
}
