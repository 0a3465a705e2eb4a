/*
 * Declares a single no-argument callback, onRefresh, for implementers to handle.
 */
package com.garbeza.upca.listener

interface RefreshListener {
    fun onRefresh()
}
