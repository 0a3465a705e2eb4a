package com.garbeza.upca.events;

/** Posted when tournament groups change; stage and point-table screens reload. */
public class GroupsChangedEvent {
}
