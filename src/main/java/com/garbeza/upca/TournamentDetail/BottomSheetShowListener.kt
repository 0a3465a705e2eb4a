/*
 * Once a bottom sheet dialog is shown, this listener expands it fully and sets its collapsed peek
 * height to the anchor view's measured height.
 */
package com.garbeza.upca.TournamentDetail

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val anchor: View?) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = (di as? BottomSheetDialog)
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Throws if the dialog is not a BottomSheetDialog or has no design_bottom_sheet view,
        // because the null is forced.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        // The anchor must be non-null, and its measured height is 0 until it has been laid out.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(anchor?.measuredHeight!!)
    }
}
