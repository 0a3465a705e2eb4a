/*
 * Immutable event holding one boolean, set in the constructor and read through isRefreshing.
 */
package com.garbeza.upca.events;

/** Posted when the friend-tag dialog closes; stories resume. */
public class RefreshEvent2 {
    private final boolean refreshing;

    public RefreshEvent2(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
