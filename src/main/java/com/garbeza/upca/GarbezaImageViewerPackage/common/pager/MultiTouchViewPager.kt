/*
 * A ViewPager that lets multi-finger gestures, such as a pinch on a child view, reach its children
 * instead of being taken as page swipes. It never intercepts an event with more than one pointer.
 * When a child has disallowed interception, multi-pointer events are dispatched with that flag
 * briefly cleared and then restored. A page-change listener registered while attached tracks
 * whether scrolling is idle. An IllegalArgumentException thrown by ViewPager's touch handling is
 * caught and treated as an unhandled event.
 */
package com.garbeza.upca.GarbezaImageViewerPackage.common.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.viewutils.addPageChangeListener

class MultiTouchViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var isInterceptionDisallowed: Boolean = false
    private var pageChangeListener: OnPageChangeListener? = null
    private var isIdle: Boolean = true

    private fun onPageScrollStateChanged(state: Int) {
        isIdle = state == ViewPager.SCROLL_STATE_IDLE
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return when {
            // During this dispatch the disallow flag is cleared, both here and in the parents, and
            // then set back. This way isInterceptionDisallowed still reads true afterwards.
            ev.pointerCount > 1 && isInterceptionDisallowed -> {
                requestDisallowInterceptTouchEvent(false)
                val handled = super.dispatchTouchEvent(ev)
                requestDisallowInterceptTouchEvent(true)
                handled
            }
            else -> super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Starts true and then reflects only the most recent scroll state reported by the listener.
     */
    fun isIdle(): Boolean {
        return isIdle
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the scroll-state callback is supplied. The listener is kept so onDetachedFromWindow
        // can remove it, which stops a duplicate listener from being added when the view is
        // attached again.
        pageChangeListener = addPageChangeListener(null, null, ::onPageScrollStateChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageChangeListener?.let { removeOnPageChangeListener(it) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // With two pointers this returns false without calling super, so the child keeps the
            // gesture.
            ev.pointerCount <= 1 && super.onInterceptTouchEvent(ev)

        } catch (ex: IllegalArgumentException) {
            // Handle this crash here
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            // Handle this crash here
            false
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Records the flag before forwarding it, because dispatchTouchEvent uses it to decide on
        // the multi-pointer path.
        isInterceptionDisallowed = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
