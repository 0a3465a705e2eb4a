/*
 * Immutable trio of ints (match id, fielder id, innings number) set once in the constructor. As
 * primitives none can be null, so 0 can't be told apart from unset.
 */
package com.garbeza.upca.events;

/** Tells the scoring summary that a new innings starts. */
public class InningsStartEvent {
    private final int matchId;
    private final int fielderId;
    private final int innings;

    public InningsStartEvent(int matchId, int fielderId, int innings) {
        this.matchId = matchId;
        this.fielderId = fielderId;
        this.innings = innings;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFielderId() {
        return fielderId;
    }

    public int getInnings() {
        return innings;
    }
}
