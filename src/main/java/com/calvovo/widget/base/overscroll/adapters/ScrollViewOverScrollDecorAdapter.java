/*
 * Reports a ScrollView's ends to the bounce from canScrollVertically. When the content fits, the
 * view can scroll neither way, so it counts as being at both ends.
 */
package com.calvovo.widget.base.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

/** A scroll view's ends, for the bounce. */
public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final ScrollView view;

    public ScrollViewOverScrollDecorAdapter(ScrollView view) {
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
