/*
 * Bottom sheet that lists more actions in a RecyclerView and opens fully expanded. onCreateView
 * inflates the popup layout. onViewCreated waits for the first layout pass and then forces the
 * sheet's behavior to STATE_EXPANDED. showMoreActions fills the list with a MoreActionAdapter that
 * forwards choices to the given listener, so it must be called after the view exists.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.MoreActionAdapter
import com.garbeza.upca.extras.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sheet.menu.model.items.data.HeaderItem
import sheet.menu.model.items.data.MoreActionItems

class MoreActionBottomSheet : BottomSheetDialogFragment() {



    fun showMoreActions(listener: MoreActionAdapter.OnMoreActionListener){
        // requireView throws IllegalStateException if this is called before onCreateView has
        // returned a view, or after that view is destroyed.
        var rv_sheet=requireView().findViewById<RecyclerView>(ViewIds.moreitemrecycleview)
        val actionItems = MoreActionItems.Companion.items()
        var header = HeaderItem("More Action")
        actionItems.add(0,header)
        rv_sheet.run {
            adapter =
               MoreActionAdapter(MoreActionItems.Companion.items(), listener,this@MoreActionBottomSheet)
        }
        // Each call adds one more decoration, so calling showMoreActions twice stacks the spacing.
        requireView().findViewById<RecyclerView>(ViewIds.moreitemrecycleview).addItemDecoration(SpacingItemDecoration(context, RecyclerView.VERTICAL, 0))


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removing the listener first makes the expansion run once, not on every later
                // layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The cast and d!! require the fragment to be shown as a dialog;
                // design_bottom_sheet is the Material library's container for the sheet content.
                val d = dialog as BottomSheetDialog?
                val bottomSheetInternal =
                    d!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
                // The expanded state opens the sheet at full height instead of at its collapsed
                // peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        })
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
