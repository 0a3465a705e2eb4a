/*
 * Immutable event holding one boolean flag set in its constructor.
 */
package com.garbeza.upca.events;

/** Posted when the toss screen closes or hands on. */
public class ToggleEvent {
    private final boolean toggled;

    public ToggleEvent(boolean toggled) {
        this.toggled = toggled;
    }
}
