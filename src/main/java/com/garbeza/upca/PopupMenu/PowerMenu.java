/*
 * Builds the whole menu in the constructor. The Builder collects items, styling and listeners, and
 * build() hands itself to the private constructor. That constructor turns each item into a
 * TextView row, puts the rows in a vertical LinearLayout, and wraps the layout in a focusable
 * PopupWindow. The menu shares the Builder's item list, so setSelectedPosition rewrites the items'
 * isSelected flags and then restyles the rows through showSelection, keeping flags,
 * selectedPosition and bold text in step. The tap, dismiss and lifecycle hooks read the Builder's
 * listener fields when the event happens, not when the menu is built.
 */
package com.garbeza.upca.PopupMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pop-up menu on a {@link PopupWindow}: one row per {@link PopupMenuItem}, a tap on a row
 * goes to the click listener with its position, the selected row is shown bold. Tied to a
 * lifecycle owner, it closes when the owner is destroyed.
 */
public class PowerMenu {

    /**
     * Created once in the constructor, wrapping the row list at its content size.
     */
    private final PopupWindow window;
    private final LinearLayout list;
    private final List<PopupMenuItem> items;
    /**
     * Stays -1 until an item arrives selected; afterwards it holds whatever index
     * setSelectedPosition was last given, even one outside the rows.
     */
    private int selectedPosition = -1;

    private PowerMenu(Builder builder) {
        Context context = builder.context;
        // This is the Builder's own list, not a copy: flag changes made here are visible to anyone
        // holding the items, and items added to the Builder after build() get no row.
        items = builder.items;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.menuRadius);
        list.setBackground(background);
        // 8 dp in pixels, truncated; at density 2.0 that is 16, which gives each row 32 px of side
        // padding and 16 px top and bottom.
        int padding = dp(context, 8);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            PopupMenuItem item = items.get(i);
            // When several items arrive selected, the last one wins: with items 1 and 3 flagged,
            // selectedPosition ends at 3 and only row 3 turns bold, though both items keep
            // isSelected true until setSelectedPosition rewrites the flags.
            if (item.isSelected) selectedPosition = i;
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextColor(Color.WHITE);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setCompoundDrawablePadding(padding);
            if (item.iconRes != 0) row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            // position is a per-row copy of i, so each handler reports its own row. The listener
            // is looked up on the Builder at tap time, and a tap does not close the menu.
            row.setOnClickListener(v -> {
                if (builder.clickListener != null) builder.clickListener.onMenuItemClick(position, items.get(position));
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The true argument makes the window focusable, so it takes key input and the back key
        // closes it.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setElevation(builder.menuShadow);
        // Together with focus, a touch outside the window dismisses it, and that dismissal also
        // runs the dismiss listener.
        window.setOutsideTouchable(true);
        if (builder.popupPosition == PopupPosition.SHOWUP_TOP_LEFT) {
            window.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        // PopupWindow runs this on every close: an outside touch, the back key, dismiss() or the
        // lifecycle hook.
        window.setOnDismissListener(() -> {
            if (builder.dismissListener != null) builder.dismissListener.onMenuDismissed();
        });
        if (builder.lifecycleOwner != null) {
            // On ON_DESTROY the observer calls dismiss(), which does nothing when the window is
            // not showing.
            builder.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) dismiss();
            });
        }
        // Bolds the row that arrived selected; with selectedPosition at -1 every row stays normal.
        showSelection();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) window.dismiss();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Marks the row at this position as the selected one. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Afterwards only the item at position is flagged; an out-of-range position clears every
        // flag and leaves no row bold.
        for (int i = 0; i < items.size(); i++) items.get(i).isSelected = i == position;
        showSelection();
    }

    private void showSelection() {
        // The cast relies on every child being a TextView, which holds because the constructor
        // adds only rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTypeface(null, i == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private static int dp(Context context, int dp) {
        // Converts with the screen's display metrics, and the cast drops the fraction, so 8 dp
        // gives 12 px at density 1.5 and 10 px at density 1.33.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private final List<PopupMenuItem> items = new ArrayList<>();
        private LifecycleOwner lifecycleOwner;
        private PopupPosition popupPosition;
        private float menuRadius;
        private float menuShadow;
        /**
         * Used unless setBackgroundColor is called; radius and shadow default to 0, which means
         * square corners and no elevation.
         */
        private int backgroundColor = Color.DKGRAY;
        private OnMenuItemClickListener<PopupMenuItem> clickListener;
        private OnMenuDismissedListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PopupMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder setPopupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PopupMenuItem> listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnMenuDismissedListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new menu over the same item list, so two menus built from one Builder
         * share their items' selection flags.
         */
        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
