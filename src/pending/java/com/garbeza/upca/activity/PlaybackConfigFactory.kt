package com.garbeza.upca.activity

import im.ene.toro.widget.Container
import j.a.a.h.a
import j.a.a.h.b_2

/**
 * Every position gets a new object built from the same fixed values. The position argument is
 * ignored.
 */
internal object PlaybackConfigFactory : Container.h_2 {
    override fun a(position: Int): a = a(
        -1, -9223372036854775807L, b_2(false, 0.75f)
    )
}
