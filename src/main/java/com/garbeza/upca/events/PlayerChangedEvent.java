/*
 * Immutable event pairing a player count with a type string; both are fixed at construction and
 * reach subscribers unchanged.
 */
package com.garbeza.upca.events;

/** Posted when players are added to or deleted from a team; count is the number of players added or deleted. */
public class PlayerChangedEvent {
    private final int count;
    private final String type;

    public PlayerChangedEvent(int count, String type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
