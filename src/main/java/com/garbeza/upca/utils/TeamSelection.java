/*
 * Process-wide holder of two flags that record whether team one and team two have been selected;
 * every caller of getInstance shares the same flags.
 */
package com.garbeza.upca.utils;

public class TeamSelection {

    private static TeamSelection ourInstance;

    private boolean teamOneSelected = false;
    private boolean teamTwoSelected = false;

    private TeamSelection() {
    }

    public static TeamSelection getInstance() {

        // Created on first access; later calls return the same instance, which is kept in a static
        // field for the life of the process.
        if (ourInstance == null)
            ourInstance = new TeamSelection();

        return ourInstance;
    }

    public boolean isTeamOneSelected() {
        return teamOneSelected;
    }

    public boolean isTeamTwoSelected() {
        return teamTwoSelected;
    }

    public void setTeamOneSelected(boolean teamOneSelected) {
        this.teamOneSelected = teamOneSelected;
    }

    public void setTeamTwoSelected(boolean teamTwoSelected) {
        this.teamTwoSelected = teamTwoSelected;
    }

}
