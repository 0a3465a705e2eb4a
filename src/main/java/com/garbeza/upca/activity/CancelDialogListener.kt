/*
 * Cancels the clicked dialog, ignoring which button; cancel also fires any cancel listener.
 */
package com.garbeza.upca.activity

import android.content.DialogInterface

internal class CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
