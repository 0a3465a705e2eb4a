package com.garbeza.upca.events;

/** Posted when an offline match has been uploaded. */
public class SyncCompleteEvent {
}
