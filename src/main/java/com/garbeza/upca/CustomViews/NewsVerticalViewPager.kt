/*
 * A ViewPager that pages vertically. Touch coordinates are swapped before the horizontal pager
 * logic sees them, and a page transformer cancels the horizontal slide and replaces it with a
 * vertical one.
 */
package com.garbeza.upca.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class NewsVerticalViewPager : ViewPager {

    companion object {
        private var MIN_SCALE = 0.75f
    }

    // Swaps the touch coordinates so that vertical swipes are handled as horizontal ones
    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        // Each axis is rescaled to the other's length. On a 1080x1920 pager, a touch at (0, 1920)
        // becomes (1080, 0), so an upward drag reads as a leftward one and advances the page.
        val newX = ev.y / height * width
        val newY = ev.x / width * height
        ev.setLocation(newX, newY)
        return ev
    }

    private fun setup() {
        // Passing true draws pages in reverse order, so the leaving page is drawn above the page
        // it uncovers.
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Coordinates are swapped back after asking the superclass, so child views that later get the
     * event see the real position.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        swapXY(ev)
        val intercept = super.onInterceptTouchEvent(ev)
        swapXY(ev)
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        swapXY(ev)
        return super.onTouchEvent(ev)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    private inner class VerticalPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            when {
                position < -1 -> view.alpha = 0f
                // For the leaving page, translationX cancels the built-in slide and translationY
                // moves the page up. At -0.5 on a 1080x1920 pager, these are 540 and -960.
                position <= 0 -> {
                    view.alpha = 1f
                    view.translationX = view.width * -position
                    view.translationY = position * view.height
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                // The incoming page stays in place and grows from MIN_SCALE. At 0.5 the scale is
                // 0.75 + 0.25 * 0.5 = 0.875.
                position <= 1 -> {
                    view.alpha = 1f
                    view.translationX = view.width * -position
                    val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
                else -> view.alpha = 0f
            }
        }
    }
}
