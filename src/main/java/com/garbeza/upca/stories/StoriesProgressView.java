/*
 * Each story gets a dimmed bar holding a white fill. The fill's horizontal scale runs from 0 to 1
 * around its left edge, so it grows to the right. current holds the index of the running bar and
 * animator drives it; startStory always cancels the earlier animator through destroy before making
 * a new one. An animation that ends on its own advances through next, but a cancel, whether from
 * skip, reverse, destroy or a new start, is marked so that it never advances. setStoriesCount has
 * to run before startStory, because startStory ignores an index outside the bars.
 */
package com.garbeza.upca.stories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of bars over a story viewer, one bar per story: the current bar fills over the story
 * duration, then the next one starts and the listener hears onNextStory; after the last bar it
 * hears onStoriesComplete. Skip ends the current bar at once, reverse goes back one bar.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNextStory();

        void onPreviousStory();

        void onStoriesComplete();
    }

    private final List<View> fills = new ArrayList<>();
    /**
     * This is the length of one bar in milliseconds. It is read when a bar starts, so a change
     * applies from the next bar on.
     */
    private long storyDuration = 2000L;
    /**
     * The value is -1 until a story starts, and skip and reverse do nothing while it is -1.
     */
    private int current = -1;
    private ValueAnimator animator;
    private StoriesListener listener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void setStoriesCount(int count) {
        // Any running bar is stopped first, so its end cannot advance over the bars being
        // replaced.
        destroy();
        removeAllViews();
        fills.clear();
        current = -1;
        // This is 2dp in pixels and sets both the bar height and the side margins. For example, at
        // density 3 it is 6 pixels.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            FrameLayout bar = new FrameLayout(getContext());
            bar.setBackgroundColor(0x66FFFFFF);
            View fill = new View(getContext());
            fill.setBackgroundColor(Color.WHITE);
            // With the pivot at x 0, the fill stays anchored at the left edge of its bar while it
            // scales.
            fill.setPivotX(0f);
            fill.setScaleX(0f);
            bar.addView(fill, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Zero width with weight 1 splits the row equally between the bars.
            LayoutParams params = new LayoutParams(0, gap, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
            fills.add(fill);
        }
    }

    /** Starts the bar at this index from empty; the bars before it show full, those after it empty. */
    public void startStory(int index) {
        if (index < 0 || index >= fills.size()) return;
        destroy();
        current = index;
        // Every bar is reset, so a jump in either direction leaves the earlier bars full and the
        // later ones empty.
        for (int i = 0; i < fills.size(); i++) fills.get(i).setScaleX(i < index ? 1f : 0f);
        final View fill = fills.get(index);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> fill.setScaleX((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancel also triggers onAnimationEnd, and this flag is what stops a cancelled bar
            // from advancing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) next();
            }
        });
        animator.start();
    }

    private void next() {
        if (current + 1 < fills.size()) {
            // The listener is told after the next bar has started, so current already points at
            // the new story when onNextStory runs.
            startStory(current + 1);
            if (listener != null) listener.onNextStory();
        } else {
            // The last bar is forced full, for example after a skip cancelled it partway, and
            // current stays on it.
            fills.get(current).setScaleX(1f);
            if (listener != null) listener.onStoriesComplete();
        }
    }

    public void skip() {
        if (current < 0) return;
        // Cancelling first stops the running bar's end from calling next a second time.
        destroy();
        next();
    }

    public void reverse() {
        if (current < 0) return;
        // On the first story, reverse restarts it and sends no onPreviousStory.
        if (current == 0) {
            startStory(0);
            return;
        }
        startStory(current - 1);
        if (listener != null) listener.onPreviousStory();
    }

    public void pause() {
        // Pause and resume keep the current animator and its progress. A paused bar that is then
        // skipped is cancelled like any other.
        if (animator != null) animator.pause();
    }

    public void resume() {
        if (animator != null) animator.resume();
    }

    /** Stops the running bar; nothing more is told to the listener. */
    public void destroy() {
        if (animator != null) {
            // Clearing the reference makes pause and resume do nothing until the next startStory.
            animator.cancel();
            animator = null;
        }
    }
}
