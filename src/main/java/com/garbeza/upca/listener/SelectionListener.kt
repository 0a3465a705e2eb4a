/*
 * Declares one callback that reports a position together with its selection name.
 */
package com.garbeza.upca.listener

interface SelectionListener {
    fun onSelectionMade(position: Int, selectionName: String)
}
