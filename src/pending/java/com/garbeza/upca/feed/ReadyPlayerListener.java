package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.a;
import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

class ReadyPlayerListener extends a {
    final FeedItemViewHolder3 owner;
    final c_2 player;
    final FeedResponse.FeedPost videoItem;

    ReadyPlayerListener(FeedItemViewHolder3 owner, c_2 player, FeedResponse.FeedPost videoItem) {
        this.owner = owner;
        this.player = player;
        this.videoItem = videoItem;
    }

    /**
     * The holder keeps this player from here on. The video id comes from the post captured at
     * construction, with 0 as the second argument.
     */
    @Override
    public void a() {
        owner.youTubePlayer = player;
        owner.youTubePlayer.a(videoItem.getVideoId(), 0);
    }
}
