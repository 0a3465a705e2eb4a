package com.garbeza.upca.viewutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * return the visible part of the view in root coordinates, or an empty rectangle for a null view
 * */
fun View?.getGlobalVisibleRect(): Rect = Rect().apply {
    this@getGlobalVisibleRect?.getGlobalVisibleRect(this)
}

/**
 * return the hit rectangle of the view in its parent's coordinates, or an empty rectangle for a null view
 * */
fun View?.getHitRect(): Rect = Rect().apply {
    this@getHitRect?.getHitRect(this)
}

/**
 * return the visible part of the view in its own coordinates, or an empty rectangle for a null view
 * */
fun View?.getLocalVisibleRect(): Rect = Rect().apply {
    this@getLocalVisibleRect?.getLocalVisibleRect(this)
}

/**
 * return whether the local visible rectangle of the view differs from its full bounds, false for a null view
 * */
val View?.isClipped: Boolean
    get() = this?.run {
        val local = getLocalVisibleRect()
        // Compares the visible part with the full bounds, both in the view's own coordinates,
        // which start at its scroll offset.
        local != Rect(scrollX, scrollY, scrollX + width, scrollY + height)
    } ?: false

/**
 * return if the view is made visible
 * */
val View?.isVisible: Boolean
    get() = this?.visibility == View.VISIBLE

/**
 * make the view be gone ( invisible ) and shouldn't occupy any space
 * */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * make the view be hidden and should occupy space
 * */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * reset view margins to be 0, and also size to be match_parent
 * */
fun View.resetMargins() {
    setMargins(0, 0, 0, 0)
    // -1 is MATCH_PARENT. Margins change only when the layout params are MarginLayoutParams.
    setSize(-1, -1)
}

/**
 * make the view be visible
 * */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * make the view to fade in or fade out according to it's visibility
 * */
fun View.toggleFade() {
    // Visibility is read once. A VISIBLE view fades from 1 to 0 and then becomes GONE. An
    // INVISIBLE or GONE view is made VISIBLE first so the fade-in can be seen.
    val isVisible = isVisible
    ObjectAnimator.ofFloat(this, "alpha", if (isVisible) 1f else 0f, if (isVisible) 0f else 1f).apply {
        // The fade lasts as long as the system double-tap timeout.
        duration = ViewConfiguration.getDoubleTapTimeout().toLong()

        if (isVisible) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setGone()
                }
            })
        } else {
            setVisible()
        }

        start()
    }
}

/**
 * set the view margins from view sides, @param start, @param top, @param end or @param bottom is nullable
 * and it's default value will be the @param view's marginStart, @param view's topMargin,
 * @param view's marginEnd and bottom @param view's bottomMargin
 * */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = start ?: params.marginStart
        params.topMargin = top ?: params.topMargin
        params.marginEnd = end ?: params.marginEnd
        params.bottomMargin = bottom ?: params.bottomMargin
        // Assigning layoutParams again requests a new layout so the new margins apply.
        layoutParams = params
    }
}

/**
 * set the view size to specified sizes
 * */
fun View.setSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    // Assigning layoutParams again requests a new layout so the new size applies.
    layoutParams = layoutParams
}

/**
 * fade the alpha of view from @param startAlpha to @param endAlpha within @param duration
 * */
fun View.fadeAlpha(startAlpha: Float?, endAlpha: Float?, duration: Long) {
    // A null alpha counts as 0, so fadeAlpha(null, null, d) leaves the view fully transparent.
    alpha = startAlpha ?: 0f
    clearAnimation()
    animate().alpha(endAlpha ?: 0f).setDuration(duration).start()
}
