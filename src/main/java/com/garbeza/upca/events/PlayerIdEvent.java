/*
 * Immutable event carrying one int player id, set in the constructor and read through getPlayerId.
 */
package com.garbeza.upca.events;

/** Carries the player picked in the scoring summary. */
public class PlayerIdEvent {
    private final int playerId;

    public PlayerIdEvent(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
