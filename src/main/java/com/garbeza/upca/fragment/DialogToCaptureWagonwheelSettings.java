/*
 * Builds its view in code: a title over a RadioGroup with one button per VALUES entry. The saved
 * setting is checked when its value matches. The change listener is attached only after the loop,
 * so preselecting neither saves nor dismisses. A user's pick saves the matching value through
 * UserSession and closes the dialog at once.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garbeza.upca.session.UserSession;

/**
 * Lets the scorer choose on which balls the wagon wheel is asked for: every ball, only fours and
 * sixes, or never. The dialog opens on the saved choice and saves the one picked in the session.
 */
public class DialogToCaptureWagonwheelSettings extends DialogFragment {

    /** Saved values ("2", "3", "0") and their labels. */
    static final String[] VALUES = {"2", "3", "0"};
    /**
     * LABELS[i] names VALUES[i], so the two arrays must keep the same length and order.
     */
    static final String[] LABELS = {"Every ball", "Fours and sixes only", "Never"};

    /**
     * settings is the saved value. A null value, or one not in VALUES, leaves every button
     * unchecked.
     */
    public static DialogToCaptureWagonwheelSettings newInstance(String title, String settings) {
        DialogToCaptureWagonwheelSettings fragment = new DialogToCaptureWagonwheelSettings();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("settings", settings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        TextView title = new TextView(getContext());
        title.setText(requireArguments().getString("title"));
        layout.addView(title);
        RadioGroup group = new RadioGroup(getContext());
        String settings = requireArguments().getString("settings");
        for (int i = 0; i < VALUES.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Button ids are index + 1, and the listener maps them back with checkedId - 1. For
            // example "Never" is index 2, id 3, and saves VALUES[2].
            button.setId(i + 1);
            button.setText(LABELS[i]);
            group.addView(button);
            if (VALUES[i].equals(settings)) group.check(i + 1);
        }
        // Tapping the already checked button changes nothing, so it neither saves nor closes.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            UserSession.saveWagonWheelSettings(requireContext(), VALUES[checkedId - 1]);
            dismissAllowingStateLoss();
        });
        layout.addView(group);
        return layout;
    }
}
