/*
 * Draws a ring whose color follows checked, and over it a filled circle and tick scaled by fill, a
 * value from 0 to 1. Changing the state sets checked at once and either jumps fill to the target
 * or animates it there over 250 ms, invalidating on each frame so onDraw repaints.
 */
package com.garbeza.upca.extras;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: an empty ring when off, a filled circle with a white tick when on. The
 * two-argument setChecked grows the filled circle in.
 */
public class CircleAnimatedCheckBox extends View implements Checkable {

    private static final int CHECKED_COLOR = Color.parseColor("#4CAF50");
    private static final int UNCHECKED_COLOR = Color.parseColor("#BDBDBD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private float fill = 0f;

    public CircleAnimatedCheckBox(Context context) {
        super(context);
    }

    public CircleAnimatedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // The Checkable form never animates; toggle uses the animated form instead.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starts from the current fill, so reversing mid-animation continues from where the
            // circle is now.
            ValueAnimator animator = ValueAnimator.ofFloat(fill, target).setDuration(250);
            animator.addUpdateListener(a -> {
                fill = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fill = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Half the smaller side minus 2 px keeps the 3 px ring inside the view; a 48 by 40 view
        // gives radius 18.
        float radius = Math.min(cx, cy) - 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        // At fill 0 the circle is fully shrunk, so only the ring is drawn.
        if (fill <= 0f) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CHECKED_COLOR);
        // At fill 0.5 and radius 18 the filled circle has radius 9, and the tick below is drawn at
        // alpha 127.
        canvas.drawCircle(cx, cy, radius * fill, paint);
        tick.reset();
        tick.moveTo(cx - radius * 0.45f, cy);
        tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.15f);
        paint.setColor(Color.WHITE);
        paint.setAlpha((int) (255 * fill));
        canvas.drawPath(tick, paint);
        // The paint is shared by every draw, so full opacity is restored after the tick.
        paint.setAlpha(255);
    }
}
