/*
 * Shows a bottom sheet that asks for fine location permission and then opens MapActivity either
 * way. onCreateDialog inflates the layout, keeps its views in fields and takes the sheet behavior
 * from the content view's parent. onActivityCreated runs after that, so it can safely wire the
 * listeners onto those fields. The permission result callback records the outcome in permission,
 * which is passed to MapActivity as the "permission" extra, and onStart expands the sheet.
 */
package com.garbeza.upca.DialogActivity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.garbeza.upca.R
import com.garbeza.upca.activity.MapActivity
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LocationPermissionDialog : ThemedBottomSheetFragment() {
    private var info_text: TextView? = null
    private var location_button: Button? = null
    private var select_manulay: TextView? = null
    private var close_fc: RelativeLayout? = null
    private var close_im: ImageButton? = null
    private lateinit var mBehavior: BottomSheetBehavior<View>

    /**
     * Stays false unless a request came back granted, so opening the map from select_manulay
     * passes false unless an earlier request was granted.
     */
    private var permission = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the dialog has not been created, so this depends on onCreateDialog
        // having run first.
        dialog?.window!!.attributes.windowAnimations = R.style.DialogAnimation
        // Request code 99 must match the check in onRequestPermissionsResult. This fragment's
        // requestPermissions sends the answer to this fragment's own callback.
        location_button?.setOnClickListener { requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            99
        ) }
        select_manulay?.setOnClickListener { openMap() }
        close_fc?.setOnClickListener { onCloseClick() }
        close_im?.setOnClickListener { onCloseClick() }

        info_text?.setText(Html.fromHtml("<font color=\"#ef314a\">Share location </font> to improve your Feeds, Alerts and News around you."), TextView.BufferType.SPANNABLE)

    }

    private fun openMap() {
        dismiss()
        startActivity(Intent(context,MapActivity::class.java).putExtra("permission",permission))



    }

    fun onCloseClick() {
        dismiss()

    }

    /**
     * Granted and denied both lead to openMap, and only the extra differs. A denial or an empty
     * result gives "permission" = false, and a grant gives true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(requestCode==99){
            // An interrupted request delivers empty results
            if(grantResults.isNotEmpty() && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                permission = true
                openMap()
            }else{
                permission = false
                openMap()

            }
        }



    }
    override fun onStart() {
        super.onStart()
        // mBehavior is lateinit and is set in onCreateDialog, which the dialog fragment runs
        // before onStart. Setting it expanded shows the whole sheet instead of a partial peek.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.location_container, null)
        info_text = view.findViewById<View>(R.id.info_text) as TextView
        location_button = view.findViewById<View>(R.id.location_button) as Button
        select_manulay = (view.findViewById<View>(R.id.select_manulay) as TextView)
        close_fc = view.findViewById<View>(R.id.close_fc) as RelativeLayout
        close_im = view.findViewById<View>(R.id.close_im) as ImageButton
        dialog.setContentView(view)
        // The view has a parent only after setContentView has placed it in the sheet container, so
        // this line must come after it.
        mBehavior = BottomSheetBehavior.from(view?.parent as View)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = "LocationDialog"

    }
}
