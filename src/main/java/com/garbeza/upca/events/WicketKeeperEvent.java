/*
 * Immutable event holding one int player id, read through getPlayerId.
 */
package com.garbeza.upca.events;

/** Carries the new wicket keeper. */
public class WicketKeeperEvent {
    private final int playerId;

    public WicketKeeperEvent(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
