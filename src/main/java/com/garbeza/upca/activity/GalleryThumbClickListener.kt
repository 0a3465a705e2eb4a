package com.garbeza.upca.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import android.widget.ImageView

internal class GalleryThumbClickListener(
    private val index: Int,
    private val imageView: AppCompatImageView,
    private val activity: NewProfileActivityKotlin,
    private val views: List<ImageView>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Images are read at click time, so later profile changes are seen. The !! throws if the
        // profile data, its user or the moment images are null.
        val images = activity.getProfileData()?.user?.momentImages!!
        activity.showImageViewerForImages(index, imageView, images, views)
    }
}
