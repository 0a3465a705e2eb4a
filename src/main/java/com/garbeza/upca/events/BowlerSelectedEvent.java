/*
 * Immutable holder of one int, the over count, fixed at construction and read through
 * getOverCount.
 */
package com.garbeza.upca.events;

/** Tells the scoring summary the over count after a bowler was selected. */
public class BowlerSelectedEvent {
    private final int overCount;

    public BowlerSelectedEvent(int overCount) {
        this.overCount = overCount;
    }

    public int getOverCount() {
        return overCount;
    }
}
