package com.garbeza.upca.utils

import android.view.View

/**
 * The debounce flag is shared, so one click blocks every view briefly.
 */
inline fun <T : View> T.setDebouncedClickListener(crossinline action: (T) -> Unit) {
    setOnClickListener { v ->
        if (ClickDebouncer.tryAcquire(v)) action(v as T)
    }
}

/**
 * The same debounced click listener under the name AddTeamDialogFragment uses.
 */
inline fun <T : View> T.onClick(crossinline action: (T) -> Unit) = setDebouncedClickListener(action)
