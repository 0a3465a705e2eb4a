/*
 * Gives every player it is asked about the same fixed play delay of 200.
 */
package com.garbeza.upca.activity

import im.ene.toro.PlayerDispatcher
import im.ene.toro.ToroPlayer

internal class ConstantStatusProvider : PlayerDispatcher {
    override fun getDelayToPlay(stream: ToroPlayer): Int = 200
}
