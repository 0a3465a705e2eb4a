/*
 * Closes the given AlertDialog when the view it is set on is clicked.
 */
package com.garbeza.upca.fragment

import android.app.AlertDialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
