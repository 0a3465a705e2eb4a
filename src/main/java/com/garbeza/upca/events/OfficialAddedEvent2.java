package com.garbeza.upca.events;

/** Posted when officials are added to a tournament. */
public class OfficialAddedEvent2 {
}
