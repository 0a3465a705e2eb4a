/*
 * Expands the bottom sheet container of a BottomSheetDialog when the dialog shows, and sets its
 * peek height to the measured height of the non-null view passed in.
 */
package com.garbeza.upca.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener(private val view: View) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val d = dialog as? BottomSheetDialog

        val bottomSheet = d?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The height is read at show time, not at construction, when the view may not be measured
        // yet.
        behavior.setPeekHeight(view.measuredHeight)
    }
}
