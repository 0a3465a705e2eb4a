/*
 * Built only through ItemTransformerBuilder, whose minimum scale defaults to 0.8. transformItem
 * scales linearly between 1 and that minimum by the item's distance from the centre, capped at one
 * item.
 */
package com.garbeza.upca.DiscreteScrollView;

import android.view.View;

/**
 * Scales the items of a {@link DiscreteScrollView} by their distance from its centre: the centred
 * item at full size, its neighbours (one item or more away) at the minimum scale.
 */
public class ItemTransformer {

    private final float minScale;

    private ItemTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     * @param position the item's offset from the centre in item sizes: 0 centred, -1 one to the left
     */
    void transformItem(View item, float position) {
        // With minScale 0.8 and position -0.5, scale is 1 - 0.2 * 0.5 = 0.9; at 2 or -3 the cap
        // holds it at 0.8.
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        // Scales about the item's centre, so the item shrinks toward its middle and not toward a
        // corner.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class ItemTransformerBuilder {
        private float minScale = 0.8f;

        public ItemTransformerBuilder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ItemTransformer build() {
            return new ItemTransformer(minScale);
        }
    }
}
