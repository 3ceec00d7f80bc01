/*
 * Supplies the horizontal slide steps for BaseItemAnimator's add and remove hooks. A removed row
 * moves right by its own width. An added row starts one width to the right and returns to 0. Every
 * change hook is left empty, so a changed row gets no motion from this class.
 */
package com.calvovo.module_schedule.widght;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added items slide in from the right, removed items slide out to the right; changes only move.
 */
public class SlideItemAnimator extends BaseItemAnimator {

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // The width is read when the remove animation is set up, so a row whose width is 0
        // animates to 0 and does not visibly move.
        animation.translationX(holder.itemView.getWidth());
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // The view may be reused for another item.
        holder.itemView.setTranslationX(0);
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        // Puts the row off screen before setAddAnimation brings it back: a 1080 px wide row starts
        // at translationX 1080 and ends at 0.
        holder.itemView.setTranslationX(holder.itemView.getWidth());
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(0);
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        // Without this reset, a cancelled add would leave the row shifted to the right, part of
        // the way or a full width.
        holder.itemView.setTranslationX(0);
    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
    }
}
