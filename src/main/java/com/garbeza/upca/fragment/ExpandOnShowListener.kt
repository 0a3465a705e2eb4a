/*
 * When the dialog is shown, expands its Material bottom sheet and sets the peek height to the
 * content view's measured height, so collapsing stops at the full content.
 */
package com.garbeza.upca.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener(private val contentView: View) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // A dialog that is not a BottomSheetDialog yields null here, and the !! below then throws.
        val dialog = di as? BottomSheetDialog
        val bottomSheetInternal: FrameLayout? = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheetInternal!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        BottomSheetBehavior.from(bottomSheetInternal!!).setPeekHeight(contentView.getMeasuredHeight())
    }
}
