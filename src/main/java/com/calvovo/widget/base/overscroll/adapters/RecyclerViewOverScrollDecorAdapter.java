/*
 * Reports a RecyclerView's ends to the bounce from canScrollVertically: the list is at its start
 * when it can't scroll up (-1) and at its end when it can't scroll down (1).
 */
package com.calvovo.widget.base.overscroll.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list's ends, for the bounce. */
public class RecyclerViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final RecyclerView view;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !view.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !view.canScrollVertically(1);
    }
}
