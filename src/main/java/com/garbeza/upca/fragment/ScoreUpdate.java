package com.garbeza.upca.fragment;

/**
 * Sticky event that FullScoreBoardFragment consumes to switch its scorecard to team one or team two.
 */
public class ScoreUpdate {
    private final boolean teamOne;

    public ScoreUpdate(boolean teamOne) {
        this.teamOne = teamOne;
    }

    public boolean isTeamOne() {
        return teamOne;
    }
}
