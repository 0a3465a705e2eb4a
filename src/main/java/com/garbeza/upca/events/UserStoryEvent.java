/*
 * Immutable event wrapping one FeedResponse.FeedPost; the post is stored by reference, so
 * subscribers see the poster's instance.
 */
package com.garbeza.upca.events;

import com.garbeza.upca.feed.model.FeedResponse;

/** Carries the post whose story the stories screen shows. */
public class UserStoryEvent {
    private final FeedResponse.FeedPost userDetail;

    public UserStoryEvent(FeedResponse.FeedPost userDetail) {
        this.userDetail = userDetail;
    }

    public FeedResponse.FeedPost getUserDetail() {
        return userDetail;
    }
}
