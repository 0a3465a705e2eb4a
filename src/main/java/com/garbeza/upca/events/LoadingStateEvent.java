/*
 * Immutable flag read through isLoading, so each change of state needs a new event.
 */
package com.garbeza.upca.events;

/** Posted while a people search loads; the search bar shows its progress. */
public class LoadingStateEvent {
    private final boolean loading;

    public LoadingStateEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
