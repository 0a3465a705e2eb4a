// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, never on Maven Central):
// plays a video through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final WebView web;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setMediaPlaybackRequiresUserGesture(false);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                web.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
            }

            @Override
            public void cueVideo(String videoId) {
                web.loadUrl("https://www.youtube.com/embed/" + videoId);
            }
        };
        // This always succeeds, with wasRestored false and the key unused; the library checks the
        // YouTube app and can report a failure.
        post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
