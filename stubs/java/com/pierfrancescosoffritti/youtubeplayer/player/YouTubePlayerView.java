// Stand-in for the pre-v10 Android-YouTube-Player (package com.pierfrancescosoffritti.youtubeplayer,
// not served by Maven Central; only the later ...androidyoutubeplayer.core is): plays a video
// through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer {
    private final WebView web;
    private final TextView title;
    private final PlayerUIController controller;
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setMediaPlaybackRequiresUserGesture(false);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        ImageButton fullscreen = new ImageButton(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        // No click action is set; the library's button toggles full screen.
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        controller = new PlayerUIController(fullscreen, title);
    }

    public PlayerUIController getPlayerUIController() {
        return controller;
    }

    /** Hands this view, as the player, to the listener; then the added listeners are told it is ready. */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // onReady follows straight after onInitSuccess, not once the video page is ready as in the
        // library, and handleNetworkEvents is ignored.
        post(() -> {
            initListener.onInitSuccess(this);
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady();
        });
    }

    private void load(String videoId, float startSeconds, boolean autoplay) {
        // The title row shows the video id; the library shows the video's own title.
        title.setText(videoId);
        web.loadUrl("https://www.youtube.com/embed/" + videoId + "?enablejsapi=1&start=" + (int) startSeconds
                + (autoplay ? "&autoplay=1" : ""));
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        load(videoId, startSeconds, true);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        load(videoId, startSeconds, false);
    }

    @Override
    public void play() {
        web.evaluateJavascript("document.querySelector('video') && document.querySelector('video').play()", null);
    }

    @Override
    public void pause() {
        web.evaluateJavascript("document.querySelector('video') && document.querySelector('video').pause()", null);
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }
}
