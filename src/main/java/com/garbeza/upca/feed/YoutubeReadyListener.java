/*
 * Waits for a YouTube player to finish starting, then hands that player to its owning view holder
 * and loads the post's video from time zero. The owner's youTubePlayer field is only assigned once
 * onReady fires.
 */
package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

class YoutubeReadyListener extends AbstractYouTubePlayerListener {
    final YouTubePlayer player;
    final FeedResponse.FeedPost item;
    final PostViewHolder owner;

    YoutubeReadyListener(PostViewHolder owner, YouTubePlayer player, FeedResponse.FeedPost item) {
        this.owner = owner;
        this.player = player;
        this.item = item;
    }

    @Override
    public void onReady() {
        owner.youTubePlayer = player;
        owner.youTubePlayer.loadVideo(item.getVideoId(), 0.0F);
    }

}
