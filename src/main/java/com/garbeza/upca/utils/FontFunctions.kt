/*
 * Top-level functions that call straight through to FontUtils, so its cache and null rules apply
 * unchanged.
 */
package com.garbeza.upca.utils

import android.content.Context
import android.graphics.Typeface

/**
 * Kotlin forms of two FontUtils helpers: "2026-12-15".formatDate() gives "15 Dec 2026".
 */
fun String.formatDate(): String? = FontUtils.formatDate(this)

fun getTypeface(context: Context): Typeface = FontUtils.getTypeface(context)
