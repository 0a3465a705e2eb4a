/*
 * Sets each cell's offsets in a grid so that every gap, the outer edges included, equals spacing.
 */
package com.garbeza.upca.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid of spanCount columns, and around it.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // Example with spacing 12 and spanCount 3: the columns get left/right offsets of 12/4, 8/8
        // and 4/12, so each inner gap is 4+8=12 and both edges are 12. Only the first row gets a
        // top gap, and each row's bottom gap separates it from the next.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
