/*
 * Immutable pair of ints read through getOverCount and getCurrentBall. Either one can carry -1, so
 * a subscriber checks each separately.
 */
package com.garbeza.upca.events;

/** Carries the bowling length or scoring area picked on the wagon wheel; -1 keeps the current value. */
public class FieldSelectionEvent {
    private final int overCount;
    private final int currentBall;

    public FieldSelectionEvent(int overCount, int currentBall) {
        this.overCount = overCount;
        this.currentBall = currentBall;
    }

    public int getOverCount() {
        return overCount;
    }

    public int getCurrentBall() {
        return currentBall;
    }
}
