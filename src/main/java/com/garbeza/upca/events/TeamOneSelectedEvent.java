/*
 * Immutable event pairing a boxed Integer team id, which may be null, with a team name; both are
 * fixed at construction.
 */
package com.garbeza.upca.events;

/** Carries team one picked for a match. */
public class TeamOneSelectedEvent {
    private final Integer teamId;
    private final String teamName;

    public TeamOneSelectedEvent(Integer teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
