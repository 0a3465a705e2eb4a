package com.garbeza.upca.activity

import android.content.DialogInterface

/**
 * Holds no state, so one shared instance serves every close-only button.
 */
object DismissClickListener:DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
