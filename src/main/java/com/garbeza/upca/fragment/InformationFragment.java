/*
 * Builds its whole view in code, a single padded TextView with fixed text, so it inflates no
 * layout and holds no state.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The information page FunnScorActivity puts over the quiz when its info button is tapped; Back
 * (the back stack) returns to the quiz.
 */
public class InformationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView info = new TextView(inflater.getContext());
        // Sixteen density-independent pixels turned to pixels: at a density of 2.0 the padding is
        // 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        info.setTextSize(16);
        info.setBackgroundColor(0xFFFFFFFF);
        // Being clickable, the opaque text view takes taps itself, so they do not reach the quiz
        // beneath it.
        info.setClickable(true);
        info.setText("FunnScor quizzes: pick a quiz, answer its questions and see your score.");
        return info;
    }
}
