/*
 * Both paint hooks set the same Typeface, so text is measured and drawn alike.
 */
package com.garbeza.upca.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Draws its text in the given typeface.
 */
public class TypefaceSpan extends android.text.style.TypefaceSpan {

    private final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // A null typeface leaves the paint's current font; the family given to super is not
        // applied by these overrides.
        if (typeface != null) paint.setTypeface(typeface);
    }
}
