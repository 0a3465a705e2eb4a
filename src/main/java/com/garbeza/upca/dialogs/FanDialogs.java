/*
 * Builds in code a white, rounded, elevated horizontal strip with one tappable TextView per
 * category, each icon drawn above its label. The constructor walks CATEGORIES and ICONS in step,
 * so both arrays must keep the same length and order. A tap hands the lower-cased label to the
 * listener passed in, and all sizes go through dp().
 */
package com.garbeza.upca.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garbeza.upca.R;

import java.util.Locale;

/**
 * The row of fan categories (Fan, Achievement, Persona, Sports, Style), each an icon over its name,
 * shown in a pop-up over a post's fan button. A tap on one tells the listener its name in lower
 * case ("fan", "achievement", ...).
 */
public class FanDialogs extends LinearLayout {

    /**
     * Hears the picked category.
     */
    public interface FanSelectListener {
        /**
         * The default body does nothing, so an implementer need not override it.
         */
        default void onFanCategorySelected(String category) {
        }
    }

    /**
     * Index-aligned with ICONS: entry i gets icon i, and an extra entry here would throw
     * ArrayIndexOutOfBoundsException at ICONS[i].
     */
    static final String[] CATEGORIES = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    private static final int[] ICONS = {R.drawable.ic_fan, R.drawable.ic_achievement, R.drawable.ic_persona,
            R.drawable.ic_sports, R.drawable.ic_style};

    public FanDialogs(Context context, FanSelectListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(24));
        setBackground(background);
        setElevation(dp(4));
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Locale.ROOT keeps the key the same whatever the device language, so "Achievement"
            // always becomes "achievement".
            final String category = CATEGORIES[i].toLowerCase(Locale.ROOT);
            TextView item = new TextView(context);
            item.setText(CATEGORIES[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            Drawable icon = ContextCompat.getDrawable(context, ICONS[i]);
            // getDrawable may return null, and then the label shows without an icon.
            // setCompoundDrawables needs bounds set first, here a 32 dp square.
            if (icon != null) {
                icon.setBounds(0, 0, dp(32), dp(32));
                item.setCompoundDrawables(null, icon, null, null);
            }
            item.setOnClickListener(v -> listener.onFanCategorySelected(category));
            addView(item);
        }
    }

    /**
     * Scales dp by the display density and truncates: 8 dp at density 2.5 gives 20 px, while 3 dp
     * at 1.5 gives 4.5, cut to 4.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
