/*
 * Event with two construction paths that fill disjoint fields: the slot constructor sets team and
 * teamType, the id constructor sets only teamId.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.api.model.TeamSlot;

/** Carries a team picked for a match and the slot (teamType "TeamA"/"TeamB") it is for, or the id of a team picked for a tournament. */
public class SelectedTeamEvent {
    private TeamSlot team;
    private String teamType;
    private Integer teamId;

    public SelectedTeamEvent(TeamSlot team, String teamType) {
        this.team = team;
        this.teamType = teamType;
    }

    /**
     * Leaves team and teamType null, so subscribers must tell the two kinds apart before reading
     * them.
     */
    public SelectedTeamEvent(Integer teamId) {
        this.teamId = teamId;
    }

    public TeamSlot getTeam() {
        return team;
    }

    public String getTeamType() {
        return teamType;
    }

    public Integer getTeamId() {
        return teamId;
    }
}
