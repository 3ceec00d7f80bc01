/*
 * An ImageView that the user drags inside its parent and that snaps to an edge when released. On
 * ACTION_DOWN it stores the parent's window position and size. On each MOVE it shifts itself by
 * the raw finger delta, clamped to the parent. On UP or CANCEL a short touch with no drag counts
 * as a click, and the view then animates to an edge chosen by the attach mode or by autoRest.
 * OnDragListener is told about clicks, drags and the final left or right side. The snap math uses
 * the parent geometry from the last DOWN and the margins read in onMeasure, so both must be
 * current.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * 可在父布局内拖动、松手后自动吸附的ImageView
 */
public class ImageDragView extends ImageView {
    /**
     * 上一次触摸X轴坐标
     */
    private float mLastRawX;
    /**
     * 上一次触摸Y轴坐标
     */
    private float mLastRawY;
    /**
     * 按下时间，拖动后置0，用于判断是否为点击
     */
    private long duration;
    /**
     * 根布局的Y轴坐标
     */
    private int mRootTopY;
    /**
     * Parent's left edge in window coordinates, paired with mRootTopY to test and offset raw touch
     * points.
     */
    private int mRootLeftX;
    /**
     * 根布局的高度
     */
    private int mRootMeasuredHeight;
    /**
     * 根布局的宽度
     */
    private int mRootMeasuredWidth;
    private OnDragListener onDragListener;
    /**
     * Read from the layout params on each measure and used as the horizontal inset on both sides
     * when snapping.
     */
    private int marginRight = 0;


    /**
     * Y used when a mode-5 snap lands near the top edge.
     */
    private int dragMarginTop;
    /**
     * Read from the bottom margin in onMeasure, and used as the inset when snapping to the bottom.
     */
    private int dragMarginBottom;

    public ImageDragView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Once called, the view always snaps to the right edge inset by marginRight and to the bottom
     * inset by dragMarginBottom, whatever the attach mode.
     */
    public void autoRest() {
        isAutoRest = true;
    }


    private boolean isAutoRest = false;

    /**
     * Every constructor sets mode 5, which snaps to the nearer side.
     */
    private void init(Context context, AttributeSet attrs) {
        customAttachDirect = 5;
    }

    /**
     * Snap mode: 1 left, 2 top, 3 right, 4 bottom, 5 nearer side, 6 top or bottom. A negative
     * value turns snapping off. Any other value still runs the animation but moves nothing, though
     * onDragFinish still fires.
     */
    private int customAttachDirect;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast needs MarginLayoutParams, which any ViewGroup that supports margins provides.
        marginRight = ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin;
        dragMarginBottom = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from stealing the MOVE events while the view is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastRawX = rawX;
                mLastRawY = rawY;

