package com.garbeza.upca.viewutils

import androidx.viewpager.widget.ViewPager

/**
 * Every callback is optional, and a null one ignores its event. The listener object is returned so
 * the caller can keep a reference to it.
 */
fun ViewPager.addPageChangeListener(
    onScrolled: ((Int, Float, Int) -> Unit)? = null,
    onSelected: ((Int) -> Unit)? = null,
    onStateChanged: ((Int) -> Unit)? = null
): ViewPager.j_2 {
    val listener = object : ViewPager.j_2 {
        override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun c(position: Int) {
            onSelected?.invoke(position)
        }

        override fun a(state: Int) {
            onStateChanged?.invoke(state)
        }
    }

    a(listener)

    return listener
}
