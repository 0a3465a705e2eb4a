/*
 * Plain data holder for one bowler's figures in a match inning. Unlike BatterStats it has no Room
 * annotations, so it is not a table on its own. Fields are filled and read only through getters
 * and setters, and no method computes or validates anything.
 */
package com.garbeza.upca.model2;

public class BowlerStats {

    /**
     * id has no primary-key annotation here, so nothing generates it; callers set it.
     */
    private int id,player_id;
    private int match_inning_id,wide_balls;
    /**
     * er_rate is an int, so a fractional value must be rounded or cut by the caller before
     * setErRate; BatterStats, by contrast, keeps its strike rate as a double.
     */
    private int er_rate,ball,fours,sixes,runs,wickets,no_balls,maidens;
    private int matchId;
    /**
     * Unset int fields read as 0, which looks the same as a real zero count.
     */
    private int onStrikeStatus,playerUserId;
    /**
     * over is a String rather than a number, so a value such as "3.4" is kept exactly as text and
     * has to be parsed by whoever reads it.
     */
    private String playerName,over,replaceReason,replaceWith;

    public void setOver(String over) {
        this.over = over;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getFours() {
        return fours;
    }

    public int getId() {
        return id;
    }

    public int getMaidens() {
        return maidens;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchInningId() {
        return match_inning_id;
    }

    public int getNoBalls() {
        return no_balls;
    }

    public int getOnStrikeStatus() {
        return onStrikeStatus;
    }

    public void setPlayerUserId(int playerUserId) {
        this.playerUserId = playerUserId;
    }

    public void setPlayerId(int player_id) {
        this.player_id = player_id;
    }

    public int getPlayerUserId() {
        return playerUserId;
    }

    public int getPlayerId() {
        return player_id;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public void setWideBalls(int wide_balls) {
        this.wide_balls = wide_balls;
    }

    public int getRuns() {
        return runs;
    }

    public int getSixes() {
        return sixes;
    }

    public int getWickets() {
        return wickets;
    }

    public int getWideBalls() {
        return wide_balls;
    }

    public int getBall() {
        return ball;
    }

    public int getErRate() {
        return er_rate;
    }

    public void setFours(int fours) {
        this.fours = fours;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaidens(int maidens) {
        this.maidens = maidens;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchInningId(int match_inning_id) {
        this.match_inning_id = match_inning_id;
    }

    public void setNoBalls(int no_balls) {
        this.no_balls = no_balls;
    }

    public void setOnStrikeStatus(int onStrikeStatus) {
        this.onStrikeStatus = onStrikeStatus;
    }

    public String getOver() {
        return over;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setSixes(int sixes) {
        this.sixes = sixes;
    }

    public String getReplaceReason() {
        return replaceReason;
    }

    public String getReplaceWith() {
        return replaceWith;
    }

    public void setBall(int ball) {
        this.ball = ball;
    }

    public void setErRate(int er_rate) {
        this.er_rate = er_rate;
    }

    public void setReplaceReason(String replaceReason) {
        this.replaceReason = replaceReason;
    }

    public void setReplaceWith(String replaceWith) {
        this.replaceWith = replaceWith;
    }
}
