/*
 * isSelectedChanged is false only when a selected chip that cannot be deselected is tapped.
 */
package com.garbeza.upca.FlexboxLayout;

/**
 * Hears a chip of a {@link FilterGroup} change: its position, whether it is now selected, and
 * whether its state changed with this tap.
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int position, boolean isSelected, boolean isSelectedChanged);
}
