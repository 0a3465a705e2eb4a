package com.garbeza.upca.activity

import j.a.a.b_2
import j.a.a.d_2

/**
 * Every item gets the same height of 200, whatever its content.
 */
internal object ConstantHeightProvider : b_2 {
    override fun a(item: d_2): Int = 200
}
