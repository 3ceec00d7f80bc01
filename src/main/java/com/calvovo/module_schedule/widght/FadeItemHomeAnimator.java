/*
 * Fades in or out only the RecyclerView item whose view tag, as a string, equals the public `id`;
 * every other holder passes through each hook with no alpha change made here. Removal and the old
 * side of a change animate alpha to 0 and then reset it to 1 at the end. Addition and the new side
 * of a change start at alpha 0 and animate to 1. Each hook repeats the same match test, so `id`
 * must be set before the animation runs and a null `id` turns every fade off.
 */
package com.calvovo.module_schedule.widght;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:闪纹item删除动画
 */
public class FadeItemHomeAnimator extends BaseItemAnimator {


    /**
     * Tag string of the one item to fade; compared with `itemView.getTag().toString()`, so an
     * Integer tag 42 matches an `id` of "42".
     */
    public String id;


    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // The match needs a non-null view, tag and `id` plus an equal string, and the same test is
        // repeated in every hook below.
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(0);
        }
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // Restores full alpha after the fade-out, because RecyclerView reuses item views and a
            // recycled view would otherwise stay invisible.
            ViewCompat.setAlpha(holder.itemView, 1f);
        }
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // Starts the view transparent so the fade to 1 in `setAddAnimation` is visible.
            ViewCompat.setAlpha(holder.itemView, 0.0f);
        }
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(1);
        }
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // A cancelled fade-in can stop partway, so alpha is forced to 1 to avoid leaving a
            // half-transparent item.
            ViewCompat.setAlpha(holder.itemView, 1f);
        }
    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // Fades out the outgoing view of a change.
            animation.alpha(0);
        }
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // Resets alpha so the reused view is visible again.
            ViewCompat.setAlpha(holder.itemView, 1f);
        }
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // The incoming view of a change starts transparent, as on add.
            ViewCompat.setAlpha(holder.itemView, 0.0f);
        }
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(1);
        }
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            // Ensures the new view ends fully opaque even if the animation stopped short.
            ViewCompat.setAlpha(holder.itemView, 1f);
        }
    }
}
