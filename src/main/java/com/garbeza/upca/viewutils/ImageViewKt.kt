/*
 * Copies another ImageView's bitmap here; a null source or drawable, or a non-bitmap drawable,
 * changes nothing.
 */
package com.garbeza.upca.viewutils

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

fun ImageView.copyBitmap(imageView: ImageView?) {
    imageView?.drawable?.run {
        if (this is BitmapDrawable) {
            setImageBitmap(bitmap)
        }
    }
}
