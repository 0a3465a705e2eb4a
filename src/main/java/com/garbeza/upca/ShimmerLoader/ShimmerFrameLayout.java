/*
 * Subclasses the shimmer library's frame layout in the app's own package, passing the code
 * constructor and the XML-inflation constructor straight through.
 */
package com.garbeza.upca.ShimmerLoader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading placeholder that shimmers while a page's data is fetched: Facebook's shimmer layout.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
