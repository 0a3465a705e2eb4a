/*
 * Immutable event pairing a boxed Integer team id, possibly null, with a team name, both fixed at
 * construction.
 */
package com.garbeza.upca.events;

/** Carries team two picked for a match. */
public class TeamTwoSelectedEvent {
    private final Integer teamId;
    private final String teamName;

    public TeamTwoSelectedEvent(Integer teamId, String teamName) {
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
