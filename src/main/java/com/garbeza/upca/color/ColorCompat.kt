/*
 * Resolves a color resource to a color int, calling Context.getColor on newer platforms and
 * ContextCompat.getColor on older ones.
 */
package com.garbeza.upca.color

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat

class ColorCompat {
    companion object {
        @Suppress("DEPRECATION")
        @SuppressLint("NewApi")
        fun getColor(context: Context, colorRes: Int): Int =
                when {
                    // Context.getColor exists from API 23 (M) onward.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> context.getColor(colorRes)
                    else -> ContextCompat.getColor(context, colorRes)
                }
    }

}
