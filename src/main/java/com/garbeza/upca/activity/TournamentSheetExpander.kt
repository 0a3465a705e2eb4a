/*
 * On show, expands the dialog's bottom sheet and sets its peek height to the given view's measured
 * height.
 */
package com.garbeza.upca.activity

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class TournamentSheetExpander(private val view: View?) : DialogInterface.OnShowListener {


    override fun onShow(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        // The first !! throws when the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet frame, and the second throws when view is null.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(view?.measuredHeight!!)
    }

}
