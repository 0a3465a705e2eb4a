/*
 * Click handler that shows the tournament logo in the activity's image viewer, built from
 * repeatInList of the logo URL and starting at position from the tapped imageView.
 */
package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView
import com.garbeza.upca.ViewIds
import de.hdodenhof.circleimageview.CircleImageView

internal class ProfileClickListener(private val position: Int, private val imageView: ImageView, private val activity: CreateMatchActivityNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws if there is no tournament or its logo is null.
        val url = activity.getTournament()?.logo!!
        val images = activity.repeatInList(url)
        val coverPhoto = activity.findViewById<CircleImageView>(ViewIds.match_profile)
        activity.showImageViewerForImages(position, imageView, images, activity.getImageViews(coverPhoto))
    }
}
