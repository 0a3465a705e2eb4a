/*
 * Animation callback that makes the menu's FAB visible the moment a menu animation starts, so it
 * shows during the whole animation.
 */
package com.garbeza.upca.FabMenu.view;

import android.view.View;

import com.garbeza.upca.animation.callback.MenuAnimationCallback;

class FabShowCallback extends MenuAnimationCallback {

    final FABRevealMenu menu;

    FabShowCallback(FABRevealMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart() {
        menu.mFab.setVisibility(View.VISIBLE);
    }
}
