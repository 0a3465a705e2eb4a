package com.garbeza.upca.activity

import j.a.a.b_2
import j.a.a.d_2

internal class ConstantStatusProvider : b_2 {
    /**
     * Returns 200 for every stream, and the stream argument is never read.
     */
    override fun a(stream: d_2): Int = 200
}
