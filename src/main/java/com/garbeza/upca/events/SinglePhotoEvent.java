/*
 * Immutable event holding one photo URL string, set in the constructor and read through
 * getPhotoUrl.
 */
package com.garbeza.upca.events;

/** Carries the photo that the full-image screen shows. */
public class SinglePhotoEvent {
    private final String photoUrl;

    public SinglePhotoEvent(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
