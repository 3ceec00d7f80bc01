/*
 * Hosts a full-screen center child plus four drawer children that rest off-screen to the left,
 * top, right and bottom, and slides the drawers over the center with a ViewDragHelper. Touches
 * flow from dispatchTouchEvent to onInterceptTouchEvent, where a GestureDetector turns a
 * horizontal scroll into an explicit capture of the left or right drawer. After that, onTouchEvent
 * feeds events to the drag helper and computeScroll keeps settle animations running. On release,
 * or through openPage and closePage, each drawer settles either open or back off-screen, and
 * visiableView and curState record the result. Listeners hear about it through OnViewOpenListener,
 * using positions 0 left, 1 top, 2 right and 3 bottom.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.library.utils.DpPxConvertUtil;

import java.util.ArrayList;

/**
 * 公共的滑动布局，可存放最多4个内容
 */
public class SlideDrawerLayout extends ViewGroup  implements DispatchTouchEnable {

    public final String tag = "SlideDrawerLayout";
    private ViewDragHelper dragHelper;
    /**
     * onFinishInflate fills these from child indices 0 to 4. visiableView is the open drawer, or
     * null when only the center shows, and isCoverView tests exactly that.
     */
    private ViewGroup centerView, leftView, topView, rightView,bottomView, visiableView;
    /**
     * Pixel offset at which the open top drawer rests (y = -marginTop), also used as its top
     * padding. onFinishInflate replaces this default with 80dp, so only values set after inflation
     * last.
     */
    private int marginTop = 300;
    /**
     * Pixel offset at which the open bottom drawer rests (y = marginBottom). It is also the height
     * of the strip along the bottom edge where a tap closes an open top drawer.
     */
    private int marginBottom = 300;
    private int radiusBlur;
    private float alpha;
    /**
     * Starts as STATE_IDLE and holds the drawer being dragged or opened. Any non-idle value makes
     * onTouchEvent pass events straight to the drag helper and stops gesture detection in
     * onInterceptTouchEvent.
     */
    private int curState = 5;
    private ArrayList<View> views;
    /**
     * Cleared after the first onLayout, so later passes keep dragged positions instead of
     * resetting them.
     */
    private boolean isFirstLayout = true;
    /**
     * Raised by onMeasure when the height changes, so the next onLayout re-places children for the
     * new size.
     */
    private boolean refreshHight = false;
    private boolean isCanSlieTop = true;
    /**
     * Set by an ACTION_DOWN that arrives while a settle animation is still running, and kept until
     * the gesture ends. While it is set, dispatchTouchEvent swallows every event.
     */
    private boolean slideDown = false;
    private OnViewOpenListener onViewOpenListener;
    private View.OnTouchListener onTouchListener;
    private boolean blurFailure = false;
    private Bitmap sourceBitmap;
    private Bitmap blurBitmap;
    private GestureDetector gestureDetector;
    private boolean isCanSlide = true;

    public static final int STATE_LEFT = 1;
    public static final int STATE_RIGHT = 2;
    public static final int STATE_TOP = 3;
    public static final int STATE_BOTTOM = 4;
    public static final int STATE_IDLE = 5;
    /**
     * Recomputed by refreshArea: 20 percent of the width and 0.2 while a drawer is open, 80
     * percent and 0.8 otherwise.
     */
    public int widthArea;
    public float heightArea;
    private Thread thread;
    private DispatchTouchEnable.OnDispatchTouchListener onDispatchTouchListener;

    /**
     * Expects at least five ViewGroup children in the order center, left, top, right, bottom,
     * because the casts and updateLimitPadding rely on it. marginTop is reset here to 80dp
     * converted to pixels.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        centerView = (ViewGroup) getChildAt(0);
        leftView = (ViewGroup) getChildAt(1);
        topView = (ViewGroup) getChildAt(2);
        rightView = (ViewGroup) getChildAt(3);
        bottomView = (ViewGroup) getChildAt(4);
        marginTop = DpPxConvertUtil.dip2px(getContext(),80);
        views = new ArrayList<>();
        views.add(centerView);
        views.add(leftView);
        views.add(topView);
        views.add(rightView);
        views.add(bottomView);
        updateLimitPadding();
    }

    /**
     * The top drawer rests at y = -marginTop, so its first marginTop pixels stay off-screen. This
     * top padding pushes its content down into the visible part.
     */
    private void updateLimitPadding(){
        topView.setPadding(topView.getPaddingLeft(),marginTop,topView.getPaddingRight(),topView.getPaddingBottom());
        bottomView.setPadding(bottomView.getPaddingLeft(),bottomView.getPaddingTop(),bottomView.getPaddingRight(),bottomView.getPaddingBottom());
    }


