/*
 * Scales and raises the two cards involved in a ViewPager swipe: as the user drags, the card being
 * left shrinks back toward normal size and loses elevation, while the incoming card grows and
 * gains elevation. Card views, their count and the base elevation come from a CardPagerAdapter.
 * That adapter must be set with setAdapter before any scroll callback arrives, because
 * onPageScrolled reads it on its first line.
 */
package com.garbeza.upca.utils;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class CardScaleOnPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * When false, only elevation is animated and the scale calls are skipped.
     */
    private boolean mScalingEnabled;
    /**
     * Offset from the previous callback; comparing the new offset against it gives the drag
     * direction.
     */
    private float mLastOffset;
    private CardScaleOnPageChangeListener.CardPagerAdapter mAdapter;
    private ViewPager mViewPager;

    public void setAdapter(CardScaleOnPageChangeListener.CardPagerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View view, float v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // A falling offset means the drag is moving toward the lower page, so the page at position
        // + 1 is the one being left and realOffset is mirrored.
        boolean goingLeft = mLastOffset > positionOffset;

        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > mAdapter.getCount() - 1
                || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }

        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);

        if (currentCard != null) {
            if (mScalingEnabled) {
                // Example, dragging right from position 2 at offset 0.3: realOffset is 0.3, so the
                // current card scales to 1.07 with elevation base × 4.5, and card 3 gets 1.03 with
                // base × 2.5. At offset 0 the current card has the full 1.1 and 6 × base.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            currentCard.setCardElevation(
                    (baseElevation + baseElevation
                            * 5 * (1 - realOffset)));
        }

        CardView nextCard = mAdapter.getCardViewAt(nextPosition);

        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            nextCard.setCardElevation(
                    (baseElevation + baseElevation
                            * 5 * (realOffset)));
        }

        mLastOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int state) {

    }


    /**
     * Supplies the views this listener animates; getCardViewAt may return null, and that card is
     * then left untouched.
     */
    public interface CardPagerAdapter {

        int getCount();

        /**
         * Get the base elevation for this item's CardView.
         */
        float getBaseElevation();

        /**
         * Get the CardView at this position.
         */
        CardView getCardViewAt(int position);
    }
}
