/*
 * chips and selected are parallel lists indexed by chip position, and setItems rebuilds both
 * together. Every tap goes through onChipTapped, which decides the change, and then setSelected,
 * which stores it, repaints the chip and reports it. Each chip's click listener captures its own
 * index. Replacing the items removes only this group's chips from the container.
 */
package com.garbeza.upca.FlexboxLayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of filter chips laid into a container (a FlexboxLayout on the filter sheet): one chip
 * per item, tapped to select it as the config says. In single mode selecting a chip clears the
 * one selected before; the listener hears the cleared chip first, then the new one.
 */
public class FilterGroup {

    public enum SelectionMode {
        single,
        multiple
    }

    private final Context context;
    private final ViewGroup container;
    private final ChipDeleteConfig config;
    private final List<TextView> chips = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();
    private OnFilterSelectedListener listener;

    public FilterGroup(Context context, ViewGroup container, ChipDeleteConfig config) {
        this.context = context;
        this.container = container;
        // A null config falls back to the defaults.
        this.config = config != null ? config : new ChipDeleteConfig();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(String[] items) {
        // Removes only the chips this group added; other views in the container stay.
        for (TextView chip : chips) container.removeView(chip);
        chips.clear();
        selected.clear();
        // Everything is sized from 8 dp: at density 2 that is 16 px, so chips get 32 px side
        // padding, 16 px top and bottom, and 8 px margins.
        int padding = dp(8);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView chip = new TextView(context);
            chip.setText(items[i]);
            chip.setPadding(padding * 2, padding, padding * 2, padding);
            // position is a final copy of i, so each lambda keeps its own index.
            chip.setOnClickListener(v -> onChipTapped(position));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            chips.add(chip);
            selected.add(false);
            container.addView(chip, params);
            // Painted only after the chip is in both lists, because paint reads them at index i.
            paint(i);
        }
    }

    private void onChipTapped(int position) {
        // A selected chip is either cleared or, when it cannot be deselected, reported with its
        // unchanged state and isSelectedChanged false.
        if (selected.get(position)) {
            if (config.deselectable) {
                setSelected(position, false);
            } else if (listener != null) {
                listener.onFilterSelected(position, true, false);
            }
            return;
        }
        // Single mode clears every selected chip first: with chip 1 selected, a tap on chip 3
        // makes the listener hear (1, false, true) and then (3, true, true).
        if (config.selectionMode == SelectionMode.single) {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) setSelected(i, false);
            }
        }
        setSelected(position, true);
    }

    /**
     * The listener is told only after the list and the colours are updated, so it sees the new
     * state if it reads it.
     */
    private void setSelected(int position, boolean isSelected) {
        selected.set(position, isSelected);
        paint(position);
        if (listener != null) listener.onFilterSelected(position, isSelected, true);
    }

    private void paint(int position) {
        boolean isSelected = selected.get(position);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(isSelected ? config.selectedBackgroundColor : config.unselectedBackgroundColor);
        chips.get(position).setBackground(background);
        chips.get(position).setTextColor(isSelected ? config.selectedTextColor : config.unselectedTextColor);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
