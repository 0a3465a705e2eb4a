/*
 * Immutable event holding one boolean that subscribers read through isCaptureRequested before
 * capturing anything.
 */
package com.garbeza.upca.events;

/** Asks the scoring summary to capture the scoreboard. */
public class ScoreboardUpdateEvent {
    private final boolean captureRequested;

    public ScoreboardUpdateEvent(boolean captureRequested) {
        this.captureRequested = captureRequested;
    }

    public boolean isCaptureRequested() {
        return captureRequested;
    }
}
