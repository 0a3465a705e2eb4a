/*
 * Waits for a YouTube player to report ready, then hands that player to the owning
 * FeedItemViewHolder3 and starts the post's video on it.
 */
package com.garbeza.upca.feed;

import com.garbeza.upca.feed.model.FeedResponse;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

class ReadyPlayerListener extends AbstractYouTubePlayerListener {
    final FeedItemViewHolder3 owner;
    final YouTubePlayer player;
    final FeedResponse.FeedPost videoItem;

    ReadyPlayerListener(FeedItemViewHolder3 owner, YouTubePlayer player, FeedResponse.FeedPost videoItem) {
        this.owner = owner;
        this.player = player;
        this.videoItem = videoItem;
    }

    @Override
    public void onReady() {
        // The player is stored on the owner first, and loadVideo goes through that field; 0 is the
        // start time in seconds, so playback begins at the start.
        owner.youTubePlayer = player;
        owner.youTubePlayer.loadVideo(videoItem.getVideoId(), 0);
    }
}
