/*
 * The constructor wires a horizontal LinearLayoutManager, a PagerSnapHelper and a scroll listener
 * together. The snap helper picks the item to settle on, its scroller animates there over
 * itemTransitionTimeMillis with deceleration, and every scroll or layout pass runs transformItems
 * again so the transformer sees each child's current offset. The transformer and the transition
 * time are read when used, so setting them at any time takes effect.
 */
package com.garbeza.upca.DiscreteScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that pages one item at a time (the banner carousel of advertisement posts): a fling or
 * drag settles on the nearest item, centred, in the item transition time; an item transformer
 * scales the items by their distance from the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private ItemTransformer itemTransformer;
    /**
     * Read each time a snap scroll finds its target, so a change applies from the next snap.
     */
    private int itemTransitionTimeMillis = 150;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // attachToRecyclerView installs the helper as this view's fling and scroll listener, so no
        // reference to it needs to be kept.
        new PagerSnapHelper() {
            @Override
            protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View target, State state, Action action) {
                        // Distance that brings the target's centre onto the view's centre, in x
                        // and y. The fixed duration replaces the scroller's speed-based one, so
                        // every snap takes the same time whatever the distance.
                        int[] distance = calculateDistanceToFinalSnap(manager, target);
                        action.update(distance[0], distance[1], itemTransitionTimeMillis, new DecelerateInterpolator());
                    }
                };
            }
        }.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    public void setOrientation(ScrollOrientation orientation) {
        layoutManager.setOrientation(orientation == ScrollOrientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Transforming after layout covers the first frame, before any scroll has happened.
        transformItems();
    }

    private void transformItems() {
        if (itemTransformer == null) return;
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // Offsets are measured in item sizes: a 200 px item whose centre is 100 px right of the
        // view's centre gives 0.5.
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            // A child of size zero, not yet measured, gets 0 instead of an infinite offset.
            itemTransformer.transformItem(child, size == 0 ? 0 : (childCentre - centre) / size);
        }
    }
}
