/*
 * Plays one video full screen in the YouTube player. The video key comes from the "videoKey"
 * intent extra, and the API key comes from ApiKeys. On success the video loads unless the player
 * restored its own state. On failure a recoverable error shows the library's dialog, and anything
 * else shows a toast. Returning from that dialog starts initialization again.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.utils.ApiKeys;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * The request code that lets onActivityResult tell a return from the recovery dialog apart.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtube_view;

    String videoKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Null when the extra is absent.
            videoKey = getIntent().getStringExtra("videoKey");
        }
        initPlayer();


    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // The error_player string needs a format slot for the error reason.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so loading again would restart the video.
        if (!wasRestored) {
            player.loadVideo(videoKey);
        }
    }

    protected YouTubePlayer.Provider getPlayerProvider() {
        return youtube_view;
    }

    public void initPlayer() {
        youtube_view.initialize(ApiKeys.getYoutubeApiKey(), this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the result code, so even a dismissed dialog leads to another attempt.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization after returning from the recovery dialog
            getPlayerProvider().initialize(ApiKeys.getYoutubeApiKey(), this);
        }
    }
}
