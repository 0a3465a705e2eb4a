/*
 * Downloads one picture off the main thread through FacebookShareTask.download and, on the main
 * thread, publishes it on the default EventBus tagged with the post id.
 */
package com.garbeza.upca.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garbeza.upca.events.BitmapEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a post's picture for the WhatsApp share and hands it to the open screen as a sticky
 * BitmapEvent for that post.
 */
public class WhatsAppShareTask extends AsyncTask<String, Void, Bitmap> {

    private final int postId;

    public WhatsAppShareTask(int postId) {
        this.postId = postId;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used. An empty argument list or a null first URL gives null
        // without any download.
        return urls.length == 0 || urls[0] == null ? null : FacebookShareTask.download(urls[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed download posts nothing. A sticky post is kept by the bus, so a subscriber that
        // registers later still receives it.
        if (bitmap != null) EventBus.getDefault().postSticky(new BitmapEvent(bitmap, postId));
    }
}
