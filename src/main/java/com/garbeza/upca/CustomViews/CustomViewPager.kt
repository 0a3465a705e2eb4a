/*
 * A ViewPager whose swiping can be switched off, and which leaves a horizontal drag to an
 * ExtendedWebView child while that view can still scroll that way. isPagingEnabled controls
 * interception and touch handling. swipeLocked only changes what canScrollHorizontally reports to
 * others.
 */
package com.garbeza.upca.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    private var mScrollState = 0

    /**
     * @return if the paging enabled or not. If paging is enabled, you can swipe left/right
     * between pages
     */
    /**
     * Set whether or not to enable paging feature
     */
    var isPagingEnabled = true
    private var swipeLocked = false

    /**
     * ViewPager asks this about each child under the finger before it starts a page drag, and true
     * leaves the drag to the child. A web view is asked with -dx because a finger moving right (dx
     * > 0) scrolls content toward its start.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {

        if (v is ExtendedWebView)
            return v.canScrollInDirection(-dx)
        return if (isPagingEnabled) {
            super.canScroll(v, checkV, dx, x, y)
        } else false

    }

    /**
     * Touch handling in this class does not read swipeLocked.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (swipeLocked) {
            false
        } else {
            super.canScrollHorizontally(direction)
        }
    }

    override fun removeView(view: View?) {
        super.removeView(view)
    }

    /**
     * Never null; it always mirrors isPagingEnabled.
     */
    val pagingStatus: Boolean?
        get() = isPagingEnabled

    fun setSwipeLocked(swipeLocked: Boolean) {
        this.swipeLocked = swipeLocked
    }

    fun getSwipeLocked(): Boolean {
        return swipeLocked
    }

    /**
     * Ancestors are told not to intercept on every event, even with paging off. An
     * IllegalArgumentException from the superclass is logged, and the event is then not
     * intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        try {
            return if (isPagingEnabled) super.onInterceptTouchEvent(ev) else false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false

    }

    /**
     * With paging off this returns false, so the pager consumes no touch and no drag starts.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isPagingEnabled) super.onTouchEvent(ev) else false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
}
