/*
 * Declares one callback that reports the new checked state as a Boolean.
 */
package com.garbeza.upca.listener

interface ToggleListener {
    fun onToggle(isChecked: Boolean)
}
