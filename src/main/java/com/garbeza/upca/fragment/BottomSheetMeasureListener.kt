/*
 * Expands a BottomSheetDialog's design_bottom_sheet container when the dialog shows, and sets its
 * peek height to the measured height of the view given to the constructor.
 */
package com.garbeza.upca.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.garbeza.upca.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetMeasureListener(private val view: View?) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val d = dialog as? BottomSheetDialog;

        val bottomSheet = d?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout;

        val behavior = BottomSheetBehavior.from(bottomSheet!!);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Read when the dialog shows, once the view has been measured, rather than at
        // construction.
        behavior.setPeekHeight(view?.measuredHeight!!);

    }

}
