/*
 * Callback PowerMenu calls from its PopupWindow's dismiss hook.
 */
package com.garbeza.upca.PopupMenu;

/**
 * Hears a {@link PowerMenu} close.
 */
public interface OnMenuDismissedListener {
    void onMenuDismissed();
}
