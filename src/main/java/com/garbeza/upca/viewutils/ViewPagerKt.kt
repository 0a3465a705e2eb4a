/*
 * Registers a page-change listener whose three callbacks forward to optional lambdas, skipping any
 * left null.
 */
package com.garbeza.upca.viewutils

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageChangeListener(
    onScrolled: ((Int, Float, Int) -> Unit)? = null,
    onSelected: ((Int) -> Unit)? = null,
    onStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onStateChanged?.invoke(state)
        }
    }

    addOnPageChangeListener(listener)

    // Returning the listener lets the caller remove it later with removeOnPageChangeListener.
    return listener
}
