/*
 * Immutable event pairing a boxed Integer venue id, which may be null, with the venue name; both
 * are fixed at construction.
 */
package com.garbeza.upca.events;

/** Carries the venue picked for a match. */
public class VenueSelectedEvent {
    private final Integer id;
    private final String name;

    public VenueSelectedEvent(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