                // Parent geometry is cached once per gesture, and both the bounds check on MOVE
                // and the snap targets on UP rely on it.
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    int[] mRootLocation = new int[2];
                    viewGroup.getLocationInWindow(mRootLocation);
                    mRootMeasuredHeight = viewGroup.getMeasuredHeight();
                    mRootMeasuredWidth = viewGroup.getMeasuredWidth();
                    mRootTopY = mRootLocation[1];
                    mRootLeftX = mRootLocation[0];
                }
                // Stores the press time, which the UP branch compares with the current time to
                // spot a click.
                duration = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves whose raw point lies outside the parent are dropped.
                if (rawX < mRootLeftX || rawX > mRootLeftX + mRootMeasuredWidth || rawY < mRootTopY || rawY > mRootTopY + mRootMeasuredHeight) {
                    break;
                }
                // getX and getY are relative to the parent, so raw screen deltas can be added to
                // them directly.
                float dx = rawX - mLastRawX;
                float dy = rawY - mLastRawY;
                float mMoveToX = getX();
                float mMoveToY = getY();
                //滑动view的坐标
                mMoveToX += dx;
                mMoveToY += dy;
                //获取可移动区域的最大水平垂直位移距离
                float maxX = mRootMeasuredWidth - getWidth();
                float maxY = mRootMeasuredHeight - getHeight();
                //不能超出父布局范围
                mMoveToX = mMoveToX < 0 ? 0 : Math.min(mMoveToX, maxX);
                mMoveToY = mMoveToY < 0 ? 0 : Math.min(mMoveToY, maxY);
                setX(mMoveToX);
                setY(mMoveToY);
                // Updated even when clamped, so the next delta is measured from the latest finger
                // point.
                mLastRawX = rawX;
                mLastRawY = rawY;

                // A jump of more than 10 px in one event counts as a drag. Zeroing duration makes
                // the click test fail, because the current time minus 0 is far above 500. A slow
                // drag under 10 px per event keeps the press time.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    duration = 0;
                    if (onDragListener != null) {
                        onDragListener.onDrag();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Hands interception back to the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                //按下后500ms内抬起且未拖动，视为点击事件
                if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - duration <= 500) {
                    this.performClick();
                    if (onDragListener != null) {
                        onDragListener.onClick(this);
                    }
                }

                if (customAttachDirect >= 0) {
                    //自动吸附
                    float defaultX1 = mRootMeasuredWidth / 2f;
                    float defaultY1 = mRootMeasuredHeight / 2f;
                    float x = -1;
                    float y = -1;
                    if (isAutoRest){
                        if (mLastRawX > defaultX1){
                            x = mRootMeasuredWidth - getWidth() - marginRight;
                        }else {
                            x = mRootMeasuredWidth - getWidth() - marginRight;
                        }
                        y = mRootMeasuredHeight - getHeight() - dragMarginBottom;

                    }else {
                        if (customAttachDirect == 1) {
                            //移动到屏幕左侧
                            x = 0f;
                        } else if (customAttachDirect == 2) {
                            //移动到屏幕顶部
                            y = 0;
                        } else if (customAttachDirect == 3) {
                            //移动到屏幕右侧
                            x = mRootMeasuredWidth - getWidth();
                        } else if (customAttachDirect == 4) {
                            //移动到屏幕底部
                            y = mRootMeasuredWidth - getHeight();
                        } else if (customAttachDirect == 5) {
                            //靠最外侧两边走
                            if (mLastRawX - mRootLeftX <= defaultX1) {
                                x = marginRight;
                            } else {
                                x = mRootMeasuredWidth - getWidth() - marginRight;
                            }
                            // With parent height 1920 and view height 200, a finger at 1720 or
                            // lower in the parent snaps to the bottom inset, and at 200 or higher
                            // snaps to dragMarginTop. In between, y stays -1 and the height is
                            // kept.
                            if (mLastRawY - mRootTopY >= mRootMeasuredHeight - getHeight()) {
                                y = mRootMeasuredHeight - getHeight() - dragMarginBottom;
                            } else if (mLastRawY - mRootTopY <= getHeight()) {
                                y = dragMarginTop;
                            }
                        } else if (customAttachDirect == 6) {
                            //靠上下两边走
                            if (mLastRawY <= defaultY1) {
                                y = 0;
                            } else {
                                y = mRootMeasuredHeight - getHeight();
                            }
                        }

                    }

                    // Copied into final locals because the anonymous listener can only capture
                    // effectively final values.
                    float finalX = x;
                    float finalLeftX = marginRight;
                    ViewPropertyAnimator animator = animate()
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (onDragListener != null) {
                                        // A finalX of -1 (no horizontal snap) is at most
                                        // marginRight, so it is reported as LEFT.
                                        if (finalX <= finalLeftX) {
                                            onDragListener.onDragFinish(Gravity.LEFT);
                                        } else {
                                            onDragListener.onDragFinish(Gravity.RIGHT);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {

                                }
                            });

                    // -1 means leave that axis alone. Otherwise x and y animate to absolute
                    // positions in the parent.
                    if (x >= 0) {
                        animator.x(x);
                    }
                    if (y >= 0) {
                        animator.y(y);
                    }
                    animator.start();
                }
                // UP and CANCEL are always consumed, so the default click handling in super never
                // runs for them.
                return true;
            // Other actions, such as extra pointers, go to ImageView's default handling.
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }


    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }


    /**
     * Callbacks for the drag events: onClick for a short tap, onDrag for each move over 10 px, and
     * onDragFinish with Gravity.LEFT or Gravity.RIGHT after the snap animation ends.
     */
    public interface OnDragListener {

        void onClick(View v);

        void onDrag();

        void onDragFinish(int finalGravity);
    }
}
