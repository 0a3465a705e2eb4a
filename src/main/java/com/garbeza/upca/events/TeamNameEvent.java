/*
 * Immutable event pairing a team name with its int position in the group, so a subscriber knows
 * which entry the name belongs to.
 */
package com.garbeza.upca.events;

/** Carries the position and name of a team in a group. */
public class TeamNameEvent {
    private final int position;
    private final String teamName;

    public TeamNameEvent(int position, String teamName) {
        this.position = position;
        this.teamName = teamName;
    }

    public int getPosition() {
        return position;
    }

    public String getTeamName() {
        return teamName;
    }
}
