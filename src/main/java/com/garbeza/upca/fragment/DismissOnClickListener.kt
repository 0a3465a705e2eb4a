/*
 * Closes the held AlertDialog whenever a view using this listener is clicked.
 */
package com.garbeza.upca.fragment

import android.app.AlertDialog
import android.view.View

class DismissOnClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
