/*
 * Plain mutable holder that ties two integer settings, offAttack and onAttack, to a match and an
 * inning, plus its own id; it has no annotations, logic or validation.
 */
package com.garbeza.upca.model2;

public class AttackSetting {
    private int id;
    private int matchId;
    private int matchInningId;
    /**
     * Both attack values start at 0 and are set independently; nothing here bounds them or relates
     * one to the other.
     */
    private int offAttack;
    private int onAttack;

    public int getId() {
        return this.id;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public int getMatchInningId() {
        return this.matchInningId;
    }

    public int getOffAttack() {
        return this.offAttack;
    }

    public int getOnAttack() {
        return this.onAttack;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setMatchId(int i) {
        this.matchId = i;
    }

    public void setMatchInningId(int i) {
        this.matchInningId = i;
    }

    public void setOffAttack(int i) {
        this.offAttack = i;
    }

    public void setOnAttack(int i) {
        this.onAttack = i;
    }
}
