/*
 * Immutable wrapper of one VenueItem, kept by reference as given and read through getVenue.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.api.model.VenueItem;

/** Carries the venue of a match picked in the venue schedule. */
public class MatchSelectedEvent {
    private final VenueItem venue;

    public MatchSelectedEvent(VenueItem venue) {
        this.venue = venue;
    }

    public VenueItem getVenue() {
        return venue;
    }
}
