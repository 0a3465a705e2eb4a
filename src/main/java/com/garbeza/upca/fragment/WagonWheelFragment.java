/*
 * Builds its whole view in code: a text view on top and, below it, a scrollable two-column grid
 * with one button per fielding area. Each button writes its area's name into selected. There is no
 * layout file and no callback, so the text of selected is the only state.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The scoring-area step of the wagon wheel: the fielding areas the host maps to area codes, one
 * button each, and the chosen area in selected (empty until one is picked).
 */
public class WagonWheelFragment extends Fragment {

    /**
     * The order here is the order of the buttons, filled row by row: 17 names in two columns give
     * nine rows, with Slip alone in the last.
     */
    private static final String[] AREAS = {"Third Man", "Backward Point", "Cover", "Long Off", "Fine Leg",
            "Square Leg", "Mid Wicket", "Long On", "Deep Cover", "Mid Off", "Mid On", "Gully", "Short Fine Leg",
            "Deep Square Leg", "Deep Mid Wicket", "Deep Backward Point", "Slip"};

    /**
     * Public so the host can read the chosen name; it is null until onCreateView runs.
     */
    public TextView selected;

    public static WagonWheelFragment newInstance(int run) {
        WagonWheelFragment fragment = new WagonWheelFragment();
        Bundle args = new Bundle();
        args.putInt("run", run);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        selected = new TextView(inflater.getContext());
        root.addView(selected);
        GridLayout areas = new GridLayout(inflater.getContext());
        areas.setColumnCount(2);
        for (String area : AREAS) {
            Button button = new Button(inflater.getContext());
            button.setText(area);
            // Each loop pass has its own area variable, so every button writes its own name, and a
            // later tap overwrites an earlier one.
            button.setOnClickListener(v -> selected.setText(area));
            areas.addView(button);
        }
        // The grid sits in a ScrollView so the lower rows can still be reached when they do not
        // fit on screen.
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(areas);
        root.addView(scroll);
        return root;
    }
}
