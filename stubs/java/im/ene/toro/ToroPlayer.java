// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/** A row of a Container that can play a video. */
public interface ToroPlayer {
    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    /** Told how the row's playback goes. */
    interface EventListener {
        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }

    /** Told when playback fails; by default it logs the error. */
    class OnErrorListener {
        public void onError(Exception error) {
            android.util.Log.w("ToroPlayer", "playback error", error);
        }
    }
}
