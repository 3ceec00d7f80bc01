/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the animators an item view
 * runs when BaseQuickAdapter.openLoadAnimation(animation) is on.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
