/*
 * Waits for a YouTube player to report ready, then gives that player to the owning PostViewHolder
 * and loads the post's video on it.
 */
package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

class ReadyVideoListener extends AbstractYouTubePlayerListener {
    final PostViewHolder owner;
    final YouTubePlayer player;
    final FeedResponse.FeedPost videoItem;

    ReadyVideoListener(PostViewHolder owner, YouTubePlayer player, FeedResponse.FeedPost videoItem) {
        this.owner = owner;
        this.player = player;
        this.videoItem = videoItem;
    }

    @Override
    public void onReady() {
        // The owner's field is assigned before loadVideo is called through it; the start time of 0
        // seconds plays the video from the beginning.
        owner.youTubePlayer = player;
        owner.youTubePlayer.loadVideo(videoItem.getVideoId(), 0);
    }
}
