/*
 * Draws up to two concentric circles centred in the view: a fill circle shrunk by the stroke width
 * and the gap, then a ring whose stroke lies inside the outer radius. The outer radius is
 * circleRadius when it is set, and that value also fixes the measured size at its diameter. The
 * initial -1 means unset: View then measures normally, and drawing uses half the shorter side. The
 * colour setters here take colour ints, not resource ids.
 */
package com.garbeza.upca.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle inside a ring (the ball marks of an over): the ring in the stroke colour, then a
 * gap, then the fill. Sizes are in pixels.
 */
public class CircleView extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleRadius = -1;
    private float circleGap;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCircleGap(float gap) {
        circleGap = gap;
        invalidate();
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
        // The measured size depends on the radius, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (circleRadius < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = (int) Math.ceil(circleRadius * 2);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = circleRadius >= 0 ? circleRadius : Math.min(cx, cy);
        float stroke = strokePaint.getStrokeWidth();
        // Example: outer 20, stroke 2 and gap 3 give a fill radius of 15. The ring is stroked at
        // 19, and because a stroke straddles its path it covers 18 to 20, which leaves the 3px gap
        // between 15 and 18.
        canvas.drawCircle(cx, cy, outer - circleGap - stroke, fillPaint);
        // Paint's default stroke width is 0, which would draw a hairline. This check means no ring
        // is drawn until setStrokeWidth sets a positive width.
        if (stroke > 0) canvas.drawCircle(cx, cy, outer - stroke / 2f, strokePaint);
    }
}
