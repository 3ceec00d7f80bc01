/*
 * Slides the tagged row in from its right edge when it is added: addAnimationInit shifts it right
 * by its own width and setAddAnimation brings translationX back to 0. A row matches when its tag,
 * read with toString(), equals the public id field. Every other hook is empty, so removals and
 * changes get no property animation from this class.
 */
package com.calvovo.module_importantday.widget;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_schedule.widght.BaseItemAnimator;

public class SlideItemInAnimator extends BaseItemAnimator{


    /**
     * Compared with getTag().toString(); while null, no row slides.
     */
    public String id ;

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            // getWidth() is 0 before the view has been laid out, and in that case the row starts
            // in place and does not visibly slide.
            ViewCompat.setTranslationX(holder.itemView, holder.itemView.getWidth());
        }
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            // Ends the slide at the row's normal position.
            animation.translationX(0);
        }
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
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
