/*
 * Immutable wrapper that hands one TeamMembership.Membership to bus subscribers, with the
 * reference stored exactly as given.
 */
package com.garbeza.upca.event;

import com.garbeza.upca.api.team.TeamMembership;

/** Carries the team whose detail changed. */
public class TeamUpdateEvent {
    private final TeamMembership.Membership team;

    public TeamUpdateEvent(TeamMembership.Membership team) {
        this.team = team;
    }

    public TeamMembership.Membership getTeam() {
        return team;
    }
}
