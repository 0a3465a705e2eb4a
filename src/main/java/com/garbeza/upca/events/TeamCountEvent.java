/*
 * Immutable event holding one int team count, read through getTeamCount.
 */
package com.garbeza.upca.events;

/** Carries the number of teams in a group. */
public class TeamCountEvent {
    private final int teamCount;

    public TeamCountEvent(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getTeamCount() {
        return teamCount;
    }
}
