/*
 * Mutable flag: consume clears it, so a sticky copy that is delivered again reads false and does
 * not reload a second time.
 */
package com.garbeza.upca.events;

/** Posted when a tournament match is scheduled; schedules reload while refresh is set. */
public class MatchRefreshEvent {
    private boolean refresh;

    public MatchRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    /** Marks the refresh as handled. */
    public void consume() {
        refresh = false;
    }
}
