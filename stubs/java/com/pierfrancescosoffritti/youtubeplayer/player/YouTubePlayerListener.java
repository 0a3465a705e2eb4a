// Stand-in for the pre-v10 Android-YouTube-Player (package com.pierfrancescosoffritti.youtubeplayer,
// not served by Maven Central; only the later ...androidyoutubeplayer.core is): plays a video
// through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.pierfrancescosoffritti.youtubeplayer.player;

/** Told when the player is ready for a video. */
public interface YouTubePlayerListener {
    void onReady();
}
