/*
 * Immutable int code where any value other than 1, 3 and 4, such as 2, means team two.
 */
package com.garbeza.upca.events;

/** Carries the result of a match (1 team one, 3 tie, 4 no result, else team two). */
public class MatchResultEvent {
    private final int result;

    public MatchResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
