/*
 * Show listener for a BottomSheetDialog: it opens the dialog's design_bottom_sheet frame fully
 * expanded and sets the peek height to the given view's measured height.
 */
package com.garbeza.upca.TournamentDetail

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetExpandListener(private val view: View?) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = di as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // A dialog that is not a BottomSheetDialog, or a null view on the next line, makes a !!
        // throw a NullPointerException.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(view?.measuredHeight!!)
    }
}
