// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, never on Maven Central):
// plays a video through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void cueVideo(String videoId);

    /** What a player comes from (a YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
