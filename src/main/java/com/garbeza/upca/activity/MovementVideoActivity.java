/*
 * Plays one moment's video with ExoPlayer and keeps the playback position across player releases
 * and configuration changes. The moment arrives as a serializable intent extra. The player is
 * built in onCreate, or in onResume after a release, and released in onPause on API 23 and below
 * or in onStop above that. savePlaybackState copies window, position and play-when-ready from the
 * live player into fields. onSaveInstanceState writes those fields to the bundle and onCreate
 * restores them, so initializePlayer can seek back to where playback stopped.
 */
package com.garbeza.upca.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.moments.MomentResponse;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class MovementVideoActivity extends AppCompatActivity {

    MomentResponse.MomentPage.MomentData video;
    /**
     * Bundle keys for the saved window index, position and play-when-ready flag.
     */
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_PLAY_WHEN_READY = "play_when_ready";
    private ImageView ivHideControllerButton;
    private BandwidthMeter bandwidthMeter;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private boolean shouldAutoPlay;
    private Timeline.Window window;
    private long playbackPosition;
    private int currentWindow;
    private boolean playWhenReady;
    private PlayerView mPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pitstop_feed_full_image);
        ButterKnife.bind(this);

        // A fresh start plays from window 0 at position 0 and starts automatically; a recreated
        // activity resumes from the saved values.
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
            currentWindow = savedInstanceState.getInt(KEY_WINDOW);
            playbackPosition = savedInstanceState.getLong(KEY_POSITION);
        }
        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The bandwidth meter also serves as the transfer listener, so data loaded through this
        // factory feeds its estimates; the same meter is handed to the player builder.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        window = new Timeline.Window();
        ivHideControllerButton = findViewById(R.id.exo_controller);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            video = (MomentResponse.MomentPage.MomentData) bundle.getSerializable("video");
            // The player == null check matches the one in onResume, so only one of the two builds
            // the player on first launch.
            if (video != null && player == null) {
                initializePlayer();
            }
        }
    }

    private void initializePlayer() {

        mPlayerView = findViewById(R.id.player_view);
        mPlayerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        mPlayerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        // A null URL leaves the player created but unprepared, so nothing plays.
        if (video.getVideoUrl() != null) {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(video.getVideoUrl()));
            // With a known window the player seeks first and prepare is told not to reset the
            // position, so the seek holds; with C.INDEX_UNSET it prepares from the start.
            boolean haveResumePosition = currentWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(currentWindow, playbackPosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
        }

        ivHideControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerView.hideController();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the player after a release in onPause or onStop, seeking to the position saved
        // at release.
        if (player == null && video != null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the player is released on pause; above that it lives until onStop,
        // since multi-window can keep a paused activity visible.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Reads the live player first so the bundle gets the current position; if the player is
        // already released, the values saved at release are written.
        savePlaybackState();
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW, currentWindow);
        outState.putLong(KEY_POSITION, playbackPosition);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void releasePlayer() {
        if (player != null) {
            // State is saved before release because a released player can no longer be queried;
            // nulling player lets onResume build a new one.
            savePlaybackState();
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    private void savePlaybackState() {
        if (player == null) {
            return;
        }
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
    }
}
