/*
 * A plain holder: PowerMenu reads title and iconRes once, when it builds the rows, while
 * setSelectedPosition rewrites isSelected later.
 */
package com.garbeza.upca.PopupMenu;

/**
 * One row of a {@link PowerMenu}: a title with either a selected state or an icon.
 */
public class PopupMenuItem {

    public final String title;
    public final int iconRes;
    public boolean isSelected;

    public PopupMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.iconRes = 0;
        this.isSelected = isSelected;
    }

    public PopupMenuItem(String title, int iconRes) {
        this.title = title;
        // isSelected keeps its default of false here.
        this.iconRes = iconRes;
    }
}
