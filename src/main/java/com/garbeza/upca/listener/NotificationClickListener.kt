/*
 * The item arrives as Any?, so implementations cast it themselves.
 */
package com.garbeza.upca.listener

interface NotificationClickListener {
    /**
     * The tapped notification row, of the adapter's own item type.
     */
    fun onNotificationClick(item: Any?)
}
