/*
 * Immutable event holding one flag, set once in the constructor and read back through
 * getShouldRefresh.
 */
package com.garbeza.upca.events;

/** Posted when a tournament is created from a page; the page's tournaments reload. */
public class PageRefreshEvent {
    private final boolean shouldRefresh;

    public PageRefreshEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public boolean getShouldRefresh() {
        return shouldRefresh;
    }
}
