/*
 * Immutable event carrying a whole VenueListResponse venue object rather than an id and name, so
 * subscribers get every field of the list entry.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.model.response.venue.VenueListResponse;

/** Carries the venue picked for a match. */
public class VenueSelectedEvent2 {
    private final VenueListResponse.VenueListData.Venue venue;

    public VenueSelectedEvent2(VenueListResponse.VenueListData.Venue venue) {
        this.venue = venue;
    }

    public VenueListResponse.VenueListData.Venue getVenue() {
        return venue;
    }
}
