/*
 * Makes every Toro player wait a fixed 200 ms before playback starts.
 */
package com.garbeza.upca.activity

import im.ene.toro.PlayerDispatcher
import im.ene.toro.ToroPlayer

internal object ConstantHeightProvider : PlayerDispatcher {
    override fun getDelayToPlay(item: ToroPlayer): Int = 200
}
