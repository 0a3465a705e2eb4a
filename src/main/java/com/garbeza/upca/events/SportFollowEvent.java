/*
 * Immutable event pairing a SportListResponse.SportItem with an action string; the action is free
 * text, so subscribers must match the exact values the poster uses.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.objects.autoComplete.sports.SportListResponse;

/** Posted when a sport the user follows is added or removed. */
public class SportFollowEvent {
    private final SportListResponse.SportItem sport;
    private final String action;

    public SportFollowEvent(SportListResponse.SportItem sport, String action) {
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
