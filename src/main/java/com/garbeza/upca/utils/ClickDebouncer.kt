package com.garbeza.upca.utils

import android.view.View

object ClickDebouncer {
    /**
     * One flag for all views, so an accepted click blocks clicks everywhere.
     */
    @Volatile private var enabled = true

    // Lets one click through, then blocks further clicks until the view's queue runs enableAgain.
    fun tryAcquire(view: View): Boolean {
        if (!enabled) return false
        enabled = false
        view.post(enableAgain)
        return true
    }

    private val enableAgain = Runnable { enabled = true }
}
