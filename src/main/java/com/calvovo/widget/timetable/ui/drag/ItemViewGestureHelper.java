package com.calvovo.widget.timetable.ui.drag;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells taps and long presses on a table's surface apart (a long press starts a drag or asks for
 * a new item) and reports them with the press point.
 */
public class ItemViewGestureHelper {

    /** Taps and long presses, at the point in the view. */
    public interface Callback {
        void onTap(float x, float y);

        void onLongPress(float x, float y);
    }

    private final GestureDetector detector;

    public ItemViewGestureHelper(Context context, final Callback callback) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                callback.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                callback.onLongPress(e.getX(), e.getY());
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
