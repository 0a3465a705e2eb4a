/*
 * Opens the activity's image viewer for the tournament logo when the profile circle is tapped,
 * passing this listener's index and image view. It throws if the tournament or its logo is null.
 */
package com.garbeza.upca.activity

import android.view.View
import android.widget.ImageView

import com.garbeza.upca.ViewIds

import de.hdodenhof.circleimageview.CircleImageView

class CreateTournamentActivityNewProfileClickListener(
    private val index: Int,
    private val imageView: ImageView,
    private val activity: CreateTournamentActivityNew
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showImageViewerForImages(
            index,
            imageView,
            activity.repeatInList(activity.tournament?.getLogo()!!),
            activity.getImageViews(activity.findViewById<CircleImageView>(ViewIds.tourn_profile))
        )
    }
}
