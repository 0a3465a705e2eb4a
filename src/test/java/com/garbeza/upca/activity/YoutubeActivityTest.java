/*
 * Opens YoutubeActivity with a video key and checks the WebView that is the first child of the
 * youtube_view container. It must have loaded YouTube's embed address for that key, with
 * autoplay=1. The main looper is idled first, so work the activity posts during setup has run
 * before the URL is read.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A YouTube video plays full screen in the player (the player stand-in plays YouTube's embed). */
@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {
    @Test
    public void theVideoOfTheKeyPlays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class).putExtra("videoKey", "dQw4w9WgXcQ");
        YoutubeActivity player = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView video = (WebView) ((ViewGroup) player.findViewById(R.id.youtube_view)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(video).getLastLoadedUrl());
    }
}
