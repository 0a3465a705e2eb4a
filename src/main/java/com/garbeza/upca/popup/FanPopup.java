/*
 * Uses a delayed task on the pressed view as a long-press timer: DOWN arms it, UP cancels it and
 * counts a tap only if the menu never opened, and the task shows the category view above the
 * pressed view in a PopupWindow. The anchor and opened flag are shared by the touch handler and
 * the task, and each press resets them.
 */
package com.garbeza.upca.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garbeza.upca.dialogs.FanDialogs;

/**
 * The fan button's touch handler: a tap tells the listener -1 (a plain fan, on or off); a long
 * press opens the row of fan categories above the button, and a pick there tells the listener the
 * category's index in the given categories. When the listener answers true the row closes. With
 * no listener set the touches are left to the button's own click handlers.
 */
public class FanPopup implements View.OnTouchListener {

    public interface OnFanSelectListener {
        boolean onFanSelected(Integer position);
    }

    private final String[] categories;
    private final FanDialogs content;
    private final PopupWindow window;
    private OnFanSelectListener listener;
    private View anchor;
    private boolean opened;
    /**
     * Kept as one instance so removeCallbacks cancels exactly the task postDelayed queued.
     */
    private final Runnable open = this::show;

    public FanPopup(Context context, String[] categories) {
        this.categories = categories;
        content = new FanDialogs(context, new FanDialogs.FanSelectListener() {
            @Override
            public void onFanCategorySelected(String category) {
                // Maps the picked name back to its index in categories, ignoring case; the first
                // match wins and an unknown name selects nothing.
                for (int i = 0; i < FanPopup.this.categories.length; i++) {
                    if (FanPopup.this.categories[i].equalsIgnoreCase(category)) {
                        select(i);
                        return;
                    }
                }
            }
        });
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void setOnItemSelectedListener(OnFanSelectListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (window.isShowing()) window.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                anchor = view;
                opened = false;
                view.postDelayed(open, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                view.removeCallbacks(open);
                if (!opened) select(-1);
                break;
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(open);
                break;
            default:
                break;
        }
        // Returning true takes every event, so the view's own click and long-click handlers never
        // run while a listener is set.
        return true;
    }

    private void show() {
        opened = true;
        if (anchor == null || anchor.getWindowToken() == null) return;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The drop-down sits below the anchor by default; shifting up by both heights puts its
        // bottom at the anchor's top, e.g. a 48 px button and a 120 px row give -168.
        window.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    private void select(int position) {
        if (listener != null && listener.onFanSelected(position)) dismiss();
    }
}
