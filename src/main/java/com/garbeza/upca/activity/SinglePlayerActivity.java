/*
 * Ties one ExoPlayer to the screen's visible lifetime: onStart builds and starts it, and onStop
 * records the position and releases it. playbackPosition carries the spot from stop to the next
 * start, and through recreation via the saved state, so playback resumes where it stopped.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the one video whose address comes in the "video_url" extra, full screen, from where it
 * was left when the screen comes back.
 */
public class SinglePlayerActivity extends BaseActivity {

    @BindView(R.id.player_view)
    PlayerView playerView;

    private SimpleExoPlayer player;
    private long playbackPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Stays 0 on a first launch, so play starts at the beginning.
            playbackPosition = savedInstanceState.getLong("position");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String videoUrl = getIntent().getStringExtra("video_url");
        // Without an address there is nothing to play, so the screen closes before any player is
        // built.
        if (videoUrl == null) {
            finish();
            return;
        }
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // The start position is in milliseconds, so 12000 resumes 12 seconds in.
        player.setMediaItem(MediaItem.fromUri(videoUrl), playbackPosition);
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // Kept here because the player is dropped below, and the next onStart builds a fresh
            // one from this value.
            playbackPosition = player.getCurrentPosition();
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving can come before or after onStop, so the live player is asked when it still
        // exists; otherwise the value onStop stored is saved.
        outState.putLong("position", player != null ? player.getCurrentPosition() : playbackPosition);
    }
}
