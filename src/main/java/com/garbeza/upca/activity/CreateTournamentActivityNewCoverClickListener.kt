/*
 * Opens the activity's image viewer for the tournament cover when its view is tapped, passing this
 * listener's index and image view. It throws if the tournament or its cover image is null.
 */
package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView

import com.garbeza.upca.ViewIds

class CreateTournamentActivityNewCoverClickListener(
    private val index: Int,
    private val imageView: ImageView,
    private val activity: CreateTournamentActivityNew
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showImageViewerForImages(
            index,
            imageView,
            activity.repeatInList(activity.tournament?.getCoverImage()!!),
            activity.getImageViews(activity.findViewById<ImageView>(ViewIds.tourn_cover))
        )
    }
}
