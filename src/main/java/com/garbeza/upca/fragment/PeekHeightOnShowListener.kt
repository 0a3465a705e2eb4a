/*
 * Expands a shown BottomSheetDialog's sheet and pins its peek height to the content view's
 * measured height.
 */
package com.garbeza.upca.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PeekHeightOnShowListener(private val contentView:View?) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val d = dialog as? BottomSheetDialog
        val bottomSheetInternal = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
        // Throws if contentView is null, because the !! applies to the safe-call result; a view
        // not yet measured gives a peek height of 0.
        BottomSheetBehavior.from(bottomSheetInternal!!).peekHeight = contentView?.measuredHeight!!
    }
}
