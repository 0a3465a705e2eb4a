/*
 * Immutable event pairing an int wicket type code with a flag telling subscribers whether this
 * wicket closes the innings.
 */
package com.garbeza.upca.events;

/** Carries the wicket type picked and whether the innings ends. */
public class WicketTypeEvent {
    private final int wicketType;
    private final boolean inningEnd;

    public WicketTypeEvent(int wicketType, boolean inningEnd) {
        this.wicketType = wicketType;
        this.inningEnd = inningEnd;
    }

    public int getWicketType() {
        return wicketType;
    }

    public boolean isInningEnd() {
        return inningEnd;
    }
}
