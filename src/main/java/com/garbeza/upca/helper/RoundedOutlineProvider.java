/*
 * Computes the outline afresh from the view's current size each time the platform asks, into one
 * Rect that every call overwrites.
 */
package com.garbeza.upca.helper;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded-rectangle outline of the view's size scaled by scaleX and scaleY about its centre and
 * moved down by yShift pixels.
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {

    private final float radius;
    private final float scaleX;
    private final float scaleY;
    private final int yShift;
    private final Rect rect = new Rect();

    public RoundedOutlineProvider(float radius, float scaleX, float scaleY, int yShift) {
        this.radius = radius;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.yShift = yShift;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Half the width lost to scaling comes off each side: width 200 and scaleX 0.5 give dx 50,
        // spanning 50 to 150; a scale above 1 makes dx negative and widens the outline.
        int dx = (int) (width * (1 - scaleX) / 2);
        int dy = (int) (height * (1 - scaleY) / 2);
        rect.set(dx, dy + yShift, width - dx, height - dy + yShift);
        outline.setRoundRect(rect, radius);
    }
}
