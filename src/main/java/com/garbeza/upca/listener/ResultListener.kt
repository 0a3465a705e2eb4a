/*
 * Declares one callback that carries a PlayerInfo with a Boolean isAdded flag.
 */
package com.garbeza.upca.listener

import com.garbeza.upca.objects.autoComplete.players.PlayerInfo

interface ResultListener {
    fun onResult(isAdded: Boolean, playerInfo: PlayerInfo)
}
