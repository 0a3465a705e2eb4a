/*
 * Plain holder, not a Room entity, recording a match inning's previous score, extra runs and ball
 * number together with a team number and a team id; it does no computation.
 */
package com.garbeza.upca.model2;

public class ScoreSnapshot {
    private int ball_number;
    private int extra_runs;
    private int id;
    private int matchId;
    private int match_inning_id;
    private int previous_score;
    /**
     * team_no and teamid are two separate ints; nothing here keeps them consistent.
     */
    private int team_no;
    private int teamid;

    public int getBallNumber() {
        return ball_number;
    }

    public int getExtraRuns() {
        return extra_runs;
    }

    public int getId() {
        return id;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchInningId() {
        return match_inning_id;
    }

    public int getPreviousScore() {
        return previous_score;
    }

    public int getTeamNo() {
        return team_no;
    }

    public int getTeamId() {
        return teamid;
    }

    /**
     * The parameters share the field names, so this. is what reaches the field; without it the
     * setter would assign the parameter to itself and leave the field unchanged.
     */
    public void setBallNumber(int ball_number) {
        this.ball_number = ball_number;
    }

    public void setExtraRuns(int extra_runs) {
        this.extra_runs = extra_runs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchInningId(int match_inning_id) {
        this.match_inning_id = match_inning_id;
    }

    public void setPreviousScore(int previous_score) {
        this.previous_score = previous_score;
    }

    public void setTeamNo(int team_no) {
        this.team_no = team_no;
    }

    public void setTeamId(int teamid) {
        this.teamid = teamid;
    }

}
