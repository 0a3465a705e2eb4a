/*
 * Immutable int holder, where value is fixed at construction and a subscriber reads it back
 * through getValue.
 */
package com.garbeza.upca.event;

/** Carries the ball outcome picked in the scoring summary. */
public class CountEvent {
    private final int value;

    public CountEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
