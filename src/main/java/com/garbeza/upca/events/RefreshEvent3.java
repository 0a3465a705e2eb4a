/*
 * Immutable event holding one boolean, read through shouldRefresh rather than a get or is
 * accessor.
 */
package com.garbeza.upca.events;

/** Posted when a tournament is edited; its about page reloads. */
public class RefreshEvent3 {
    private final boolean refresh;

    public RefreshEvent3(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
