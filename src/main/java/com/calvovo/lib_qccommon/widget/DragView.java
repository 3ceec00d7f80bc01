/*
 * Makes a frame draggable inside its parent and, on release, snaps it toward an edge and reports a
 * click or drag. ACTION_DOWN records the starting raw point and the parent's window position and
 * measured size. ACTION_MOVE shifts the view by the finger's delta, clamped to the parent's
 * bounds. ACTION_UP decides whether the gesture was a click, then animates toward a target chosen
 * by customAttachDirect. OnDragListener is told about clicks, about drags past a 10 px threshold,
 * and about the end of the snap animation, along with the edge code and the start and end
 * positions.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.R;

public class DragView extends FrameLayout {

    private float mLastRawX;
    private float mLastRawY;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * Parent geometry captured on each ACTION_DOWN. MOVE and UP use it, so they reflect the parent
     * as it was when the finger went down.
     */
    private int mRootTopY;
    private int mRootLeftX;
    private int mRootMeasuredHeight;
    private int mRootMeasuredWidth;
    private long duration;
    /**
     * Insets used only by the mode-5 snap for its top and bottom targets.
     */
    private int dragMarginTop;
    private int dragMarginBottom;
    private OnDragListener onDragListener;

    public DragView(Context context) {
        super(context);
        init(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // customAttachDirect is private and assigned only here, so ACTION_UP always runs the
        // mode-5 side snap.
        customAttachDirect = 5;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        // Margins come from the drag_margin_top and drag_margin_bottom attributes in pixels,
        // default 0. The setters can change them later.
        dragMarginTop = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DragView_drag_margin_top, 0);
        dragMarginBottom = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DragView_drag_margin_bottom, 0);

        // Recycled right after reading, as TypedArray requires.
        obtainStyledAttributes.recycle();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnDragListener {
        void onClick(View v);

        void onDrag();

        void onDragFinish(int direct, float finalX, float finalY, float currentX, float currentY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = mDownRawX = rawX;
                mLastRawY = mDownRawY = rawY;

                // With no parent, the geometry from the previous gesture, or zeros, stays in use
                // for this one.
                ViewGroup mParent = (ViewGroup) getParent();
                if (mParent != null) {
                    int[] location = new int[2];
                    mParent.getLocationInWindow(location);//(location[0] ,location[1])是相对于窗口左上角的坐标

                    mRootMeasuredHeight = mParent.getMeasuredHeight();
                    mRootMeasuredWidth = mParent.getMeasuredWidth();
                    mRootTopY = location[1];
                    mRootLeftX = location[0];
                }
                // Holds the down time. Moving more than 10 px from the down point sets it to 0,
                // which makes the 500 ms click test on UP fail.
                duration = System.currentTimeMillis();
                // Returning true claims the gesture, so MOVE and UP are delivered to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touches outside the parent's area are dropped. X is compared against the parent's
                // horizontal span. The last raw position is not updated here, so on re-entry
                // the first delta spans the whole excursion.
                if (rawX < mRootLeftX || rawX > (mRootLeftX + mRootMeasuredWidth) || rawY < mRootTopY || rawY > (mRootTopY + mRootMeasuredHeight)) {
                    return true;
                }
                float deltaX = rawX - mLastRawX;
                float deltaY = rawY - mLastRawY;
                // A negative current X is treated as 0 before the delta is added.
                float realX = getX() < 0 ? 0 : getX();
                float desX = realX + deltaX;
                float realY = getY();
                float desY = realY + deltaY;
                float maxX = mRootMeasuredWidth - getWidth();
                float maxY = mRootMeasuredHeight - getHeight();
                // Clamps into the range from 0 to the parent size minus the view size. With parent
                // width 1080 and view width 150, a desX of 1000 becomes 930 and -40 becomes 0.
                desX = desX < 0 ? 0 : desX < maxX ? desX : maxX;
                desY = desY < 0 ? 0 : desY < maxY ? desY : maxY;
                setX(desX);
                setY(desY);
                mLastRawX = rawX;
                mLastRawY = rawY;
                // The 10 px threshold applies to the distance from the down point, so slow small
                // steps that add up to a drag are no click.
                if (Math.abs(rawX - mDownRawX) > 10 || Math.abs(rawY - mDownRawY) > 10) {
                    duration = 0;
                    if (onDragListener != null) {
                        onDragListener.onDrag();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // performClick fires any View click listener. The snap below still runs after a
                // click, so onDragFinish follows a click too.
                if (System.currentTimeMillis() - duration <= 500) {
                    performClick();
                    if (onDragListener != null) {
                        onDragListener.onClick(this);
                    }
                }

                // A negative mode disables snapping, leaving the view where it was dropped.
                if (customAttachDirect < 0) return true;
                float middleX = mRootMeasuredWidth / 2f;
                float middleY = mRootMeasuredHeight / 2f;
                float targetX = -1;
                float targetY = -1;

                // A target left at -1 means that axis is not animated.
                switch (customAttachDirect) {
                    case 1:
                        targetX = 0;
                        break;
                    case 2:
                        targetY = 0;
                        break;
                    case 3:
                        targetX = mRootMeasuredWidth - getWidth();
                        break;
                    case 4:
                        targetY = mRootMeasuredWidth - getHeight();
                        break;
                    case 5:
                        // Compares the finger X relative to the parent with half the parent width.
                        // Y is likewise taken relative to the parent top.
                        targetX = mLastRawX - mRootLeftX > middleX ? mRootMeasuredWidth - getWidth() : 0;
                        // Y snaps only near the ends. With parent height 1800 and view height 150,
                        // a finger 1700 px below the parent top (at least 1650) snaps to 1650
                        // minus the bottom margin. A finger within 150 px of the top snaps to the
                        // top margin. Anything in between keeps the current Y.
                        if (mLastRawY - mRootTopY >= mRootMeasuredHeight - getHeight()) {
                            targetY = mRootMeasuredHeight - getHeight() - dragMarginBottom;
                        } else if (mLastRawY - mRootTopY <= getHeight()) {
                            targetY = dragMarginTop;
                        }
                        break;
                    case 6:
                        targetY = mLastRawY > middleY ? mRootMeasuredHeight - getHeight() : 0;
                        break;
                }
                // Copied into final locals so the end listener can report the targets and the
                // position the animation started from.
                float finalX = targetX;
                float finalY = targetY;
                float currentX = getX();
                float currentY = getY();
                // A 300 ms eased animation. The listener is set on the view's own animator,
                // replacing any listener set earlier.
                ViewPropertyAnimator animate = animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onDragListener != null) {
                            // 3: attached to the left edge, 5: attached to the right edge
                            if (finalX <= 0) {
                                // A finalX of -1, meaning there was no X target, also lands in
                                // this branch.
                                onDragListener.onDragFinish(3, finalX, finalY, currentX, currentY);
                            } else {
                                onDragListener.onDragFinish(5, finalX, finalY, currentX, currentY);
                            }
                        }
                    }
                });
                // An axis whose target is -1 keeps its current position.
                if (targetX >= 0) {
                    animate.x(targetX);
                }
                if (targetY >= 0) {
                    animate.y(targetY);
                }
                animate.start();
                return true;
            // Other actions, such as ACTION_CANCEL, go to the default FrameLayout handling, with
            // no snap and no callback.
            default:

        }
        return super.onTouchEvent(ev);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }


    private int customAttachDirect;


    /**
     * Takes effect at the next mode-5 snap. The view is not moved now.
     */
    public void setDragMarginBottom(int dragMarginBottom) {
        this.dragMarginBottom = dragMarginBottom;
    }

    public void setDragMarginTop(int dragMarginTop) {
        this.dragMarginTop = dragMarginTop;
    }
}
