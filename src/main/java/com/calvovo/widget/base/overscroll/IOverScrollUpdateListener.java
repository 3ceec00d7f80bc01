package com.calvovo.widget.base.overscroll;

/**
 * Told of the pull past an end: the state (see the decorator's STATE_*) and the offset in px
 * (positive pulled down at the top, negative pulled up at the bottom, 0 at rest).
 */
public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
