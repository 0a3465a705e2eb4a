/*
 * Inflates one layout and gives its garbeza_powerplay button a click handler; the fragment keeps
 * no state and makes no requests.
 */
package com.garbeza.upca.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.PitstopPostActivity;

/**
 * The power-player step after a completed power-player profile: the hashtag a power player's video carries
 * (#FGPowerPlayer, which the post editor offers), and the button that opens the post editor in powerPlay mode, where
 * only a video may be posted; "Register_powerplay" is the note that editor shows on opening.
 */
public class GarbezaPowerplayFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garbeza_powerplay, container, false);
        // The intent is built inside the listener, so each tap starts its own PitstopPostActivity
        // with the same two extras, using the context the fragment has at tap time.
        view.findViewById(R.id.garbeza_powerplay).setOnClickListener(v -> startActivity(new Intent(getContext(), PitstopPostActivity.class)
                .putExtra("powerPlay", true)
                .putExtra("Register_powerplay", "Post a video of your game with #FGPowerPlayer to show it as a power player.")));
        return view;
    }
}
