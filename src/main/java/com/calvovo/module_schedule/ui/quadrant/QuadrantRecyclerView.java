/*
 * RecyclerView that tells an optional listener about each initial finger-down before passing the
 * event on through normal dispatch. The listener therefore runs before children or scrolling see
 * the touch.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class QuadrantRecyclerView extends RecyclerView {

    public QuadrantRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuadrantRecyclerView(Context context) {
        // Constructors chain down to the three-argument form, with null attributes and a default
        // style of 0.
        this(context, null);
    }

    public QuadrantRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private onTouchDownListener monTouchDownListener;

    public interface onTouchDownListener {
        void onTouchDown();
    }


    public void setonTouchDownListener(onTouchDownListener l) {
        this.monTouchDownListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // Only ACTION_DOWN fires the callback, so a gesture notifies once at its start and not on
        // moves or lifts.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (monTouchDownListener != null) {
                monTouchDownListener.onTouchDown();
            }
        }
        return super.dispatchTouchEvent(e);
    }


    private boolean isDisallowInterceptTouchEvent=false;
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        isDisallowInterceptTouchEvent = disallowIntercept;
    }
}
