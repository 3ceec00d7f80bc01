/*
 * Moves the hosting activity's content view into this layout and lets the user drag it straight
 * down, finishing the activity once it slides off screen. bind must be called first. It reparents
 * the decor view's first child under this layout, records the screen height and a 30% threshold,
 * and watches the drag handle for touch down and up. A drag is only intercepted while the
 * scrollable view is scrolled to the top and the gesture began on the handle. On release,
 * ViewDragHelper settles the content back to the top or off the bottom, and computeScroll keeps
 * that animation running.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

abstract public class SlideBackLayout extends FrameLayout {
    private Activity mActivity;
    private ViewDragHelper mViewDragHelper;
    private float mSlideHeight = 0;
    private int mScreenHeight = 0;
    private ViewGroup mDecorView;
    private View mRootView;
    private View mDrag;
    private boolean is_Drag = false;
    private View scrollableView;


    public SlideBackLayout(Context context,View scrollableView) {
        super(context);
        this.scrollableView=scrollableView;
        init(context);
    }


    private void init(Context context) {
        // The context must be an Activity, because bind uses its window and onViewPositionChanged
        // finishes it.
        this.mActivity = (Activity) context;
        mViewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                //下限位置避免出现拖过头的情况发生
                if(top<0){return 0;}
                return top;
            }


            //松手时回调
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // With a 2000 px tall screen the threshold is 600. Releasing at top 600 snaps back
                // to 0, and releasing at 601 slides the content to 2000, which triggers finish().
                if(releasedChild.getTop()<=mSlideHeight){
                    mViewDragHelper.settleCapturedViewAt(0, 0);
                }else{
                    mViewDragHelper.settleCapturedViewAt(0, mScreenHeight);
                }
                invalidate();
            }

            //判断是否捕获view
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child may be captured; the real gating is done by is_Drag and the scroll
                // check in onInterceptTouchEvent.
                return true;

            }
            // capturedchild垂直方向的拖拽范围
            @Override
            public int getViewVerticalDragRange(View child) {
                // A nonzero vertical range lets ViewDragHelper treat children as vertically
                // draggable, which it uses when deciding whether to capture.
                return mScreenHeight;
            }
            //child位置发生变化时


            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Once the content moves more than 5 px down, the subclass hook runs, and it can
                // run again on every later move event.
                if(top>5){
                    onHideSoftBoard();
                }
                if (changedView == mRootView) {
                    // Reaching the full screen height only happens when the settle toward
                    // mScreenHeight completes, so finish() follows a dismissing release.
                    if (top >= mScreenHeight) {
                        mActivity.finish();
                    }

                }
            }

            //水平位
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning 0 pins the content horizontally so only vertical motion takes effect.
                return 0;
            }

        });
    }

     public abstract void onHideSoftBoard();

    public void bind(View drag) {
        this.mDrag = drag;
        mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Taking the decor view's first child assumes the activity has already set its content
        // view.
        mRootView = mDecorView.getChildAt(0);
        // The root view must be removed from the decor before it is added here, since a view can
        // have only one parent.
        mDecorView.removeView(mRootView);
        this.addView(mRootView);
        mDecorView.addView(this);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenHeight = dm.heightPixels;
        // mSlideHeight is the release threshold used in onViewReleased.
        mSlideHeight = dm.heightPixels * 0.3f;
      this.mDrag.setOnTouchListener(new OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              Log.d("event_slide",event.getAction()+"");
              if(event.getAction()== MotionEvent.ACTION_DOWN){
                  is_Drag=true;
              }else if(event.getAction()==MotionEvent.ACTION_UP){
                  is_Drag=false;
              }else if(event.getAction()==MotionEvent.ACTION_CANCEL){
                  is_Drag=false;
              }
              // Returning false leaves the touch unconsumed, so the handle still gets its normal
              // handling while is_Drag records whether the gesture started on it.
              return false;
          }
      });


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // All three conditions must hold. The scrollable view must be at scroll 0, the helper must
        // want the gesture, and the gesture must have begun on the handle. Otherwise inner
        // scrolling keeps the touch.
        return scrollableView.getScrollY()==0&&mViewDragHelper.shouldInterceptTouchEvent(ev)&&is_Drag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the helper so it can track and move the captured view. The return
        // value keeps this layout receiving the gesture only while a handle drag is active.
        mViewDragHelper.processTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_UP){
            is_Drag=false;
        }
        return is_Drag;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the settle animation started in onViewReleased, and each
        // invalidate schedules the next frame until it finishes.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }
}
