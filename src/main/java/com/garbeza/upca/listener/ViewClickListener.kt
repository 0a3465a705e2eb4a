/*
 * Declares one callback that reports a clicked View along with its position.
 */
package com.garbeza.upca.listener

import android.view.View

interface ViewClickListener {
    fun onViewClick(pos: Int, view: View)
}
