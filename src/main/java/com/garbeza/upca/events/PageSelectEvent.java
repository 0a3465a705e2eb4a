/*
 * Immutable event holding the page id as a String, fixed at construction and read through
 * getPageId.
 */
package com.garbeza.upca.events;

/** Carries the page to show in the pages pitstop. */
public class PageSelectEvent {
    private final String pageId;

    public PageSelectEvent(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }
}
