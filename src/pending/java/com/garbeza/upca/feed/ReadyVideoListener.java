package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.a;
import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

class ReadyVideoListener extends a {
    final PostViewHolder owner;
    final c_2 player;
    final FeedResponse.FeedPost videoItem;

    ReadyVideoListener(PostViewHolder owner, c_2 player, FeedResponse.FeedPost videoItem) {
        this.owner = owner;
        this.player = player;
        this.videoItem = videoItem;
    }

    /**
     * Stores the player on the owning holder first. The video id is taken from the post given when
     * this listener was built.
     */
    @Override
    public void a() {
        owner.youTubePlayer = player;
        owner.youTubePlayer.a(videoItem.getVideoId(), 0);
    }
}
