// Stand-in for StfalconImageViewer's listener (com.stfalcon:stfalcon-imageviewer is not served by
// Maven Central): told the position of the image now shown.
package com.stfalcon.imageviewer.listeners

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
