/*
 * Immutable event pairing a FriendListResponse.FriendItem with an action string that tells
 * subscribers which way the tag changed; the friend object is stored by reference.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.models.responses.friends.FriendListResponse;

/** Posted when a friend is tagged or untagged. */
public class TagFriendEvent {
    private final FriendListResponse.FriendItem friend;
    private final String action;

    public TagFriendEvent(FriendListResponse.FriendItem friend, String action) {
        this.friend = friend;
        this.action = action;
    }

    public FriendListResponse.FriendItem getFriend() {
        return friend;
    }

    public String getAction() {
        return action;
    }
}
