/*
 * Immutable: isClear returns the boolean passed in, and nothing changes it after construction.
 */
package com.garbeza.upca.events;

/** Posted when a team or venue is deleted. */
public class ClearTeamDataEvent {
    private final boolean clear;

    public ClearTeamDataEvent(boolean clear) {
        this.clear = clear;
    }

    public boolean isClear() {
        return clear;
    }
}
