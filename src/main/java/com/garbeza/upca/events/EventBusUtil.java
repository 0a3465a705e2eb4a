package com.garbeza.upca.events;

/** Another name of the app's bus facade, {@link EventBusHelper}. */
public class EventBusUtil extends EventBusHelper {
}
