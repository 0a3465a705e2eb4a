package com.garbeza.upca.events;

/** Asks the pending-media list to reload. */
public class RefreshMediaEvent {
}
