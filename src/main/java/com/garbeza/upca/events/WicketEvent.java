/*
 * Immutable event holding one int ball number, fixed at construction and read through
 * getCurrentBall.
 */
package com.garbeza.upca.events;

/** Carries the current ball after a wicket. */
public class WicketEvent {
    private final int currentBall;

    public WicketEvent(int currentBall) {
        this.currentBall = currentBall;
    }

    public int getCurrentBall() {
        return currentBall;
    }
}
