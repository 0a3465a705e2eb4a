/*
 * Immutable: the fielder id is a primitive int, set once, and it can never be null.
 */
package com.garbeza.upca.event;

/** Carries the fielder picked in the scoring summary. */
public class FielderEvent {
    private final int fielderId;

    public FielderEvent(int fielderId) {
        this.fielderId = fielderId;
    }

    public int getFielderId() {
        return fielderId;
    }
}
