/*
 * Click handler that opens the activity's image viewer on the tournament cover: repeatInList turns
 * the cover URL into the image list, shown from position with imageView as the tapped view.
 */
package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.garbeza.upca.ViewIds

internal class CoverClickListener(private val position: Int, private val imageView: ImageView, private val activity: CreateMatchActivityNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws if there is no tournament or its cover image is null.
        val url = activity.getTournament()?.coverImage!!
        val images = activity.repeatInList(url)
        val coverPhoto = activity.findViewById<AppCompatImageView>(ViewIds.match_cover)
        activity.showImageViewerForImages(position, imageView, images, activity.getImageViews(coverPhoto))
    }
}
