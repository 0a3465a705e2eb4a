// Stand-in for Toro (im.ene.toro3:toro, not served by Maven Central): plays the videos of the
// rows that are in view in a RecyclerView. Own code written from the app's calls.
package im.ene.toro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerDispatcher;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * A RecyclerView that, each time scrolling comes to rest, lets its selector pick among the rows
 * that want to play, starts those (after the dispatcher's delay) and pauses the others. Positions
 * are kept per item (through the cache manager) while rows are recycled.
 */
public class Container extends RecyclerView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in memory only: unlike Toro's Container, this stub writes no positions to instance
     * state, so they are lost when the view is recreated.
     */
    private final Map<Object, PlaybackInfo> saved = new HashMap<>();
    private final List<ToroPlayer> active = new ArrayList<>();
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private CacheManager cacheManager;
    private PlayerDispatcher playerDispatcher = player -> 0;
    private Initializer playerInitializer = order -> new PlaybackInfo();

    /** Gives the playback info a row starts from when none was saved for it. */
    public interface Initializer {
        PlaybackInfo initPlaybackInfo(int order);
    }

    public Container(Context context) {
        this(context, null);
    }

    public Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Toro's Container also pauses and resumes players as the window's visibility changes;
        // this stub reacts only to child attach and detach, scroll rest and selector changes.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                handler.post(Container.this::dispatchUpdate);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ViewHolder holder = getChildViewHolder(view);
                if (holder instanceof ToroPlayer) releasePlayer((ToroPlayer) holder);
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) dispatchUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ToroPlayer player : new ArrayList<>(active)) releasePlayer(player);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private Object keyOf(int order) {
        Object key = cacheManager != null ? cacheManager.getKeyForOrder(order) : null;
        return key != null ? key : order;
    }

    private void releasePlayer(ToroPlayer player) {
        if (!active.remove(player)) return;
        saved.put(keyOf(player.getPlayerOrder()), player.getCurrentPlaybackInfo());
        player.release();
    }

    /** Starts the selected rows in view and pauses the rest. */
    private void dispatchUpdate() {
        List<ToroPlayer> candidates = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (!(holder instanceof ToroPlayer)) continue;
            ToroPlayer player = (ToroPlayer) holder;
            if (!active.contains(player)) {
                player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
                active.add(player);
            }
            if (player.wantsToPlay()) candidates.add(player);
        }
        Collection<ToroPlayer> chosen = playerSelector != null
                ? playerSelector.select(this, candidates) : new ArrayList<>();
        for (ToroPlayer player : active) {
            if (!chosen.contains(player) && player.isPlaying()) player.pause();
        }
        for (ToroPlayer player : chosen) {
            if (player.isPlaying()) continue;
            int delay = playerDispatcher != null ? playerDispatcher.getDelayToPlay(player) : 0;
            handler.postDelayed(() -> {
                if (active.contains(player)) player.play();
            }, Math.max(0, delay));
        }
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
        handler.post(this::dispatchUpdate);
    }

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public void setPlayerDispatcher(PlayerDispatcher playerDispatcher) {
        this.playerDispatcher = playerDispatcher;
    }

    public void setPlayerInitializer(Initializer playerInitializer) {
        this.playerInitializer = playerInitializer;
    }

    /** Keeps the playback info for the row of that order (e.g. coming back from a full-screen player). */
    public void savePlaybackInfo(int order, PlaybackInfo playbackInfo) {
        if (order >= 0 && playbackInfo != null) saved.put(keyOf(order), playbackInfo);
    }

    /** The playback info saved for the row of that order, else the initializer's. */
    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = saved.get(keyOf(order));
        return info != null ? info : playerInitializer.initPlaybackInfo(order);
    }
}
