/*
 * Animation state lives in the animating flag and the saved label. onDraw reads the flag and,
 * while it is set, draws a 270-degree arc and then asks for its own next frame, so the ring keeps
 * turning with no separate animator. revertAnimation restores only a label that startAnimation
 * saved, so the two calls belong together.
 */
package com.garbeza.upca.AnimatorButton.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garbeza.upca.listener.AnimationListener;

/**
 * A button that turns into a spinning progress ring while its request runs: startAnimation() hides
 * the label and blocks clicks; stopAnimation(listener) ends the spinning and tells the listener, which
 * then puts its result on the button; revertAnimation() brings the button back.
 */
public class CircularProgressButton extends AppCompatButton {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Text saved by startAnimation; null when no run has saved one, which revertAnimation checks
     * before restoring it.
     */
    private CharSequence label;
    private boolean animating;
    /**
     * Start angle of the arc in degrees, kept below 360 by the modulo in onDraw.
     */
    private float sweepStart;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp: density turns it into pixels, e.g. 8 px at density 2.
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        // A second start while running returns here, so the emptied text is not saved over the
        // real label.
        if (animating) return;
        animating = true;
        label = getText();
        setText("");
        setEnabled(false);
        invalidate();
    }

    public void revertAnimation() {
        animating = false;
        if (label != null) setText(label);
        label = null;
        setEnabled(true);
        invalidate();
    }

    /**
     * The text stays empty, and the listener is called only after the ring has stopped and the
     * button is enabled again.
     */
    public void stopAnimation(AnimationListener listener) {
        animating = false;
        setEnabled(true);
        invalidate();
        if (listener != null) listener.onAnimationEnd();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) return;
        // The ring's diameter is 60% of the shorter side: a 300 x 100 px button gives a 60 px ring
        // centred at (150, 50).
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        ring.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        ringPaint.setColor(getCurrentTextColor());
        canvas.drawArc(ring, sweepStart, 270, false, ringPaint);
        // Each frame turns the arc 8 degrees and asks for another frame; once animating is false,
        // the early return ends the loop.
        sweepStart = (sweepStart + 8) % 360;
        postInvalidateOnAnimation();
    }
}
