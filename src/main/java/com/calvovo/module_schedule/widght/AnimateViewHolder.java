package com.calvovo.module_schedule.widght;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Contract for view holders that run their own add and remove animations, with a preparation call
 * for each kind and an animate call that reports to a ViewPropertyAnimatorListener.
 */
public interface AnimateViewHolder {
    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
