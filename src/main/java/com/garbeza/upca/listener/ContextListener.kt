/*
 * Declares a single callback that hands an Android Context to its implementer.
 */
package com.garbeza.upca.listener

import android.content.Context

interface ContextListener {
    fun attach(context: Context)
}
