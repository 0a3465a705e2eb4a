/*
 * Immutable holder of the caught player's id as a primitive int, so it can never be null.
 */
package com.garbeza.upca.events;

/** Carries the player who was caught. */
public class CaughtPlayerEvent {
    private final int playerId;

    public CaughtPlayerEvent(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
