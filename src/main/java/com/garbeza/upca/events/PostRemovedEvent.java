/*
 * Immutable event wrapping one FeedResponse.FeedPost; the post is stored by reference, so
 * subscribers see the same instance the poster held.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.feed.model.FeedResponse;

/** Carries a post removed from the feed. */
public class PostRemovedEvent {
    private final FeedResponse.FeedPost removedItem;

    public PostRemovedEvent(FeedResponse.FeedPost removedItem) {
        this.removedItem = removedItem;
    }

    public FeedResponse.FeedPost getRemovedItem() {
        return removedItem;
    }
}
