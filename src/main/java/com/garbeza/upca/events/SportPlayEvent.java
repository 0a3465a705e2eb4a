/*
 * Immutable event pairing a SportListResponse.SportItem with an action string; nothing checks the
 * action, so subscribers must compare it against the exact strings posted.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.objects.autoComplete.sports.SportListResponse;

/** Posted when a sport the user plays is added or removed. */
public class SportPlayEvent {
    private final SportListResponse.SportItem sport;
    private final String action;

    public SportPlayEvent(SportListResponse.SportItem sport, String action) {
        this.sport = sport;
        this.action = action;
    }

    public SportListResponse.SportItem getSport() {
        return sport;
    }

    public String getAction() {
        return action;
    }
}
