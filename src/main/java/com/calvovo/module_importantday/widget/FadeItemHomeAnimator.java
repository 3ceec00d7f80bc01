/*
 * Fades only the RecyclerView row whose view tag, read with toString(), equals the public id
 * field. Removed rows and the outgoing view of a change animate alpha to 0, while added rows and
 * the incoming view of a change start at alpha 0 and animate to 1. The end and cancel hooks put
 * alpha back to 1, so the reused view is opaque again. While id is null, or a row's tag differs,
 * every hook does nothing to that row.
 */
package com.calvovo.module_importantday.widget;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_schedule.widght.BaseItemAnimator;

public class FadeItemHomeAnimator extends BaseItemAnimator {

    /**
     * Matched against getTag().toString(), so an Integer tag of 5 matches an id of "5"; set it
     * before the animation starts.
     */
    public String id ;
    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // Fades the removed row to transparent, and it stays so until removeAnimationEnd restores
        // it.
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(0);
        }
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // Resets alpha because the holder's view can be bound again; without this a recycled row
        // would show up invisible.
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            ViewCompat.setAlpha(holder.itemView, 1);
        }
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        // Start state of the fade-in; setAddAnimation then raises alpha from 0 to 1.
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            ViewCompat.setAlpha(holder.itemView, 0);
        }
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(1);
        }
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        // An interrupted fade-in jumps straight to opaque, so the row is not left half-visible.
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            ViewCompat.setAlpha(holder.itemView, 1);
        }
    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // The outgoing view of a change fades out like a removed row.
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(0);
        }
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            // Undoes the fade-out of the old view once its animation ends.
            ViewCompat.setAlpha(holder.itemView, 1);
        }
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            // The incoming view of a change starts hidden, then setNewChangeAnimation fades it in.
            ViewCompat.setAlpha(holder.itemView, 0);
        }
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            animation.alpha(1);
        }
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        if (holder.itemView != null && holder.itemView.getTag()!=null && id!= null && holder.itemView.getTag().toString().equals(id)) {
            // Makes sure the new view ends fully opaque even if its animation stopped short.
            ViewCompat.setAlpha(holder.itemView, 1);
        }
    }
}
