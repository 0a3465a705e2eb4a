/*
 * Draws count dots in one horizontal row. onMeasure sizes the view and onDraw centres the row
 * using the same width formula, so the two must change together. setPageIndicators requests a new
 * layout because the width depends on count, while the page and colour setters only redraw. The
 * active dot is the one whose index equals currentPage, so a page outside 0 to count-1 leaves
 * every dot inactive.
 */
package com.garbeza.upca.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of dots, one per page of a pager, the current page's dot in the active colour. The colours
 * are given as colour resources.
 */
public class CircleIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int currentPage;
    private int activeColor = Color.WHITE;
    private int inactiveColor = Color.GRAY;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This converts 4dp to pixels. At density 2.0 it is 8px and the spacing is 16px, so three
        // dots measure 3*16 + 2*16 = 80px wide and 16px tall before padding.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        spacing = radius * 2;
    }

    public void setPageIndicators(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour int. ContextCompat looks the id up, so passing a
     * raw colour value fails as a missing resource.
     */
    public void setActiveIndicatorColor(int colorRes) {
        activeColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setInactiveIndicatorColor(int colorRes) {
        inactiveColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Math.max keeps a count of 0 from producing a negative gap term, so an empty indicator is
        // 0 wide and draws nothing.
        float rowWidth = count * radius * 2 + Math.max(0, count - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? activeColor : inactiveColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
