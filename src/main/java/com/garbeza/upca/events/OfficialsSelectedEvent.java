/*
 * Wraps the caller's list of OfficialListResponse items by reference, uncopied. The nested item
 * type ties this event to that reply's class layout, so renaming those nested classes means
 * changing it here too.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.model.response.official.OfficialListResponse;
import java.util.List;

/** Carries the officials already picked for a match. */
public class OfficialsSelectedEvent {
    private final List<OfficialListResponse.OfficialListData.OfficialItem> item;

    public OfficialsSelectedEvent(List<OfficialListResponse.OfficialListData.OfficialItem> item) {
        this.item = item;
    }

    public List<OfficialListResponse.OfficialListData.OfficialItem> getItem() {
        return item;
    }
}
