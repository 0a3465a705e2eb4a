package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView

internal class ConfiguredImageClickListener(
    private val index: Int,
    private val imageView: androidx.appcompat.widget.AppCompatImageView,
    private val activity: NewProfileActivityKotlin,
    interest: com.garbeza.upca.model.response.interest.InterestResponse,
    private val images: List<*>?,
    private val views: List<ImageView>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws on click when images is null. Element types go unchecked.
        activity.showImageViewerForImages(index, imageView, images as List<String>, views)
    }
}
