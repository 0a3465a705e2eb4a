/*
 * The constructor creates the overlay and the card as this layout's two children: the overlay
 * beneath and GONE, the card pinned to the bottom-end corner and invisible. open does nothing
 * until setFloatingActionButton has given it a button, and that call also takes over the button's
 * click listener. The isOpen flag guards both open and close, so a repeated call in the same state
 * does nothing. AnimationHelper computes the circle from the window positions of the card and the
 * button at the moment of each call.
 */
package com.garbeza.upca.FabMenu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

import com.garbeza.upca.animation.callback.MenuAnimationCallback;

/**
 * A menu that grows out of a floating action button: a tap on the button hides it and reveals the
 * menu card (a custom view) in a circle from the button's centre over a dimmed overlay; closing
 * shrinks the card back into the button. A tap on the overlay closes it.
 */
public class FABRevealMenu extends FrameLayout {

    /** A list of menu items that animate in; the menus here show a custom view instead. */
    interface MenuAdapter {
        void setAnimateItems(boolean animateItems);
    }

    View mFab;
    final FrameLayout mRevealView;
    final FrameLayout mOverlayLayout;
    MenuAdapter menuAdapter;
    final AnimationHelper animationHelper = new AnimationHelper();
    /**
     * Set at the start of open and close, before the animation runs, so a second call during the
     * animation is ignored.
     */
    private boolean isOpen;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOverlayLayout = new FrameLayout(context);
        // Translucent black over everything beneath the menu; its click listener also makes it
        // clickable, so taps do not reach the views under it.
        mOverlayLayout.setBackgroundColor(0x66000000);
        mOverlayLayout.setVisibility(GONE);
        mOverlayLayout.setOnClickListener(v -> close());
        addView(mOverlayLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRevealView = new FrameLayout(context);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(8));
        mRevealView.setBackground(card);
        mRevealView.setElevation(dp(6));
        // INVISIBLE rather than GONE, so the card is still measured and laid out and has a size
        // for reveal to compute its circle from.
        mRevealView.setVisibility(INVISIBLE);
        // The card sits in the bottom-end corner with 16 dp margins; the circle's centre is
        // computed relative to the card, wherever the button is.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(dp(16), dp(16), dp(16), dp(16));
        addView(mRevealView, params);
    }

    public void setCustomView(View view) {
        // Replaces any view set earlier; the card holds one content view at a time.
        mRevealView.removeAllViews();
        mRevealView.addView(view);
    }

    public void setFloatingActionButton(View fab) {
        mFab = fab;
        // Replaces any click listener the button already had.
        fab.setOnClickListener(v -> open());
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void open() {
        if (isOpen || mFab == null) return;
        isOpen = true;
        // The button is hidden before the reveal starts; close does not show it again itself but
        // leaves that to the callback it passes.
        mFab.setVisibility(INVISIBLE);
        animationHelper.reveal(mRevealView, mFab, true, new RevealOpenCallback(this));
    }

    public void close() {
        if (!isOpen) return;
        isOpen = false;
        // mFab is not checked again here, because isOpen can only be true after open has found a
        // button.
        animationHelper.reveal(mRevealView, mFab, false, new FabShowCallback(this));
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    final class AnimationHelper {

        void showOverlay(View overlay) {
            // Starts from alpha 0, so the fade runs even if an earlier fade left the overlay
            // opaque.
            overlay.setAlpha(0f);
            overlay.setVisibility(VISIBLE);
            overlay.animate().alpha(1f).setDuration(200).start();
        }

        /** Opens (or closes) the card in a circle centred on the button, telling callback as it goes. */
        void reveal(View card, View fab, boolean open, MenuAnimationCallback callback) {
            int[] cardAt = new int[2];
            int[] fabAt = new int[2];
            card.getLocationInWindow(cardAt);
            fab.getLocationInWindow(fabAt);
            // Button centre in the card's coordinates: a button at window x 900, 112 px wide, and
            // a card at x 600 give cx = 900 - 600 + 56 = 356, which may lie outside the card.
            int cx = fabAt[0] - cardAt[0] + fab.getWidth() / 2;
            int cy = fabAt[1] - cardAt[1] + fab.getHeight() / 2;
            // The small radius is half the button's width, so the circle starts or ends the size
            // of the button.
            float small = fab.getWidth() / 2f;
            // The large radius reaches the card corner farthest from the centre, so the whole card
            // is uncovered: with cx 356 and cy 420 in a 400 x 500 card, it is hypot(356, 420),
            // about 550.
            float large = (float) Math.hypot(Math.max(cx, card.getWidth() - cx), Math.max(cy, card.getHeight() - cy));
            Animator animator = ViewAnimationUtils.createCircularReveal(card, cx, cy, open ? small : large, open ? large : small);
            animator.setDuration(300);
            animator.addListener(callback);
            // Only on close, and only once the animation has ended, are the card hidden and the
            // overlay removed, so the shrinking circle stays visible throughout.
            if (!open) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.setVisibility(INVISIBLE);
                        mOverlayLayout.setVisibility(GONE);
                    }
                });
            }
            animator.start();
        }
    }
}
