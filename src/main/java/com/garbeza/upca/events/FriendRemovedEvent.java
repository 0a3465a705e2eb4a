/*
 * Immutable record of a removal: a boxed friend id that may be null, an action string and an int
 * position, all fixed at construction.
 */
package com.garbeza.upca.events;

/** Posted when a friend is removed from the friends list. */
public class FriendRemovedEvent {
    private final Integer friendId;
    private final String action;
    private final int position;

    public FriendRemovedEvent(Integer friendId, String action, int position) {
        this.friendId = friendId;
        this.action = action;
        this.position = position;
    }

    public Integer getFriendId() {
        return friendId;
    }

    public String getAction() {
        return action;
    }
}
