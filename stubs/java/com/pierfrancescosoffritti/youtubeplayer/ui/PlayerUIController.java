// Stand-in for the pre-v10 Android-YouTube-Player (package com.pierfrancescosoffritti.youtubeplayer,
// not served by Maven Central; only the later ...androidyoutubeplayer.core is): plays a video
// through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.view.View;

/** Shows or hides the view's own controls (the full-screen button and the video title). */
public class PlayerUIController {
    private final View fullscreenButton;
    private final View title;

    public PlayerUIController(View fullscreenButton, View title) {
        this.fullscreenButton = fullscreenButton;
        this.title = title;
    }

    public void showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showVideoTitle(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
