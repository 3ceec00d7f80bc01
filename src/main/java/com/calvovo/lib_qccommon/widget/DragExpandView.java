/*
 * Implements a draggable floating control: a round button (child 0) that opens and closes a row of
 * item views, snaps to the left or right edge of its parent after a drag, and starts a
 * press-and-hold audio flow on long press. onTouchEvent routes each touch by mode: in long-press
 * mode to processMotionEvent, in drag mode to setX/setY, and otherwise to a GestureDetector whose
 * callbacks toggle, enter drag mode or start the long press. Toggling runs one animator whose
 * 0–100 value reshapes mRect, the rounded background drawn in dispatchDraw, and then a second
 * animator that scales and fades the items. The isLeft flag decides whether the items sit left or
 * right of the button, and onLayout, the background rect and the snap animations all read it.
 */
package com.calvovo.lib_qccommon.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.SystemTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener of its own toggle animator: the update callback resizes the background
 * rect, and the start and end callbacks hide or show the items.
 */
public class DragExpandView extends ViewGroup implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    private String TAG = getClass().getSimpleName();

    /**
     * Sizes in dp; the constructor converts them to pixels with dip2px.
     */
    private static final int DEFAULT_PADDING = 30;
    private static final int DEFAULT_BTN_SIZE = 55;
    private int mInnerPadding;
    private int mAddButtonSize;
    /**
     * Height limit for items: the button size less vertical padding, applied as an AT_MOST spec in
     * onMeasure.
     */
    private int mChildHeight;

    /**
     * Gap kept between the button and the parent's edge after a snap.
     */
    private int defaultMarginWidth;

    private float lastTransX = 0;
    private float lastTransY = 0;


    /**
     * Cached in onAttachedToWindow; the drag and snap code reads its size, so they need the view
     * to be attached.
     */
    private ViewGroup parent;
    /**
     * Set by processLongPress; while true, every touch goes to processMotionEvent and not to the
     * gesture detector.
     */
    private boolean isLongPress = false;
    private boolean isPressing = false;
    private boolean isCanDrag = true;

    private int ANIMATOR_DURATION = 300;
    private ValueAnimator mScaleAnimator;
    private ValueAnimator mAddViewAnimation;
    private RotateView imvBtn;
    /**
     * Items shown beside the button; once added they are children 1..n of this group, after imvBtn
     * at index 0.
     */
    private List<View> mChildViewList = new ArrayList<>();
    /**
     * Background pill drawn behind the children, recomputed on every frame of the toggle animator.
     */
    private RectF mRect = new RectF();
    /**
     * Flipped by toggle before the animator starts, so the animator callbacks read the target
     * state, not the old one.
     */
    private boolean isOpen;
    private GestureDetector gestureDetector;
    private View.OnClickListener onClickListener;

    private String content;
    private String extra_content;
    /**
     * True puts the items to the left with the button at the right end; false puts the button at
     * the left end with the items to its right.
     */
    private boolean isLeft = true;

    ViewGroup.LayoutParams layoutParams = getLayoutParams();

    private int halfWidth;
    /**
     * Drag mode, entered from onScroll or onFling and left on ACTION_UP when dragging is allowed.
     */
    private boolean isMove;

    public DragEventListener dragEventListener;
    private DragEventLongClickListener onDragEventLongClickListener;

    public DragExpandView(Context context) {
        this(context, null);
    }

    public DragExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The button is added first so it is always child 0, which is why the loops over children
     * start at index 1. The animators are built after it exists so the button can be registered as
     * an update listener.
     */
    public DragExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);

        // With density 2.75, 30dp gives (int)(82.5 + 0.5) = 83 px and 55dp gives (int)(151.25 +
        // 0.5) = 151 px.
        mInnerPadding = dip2px(context, DEFAULT_PADDING);
        mAddButtonSize = dip2px(context, DEFAULT_BTN_SIZE);
        mChildHeight = mAddButtonSize - getPaddingBottom() - getPaddingTop();

        defaultMarginWidth = dip2px(context, 12);

        imvBtn = new RotateView(getContext());
        addView(imvBtn, new LayoutParams(mAddButtonSize, mAddButtonSize));
        init();
    }

    private void init() {
        initRotateAnimator();
        initScaleAnimator();
    }

    /**
     * Ignored while either animator runs, so a tap never reverses an animation halfway. The flag
     * flips before start, so onAnimationStart can begin hiding items at once when closing, while
     * showing waits for onAnimationEnd.
     */
    public void toggle() {
        if (mAddViewAnimation.isRunning() || mScaleAnimator.isRunning()) {
            return;
        }
        if (isOpen) {
            mAddViewAnimation.setFloatValues(100, 0);
        } else {
            mAddViewAnimation.setFloatValues(0, 100);
        }
        isOpen = !isOpen;
        requestLayout();
        mAddViewAnimation.start();
    }

    /**
     * Drives the background rect through onAnimationUpdate and the button through its own update
     * callback; the view's start and end callbacks tie item visibility to it.
     */
    private void initRotateAnimator() {
        if (mAddViewAnimation == null) {
            mAddViewAnimation = ValueAnimator.ofFloat(0, 100);
            mAddViewAnimation.setDuration(ANIMATOR_DURATION);
            mAddViewAnimation.addUpdateListener(this);
            if (imvBtn != null) {
                mAddViewAnimation.addUpdateListener(imvBtn);
            }
            mAddViewAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mAddViewAnimation.addListener(this);
        }
    }

    /**
     * One value both scales and fades the items: at exactly 0 an item becomes GONE, and any other
     * value makes it VISIBLE.
     */
    private void initScaleAnimator() {
        if (mScaleAnimator == null) {
            mScaleAnimator = ValueAnimator.ofFloat(0, 1);
            mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Starting at 1 leaves the button unscaled.
                    for (int i = 1; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        setViewScale(view, (Float) animation.getAnimatedValue());
                        view.setAlpha((Float) animation.getAnimatedValue());

                    }
                }
            });

            mScaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Calling show or hide again here does not restart the animator: after 0→1 the
                    // first item is VISIBLE and after 1→0 it is GONE, so both return early.
                    if (isOpen) {
                        showItems();
                    } else {
                        hideItems();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mScaleAnimator.setDuration(ANIMATOR_DURATION);
        }
    }

    /**
     * Only the first item's visibility is checked, and it is taken to represent all items; an
     * empty list does nothing.
     */
    private void hideItems() {
        if (mChildViewList == null || mChildViewList.size() == 0) {
            return;
        }
        if (mChildViewList.get(0).getVisibility() == View.GONE) {
            return;
        }
        mScaleAnimator.setFloatValues(1.0f, 0.0f);
        mScaleAnimator.start();
    }

    private void showItems() {
        if (mChildViewList == null || mChildViewList.size() == 0) {
            return;
        }
        if (mChildViewList.get(0).getVisibility() == View.VISIBLE) {
            return;
        }
        mScaleAnimator.setFloatValues(0.0f, 1.0f);
        mScaleAnimator.start();
    }

    /**
     * The pivot is the centre, so each item shrinks toward its own middle; integer division halves
     * the size, so a 41 px item gets a pivot of 20.
     */
    private void setViewScale(View view, float value) {
        if (value == 0) {
            view.setVisibility(View.GONE);
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

        }
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight() / 2);
        view.setScaleX(value);
        view.setScaleY(value);
    }

    /**
     * Replaces the list and appends its views as hidden children; removal happens separately in
     * resetLayout, which removes only the views of the list held at that time.
     */
    public void setChildViewList(List<View> childViewList) {
        this.mChildViewList = childViewList;
        fillLayout();
    }

    public void setExtra_content(String extra_content) {
        this.extra_content = extra_content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        parent = (ViewGroup) getParent();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    /**
     * Asks the parent not to intercept, so a scrolling parent does not take over a drag. Every
     * path returns true, so this view receives the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null){
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (isLongPress) {
            // Flags are cleared before the UP or CANCEL is handled, so later events go back to the
            // gesture path.
            if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                isLongPress = false;
                isPressing = false;
            }

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                processMotionEvent(event);
            }

        }else if (isMove) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:


                    // Places the button under the finger. With isLeft the button is the last bs
                    // pixels of the view, so x = rawX − width + bs/2; otherwise it starts at the
                    // left edge, so x = rawX − bs/2. E.g. width 600, bs 150, rawX 500 gives x =
                    // 500 − 600 + 75 = −25.
                    if (isLeft) {
                        setX(event.getRawX() - getWidth() + mAddButtonSize / 2);
                    } else {
                        setX(event.getRawX() - mAddButtonSize / 2);
                    }

                    // E.g. parent top 0 and view height 150: a finger at rawY 100 gives −50, which
                    // is raised to the lower bound 0 + 75 = 75.
                    float finalY = event.getRawY() - getHeight();
                    if (finalY < parent.getTop() + getHeight() / 2) {
                        finalY = parent.getTop() + getHeight() / 2;
                    } else if (finalY > parent.getHeight() - getHeight() - getContext().getResources().getDimension(R.dimen.h_64)) {
                        finalY = parent.getHeight() - getHeight() - getContext().getResources().getDimension(R.dimen.h_64);
                    }
                    setY(finalY);


                    break;
                case MotionEvent.ACTION_UP:
                    // The snap side follows where the finger lifts, compared with half the
                    // parent's width; each method name pairs the target side with the current
                    // layout side.
                    if (isCanDrag) {
                        isMove = false;
                        if (event.getRawX() < parent.getWidth() / 2) { //left
                            if (isLeft) {

                                animationLeftWithLeftOpen();
                            } else {
                                animationLeftWitRightOpen();
                            }
                        } else { // right

                            if (isLeft) {
                                animationRightWithLeftOpen();
                            } else {

                                animationRightWithRightOpen();
                            }

                        }
                    }
                    break;
            }

            gestureDetector.onTouchEvent(event);
            return true;
        }else{
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The button already sits at the right end of the layout, so moving the view until its right
     * edge is defaultMarginWidth from the parent's edge is enough.
     */
    private void animationRightWithLeftOpen() {
        animate()
                .x(parent.getWidth() - getWidth() - defaultMarginWidth)
                .setDuration(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        refreshLayout(true);

                    }
                })
                .start();
    }

    /**
     * The button is at the left end here, so the view first moves until the button is the margin
     * away from the right edge; after relayout moves the button to the right end, setX shifts the
     * view so the button keeps its screen spot. E.g. parent 1080, bs 150, margin 33, width 600:
     * the button is at 897 before, and at 447 + 600 − 150 = 897 after.
     */
    private void animationRightWithRightOpen() {
        animate()
                .x(parent.getWidth() - mAddButtonSize - defaultMarginWidth)
                .setDuration(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        refreshLayout(true);
                        setX(parent.getWidth() - getWidth() - defaultMarginWidth);
                    }
                })
                .start();
    }

    /**
     * The button is at the right end, so the view moves until the button is the margin away from
     * the left edge, with the rest off screen. E.g. width 600, bs 150, margin 33: x = −600 + 150 +
     * 33 = −417, putting the button at 33; after relayout puts the button first, setX(33) keeps it
     * there.
     */
    private void animationLeftWithLeftOpen() {
        animate()
                .x(0 - getMeasuredWidth() + mAddButtonSize + defaultMarginWidth)
                .setDuration(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        refreshLayout(false);
                        setX(0 + defaultMarginWidth);
                    }
                })
                .start();
    }

    /**
     * The button already leads the layout, so moving the view to the margin is enough.
     */
    private void animationLeftWitRightOpen() {
        animate()
                .x(0 + defaultMarginWidth)
                .setDuration(600)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        refreshLayout(false);
                    }
                })
                .start();
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only a tap inside the button toggles; taps elsewhere in the view return false.
            if (TouchUtils.isTouchInView(imvBtn, e.getRawX(), e.getRawY())){
                toggle();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

            //判断是否是RotateView
            if (!TouchUtils.isTouchInView(imvBtn, e.getRawX(), e.getRawY())){
                return;
            }



            // The audio flow starts only with RECORD_AUDIO granted, but onLongClick below is
            // reported either way once the press lands on the button.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                processLongPress(e);
            }

            if (dragEventListener != null){
                dragEventListener.onLongClick();
            }

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Like scroll, a fling enters drag mode only when isCanDrag is true.
            if (isCanDrag) {
                isMove = true;
                halfWidth = getWidth() / 2;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The next event then takes the isMove branch of onTouchEvent, so the view follows the
            // finger from the following move onward.
            if (isCanDrag) {
                isMove = true;
                halfWidth = getWidth() / 2;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };



    /**
     * The width counts every item, hidden ones included, so the view keeps its expanded width
     * while closed and only the drawn rect shows the open state. E.g. bs 55dp, gap 30dp and two
     * 40dp items give 55 + 30 + 2 × (40 + 30) = 225dp plus horizontal padding; the height is
     * always bs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = mAddButtonSize + mInnerPadding;
        int childHeight = MeasureSpec.makeMeasureSpec(mChildHeight, MeasureSpec.AT_MOST);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, childHeight);
            w += child.getMeasuredWidth() + mInnerPadding;
        }
        imvBtn.measure(MeasureSpec.makeMeasureSpec(mAddButtonSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mAddButtonSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(w + getPaddingLeft() + getPaddingRight(), mAddButtonSize);

        // Runs whenever mRect.left is 0, which includes the collapsed states set by the animation
        // update; it resets mRect to a zero-width strip at the button's centre column.
        if (mRect.left == 0) {
            mRect.set(getMeasuredWidth() - mAddButtonSize / 2, getPaddingTop(),
                    getMeasuredWidth() - mAddButtonSize / 2, getMeasuredHeight() - getPaddingBottom());
        }
    }

    /**
     * Items are centred in the padded height and the button fills it. The running left edge ends
     * at the same total onMeasure computed. E.g. height 151, no padding and an item 100 tall give
     * top (151 − 100) / 2 = 25.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isLeft) {
            int currentL = getPaddingLeft() + mInnerPadding;
            for (int i = 1; i < getChildCount(); i++) {
                View view = getChildAt(i);
                int paddingTop = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - view.getMeasuredHeight()) / 2 + getPaddingTop();
                int paddingBottom = paddingTop + view.getMeasuredHeight();
                view.layout(currentL, paddingTop, view.getMeasuredWidth() + currentL, paddingBottom);
                currentL += view.getMeasuredWidth() + mInnerPadding;
            }
            imvBtn.layout(currentL, getPaddingTop(), currentL + imvBtn.getMeasuredWidth(), getMeasuredHeight() - getPaddingBottom());
        } else {
            int currentL = getPaddingLeft();
            imvBtn.layout(currentL, getPaddingTop(), currentL + imvBtn.getMeasuredWidth(), getMeasuredHeight() - getPaddingBottom());
            currentL += imvBtn.getMeasuredWidth() + mInnerPadding;
            for (int i = 1; i < getChildCount(); i++) {
                View view = getChildAt(i);
                int paddingTop = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - view.getMeasuredHeight()) / 2 + getPaddingTop();
                int paddingBottom = paddingTop + view.getMeasuredHeight();
                view.layout(currentL, paddingTop, view.getMeasuredWidth() + currentL, paddingBottom); //布局
                currentL += view.getMeasuredWidth() + mInnerPadding; //累加
            }
        }


    }


    /**
     * State of the current long press, shared by processLongPress and processMotionEvent; the
     * reveal values are passed to the listener unchanged on cancel.
     */
    boolean isOutside = false;
    int revealCx = 0;
    int revealCy = 0;
    float finalRadius = 0;

    /**
     * A lift inside the button ends the press with finishLongClick. A lift outside, or a cancel,
     * calls cancleLongClick with the radii reversed from startLongClick. Only the last MOVE sets
     * isOutside, so sliding out and back in counts as inside.
     */
    public void processMotionEvent(MotionEvent motionEvent){

        if (motionEvent == null){
            return;
        }
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogUtil.Log.i("Touch", "开始识别音频");
                isOutside = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!TouchUtils.isTouchInView(imvBtn, motionEvent.getRawX(), motionEvent.getRawY())){
                    isOutside = true;
                }else {
                    isOutside = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.Log.i("Touch", "touch outside : " + (isOutside ? "yes" : "no"));
                if (isOutside){
                    if (onDragEventLongClickListener != null){
                        onDragEventLongClickListener.cancleLongClick(revealCx, revealCy, finalRadius, 0);
                    }
                }else{
                    if (onDragEventLongClickListener != null){
                        onDragEventLongClickListener.finishLongClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onDragEventLongClickListener != null){
                    onDragEventLongClickListener.cancleLongClick(revealCx, revealCy, finalRadius, 0);
                }
                break;
        }
    }

    /**
     * The reveal centre is the button's centre in window coordinates less the status bar height,
     * and the radius reaches the farthest screen corner. E.g. screen 1080×2340 and centre (900,
     * 2000) give hypot(max(900, 180), max(2000, 340)) = hypot(900, 2000) ≈ 2193.
     */
    public void processLongPress(MotionEvent motionEvent){
        isLongPress = true;
        isPressing = true;
        vibrate(BaseApplication.getInstance().getCurActivity(), 100);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        int[] location = TouchUtils.getViewLocationInWindow(imvBtn);

        revealCx = location[0] + imvBtn.getWidth() / 2;
        revealCy = location[1] +  imvBtn.getHeight() / 2 - SystemTools.getStatusBarHeight(getContext());
        finalRadius = (float) Math.hypot(Math.max(revealCx, point.x - revealCx), Math.max(revealCy, point.y  - revealCy));

        // Writes the screen size into the current layout params, which requires the view to have
        // params, as it does once added to a parent.
        getLayoutParams().width = point.x;
        getLayoutParams().height = point.y;


        lastTransX = getTranslationX();
        lastTransY = getTranslationY();

        if (onDragEventLongClickListener != null){
            onDragEventLongClickListener.startLongClick(revealCx, revealCy, 0, finalRadius);
        }

        // The detector's event is rewritten in place to ACTION_DOWN so processMotionEvent resets
        // isOutside for the new press.
        motionEvent.setAction(MotionEvent.ACTION_DOWN);
        processMotionEvent(motionEvent);
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }


    /**
     * onLongClick is fired from the gesture long-press whenever it lands on the button, whether or
     * not the audio flow starts.
     */
    public interface DragEventListener{
        void onClick();

        void onLongClick();

        void onClose();
    }

    public void setDragEventListener(DragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    public void setOnDragEventLongClickListener(DragEventLongClickListener dragEventLongClickListener){
        this.onDragEventLongClickListener = dragEventLongClickListener;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * isOpen already holds the target, so when closing, the items start fading as the background
     * shrinks.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (!isOpen) {
            hideItems();
        }
    }

    /**
     * When opening, the items appear only after the background has fully grown.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (isOpen) {
            showItems();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * The animated value runs 0–100, and rate is its fraction, which sizes the background from the
     * button's side.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float rate = value / 100;
        if (isLeft) {
            setLeftAnimateRect(rate);
        } else {
            setRightAnimationRect(rate);
        }
        invalidate();
    }

    /**
     * Grows rightward from the left end. It stays a zero-width rect at x 0 until the right edge
     * passes the button size, then spans from 10 to right. E.g. width 600, bs 150: rate 0.25 gives
     * 150 and stays collapsed; rate 0.5 gives 10..300.
     */
    private void setRightAnimationRect(float rate) {
        float left = 0;
        float right = getMeasuredWidth() * rate;

        if (right <= mAddButtonSize) {
            mRect.set(left, getPaddingTop(),
                    left, getMeasuredHeight() - getPaddingBottom());
        } else {
            mRect.set(10, getPaddingTop(),
                    right, getMeasuredHeight() - getPaddingBottom());
        }
    }

    /**
     * Grows leftward from the button's centre column to the right edge, and stays collapsed while
     * distance ≤ bs/2, when it would not reach past the button's left edge. E.g. width 600, bs
     * 150: left 525 and full distance 515; rate 0.1 gives 51.5 and stays collapsed; rate 1 gives
     * 10..600.
     */
    private void setLeftAnimateRect(float rate) {
        float left = getMeasuredWidth() - mAddButtonSize / 2;
        float right = getMeasuredWidth();
        float distance = (getMeasuredWidth() - mAddButtonSize / 2 - 10) * rate;
        if (rate == 0 || !(left - distance < right - mAddButtonSize)) {
            mRect.set(0, getPaddingTop(),
                    0, getMeasuredHeight() - getPaddingBottom());
            return;
        }
        mRect.set(left - distance, getPaddingTop(),
                right, getMeasuredHeight() - getPaddingBottom());

    }

    /**
     * Drawn before the children so the button and items paint over it, using the button's
     * background paint so the pill matches the button.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRect != null) {
            canvas.drawRoundRect(mRect, mAddButtonSize, mAddButtonSize, imvBtn.getBackgroundPaint());
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Only sets the side and requests layout; onLayout and later toggle frames read the new value.
     */
    public void refreshLayout(boolean isLeft){
        this.isLeft = isLeft;
        requestLayout();
    }

    /**
     * Removes the views of the current list, then relayouts without them.
     */
    public void resetLayout(){
        removeLayout();
        requestLayout();
    }

    private void removeLayout(){
        for (View view : mChildViewList){
            removeView(view);
        }
    }

    /**
     * Items start GONE with WRAP_CONTENT size and become visible only through the scale animator.
     */
    private void fillLayout() {
        for (View view : mChildViewList) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Uses the system service of the given context; processLongPress passes the current activity
     * from BaseApplication.
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }


    /**
     * startLongClick receives radii 0 → finalRadius, cancleLongClick the same centre with
     * finalRadius → 0, and finishLongClick carries no data.
     */
    public interface DragEventLongClickListener {
        public void startLongClick(int centerX, int centerY, float startRadius, float endRadius);

        public void cancleLongClick(int centerX, int centerY, float startRadius, float endRadius);

        public void finishLongClick();
    }
}
