/*
 * Immutable pair of an int state and a status string, both fixed by the constructor.
 */
package com.garbeza.upca.events;

/** Posted with whether the scorer may score (1) and the match status. */
public class MatchStateEvent2 {
    private final int state;
    private final String matchStatus;

    public MatchStateEvent2(int state, String matchStatus) {
        this.state = state;
        this.matchStatus = matchStatus;
    }
}
