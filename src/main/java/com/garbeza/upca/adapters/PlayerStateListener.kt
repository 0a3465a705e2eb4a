/*
 * Player event listener whose state callback only defers to the default handler.
 */
package com.garbeza.upca.adapters

import im.ene.toro.exoplayer.Playable

class PlayerStateListener internal constructor() : Playable.DefaultEventListener() {
    override fun onPlayerStateChanged(isPlayerReady: Boolean, state: Int) {
        super.onPlayerStateChanged(isPlayerReady, state)
    }
}
