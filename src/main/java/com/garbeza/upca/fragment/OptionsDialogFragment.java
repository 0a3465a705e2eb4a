/*
 * Shows a title and a list of options in a dialog built in code. It turns the tapped option into a
 * wicket number posted on the EventBus. newInstance stores the title and a copy of the options in
 * the arguments. A tap maps the option's text through WICKET_TYPES and then dismisses the dialog.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garbeza.upca.R;
import com.garbeza.upca.events.WicketTypeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A title over a list of options: the ways a batsman can be out on the ball being scored. The
 * option picked goes back to the scoring summary as a sticky WicketTypeEvent with its wicket type.
 */
public class OptionsDialogFragment extends DialogFragment {

    /** Wicket types by number (1 to 11), as the scoring summary and the scoring engine read them. */
    static final String[] WICKET_TYPES = {"Bowled", "Caught & Bowled", "Caught", "Caught Behind",
            "Hit The Ball Twice", "Hit Wicket", "Leg Before Wicket", "Obstructing The Field", "Run Out", "Stumped",
            "Out Before Delivery"};

    /**
     * The options are copied into a new list, so later changes to the caller's list do not reach
     * the dialog.
     */
    public static OptionsDialogFragment newInstance(String title, List<String> options) {
        OptionsDialogFragment fragment = new OptionsDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("options", new ArrayList<>(options));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the 1-based position of the name, ignoring case. "Run Out" sits at index 8 and gives
     * 9, "caught" gives 3, and any text not in the table gives -1.
     */
    static int wicketType(String option) {
        for (int i = 0; i < WICKET_TYPES.length; i++) {
            if (WICKET_TYPES[i].equalsIgnoreCase(option)) return i + 1;
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(requireArguments().getString("title"));
        // The padding is in raw pixels, not density-independent units.
        title.setPadding(24, 24, 24, 24);
        layout.addView(title);
        final List<String> options = requireArguments().getStringArrayList("options");
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_items, R.id.lblListItem, options));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // postSticky keeps the event for a subscriber that registers after this call.
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has
            // been saved.
            EventBus.getDefault().postSticky(new WicketTypeEvent(wicketType(options.get(position)), false));
            dismissAllowingStateLoss();
        });
        layout.addView(list);
        return layout;
    }
}
