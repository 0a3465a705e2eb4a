/*
 * Immutable event holding one boolean; the no-argument constructor delegates to the other with
 * true.
 */
package com.garbeza.upca.events;

/** Posted when the profile was saved (or, false, when the feed pauses). */
public class ProfileUpdateEvent {
    private final boolean updated;

    public ProfileUpdateEvent() {
        this(true);
    }

    public ProfileUpdateEvent(boolean updated) {
        this.updated = updated;
    }
}
