/*
 * Declares one callback method that takes an Int position.
 */
package com.garbeza.upca.listener

interface ItemProvider {
    fun getItem(pos: Int)
}
