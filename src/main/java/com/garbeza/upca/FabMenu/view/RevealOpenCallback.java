/*
 * Callback for the reveal-open animation: when it starts, it shows the reveal view, turns off item
 * animation in the menu adapter and shows the overlay.
 */
package com.garbeza.upca.FabMenu.view;

import android.view.View;

import com.garbeza.upca.animation.callback.MenuAnimationCallback;

class RevealOpenCallback extends MenuAnimationCallback {

    final FABRevealMenu menu;

    RevealOpenCallback(FABRevealMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart() {
        menu.mRevealView.setVisibility(View.VISIBLE);
        // The adapter and the overlay may be absent, so each is checked for null before use.
        if (menu.menuAdapter != null) {
            menu.menuAdapter.setAnimateItems(false);
        }
        if (null != menu.mOverlayLayout) {
            menu.animationHelper.showOverlay(menu.mOverlayLayout);
        }
    }
}
