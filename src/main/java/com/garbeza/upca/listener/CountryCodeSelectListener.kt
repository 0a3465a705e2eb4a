/*
 * A fun interface, so a Kotlin lambda can implement it; context may be null.
 */
package com.garbeza.upca.listener

import android.content.Context

fun interface CountryCodeSelectListener {
    /**
     * A country code was picked in the list; the caller closes its dialog.
     */
    fun onCountrySelected(context: Context?)
}
