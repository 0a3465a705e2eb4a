/*
 * Immutable event holding one boolean that subscribers read through isScrollEnabled to decide
 * whether lists may scroll.
 */
package com.garbeza.upca.events;

/** Turns list scrolling of the profile and feed screens on or off. */
public class ProfileLoadEvent {
    private final boolean scrollEnabled;

    public ProfileLoadEvent(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }
}
