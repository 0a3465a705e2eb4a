/*
 * Immutable carrier of both sides of a match plus its id: for each team an int id, a name and a
 * logo string, all set by one seven-argument constructor and read through matching getters.
 */
package com.garbeza.upca.events;

/** Posted to change the toss: the teams and the match the toss screen opens with. */
public class MatchStateEvent {
    private final int teamOneId;
    private final int teamTwoId;
    private final String teamOneName;
    private final String teamTwoName;
    private final String teamOneLogo;
    private final String teamTwoLogo;
    private final int matchId;

    /**
     * Arguments go in this order: team one id, team two id, both names, both logos, then the match
     * id. Names and logos are all Strings, so a swapped pair still compiles and shows the wrong
     * data.
     */
    public MatchStateEvent(int teamOneId, int teamTwoId, String teamOneName, String teamTwoName, String teamOneLogo, String teamTwoLogo, int matchId) {
        this.teamOneId = teamOneId;
        this.teamTwoId = teamTwoId;
        this.teamOneName = teamOneName;
        this.teamTwoName = teamTwoName;
        this.teamOneLogo = teamOneLogo;
        this.teamTwoLogo = teamTwoLogo;
        this.matchId = matchId;
    }

    public int getTeamOneId() {
        return teamOneId;
    }

    public int getTeamTwoId() {
        return teamTwoId;
    }

    public String getTeamOneName() {
        return teamOneName;
    }

    public String getTeamTwoName() {
        return teamTwoName;
    }

    public String getTeamOneLogo() {
        return teamOneLogo;
    }

    public String getTeamTwoLogo() {
        return teamTwoLogo;
    }

    public int getMatchId() {
        return matchId;
    }
}
