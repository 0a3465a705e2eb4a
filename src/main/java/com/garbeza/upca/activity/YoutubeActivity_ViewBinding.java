/*
 * Binds YoutubeActivity's player view from the layout, throwing if it is missing. unbind() clears
 * the reference, and a second call throws.
 */
package com.garbeza.upca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity_ViewBinding implements Unbinder {
    private YoutubeActivity target;

    public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {
        this.target = target;

        target.youtube_view = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtube_view'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {
        YoutubeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youtube_view = null;
    }
}
