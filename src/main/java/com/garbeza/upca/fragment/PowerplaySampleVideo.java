/*
 * Builds a FrameLayout holding a centred, full-width VideoView. When the arguments carry
 * "video_url", it attaches playback controls and starts playing that address at once.
 */
package com.garbeza.upca.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The power-player sample video, with play controls. The code names no address for it, so it plays
 * the one passed under "video_url", and stays empty when none is.
 */
public class PowerplaySampleVideo extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        VideoView video = new VideoView(inflater.getContext());
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        String url = getArguments() != null ? getArguments().getString("video_url") : null;
        if (url != null) {
            MediaController controls = new MediaController(inflater.getContext());
            // Anchoring places the control bar relative to the video view.
            controls.setAnchorView(video);
            video.setMediaController(controls);
            video.setVideoURI(Uri.parse(url));
            // start() can be called before the stream is prepared, because VideoView begins
            // playback once preparation finishes.
            video.start();
        }
        return root;
    }
}
