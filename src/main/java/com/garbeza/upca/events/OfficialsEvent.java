/*
 * Immutable wrapper of a list of Official objects, kept as given without copying, so later changes
 * to that list show through getOfficials.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.api.model.Official;
import java.util.List;

/** Carries the officials picked for a tournament match. */
public class OfficialsEvent {
    private final List<Official> officials;

    public OfficialsEvent(List<Official> officials) {
        this.officials = officials;
    }

    public List<Official> getOfficials() {
        return officials;
    }
}
