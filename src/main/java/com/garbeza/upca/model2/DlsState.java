/*
 * Plain mutable holder, not a Room entity, gathering DLS-related values for one match inning:
 * counts, targets, over and ball position, wickets, the over limit and two float figures r1 and
 * r2. Getters and setters only store and return, so any calculation with these values happens in
 * callers.
 */
package com.garbeza.upca.model2;

public class DlsState {
    /**
     * Each numeric field is set to 0 explicitly, the same as Java's default, so a new instance
     * reads as all zeros; overs alone starts null.
     */
    private int ball_number = 0;
    private int dlscount = 0;
    private int dlstarget = 0;
    private int dls_over = 0;

    private int id = 0;
    private int is_dls = 0;
    private int is_dls_inning = 0;
    private int matchId = 0;
    private int match_inning_id = 0;
    private int overLimit = 0;
    /**
     * overs is a String while overLimit is an int; nothing here converts between them or checks
     * that they agree.
     */
    private String overs;

    /**
     * r1 and r2 are float, so a value such as 0.1 is stored only approximately, and comparing them
     * for exact equality can fail.
     */
    private float r1 = 0;
    private float r2 = 0;

    /**
     * secondinningdlscount, firstInningDlsCount and dlscount are three independent counters; no
     * setter updates one from another.
     */
    private int secondinningdlscount = 0;
    private int firstInningDlsCount = 0;
    /**
     * preball is stored alongside ball_number as a separate value; setPreball does not touch
     * ball_number.
     */
    private int preball = 0;
    private int target = 0;
    private int wicket = 0;

    public int getBallNumber() {
        return this.ball_number;
    }

    public int getDlsOver() {
        return this.dls_over;
    }

    public int getDlsCount() {
        return this.dlscount;
    }

    public int getDlsTarget() {
        return this.dlstarget;
    }

    public int getFirstInningDlsCount() {
        return firstInningDlsCount;
    }

    public int getId() {
        return this.id;
    }

    public int getIsDls() {
        return this.is_dls;
    }

    public int getIsDlsInning() {
        return this.is_dls_inning;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public int getMatchInningId() {
        return this.match_inning_id;
    }

    public int getOverLimit() {
        return this.overLimit;
    }

    public String getOvers() {
        return this.overs;
    }

    public void setSecondInningDlsCount(int i) {
        this.secondinningdlscount = i;
    }

    public float getR1() {
        return this.r1;
    }

    public void setWicket(int i) {
        this.wicket = i;
    }

    public int getSecondInningDlsCount() {
        return this.secondinningdlscount;
    }

    public int getTarget() {
        return this.target;
    }

    public int getWicket() {
        return this.wicket;
    }

    public void setBallNumber(int i) {
        this.ball_number = i;
    }

    public void setDlsOver(int i) {
        this.dls_over = i;
    }

    public void setDlsCount(int i) {
        this.dlscount = i;
    }

    public void setDlsTarget(int i) {
        this.dlstarget = i;
    }

    public void setFirstInningDlsCount(int i) {
        this.firstInningDlsCount = i;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setIsDls(int i) {
        this.is_dls = i;
    }

    public void setIsDlsInning(int i) {
        this.is_dls_inning = i;
    }

    public void setMatchId(int i) {
        this.matchId = i;
    }

    public void setMatchInningId(int i) {
        this.match_inning_id = i;
    }

    public void setOverLimit(int i) {
        this.overLimit = i;
    }

    public void setPreball(int i) {
        this.preball = i;
    }

    public int getPreball() {
        return this.preball;
    }

    public void setTarget(int i) {
        this.target = i;
    }

    public float getR2() {
        return this.r2;
    }

    public void setOvers(String str) {
        this.overs = str;
    }

    public void setR2(float f) {
        this.r2 = f;
    }

    public void setR1(float f) {
        this.r1 = f;
    }
}
