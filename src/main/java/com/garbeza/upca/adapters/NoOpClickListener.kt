package com.garbeza.upca.adapters

import android.content.DialogInterface

/**
 * This is a stateless shared instance. The dialog closes itself after a button click.
 */
internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The button only dismisses the dialog
    }
}
