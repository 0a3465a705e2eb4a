/*
 * Opens the activity's image viewer at this avatar's index, using the stored images and lazily
 * built views.
 */
package com.garbeza.upca.activity

import android.view.View
import kotlin.reflect.KProperty

internal class ProfileAvatarClickListener(
    private val index: Int,
    private val imageView: de.hdodenhof.circleimageview.CircleImageView,
    private val activity: NewProfileActivityKotlin,
    private val images: List<*>?,
    private val lazy: Lazy<List<*>>,
    private val property: KProperty<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Views come from lazy.value at click time; a null images list makes the cast throw.
        activity.showImageViewerForImages(index, imageView, images as List<String>, lazy.value as List<android.widget.ImageView>)
    }
}
