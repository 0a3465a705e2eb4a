/*
 * Immutable event pairing a slot key string with a TeamItem; subscribers use the key to decide
 * which slot the team fills.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.api.model.TeamItem;

/** Carries a team picked for a tournament match and the slot (key) it is for. */
public class TeamSelectedEvent {
    private final String key;
    private final TeamItem team;

    public TeamSelectedEvent(String key, TeamItem team) {
        this.key = key;
        this.team = team;
    }

    public String getKey() {
        return key;
    }

    public TeamItem getTeam() {
        return team;
    }
}
