/*
 * Immutable flag holder: isCleared returns exactly the boolean given to the constructor, false
 * included.
 */
package com.garbeza.upca.events;

/** Posted when the last official is removed; the officials list shows its empty state. */
public class ClearOfficialsEvent {
    private final boolean cleared;

    public ClearOfficialsEvent(boolean cleared) {
        this.cleared = cleared;
    }

    public boolean isCleared() {
        return cleared;
    }
}
