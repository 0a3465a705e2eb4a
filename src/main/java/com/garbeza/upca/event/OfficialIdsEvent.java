/*
 * Keeps the very ArrayList passed in, uncopied, so later changes by the poster show through
 * getOfficialId.
 */
package com.garbeza.upca.event;

import java.util.ArrayList;

/** Carries the officials picked for a tournament. */
public class OfficialIdsEvent {
    private final ArrayList<Integer> officialId;

    public OfficialIdsEvent(ArrayList<Integer> officialId) {
        this.officialId = officialId;
    }

    public ArrayList<Integer> getOfficialId() {
        return officialId;
    }
}
