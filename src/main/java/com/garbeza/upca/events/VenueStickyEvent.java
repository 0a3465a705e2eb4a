/*
 * Immutable event holding one boolean, fixed at construction and read through getRefresh.
 */
package com.garbeza.upca.events;

/** Posted when tournament venues were saved; the venues list reloads. */
public class VenueStickyEvent {
    private final boolean refresh;

    public VenueStickyEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getRefresh() {
        return refresh;
    }
}
