/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): slides an item view in from
 * the right edge of its parent.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInRightAnimation implements BaseAnimation {
    @Override
    public Animator[] getAnimators(View view) {
        View parent = view.getRootView();
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", parent.getWidth(), 0)};
    }
}
