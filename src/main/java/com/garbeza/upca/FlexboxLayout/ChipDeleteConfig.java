/*
 * FilterGroup reads these package-private fields directly on every tap and repaint, so a change to
 * the config after the group is built shows from each chip's next paint. With no setter called,
 * chips select many at a time and can be deselected, dark grey with white text when selected and
 * light grey with black text when not.
 */
package com.garbeza.upca.FlexboxLayout;

import android.graphics.Color;

/**
 * How the chips of a {@link FilterGroup} look and select: one or many at a time, whether a tap on a
 * selected chip clears it, and the colours of selected and unselected chips. Each setter returns
 * the config so the calls chain.
 */
public class ChipDeleteConfig {

    FilterGroup.SelectionMode selectionMode = FilterGroup.SelectionMode.multiple;
    /**
     * When false, a tap on a selected chip keeps it selected, and the tap is still reported, with
     * isSelectedChanged false.
     */
    boolean deselectable = true;
    int selectedBackgroundColor = Color.DKGRAY;
    int selectedTextColor = Color.WHITE;
    int unselectedBackgroundColor = Color.LTGRAY;
    int unselectedTextColor = Color.BLACK;

    public ChipDeleteConfig setSelectionMode(FilterGroup.SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public ChipDeleteConfig setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
        return this;
    }

    public ChipDeleteConfig setSelectedBackgroundColor(int color) {
        this.selectedBackgroundColor = color;
        return this;
    }

    public ChipDeleteConfig setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        return this;
    }

    public ChipDeleteConfig setUnselectedBackgroundColor(int color) {
        this.unselectedBackgroundColor = color;
        return this;
    }

    public ChipDeleteConfig setUnselectedTextColor(int color) {
        this.unselectedTextColor = color;
        return this;
    }
}
