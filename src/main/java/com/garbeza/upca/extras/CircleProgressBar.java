/*
 * Keeps a progress value from 0 to 100 and draws it as a track circle with a rounded arc over it;
 * setProgressWithAnimation moves progress toward a target over 300 ms, invalidating on each frame.
 */
package com.garbeza.upca.extras;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the upload progress (0–100) grows.
 */
public class CircleProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels, so the ring keeps the same thickness on every screen density.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.LTGRAY);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(stroke);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setColor(Color.parseColor("#4CAF50"));
    }

    public void setProgressWithAnimation(float target) {
        // Cancelling first stops an older animator from overwriting progress; the new one starts
        // from the value already reached.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(100f, target))).setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view instead of
        // clipped.
        float inset = bar.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // Starts at -90 degrees, the top; progress 25 gives a sweep of 90 degrees, a quarter ring
        // clockwise.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, bar);
    }
}
