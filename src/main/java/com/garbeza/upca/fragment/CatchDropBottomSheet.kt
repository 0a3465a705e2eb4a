/*
 * Bottom sheet, inflated from the missfield layout with the app's bottom sheet theme. Tapping its
 * catchdrop text view closes the sheet and shows a "Catch Drop" toast.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CatchDropBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // Registered in onActivityCreated, which runs after onCreateView, so requireView has a
        // view to return.
        requireView().findViewById<TextView>(ViewIds.catchdrop).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.catchdrop -> {
                // Dismisses first, then shows the toast through the fragment's context; clicks on
                // any other id fall through and do nothing.
                dismiss()
                FontUtils.showToast(getContext(),"Catch Drop", Toast.LENGTH_SHORT,null)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_missfield, container, false)
    }


    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
