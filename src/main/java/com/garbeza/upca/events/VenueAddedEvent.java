/*
 * Immutable event wrapping the VenueResponse exactly as received, so subscribers inspect the
 * response themselves.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.objects.autoComplete.VenueObjects.VenueResponse;

/** Carries the answer of the server to a venue that was added. */
public class VenueAddedEvent {
    private final VenueResponse response;

    public VenueAddedEvent(VenueResponse response) {
        this.response = response;
    }

    public VenueResponse getResponse() {
        return response;
    }
}
