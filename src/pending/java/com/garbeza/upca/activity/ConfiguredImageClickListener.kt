package com.garbeza.upca.activity

import android.view.View
import kotlin.reflect.KProperty

internal class ConfiguredImageClickListener(
    private val index: Int,
    private val imageView: androidx.appcompat.widget.AppCompatImageView,
    private val activity: NewProfileActivityKotlin,
    interest: com.garbeza.upca.model.response.interest.InterestResponse,
    private val images: List<*>?,
    private val views: List<android.widget.ImageView>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws on click when images is null. Element types go unchecked, and views
        // are the ones given at binding.
        activity.showImageViewerForImages(index, imageView, images as List<String>, views)
    }
}
