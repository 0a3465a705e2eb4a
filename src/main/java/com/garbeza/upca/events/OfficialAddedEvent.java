package com.garbeza.upca.events;

/** Posted when officials are added to a match; the officials screen refreshes. */
public class OfficialAddedEvent {
}
