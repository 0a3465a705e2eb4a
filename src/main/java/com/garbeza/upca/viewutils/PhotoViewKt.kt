/*
 * Returns a PhotoView to its minimum scale, optionally animated, undoing any zoom.
 */
package com.garbeza.upca.viewutils

import com.github.chrisbanes.photoview.PhotoView

fun PhotoView.resetZoom(animating: Boolean) {
    setScale(minimumScale, animating)
}
