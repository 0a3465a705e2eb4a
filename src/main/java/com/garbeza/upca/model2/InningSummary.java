/*
 * Room entity holding one inning's totals for a match, stored in a table named after the class
 * because no tableName is given. Values go in and out only through getters and setters, and none
 * is derived. So extras is stored on its own and is never recomputed from wides, byes, lbyes and
 * noballs.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class InningSummary {

    /**
     * Room generates the id when the inserted value is 0; inningId is a separate column and is not
     * the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int matchId,inningId,inning_number,teamId,isdlsUsed;
    /**
     * target is stored next to total_score and wickets, but no method compares them or marks the
     * inning complete.
     */
    private int total_score,target,wickets,total_balls;
    /**
     * inningCompleted is an int rather than a boolean, and any value is accepted.
     */
    private int inningCompleted;
    private int wides,byes,lbyes,noballs,over_limit;

    /**
     * overs and total_overs are text, while total_balls and ballsPerOver are ints; nothing here
     * keeps them in step, so changing one leaves the others as they were.
     */
    private String overs,total_overs;
    private int battingTeamNumber;
    private int extras;
    /**
     * Like every int column here, ballsPerOver reads 0 until it is set.
     */
    private int ballsPerOver;

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public int getId() {
        return id;
    }

    public int getInningCompleted() {
        return inningCompleted;
    }

    public int getInningId() {
        return inningId;
    }

    public int getInningNumber() {
        return inning_number;
    }

    public int getIsdlsUsed() {
        return isdlsUsed;
    }

    public int getLbyes() {
        return lbyes;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getNoballs() {
        return noballs;
    }

    public int getOverLimit() {
        return over_limit;
    }

    public String getOvers() {
        return overs;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTotalScore(int total_score) {
        this.total_score = total_score;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public int getTotalScore() {
        return total_score;
    }

    public int getWickets() {
        return wickets;
    }

    public int getWides() {
        return wides;
    }

    public int getByes() {
        return byes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInningCompleted(int inningCompleted) {
        this.inningCompleted = inningCompleted;
    }

    public void setInningId(int inningId) {
        this.inningId = inningId;
    }

    public void setInningNumber(int inning_number) {
        this.inning_number = inning_number;
    }

    public void setIsdlsUsed(int isdlsUsed) {
        this.isdlsUsed = isdlsUsed;
    }

    public void setLbyes(int lbyes) {
        this.lbyes = lbyes;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setNoballs(int noballs) {
        this.noballs = noballs;
    }

    public void setOverLimit(int over_limit) {
        this.over_limit = over_limit;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }

    public void setTotalBalls(int total_balls) {
        this.total_balls = total_balls;
    }

    public int getTotalBalls() {
        return total_balls;
    }

    public String getTotalOvers() {
        return total_overs;
    }

    public void setWides(int wides) {
        this.wides = wides;
    }

    public void setByes(int byes) {
        this.byes = byes;
    }

    public void setTotalOvers(String total_overs) {
        this.total_overs = total_overs;
    }

    public int getBattingTeamNumber() {
        return this.battingTeamNumber;
    }

    public void setBattingTeamNumber(int value) {
        this.battingTeamNumber = value;
    }

    public int getExtras() {
        return this.extras;
    }

    public void setExtras(int value) {
        this.extras = value;
    }

    public int getBallsPerOver() {
        return this.ballsPerOver;
    }

    public void setBallsPerOver(int value) {
        this.ballsPerOver = value;
    }
}
