package com.calvovo.module_appwidget.add_floatingview.listener;

/**
 * Told by FloatingViewManager when the floating view is dropped on the trash, and at the end of
 * each touch.
 */
public interface FloatingViewListener {

    /** The floating view was dropped on the trash and is to go away. */
    void onFinishFloatingView();

    /**
     * A touch ended. isFinishing: it ended on the trash; x, y: where the view now sits.
     */
    void onTouchFinished(boolean isFinishing, int x, int y);
}