    public SlideDrawerLayout(Context context) {
        this(context,null);
    }

    public SlideDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlideDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so this lets it run.
        setWillNotDraw(false);
        // Sensitivity 1.0 keeps the normal touch slop. tryCaptureView always refuses, so a child
        // moves only after an explicit captureChildView from the gesture listener, startDragTop or
        // startDragVisiable.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                float showPercentage = 0;
                if(changedView == leftView || changedView == rightView) {
                    showPercentage = (float)(getMeasuredWidth() - Math.abs(left)) / getMeasuredWidth();
                } else {
                    showPercentage = (float)(getMeasuredHeight() - (Math.abs(top) - marginBottom)) / getMeasuredHeight();
                }
                int showDirections = 0;
                if(showPercentage < 0) {
                    showDirections = -1;
                } else if(showPercentage > 0){
                    showDirections = 1;
                }
            }


            // Only the top drawer may move up to or above the parent's top (top <= 0), and only
            // the bottom drawer at or below 0. Every other child, including the side drawers, is
            // pinned to 0 vertically.
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if(child == topView && top <= 0) {
                    return top;
                } else if(child == bottomView && top >= 0){
                    return top;
                }
                return 0;
            }

            // The left drawer may only sit at or left of 0 and the right drawer at or right of 0.
            // All others stay at 0 horizontally.
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if(child == leftView && left <= 0) {
                    return left;
                } else if(child == rightView && left >=0) {
                    return left;
                }
                return  0;
            }


            // With nothing open, a side drawer less than a full width away settles open at 0. For
            // example, with width 1080, the left drawer released at x -900 opens. Once a drawer is
            // open, a side drawer settles open only if it sits exactly at 0, so any drag of an
            // open side drawer closes it. The top drawer opens at -marginTop and the bottom one at
            // marginBottom only when nothing was open; otherwise they slide back off-screen.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if(releasedChild == leftView) {
                    if(Math.abs(releasedChild.getX()) < getMeasuredWidth() && (!isCoverView() || Math.abs(releasedChild.getX()) == 0)) {
                        int x = 0;
                        int y = 0;
                        dragHelper.settleCapturedViewAt(x, y);
                        visiableView = leftView;
                    } else {
                        dragHelper.settleCapturedViewAt(-getMeasuredWidth(),0);
                        visiableViewCenter();
                    }
                }  else if(releasedChild == rightView) {
                    if(Math.abs(releasedChild.getX()) < getMeasuredWidth() && (!isCoverView() || Math.abs(releasedChild.getX()) == 0)) {
                        int x = 0;
                        int y = 0;
                        dragHelper.settleCapturedViewAt(x, y);
                        visiableView = rightView;
                    } else {
                        dragHelper.settleCapturedViewAt(getMeasuredWidth(),0);
                        visiableViewCenter();
                    }
                } else if(releasedChild == topView) {
                    if(Math.abs(releasedChild.getY()) < getMeasuredHeight() && !isCoverView()) {
                        int x = 0;
                        int y = -marginTop;
                        dragHelper.settleCapturedViewAt(x, y);
                        visiableView = topView;
                    } else {
                        dragHelper.settleCapturedViewAt(0,-getMeasuredHeight());
                        visiableViewCenter();
                    }
                } else if(releasedChild == bottomView) {
                    if(!isCoverView()) {
                        int x = 0;
                        int y = marginBottom;
                        dragHelper.settleCapturedViewAt(x, y);
                        visiableView = bottomView;
                    } else {
                        dragHelper.settleCapturedViewAt(0,getMeasuredHeight());
                        visiableViewCenter();
                    }
                }

                // Runs after visiableView is updated so the areas match the new state. Resetting
                // curState to idle sends later touches back to gesture detection.
                refreshArea();
                curState = STATE_IDLE;
                invalidate();
                // The callback fires 256 ms later and reads getOpenPosition at that moment, so any
                // change made in between is what gets reported.
                if(onViewOpenListener != null) {
                    SlideDrawerLayout.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onViewOpenListener.onViewOpen(getOpenPosition());
                        }
                    },256);
                }
            }
        });
        gestureDetector = new GestureDetector(context,simpleOnGestureListener);
    }

    /**
     * Maps the open drawer to the numbering shared with openPage, closePage and onPreOpen: left 0,
     * top 1, right 2, bottom 3, or -1 when none is open.
     */
    public int getOpenPosition() {
        if(visiableView == leftView) {
            return 0;
        } else if(visiableView == rightView) {
            return 2;
        } else if(visiableView == topView) {
            return 1;
        } else if(visiableView == bottomView) {
            return 3;
        }
        return -1;
    }

    /**
     * Marks the center as showing again. Through clearBlurCenter it also resets curState to idle
     * and reports onClearMask.
     */
    private void visiableViewCenter() {
        visiableView = null;
        clearBlurCenter();
    }


    /**
     * The height check has to run before super, because super replaces the measured size and the
     * comparison needs the old height. Children are measured against the parent's own specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getMeasuredHeight() != MeasureSpec.getSize(heightMeasureSpec)) {
            refreshHight = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        refreshArea();
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener(){

        // A tap within marginBottom pixels of the bottom edge closes an open top drawer. For
        // example, with height 1920 and marginBottom 300, a tap at y 1700 is 220 from the bottom
        // and closes it. Returning false leaves the tap unconsumed.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if(visiableView == topView) {
                float bottomArea = getMeasuredHeight() - e.getY();
                if(bottomArea < marginBottom) {
                    closePage(1);
                    visiableViewCenter();
                }
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // Only horizontally dominant scrolls act. An open side drawer is recaptured for dragging,
        // while an open top or bottom drawer blocks any capture. With nothing open, a positive
        // distanceX (finger moved left, since distance is previous minus current) captures the
        // right drawer, otherwise the left one, and blurCenter then reports onPreOpen.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(Math.abs(distanceX) > Math.abs(distanceY)) {
                if(visiableView != null) {
                    if(visiableView == leftView || visiableView == rightView) {
                        curState = curVisiableState();
                        dragHelper.captureChildView(visiableView,0);
                    }
                    return false;
                }
                if(distanceX > 0) {
                    curState = STATE_RIGHT;
                    dragHelper.captureChildView(rightView,0);
                } else {
                    curState = STATE_LEFT;
                    dragHelper.captureChildView(leftView,0);
                }
                blurCenter();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    /**
     * Example: a width of 1080 gives widthArea 216 while a drawer is open and 864 otherwise.
     */
    private void refreshArea() {
        if(isCoverView()) {
            heightArea = 0.2f;
            widthArea = (int)(getMeasuredWidth() * 0.2);
        } else {
            heightArea = 0.8f;
            widthArea = (int)(getMeasuredWidth() * 0.8);
        }
    }

    /**
     * On the first pass, every drawer is placed off-screen around the center. After a height
     * change the same happens, and then the open drawer is put back at its resting spot. On any
     * other pass each child keeps its current left and top, so a relayout does not undo a drag or
     * settle.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //初次添加时才去重排位置
        if(isFirstLayout) {
            initlayout();
        } else if(refreshHight) {
            initlayout();
            if(visiableView != null) {
                if(visiableView == topView) {
                    visiableView.layout(0,-marginTop,getMeasuredWidth(),getMeasuredHeight() - marginTop);
                } else if(visiableView == bottomView){
                    visiableView.layout(0,marginBottom,getMeasuredWidth(),getMeasuredHeight() + marginBottom);
                }else {
                    visiableView.layout(0,0,getMeasuredWidth(),getMeasuredHeight());
                }
            }
            refreshHight = false;
        } else {
            // 其他情况在View刷新的时候 恢复布局位置
            for(int i=0;i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(child.getLeft(), child.getTop(), child.getLeft() + child.getMeasuredWidth(), child.getTop() + child.getMeasuredHeight());
            }
        }
        isFirstLayout = false;
    }

    /**
     * GONE children are skipped, but the index still counts them, so each drawer keeps its slot.
     * Example with 1080x1920 children: left spans x -1080..0, top y -1920..0, right x 1080..2160,
     * bottom y 1920..3840, and any sixth or later child overlays the center.
     */
    private void initlayout() {
        for(int i=0; i< getChildCount(); i++) {
            View child = getChildAt(i);
            if(child.getVisibility() == GONE){
                continue;
            }
            //初始化view时 安置 2 3 4 5 的位置使其处于屏幕之外
            switch(i) {
                case 0:
                    child.layout(0,0,child.getMeasuredWidth(),child.getMeasuredHeight());
                    break;
                case 1:
                    child.layout(-child.getMeasuredWidth(),0,0, child.getMeasuredHeight());
                    break;
                case 2:
                    child.layout(0,-child.getMeasuredHeight(),child.getMeasuredWidth(), 0);
                    break;
                case 3:
                    child.layout(child.getMeasuredWidth(),0,child.getMeasuredWidth()*2, child.getMeasuredHeight());
                    break;
                case 4:
                    child.layout(0,child.getMeasuredHeight(),child.getMeasuredWidth(), child.getMeasuredHeight()*2 );
                    break;
                default:
                    child.layout(0,0,child.getMeasuredWidth(), child.getMeasuredHeight());
                    break;

            }
        }
    }

    /**
     * Advances a running settle by one frame and keeps invalidating until continueSettling reports
     * it is done.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * An attached dispatch listener can take an event entirely. Otherwise, events are dropped
     * while slideDown is set, or else passed to the touch listener and then to normal dispatch.
     * Every event is reported as handled whatever the children return, and calling
     * continueSettling on ACTION_DOWN also steps the animation.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(onDispatchTouchListener != null && onDispatchTouchListener.onInterceptTouchEvent(ev)) {
            onDispatchTouchListener.onTouchEvent(ev);
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当前为回弹过程
                if(dragHelper.continueSettling(true)) {
                    slideDown = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                slideDown = false;
                break;
        }
        if(slideDown) {
            return true;
        }
        if(onTouchListener != null) {
            onTouchListener.onTouch(this,ev);
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * When idle, sliding is enabled and nothing is settling, events feed the gesture detector,
     * whose onScroll may capture a drawer and change curState. The drag helper's answer then
     * decides whether the layout intercepts the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(curState == STATE_IDLE && isCanSlide) {
            if (!dragHelper.continueSettling(true)) {
                gestureDetector.onTouchEvent(ev);
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    public void setCanSlide(boolean canSlide){
        isCanSlide=canSlide;
    }
    public boolean isCanSlide(){
       return isCanSlide;
    }

    /**
     * With sliding disabled, events are not consumed. During a drag, an ACTION_DOWN is rewritten
     * to ACTION_MOVE on the event object itself, so the helper continues the current capture
     * instead of starting a new gesture that tryCaptureView would refuse. Exceptions are printed
     * and the event still counts as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanSlide){
            return false;
        }
        try {
            //当前是手动滑动过程中 不走自己的手势判断 防止出现抖动
            if(curState != STATE_IDLE) {
                if(ev.getAction() == MotionEvent.ACTION_DOWN) {
                    ev.setAction(MotionEvent.ACTION_MOVE);
                }
                dragHelper.processTouchEvent(ev);
            } else {
                if(!dragHelper.continueSettling(true)) {
                    gestureDetector.onTouchEvent(ev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Same mapping as getOpenPosition, but into STATE_* values, with STATE_IDLE when nothing is
     * open.
     */
    private int curVisiableState(){
        if(visiableView == leftView) {
            return STATE_LEFT;
        } else if(visiableView == rightView) {
            return STATE_RIGHT;
        } else if(visiableView == topView) {
            return STATE_TOP;
        } else if(visiableView == bottomView) {
            return STATE_BOTTOM;
        }
        return STATE_IDLE;
    }

    public void setIsCanSlieTop(boolean isCanSlieTop) {
        this.isCanSlieTop = isCanSlieTop;
    }

    /**
     * Types follow the getOpenPosition numbering. A valid type slides that drawer to its
     * off-screen slot and clears visiableView, so the listener, called at once rather than
     * delayed, receives -1. An unknown type moves nothing but still notifies the listener and
     * resets the state.
     */
    public void closePage(int type) {
        switch (type) {
            case 0:
                dragHelper.smoothSlideViewTo(leftView,-this.getMeasuredWidth(),0);
                visiableView = null;
                break;
            case 2:
                dragHelper.smoothSlideViewTo(rightView,getMeasuredWidth(),0);
                visiableView = null;
                break;
            case 1:
                dragHelper.smoothSlideViewTo(topView,0,-this.getMeasuredHeight());
                visiableView = null;
                break;
            case 3:
                dragHelper.smoothSlideViewTo(bottomView,0,this.getMeasuredHeight());
                visiableView = null;
                break;
            default:
                break;
        }
        if(onViewOpenListener != null) {
            onViewOpenListener.onViewOpen(getOpenPosition());
        }

        clearBlurCenter();
        // These redraw requests make computeScroll run and drive the slide.
        ViewCompat.postInvalidateOnAnimation(this);
        postInvalidate();
    }

    /**
     * Slides the chosen drawer to its resting spot (side drawers at 0, top at -marginTop, bottom
     * at marginBottom) and marks it visible right away. curState is set only for left and right
     * and stays there, so onTouchEvent sends later events to the drag helper until a release or
     * clearBlurCenter resets it. As a result, blurCenter reports top only if curState was already
     * STATE_TOP, and never reports bottom.
     */
    public void openPage(int position) {
        switch (position) {
            case 0:
                curState = STATE_LEFT;
                dragHelper.smoothSlideViewTo(leftView,0,0);
                visiableView = leftView;
                break;
            case 1:
                dragHelper.smoothSlideViewTo(topView,0,-marginTop);
                visiableView = topView;
                break;
            case 2:
                curState = STATE_RIGHT;
                dragHelper.smoothSlideViewTo(rightView,0,0);
                visiableView = rightView;
                break;
            case 3:
                dragHelper.smoothSlideViewTo(bottomView,0,marginBottom);
                visiableView = bottomView;
                break;
            default:
                break;
        }
        blurCenter();
        refreshArea();
        ViewCompat.postInvalidateOnAnimation(this);
        postInvalidate();
        if(onViewOpenListener != null) {
            SlideDrawerLayout.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onViewOpenListener.onViewOpen(getOpenPosition());
                }
            },256);
        }
    }

    /**
     * Sets curState before capturing the top drawer, so onTouchEvent routes the following events
     * to the drag helper.
     */
    public void startDragTop(){
        curState = STATE_TOP;
        dragHelper.captureChildView(topView,0);
        blurCenter();
    }

    /**
     * Expects a drawer to be open, since visiableView is passed straight to captureChildView.
     */
    public void startDragVisiable(){
        curState = curVisiableState();
        dragHelper.captureChildView(visiableView,0);
    }

    /**
     * Only works after inflation: updateLimitPadding touches topView, and onFinishInflate
     * overwrites marginTop.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        updateLimitPadding();
    }

    /**
     * The new value is read on release, openPage, taps and relayout. updateLimitPadding leaves the
     * bottom drawer's padding as it was.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        updateLimitPadding();
    }

    @Override
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        this.onDispatchTouchListener = onDispatchTouchListener;
    }

    public boolean isCoverView() {
        return visiableView != null;
    }

    /**
     * Linear interpolation: speed 0 yields target and 1 yields source. For example, source 100,
     * target 0 and speed 0.25 give 25.
     */
    private float computeArea(int source, int target, float speed) {
        return  (source - target) * speed + target;
    }

    /**
     * Reports onPreOpen for the drawer named by curState: left 0, top 1, right 2. Bottom and idle
     * report nothing.
     */
    public void blurCenter() {
        if(onViewOpenListener != null) {
            if(curState == STATE_LEFT) {
                onViewOpenListener.onPreOpen(0);
            } else if(curState == STATE_TOP) {
                onViewOpenListener.onPreOpen(1);
            } else if(curState == STATE_RIGHT) {
                onViewOpenListener.onPreOpen(2);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Covers the whole layout in black with opacity alpha, scaled from 0..1 to 0..255; alpha 0.5
     * gives 127.
     */
    private void blackCenter(Canvas canvas,Paint paint) {
        paint.setColor(Color.BLACK);
        paint.setAlpha((int)(alpha * 255));
        canvas.drawRect(0,0,getMeasuredWidth(),getMeasuredHeight(),paint);
    }

    private void threadBlur() {
    }

    /**
     * Overrides View.setOnTouchListener, so the listener is kept here and called from
     * dispatchTouchEvent, and its return value is ignored.
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public void setOnViewOpenListener(SlideDrawerLayout.OnViewOpenListener onViewOpenListener) {
        this.onViewOpenListener = onViewOpenListener;
    }


    /**
     * Positions follow getOpenPosition. onViewOpen reports the open drawer or -1, onPreOpen comes
     * from blurCenter when a drag or open begins, and onClearMask comes from clearBlurCenter when
     * the layout returns to the center.
     */
    public interface OnViewOpenListener {

        public void onViewOpen(int position);

        public void onPreOpen(int position);
        public void onClearMask();


    }

    /**
     * Resetting curState to idle sends touch handling back to gesture detection, as after a close.
     */
    public void clearBlurCenter() {
        curState = STATE_IDLE;
        if(onViewOpenListener != null) {
            onViewOpenListener.onClearMask();
        }
    }

    /**
     * Returns the same detector that onInterceptTouchEvent and onTouchEvent feed.
     */
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

}
