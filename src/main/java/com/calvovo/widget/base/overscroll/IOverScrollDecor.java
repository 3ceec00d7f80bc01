package com.calvovo.widget.base.overscroll;

import android.view.View;

/** A view given a bounce when it is pulled past its ends. */
public interface IOverScrollDecor {
    View getView();

    /** Takes the bounce off the view. */
    void detach();
}
