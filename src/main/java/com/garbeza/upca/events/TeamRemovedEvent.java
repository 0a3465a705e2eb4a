/*
 * Immutable event holding one boolean, fixed at construction and read through isRemoved.
 */
package com.garbeza.upca.events;

/** Posted when the last team of a tournament is removed. */
public class TeamRemovedEvent {
    private final boolean removed;

    public TeamRemovedEvent(boolean removed) {
        this.removed = removed;
    }

    public boolean isRemoved() {
        return removed;
    }
}
