/*
 * Uses a raw List so any element type fits, and subscribers must cast each item to the type the
 * poster used.
 */
package com.garbeza.upca.events;

import java.util.List;

/** Carries the attachments that the full-image and stories screens show; the posters hand lists of different attachment types. */
public class ItemListEvent {
    private final List items;

    public ItemListEvent(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
