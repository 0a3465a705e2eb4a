/*
 * Immutable holder of the match id as a boxed Integer, so it can be null.
 */
package com.garbeza.upca.events;

/** Posted when an offline match has ended and was uploaded. */
public class MatchEndEvent {
    private final Integer matchId;

    public MatchEndEvent(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
