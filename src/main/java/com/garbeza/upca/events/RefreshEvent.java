/*
 * Immutable event holding one boolean, fixed at construction and read through isRefresh.
 */
package com.garbeza.upca.events;

/** Posted when tournament teams or groups change. */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
