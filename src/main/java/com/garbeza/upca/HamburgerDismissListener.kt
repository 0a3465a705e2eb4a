package com.garbeza.upca

import com.garbeza.upca.PopupMenu.OnMenuDismissedListener

/**
 * Holds no state, so one shared instance serves every menu that uses it.
 */
internal class HamburgerDismissListener : OnMenuDismissedListener {
    override fun onMenuDismissed() {
        // Nothing to do when the menu closes.
    }

    companion object {
        val instance = HamburgerDismissListener()
    }
}
