/*
 * Converts dp to pixels from system display metrics, rounding to the nearest pixel; for example,
 * 16 dp at 480 dpi is 16 × 3 = 48 px.
 */
package com.garbeza.upca.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
