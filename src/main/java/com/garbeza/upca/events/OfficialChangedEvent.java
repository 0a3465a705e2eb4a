/*
 * Immutable pair of one official list item and an action string. The item is kept by reference, so
 * a subscriber sees the same object the poster holds, and the action tells add from remove.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.model.response.official.OfficialListResponse;

/** Posted when an official is added to or removed from a match. */
public class OfficialChangedEvent {
    private final OfficialListResponse.OfficialListData.OfficialItem item;
    private final String action;

    public OfficialChangedEvent(OfficialListResponse.OfficialListData.OfficialItem item, String action) {
        this.item = item;
        this.action = action;
    }

    public OfficialListResponse.OfficialListData.OfficialItem getItem() {
        return item;
    }

    public String getAction() {
        return action;
    }
}
