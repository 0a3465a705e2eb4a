/*
 * Drives page changes from a main-looper Handler: startAutoScroll posts one shared Runnable, which
 * advances a page and reposts itself while autoScroll holds. stopAutoScroll and detaching cancel
 * the pending post, and touches cancel and repost it. A new interval takes effect at the next
 * post.
 */
package com.garbeza.upca.extras;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval ms once startAutoScroll is called. With
 * cycle on, the last page is followed by the first; a touch can pause it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(next) cancels exactly the pending step and no
     * other post.
     */
    private final Runnable next = this::scrollOnce;
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * Removes any pending step before posting, so repeated starts or touches never queue two steps
     * and speed up the rotation.
     */
    private void schedule() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or only one page there is nothing to turn to, but the step still reposts
        // itself below.
        if (count > 1) {
            // Example: 3 pages on page 2 gives target 3, which is not below 3, so with cycle on it
            // jumps to page 0 without animation; with cycle off it stays on the last page.
            int target = getCurrentItem() + 1;
            if (target < count) setCurrentItem(target, true);
            else if (cycle) setCurrentItem(0, false);
        }
        if (autoScroll) schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch && autoScroll) {
            int action = event.getActionMasked();
            // A finger down cancels the pending step; lifting or a cancel reposts a full interval
            // from then, not the time that was left.
            if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(next);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
