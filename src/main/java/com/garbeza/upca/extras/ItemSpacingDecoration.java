/*
 * Sets equal left, right and bottom offsets for each item and a top offset only for adapter
 * position 0.
 */
package com.garbeza.upca.extras;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, in pixels, around every item; the first item also gets it above.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Only the first item gets top space, so neighbours are separated by one spacing, not two.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = spacing;
    }
}
