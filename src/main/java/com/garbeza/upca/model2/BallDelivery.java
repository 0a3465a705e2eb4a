/*
 * Room entity holding one delivery per row of CricketMatchBallsTable: the match, inning and over
 * it falls in, its number within the over, striker and non-striker, the bowling side, runs,
 * extras, boundaries and dismissal details. Every member is a plain getter or setter, so values
 * are stored exactly as given, with no derivation or checks. Unset int fields read 0, is_out reads
 * false and the three strings read null.
 */
package com.garbeza.upca.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "CricketMatchBallsTable")
public class BallDelivery {
    private int assist_by;
    /**
     * With autoGenerate, an insert that leaves ball_id at 0 lets SQLite assign the next row id,
     * while a nonzero value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int ball_id;
    private int ball_number;
    private int batsman;
    private int bowled_by;
    private int bowling_length;
    /**
     * catch_dropped_by is a String rather than an int like bowled_by or out_by, so it holds null
     * until setCatchDroppedBy is called.
     */
    private String catch_dropped_by;
    /**
     * eventId has no foreign-key annotation, so Room stores it as an ordinary integer and enforces
     * no link to any other table.
     */
    private int eventId;
    private String extra_type;
    private int extras;
    private int four;
    /**
     * is_dls is an int while is_out is a boolean; Room stores both as INTEGER columns, the boolean
     * as 0 or 1.
     */
    private int is_dls;
    private boolean is_out;
    private int matchId;
    private int match_inning_id;
    private int non_striker;
    private int non_striker_out;
    /**
     * These two fields are renamed in the table, so SQL must use off_strike_bowler and
     * on_strike_bowler, not the Java names.
     */
    @ColumnInfo(name = "off_strike_bowler")
    private int offStrikeBowler;
    @ColumnInfo(name = "on_strike_bowler")
    private int onStrikeBowler;
    private int out_by;
    private int over_id;
    /**
     * partnership is likewise a String, and nothing here parses it.
     */
    private String partnership;
    /**
     * runs and team_runs are separate values; no method here derives one from the other, so the
     * caller must set each.
     */
    private int runs;
    private int scoring_area;
    private int six;
    private int team_runs;
    private int wicketType;

    public boolean isOut() { return is_out; }

    public void setCatchDroppedBy(String str) {
        this.catch_dropped_by = str;
    }

    public void setExtraType(String str) {
        this.extra_type = str;
    }

    public void setPartnership(String str) {
        this.partnership = str;
    }

    public int getBatsman() {
        return this.batsman;
    }

    public int getBowledBy() {
        return this.bowled_by;
    }

    public int getBowlingLength() {
        return this.bowling_length;
    }

    public void setEventId(int i) {
        this.eventId = i;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setFour(int i) {
        this.four = i;
    }

    public void setIsDls(int i) {
        this.is_dls = i;
    }

    public void setMatchId(int i) {
        this.matchId = i;
    }
    public int getIsDls() {
        return this.is_dls;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public int getMatchInningId() {
        return this.match_inning_id;
    }

    public int getNonStriker() {
        return this.non_striker;
    }

    public void setOnStrikeBowler(int i) {
        this.onStrikeBowler = i;
    }

    public void setOutBy(int i) {
        this.out_by = i;
    }

    public int getOnStrikeBowler() {
        return this.onStrikeBowler;
    }

    public void setRuns(int i) {
        this.runs = i;
    }

    public int getOverId() {
        return this.over_id;
    }

    public String getPartnership() {
        return this.partnership;
    }

    public void setTeamRuns(int i) {
        this.team_runs = i;
    }

    public void setWicketType(int i) {
        this.wicketType = i;
    }

    public int getSix() {
        return this.six;
    }

    public int getTeamRuns() {
        return this.team_runs;
    }

    public int getWicketType() {
        return this.wicketType;
    }

    public int getAssistBy() {
        return this.assist_by;
    }

    public int getBallId() {
        return this.ball_id;
    }

    public int getBallNumber() {
        return this.ball_number;
    }

    public void setBatsman(int i) {
        this.batsman = i;
    }

    public void setBowledBy(int i) {
        this.bowled_by = i;
    }

    public void setBowlingLength(int i) {
        this.bowling_length = i;
    }

    public String getCatchDroppedBy() {
        return this.catch_dropped_by;
    }

    public void setExtras(int i) {
        this.extras = i;
    }

    public String getExtraType() {
        return this.extra_type;
    }

    public int getExtras() {
        return this.extras;
    }

    public int getFour() {
        return this.four;
    }

    public void setMatchInningId(int i) {
        this.match_inning_id = i;
    }

    public void setNonStriker(int i) {
        this.non_striker = i;
    }

    public void setNonStrikerOut(int i) {
        this.non_striker_out = i;
    }

    public void setOffStrikeBowler(int i) {
        this.offStrikeBowler = i;
    }
    public int getNonStrikerOut() {
        return this.non_striker_out;
    }

    public int getOffStrikeBowler() {
        return this.offStrikeBowler;
    }

    public void setOverId(int i) {
        this.over_id = i;
    }

    public int getOutBy() {
        return this.out_by;
    }

    public void setScoringArea(int i) {
        this.scoring_area = i;
    }

    public void setSix(int i) {
        this.six = i;
    }

    public int getRuns() {
        return this.runs;
    }

    public int getScoringArea() {
        return this.scoring_area;
    }

    public void setAssistBy(int i) {
        this.assist_by = i;
    }

    public void setBallId(int i) {
        this.ball_id = i;
    }

    public void setBallNumber(int i) {
        this.ball_number = i;
    }

    public void setOut(boolean z) {
        this.is_out = z;
    }
}
