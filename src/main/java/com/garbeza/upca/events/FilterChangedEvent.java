/*
 * Keeps the filter map as given, uncopied and not read-only, so a subscriber's changes reach the
 * poster's map too.
 */
package com.garbeza.upca.events;

import java.util.Map;

/** Carries the match filters picked on the team screen. */
public class FilterChangedEvent {
    private final Map<String, String> filters;

    public FilterChangedEvent(Map<String, String> filters) {
        this.filters = filters;
    }

    public Map<String, String> getFilters() {
        return filters;
    }
}
