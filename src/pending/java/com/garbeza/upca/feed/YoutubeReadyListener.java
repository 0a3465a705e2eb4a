package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.a;
import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

/**
 * Callback for a player that is ready; it keeps the post and player given at construction, not
 * what the holder binds later.
 */
class YoutubeReadyListener extends a {
    final c_2 player;
    final FeedResponse.FeedPost item;
    final PostViewHolder owner;

    YoutubeReadyListener(PostViewHolder owner, c_2 player, FeedResponse.FeedPost item) {
        this.owner = owner;
        this.player = player;
        this.item = item;
    }

    @Override
    public void a() {
        // The player is stored on the holder before the call below, which goes through that field.
        owner.youTubePlayer = player;
        owner.youTubePlayer.a(item.getYoutubeVideoId(), 0.0F);
    }

}
