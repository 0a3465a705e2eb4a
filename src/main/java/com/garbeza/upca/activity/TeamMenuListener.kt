package com.garbeza.upca.activity

import com.garbeza.upca.PopupMenu.OnMenuDismissedListener

/**
 * Used where a dismiss listener is required but no reaction is wanted.
 */
class TeamMenuListener : OnMenuDismissedListener {

    override fun onMenuDismissed() {
        // nothing to do when the menu is dismissed
    }

}
