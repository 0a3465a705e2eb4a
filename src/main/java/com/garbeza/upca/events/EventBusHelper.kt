/*
 * Wraps the default greenrobot EventBus in three static calls that Java can use through
 * @JvmStatic, and its subclasses add no members.
 */
package com.garbeza.upca.events

import org.greenrobot.eventbus.EventBus

/**
 * The app's one facade over greenrobot's default EventBus; its other names (EventBus, AppEventBus,
 * EventDispatcher, EventBusUtils, EventHelper, EventPublisher, EventBusUtil) extend it.
 * Events are posted sticky: subscribers register after the post (a screen started right before it)
 * and take the event back with getStickyEvent/removeStickyEvent.
 */
open class EventBusHelper {
    companion object {
        @JvmStatic
        fun post(notifyMessage: Any) = EventBus.getDefault().postSticky(notifyMessage)

        @JvmStatic
        fun register(subscriber: Any) {
            // The check makes register idempotent, because greenrobot throws when a subscriber
            // registers twice.
            if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
        }

        @JvmStatic
        fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
    }
}
