/*
 * Computes each item's offset from its adapter position and the state's item count, writing only
 * one side of the rect.
 */
package com.garbeza.upca.extras;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of spacing pixels after every item but the last: below it in a vertical list
 * (orientation 1), to its right in a horizontal one (0).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacing;

    public SpacingItemDecoration(Context context, int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get NO_POSITION and no gap; with 5 items, positions 0
        // to 3 get the gap and 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) return;
        // Any orientation other than RecyclerView.VERTICAL is treated as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = spacing;
        else outRect.right = spacing;
    }
}
