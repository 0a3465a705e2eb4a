/*
 * The download runs on AsyncTask's background thread, and onPostExecute posts the result on the
 * main thread. postId is fixed at construction, so the event names the post the picture belongs
 * to.
 */
package com.garbeza.upca.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garbeza.upca.events.ShareImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a post's picture (a video's thumbnail) for the "Other" share and hands it to the
 * open screen as a sticky ShareImageEvent for that post; the screen fetches the link and shares.
 */
public class FacebookShareTask extends AsyncTask<String, Void, Bitmap> {

    private final int postId;

    public FacebookShareTask(int postId) {
        this.postId = postId;
    }

    static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream answers null for data that is not an image; that null, like a failed
            // connection, posts no event.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return urls.length == 0 || urls[0] == null ? null : download(urls[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The event is sticky, so a subscriber that registers after the post still receives it.
        if (bitmap != null) EventBus.getDefault().postSticky(new ShareImageEvent(bitmap, postId));
    }
}
