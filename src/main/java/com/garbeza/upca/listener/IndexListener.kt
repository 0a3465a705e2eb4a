/*
 * Declares one callback that reports a selected index as an Int.
 */
package com.garbeza.upca.listener

interface IndexListener {
    fun onIndexSelected(index: Int)
}
