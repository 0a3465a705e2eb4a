/*
 * Callback PowerMenu calls from each row's click handler, with T fixed to PopupMenuItem.
 */
package com.garbeza.upca.PopupMenu;

/**
 * Hears a tap on a row of a {@link PowerMenu}, with the row's position and item.
 */
public interface OnMenuItemClickListener<T> {
    void onMenuItemClick(int position, T item);
}
