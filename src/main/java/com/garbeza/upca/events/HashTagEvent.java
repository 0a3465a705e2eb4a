/*
 * Immutable pair of the hashtag text and an action string. Both are free-form strings, so
 * subscribers compare action values themselves.
 */
package com.garbeza.upca.events;

/** Posted when a hashtag is added to or removed from a post. */
public class HashTagEvent {
    private final String hashTag;
    private final String action;

    public HashTagEvent(String hashTag, String action) {
        this.hashTag = hashTag;
        this.action = action;
    }

    public String getHashTag() {
        return hashTag;
    }

    public String getAction() {
        return action;
    }
}
