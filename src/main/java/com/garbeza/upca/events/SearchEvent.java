/*
 * Immutable event pairing the search text with a boxed Integer tab type; type may be null, so
 * unboxing it needs a check first.
 */
package com.garbeza.upca.events;

/** Carries the search text and the tab (type) it is for. */
public class SearchEvent {
    private final String searchText;
    private final Integer type;

    public SearchEvent(String searchText, Integer type) {
        this.searchText = searchText;
        this.type = type;
    }

    public String getSearchText() {
        return searchText;
    }

    public Integer getType() {
        return type;
    }
}
