/*
 * Implementations choose how to load; imageUrl is Any?, so null can arrive.
 */
package com.garbeza.upca.image.loader

import android.widget.ImageView

/**
 * Puts the image found at imageUrl (a URL, Uri, file or resource) into imageView.
 */
interface ImageCallback {
    fun renderImage(imageView: ImageView, imageUrl: Any?)
}
