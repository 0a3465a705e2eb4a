/*
 * Immutable event wrapping a list of URL strings; the list is stored as given, not copied.
 */
package com.garbeza.upca.events;

import java.util.List;

/** Carries the image addresses that the full-image screen shows. */
public class UrlListEvent {
    private final List<String> urls;

    public UrlListEvent(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
