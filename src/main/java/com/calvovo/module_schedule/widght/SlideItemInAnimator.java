/*
 * An item animator that slides in only the added RecyclerView row whose view tag, as a string,
 * equals id. addAnimationInit first shifts that row one view width to the right, and
 * setAddAnimation then animates its translation back to zero. Every other hook is left empty, so
 * removals, changes and rows with other tags get no animation of their own from this class.
 */
package com.calvovo.module_schedule.widght;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideItemInAnimator extends BaseItemAnimator {
    /**
     * Tag string of the row to slide in; while null, no row slides.
     */
    public String id;

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {

    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {

    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {

    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // The same tag check as in addAnimationInit, so only the row that was shifted is animated
        // back.
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            animation.translationX(0);
        }
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder item) {

    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder newHolder) {

    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder newHolder) {

    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        // Starts the matching row one full width to the right; an unmeasured view has width 0 and
        // gets no visible slide.
        if (holder.itemView != null && holder.itemView.getTag() != null && id != null && holder.itemView.getTag().toString().equals(id)) {
            ViewCompat.setTranslationX(holder.itemView, holder.itemView.getWidth());
        }
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder viewHolder) {

    }
}
