/*
 * Show listener that finds the dialog's design_bottom_sheet frame, sets it expanded, then uses the
 * given view's measured height as the sheet's peek height.
 */
package com.garbeza.upca.TournamentDetail

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetPeekListener(private val view: View?) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        // The view must already be measured, because measuredHeight is 0 before measurement and
        // would give a peek height of 0.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(view?.measuredHeight!!)
    }
}
