/*
 * Both touch overrides return false when paging is off, so the pager neither intercepts touches
 * meant for its children nor scrolls on a swipe. Page changes made in code do not go through these
 * methods.
 */
package com.garbeza.upca.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The scoreboard's tab pager: with paging off, swipes are left alone and only the tabs change
 * the page.
 */
class CustomHorizontalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Read on every touch event, so it can be switched at any time.
     */
    var isPagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isPagingEnabled && super.onTouchEvent(ev)
    }
}
