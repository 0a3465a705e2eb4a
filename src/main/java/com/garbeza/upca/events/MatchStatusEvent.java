/*
 * Same shape as MatchStateEvent2 but a distinct class, so the bus delivers each only to its own
 * subscribers.
 */
package com.garbeza.upca.events;

/** Posted with whether the scorer may score (1) and the match status. */
public class MatchStatusEvent {
    private final int state;
    private final String matchStatus;

    public MatchStatusEvent(int state, String matchStatus) {
        this.state = state;
        this.matchStatus = matchStatus;
    }
}
