// Stand-in for the pre-v10 Android-YouTube-Player (package com.pierfrancescosoffritti.youtubeplayer,
// not served by Maven Central; only the later ...androidyoutubeplayer.core is): plays a video
// through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.pierfrancescosoffritti.youtubeplayer.player;

/** A YouTubePlayerListener that does nothing unless overridden. */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }
}
