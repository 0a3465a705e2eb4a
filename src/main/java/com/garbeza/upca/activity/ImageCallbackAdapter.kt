/*
 * Adapts a two-argument lambda to the ImageCallback interface by forwarding each renderImage call
 * to it unchanged.
 */
package com.garbeza.upca.activity

import android.widget.ImageView
import com.garbeza.upca.image.loader.ImageCallback

internal class ImageCallbackAdapter(private val function: (imageView: ImageView, imageUrl: Any?) -> Unit) :
    ImageCallback {

    override fun renderImage(imageView: ImageView, imageUrl: Any?) {
        function(imageView, imageUrl)
    }
}
