package com.calvovo.widget.base.overscroll.adapters;

import android.view.View;

/** Tells the bounce whether a view is at its start or end. */
public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
