package com.garbeza.upca.adapters

import j.a.a.f.j_2

class PlayerStateListener internal constructor() : j_2.a() {
    /**
     * Only forwards to the base implementation and adds no behaviour.
     */
    override fun a(isPlayerReady: Boolean, state: Int) {
        super.a(isPlayerReady, state)
    }
}
