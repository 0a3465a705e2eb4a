package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView

internal class ProfileImageClickListener(
    private val index: Int,
    private val imageView: androidx.appcompat.widget.AppCompatImageView,
    private val activity: NewProfileActivityKotlin,
    private val views: List<ImageView>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The moment images are read at click time; the !! throws if the profile data, user or
        // images is null.
        activity.showImageViewerForImages(index, imageView, activity.getProfileData()?.user?.momentImages!!, views)
    }
}
