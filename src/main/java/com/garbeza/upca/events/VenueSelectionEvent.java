/*
 * Immutable event pairing a venue name with an action string; subscribers identify the venue by
 * name alone, since no id is carried.
 */
package com.garbeza.upca.events;

/** Posted when a venue is added to or removed from the selection. */
public class VenueSelectionEvent {
    private final String name;
    private final String action;

    public VenueSelectionEvent(String name, String action) {
        this.name = name;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    /** "add" or "remove". */
    public String getAction() {
        return action;
    }
}
