/*
 * Immutable wrapper of one Play Services Place, stored as given and read through getPlace.
 */
package com.garbeza.upca.events;

import com.google.android.gms.location.places.Place;

/** Carries the place picked in the place picker. */
public class LocationResultEvent {
    private final Place place;

    public LocationResultEvent(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
