/*
 * Immutable event holding one boolean, fixed at construction and read through isUpdated.
 */
package com.garbeza.upca.events;

/** Posted when the profile photo was uploaded. */
public class ProfileImageEvent {
    private final boolean updated;

    public ProfileImageEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
