package com.garbeza.upca.events;

/** Posted when a tournament group changes; the group screen reloads its groups. */
public class GroupDetailUpdatedEvent {
}
