// Stand-in for Toro's ExoPlayer extension (im.ene.toro3:toro-ext-exoplayer, not served by Maven
// Central). Own code written from the app's calls.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

/** The listener types the ExoPlayer helpers hand ExoPlayer's events to. */
public interface Playable {
    /**
     * Toro's listener also extends the video, text and metadata listeners; this one gets Player
     * events only.
     */
    interface EventListener extends Player.EventListener {
    }

    /** An EventListener that does nothing unless overridden. */
    class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
