/*
 * The only value; PowerMenu compares against it to choose the Animation_Dialog window animation.
 */
package com.garbeza.upca.PopupMenu;

/**
 * Where a {@link PowerMenu} opens against its anchor: SHOWUP_TOP_LEFT opens it above, growing in.
 */
public enum PopupPosition {
    SHOWUP_TOP_LEFT
}
