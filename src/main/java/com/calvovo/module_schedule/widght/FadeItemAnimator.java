/*
 * Fills each hook of BaseItemAnimator with an alpha step: the animations drive alpha to 0 or 1,
 * and the init and end hooks set it directly.
 */
package com.calvovo.module_schedule.widght;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every added item fades in, every removed item fades out, and a changed item cross-fades;
 * FadeItemHomeAnimator does the same for one tagged item only.
 */
public class FadeItemAnimator extends BaseItemAnimator {

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // The removed view goes back to full alpha so it is not reused invisible.
        holder.itemView.setAlpha(1f);
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        // Runs when the addition is queued, so the view is already hidden before its fade starts.
        holder.itemView.setAlpha(0f);
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        // A fade cut short would leave the view part-transparent, so it is set fully opaque.
        holder.itemView.setAlpha(1f);
    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        // The new view starts hidden while the old one still shows, and then the two cross-fade.
        holder.itemView.setAlpha(0f);
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }
}
