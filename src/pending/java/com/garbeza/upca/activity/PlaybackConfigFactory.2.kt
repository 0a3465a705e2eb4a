package com.garbeza.upca.activity

import im.ene.toro.widget.Container
import j.a.a.h.a
import j.a.a.h.b_2

internal class PlaybackConfigFactory : Container.h_2 {
    /**
     * Every position gets the same configuration, because position is not read, and each call
     * builds a new instance.
     */
    override fun a(position: Int): a {
        return a(
            -1,
            -9223372036854775807L,
            b_2(false, 0.75f)
        )
    }
}
