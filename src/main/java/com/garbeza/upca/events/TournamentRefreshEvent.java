/*
 * Immutable event holding one boolean, fixed at construction and read through getShouldRefresh by
 * the subscriber.
 */
package com.garbeza.upca.events;

/** Asks the tournament screen to reload its header. */
public class TournamentRefreshEvent {
    private final boolean shouldRefresh;

    public TournamentRefreshEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public boolean getShouldRefresh() {
        return shouldRefresh;
    }
}
