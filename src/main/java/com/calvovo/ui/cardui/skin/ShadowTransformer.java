/*
 * Scales the cards of a ViewPager as the user swipes between them. The constructor registers the
 * object as the pager's page-change listener, so onPageScrolled runs on every scroll step and
 * resizes two cards: the one being left and the one being approached. mLastOffset carries the
 * previous scroll offset from one callback to the next, which is how the swipe direction is found.
 * enableScaling turns the effect on or off and animates the current card to match.
 */
package com.calvovo.ui.cardui.skin;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    /**
     * Offset from the previous onPageScrolled call. It starts at 0, so the first scroll is treated
     * as moving forward.
     */
    private float mLastOffset = 0;
    private boolean mScalingEnabled = true;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    /**
     * Animates only when the flag actually changes: turning off returns the current card to 1x,
     * and turning on enlarges it to 1.1x. Passing the value already held just stores it again.
     */
    public void enableScaling(boolean enable) {
        if (mScalingEnabled && !enable) {
            // shrink main card
            View currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1f);
                currentCard.animate().scaleX(1f);
            }
        } else if (!mScalingEnabled && enable) {
            // grow main card
            View currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }

        // Stored after the branches because they compare the old flag with the new one.
        mScalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        float realCurrentPositionOffset;
        int realCurrentPosition;
        int nextPosition;
        mAdapter.getBaseElevation();
        // A falling offset means the swipe is heading back toward position, so position + 1 counts
        // as the card being left. The offset is flipped so it still grows from 0 to 1. Example:
        // position 2, last offset 0.6, now 0.4 gives current 3, next 2 and offset 0.6.
        if (mLastOffset > positionOffset) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realCurrentPositionOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realCurrentPositionOffset = positionOffset;
        }
        // Near the last page, position + 1 can equal the adapter count. The method then returns
        // without scaling a card or updating mLastOffset.
        if(nextPosition > mAdapter.getCount() -1 || realCurrentPosition > mAdapter.getCount() -1){
            return;
        }
        // This is called on every scroll, so we need to remember last value to determine what happened:
        // left-scroll or right-scroll

        View currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null && mScalingEnabled) {
            // Scale X runs from 1.0 to 1.1 and scale Y from 0.73 to 1.0. At offset 0.25 the
            // current card gets scaleOffset 0.75, giving X 1.075 and Y 0.9325.
            double scaleOffset = 1 - realCurrentPositionOffset;
            float scaleX = (float) (scaleOffset * 0.1 + 1.0);
            float scaleY = (float) (scaleOffset * 0.27 + 0.73);
            currentCard.setScaleX(scaleX);
            currentCard.setScaleY(scaleY);
            Log.d("ShadowTransformer11","onPageScrolled: sx =  "+scaleX+"\t sy = "+scaleY);
        }

        View nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null && mScalingEnabled) {
            // The incoming card uses the offset directly, so the two cards change in opposite
            // directions. At 0.25 it gets X 1.025 and Y 0.7975.
            double scaleOffset = realCurrentPositionOffset;
            float scaleX = (float) (scaleOffset * 0.1 + 1.0);
            float scaleY = (float) (scaleOffset * 0.27 + 0.73);
            nextCard.setScaleX(scaleX);
            nextCard.setScaleY(scaleY);
            Log.d("ShadowTransformer11","nextCard : sx =  "+scaleX+"\t sy = "+scaleY);
        }

        mLastOffset = positionOffset;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void transformPage(View page, float position) {

    }
}
