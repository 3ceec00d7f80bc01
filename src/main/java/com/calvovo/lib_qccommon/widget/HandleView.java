/*
 * A FrameLayout that works as a drag handle for the nearest SlideDrawerLayout above it. When it is
 * attached, it walks up its parents to find that drawer. Touch events it receives, and events it
 * sees passing to its children, go to a GestureDetector. A scroll that is at least as vertical as
 * it is horizontal starts a drag on the drawer, and which drag starts depends on whether the
 * drawer is covering its view.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvovo.library.utils.LogUtil;

public class HandleView extends FrameLayout {

    /**
     * The closest SlideDrawerLayout ancestor, found on attach. It stays null when there is none,
     * and then scrolls do nothing.
     */
    private SlideDrawerLayout slideDrawerLayout;

    public HandleView(Context context) {
        this(context,null);
    }

    public HandleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        findSlideDarwLayout(this);
    }

    /**
     * Climbs one parent per call and stops at the first SlideDrawerLayout, or when a parent is not
     * a View, as the window's root parent is not.
     */
    private void findSlideDarwLayout(View parent){
        if (parent.getParent()!=null) {
            if (parent.getParent() instanceof SlideDrawerLayout) {
                slideDrawerLayout = (SlideDrawerLayout) parent.getParent();
            }  else {
                if (parent.getParent() instanceof View) {
                    findSlideDarwLayout((View) parent.getParent());
                }
            }

        }
    }

    /**
     * Returning true claims the gesture from ACTION_DOWN, so later MOVE events keep arriving and
     * the detector can report scrolls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ties count as vertical, so distanceX 3 and distanceY -3 starts a drag. onScroll
            // fires on every move, so the drawer's start method may be called many times in one
            // gesture.
            if (Math.abs(distanceY)>= Math.abs(distanceX)){
                if (slideDrawerLayout!=null){
                    if (slideDrawerLayout.isCoverView()){
                        slideDrawerLayout.startDragVisiable();
                    }else {
                        slideDrawerLayout.startDragTop();
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    /**
     * Field initializers run in textual order, so the listener above is already set when it is
     * passed here. Moving this line above it would hand the detector a null listener.
     */
    private GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);


    /**
     * The detector also sees events headed for child views, but super's result is returned, so the
     * children still get them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.Log.e("test","onInterceptTouchEvent  = 拦截");
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
