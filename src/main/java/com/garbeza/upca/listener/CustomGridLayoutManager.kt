package com.garbeza.upca.listener

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list whose scrolling can be switched off, e.g. while a video plays full width.
 */
open class CustomGridLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * The switch is a plain field read on each scroll check.
     */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * False stops vertical drags and flings; true returns to the parent's own answer.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
