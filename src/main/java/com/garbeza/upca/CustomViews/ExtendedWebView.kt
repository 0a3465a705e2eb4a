/*
 * A WebView that reports whether its page can still scroll horizontally in a given direction, so
 * an enclosing pager can decide who gets a drag.
 */
package com.garbeza.upca.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

internal class ExtendedWebView : WebView {

    constructor(context: Context) : super(context) {}

    /**
     * Range is the scrollable width beyond the viewport, and 0 means none. A negative direction
     * asks about the start, so offset 0 gives false. For a positive direction with range 500,
     * offset 499 gives false.
     */
    fun canScrollInDirection(direction: Int): Boolean {
        val offset = computeHorizontalScrollOffset()
        val range = computeHorizontalScrollRange() - computeHorizontalScrollExtent()
        return if (range == 0) false else if (direction < 0) offset > 0 else offset < range - 1
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (oldt - oldl > 7) {
            val online = oldl / oldt * 100
            setInitialScale(online)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

}
