// Stand-in for Toro's ExoPlayer extension (im.ene.toro3:toro-ext-exoplayer, not served by Maven
// Central). Own code written from the app's calls, on the served ExoPlayer 2.14.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

/** Plays one row's video in the row's PlayerView and reports the playback to the row's listeners. */
public class ExoPlayerViewHelper {
    protected final ToroPlayer toroPlayer;
    protected final Uri uri;
    protected SimpleExoPlayer player;
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    private final List<Playable.EventListener> eventListeners = new ArrayList<>();
    private final List<ToroPlayer.EventListener> playerListeners = new ArrayList<>();
    private final List<ToroPlayer.OnErrorListener> errorListeners = new ArrayList<>();

    private final Player.Listener relay = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            for (ToroPlayer.EventListener l : new ArrayList<>(playerListeners)) {
                if (state == Player.STATE_BUFFERING) l.onBuffering();
                else if (state == Player.STATE_ENDED) l.onCompleted();
                else if (state == Player.STATE_READY) {
                    if (playWhenReady) l.onPlaying();
                    else l.onPaused();
                }
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (ToroPlayer.EventListener l : new ArrayList<>(playerListeners)) l.onFirstFrameRendered();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (ToroPlayer.OnErrorListener l : new ArrayList<>(errorListeners)) l.onError(error);
        }
    };

    public ExoPlayerViewHelper(ToroPlayer toroPlayer, Uri uri) {
        this.toroPlayer = toroPlayer;
        this.uri = uri;
    }

    /** Builds the player, puts it in the row's PlayerView and moves it to the given position. */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) this.playbackInfo = playbackInfo;
        if (player == null) {
            View view = toroPlayer.getPlayerView();
            // Toro takes players from a shared pool through its ExoCreator; this stub builds a new
            // SimpleExoPlayer whenever none is held, and release frees it outright.
            player = new SimpleExoPlayer.Builder(view.getContext()).build();
            player.addListener(relay);
            for (Playable.EventListener l : eventListeners) player.addListener(l);
            if (view instanceof PlayerView) ((PlayerView) view).setPlayer(player);
            prepare(player);
        }
        if (this.playbackInfo.getResumeWindow() != PlaybackInfo.INDEX_UNSET) {
            player.seekTo(this.playbackInfo.getResumeWindow(), this.playbackInfo.getResumePosition());
        }
        setVolumeInfo(this.playbackInfo.getVolumeInfo());
    }

    protected void prepare(SimpleExoPlayer player) {
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        if (volumeInfo == null) return;
        playbackInfo.setVolumeInfo(volumeInfo);
        if (player != null) player.setVolume(volumeInfo.isMute() ? 0f : volumeInfo.getVolume());
    }

    /** Where the video stands now (or stood when the player was released). */
    public PlaybackInfo getLatestPlaybackInfo() {
        if (player != null) {
            playbackInfo = new PlaybackInfo(player.getCurrentWindowIndex(), player.getCurrentPosition(), playbackInfo.getVolumeInfo());
        }
        return playbackInfo;
    }

    public void addEventListener(Playable.EventListener listener) {
        if (listener == null || eventListeners.contains(listener)) return;
        eventListeners.add(listener);
        if (player != null) player.addListener(listener);
    }

    public void removeEventListener(Playable.EventListener listener) {
        eventListeners.remove(listener);
        if (player != null) player.removeListener(listener);
    }

    public void addPlayerEventListener(ToroPlayer.EventListener listener) {
        if (listener != null && !playerListeners.contains(listener)) playerListeners.add(listener);
    }

    public void addErrorListener(ToroPlayer.OnErrorListener listener) {
        if (listener != null && !errorListeners.contains(listener)) errorListeners.add(listener);
    }

    public void release() {
        if (player == null) return;
        getLatestPlaybackInfo();
        View view = toroPlayer.getPlayerView();
        if (view instanceof PlayerView) ((PlayerView) view).setPlayer(null);
        player.release();
        player = null;
    }
}
