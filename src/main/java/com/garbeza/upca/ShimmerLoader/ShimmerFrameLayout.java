package com.garbeza.upca.ShimmerLoader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading placeholder that shimmers while a page's data is fetched: Facebook's shimmer layout,
 * with the start/stop names its older releases had, which part of the code still calls.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }
}
