/*
 * Assigns SinglePlayerActivity's playerView field from the player_view view under the given root;
 * findRequiredViewAsType fails when the view is missing or is not a PlayerView. Calling unbind
 * nulls the field, and a second call throws IllegalStateException because the target is already
 * cleared.
 */
package com.garbeza.upca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class SinglePlayerActivity_ViewBinding implements Unbinder {
    private SinglePlayerActivity target;

    public SinglePlayerActivity_ViewBinding(SinglePlayerActivity target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        SinglePlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
    }
}
