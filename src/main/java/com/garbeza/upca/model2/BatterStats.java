/*
 * Room entity holding one batter's figures for a match inning, stored in the table
 * "MatchBattingPlayerScoresTable". Every field is private and has a plain getter and setter, which
 * Room uses to read and write the columns. No method derives or checks a value.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MatchBattingPlayerScoresTable")
public class BatterStats {

    /**
     * Room assigns the id on insert when it is 0, the int default, so a new row needs no id set.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Room names each column after its field by default, so renaming a field such as
     * match_inning_id changes the table schema.
     */
    private int player_id;
    /**
     * Ids of other players are plain ints, so one that is never set reads as 0 rather than null.
     */
    private int match_inning_id,bowled_by,playerUserId,assist_by;
    private int ball,fours,sixes,total_runs;
    /**
     * Stored as whatever double the caller gives; nothing here recomputes it when total_runs or
     * ball change.
     */
    private double strike_rate;
    private int matchId,wicketTypeId;
    private int onStrikeStatus,out_by;
    /**
     * These string columns can hold null and stay null until set.
     */
    private String playerName,wicketTypeName,replaceReason,replaceWith;

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getBall() {
        return ball;
    }

    public int getBowledBy() {
        return bowled_by;
    }

    public int getFours() {
        return fours;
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

    public int getOnStrikeStatus() {
        return onStrikeStatus;
    }

    public int getOutBy() {
        return out_by;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getPlayerId() {
        return player_id;
    }

    public int getSixes() {
        return sixes;
    }

    public double getStrikeRate() {
        return strike_rate;
    }

    public int getTotalRuns() {
        return total_runs;
    }

    public int getWicketTypeId() {
        return wicketTypeId;
    }

    public String getWicketTypeName() {
        return wicketTypeName;
    }

    public void setPlayerId(int player_id) {
        this.player_id = player_id;
    }

    public void setBall(int ball) {
        this.ball = ball;
    }

    public void setBowledBy(int bowled_by) {
        this.bowled_by = bowled_by;
    }

    public void setFours(int fours) {
        this.fours = fours;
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

    public void setOnStrikeStatus(int onStrikeStatus) {
        this.onStrikeStatus = onStrikeStatus;
    }

    public void setOutBy(int out_by) {
        this.out_by = out_by;
    }

    public void setPlayerUserId(int playerUserId) {
        this.playerUserId = playerUserId;
    }

    public int getPlayerUserId() {
        return playerUserId;
    }

    public void setSixes(int sixes) {
        this.sixes = sixes;
    }

    public void setStrikeRate(double strike_rate) {
        this.strike_rate = strike_rate;
    }

    public String getReplaceReason() {
        return replaceReason;
    }

    public String getReplaceWith() {
        return replaceWith;
    }

    public int getAssistBy() {
        return assist_by;
    }

    public void setReplaceReason(String replaceReason) {
        this.replaceReason = replaceReason;
    }

    public void setReplaceWith(String replaceWith) {
        this.replaceWith = replaceWith;
    }

    public void setTotalRuns(int total_runs) {
        this.total_runs = total_runs;
    }

    public void setWicketTypeId(int wicketTypeId) {
        this.wicketTypeId = wicketTypeId;
    }

    public void setWicketTypeName(String wicketTypeName) {
        this.wicketTypeName = wicketTypeName;
    }

    public void setAssistBy(int assist_by) {
        this.assist_by = assist_by;
    }
}
