/*
 * A LinearSmoothScroller whose snap preferences both return SNAP_TO_START, so whichever axis the
 * list scrolls on, the target's leading edge stops aligned with the list's start.
 */
package com.garbeza.upca.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls smoothly until the target item stands at the top of the list.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
