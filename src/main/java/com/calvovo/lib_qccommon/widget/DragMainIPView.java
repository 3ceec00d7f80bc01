/*
 * Shows a draggable floating image button with an optional pop-in text badge, and routes touches
 * either to a GestureDetector or to manual vertical dragging. The detector's scroll and fling
 * callbacks set isMove. After that, onTouchEvent stops feeding the detector and moves the view
 * vertically with the finger until ACTION_UP clears the flag. A tap that passes a fast-click check
 * and a login check opens the "/mine/home" route, then notifies the stored click listener and the
 * DragEventListener. processLongPress and processMotionEvent are public entry points for a
 * caller's own long-press handling: the first stretches the view to screen size and re-places the
 * image, and the second tracks whether the finger is still over the image.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.library.utils.SystemTools;

public class DragMainIPView extends FrameLayout {
    /**
     * Translation saved by processLongPress just before it resets the view's translation to zero.
     */
    private float lastTransX = 0;
    private float lastTransY = 0;
    private View.OnClickListener onClickListener;
    private boolean isLongPress = false;
    private boolean isPressing = false;//按下去有变化的状态

    private ImageView imvBtn;
    private TextView infoText;

    public DragMainIPView(Context context) {
        this(context, null);
    }

    public DragMainIPView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragMainIPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector has to exist before any touch arrives, because onTouchEvent feeds it
        // whenever isMove is false.
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);

        imvBtn = new ImageView(context);
        imvBtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imvBtn.setImageResource(R.drawable.gj_img_ip);
        addView(imvBtn);

        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setBackgroundResource(R.drawable.shape_red_fill_360_28dp);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        infoText.setLayoutParams(layoutParams);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        infoText.setGravity(Gravity.CENTER);
        addView(infoText);
        // Hidden until showText is called. It is added after the image, so it draws over it,
        // vertically centred in the frame.
        infoText.setVisibility(GONE);
    }

    private ViewGroup parent;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cached for the drag clamp in onTouchEvent, which reads this parent's top and height on
        // every manual ACTION_MOVE. The cast requires the view to be attached inside a ViewGroup.
        parent = (ViewGroup) getParent();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
    }

    private GestureDetector gestureDetector;
    private Rect rect = new Rect();
    private float downX = 0;
    private float downY = 0;
    public DragEventListener dragEventListener;

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps rejected by the fast-click check, or made while logged out, are still reported
            // as handled but reach no listener.
            if (!PreventFastClickUtil.isNotFastClick()) {
                return true;
            }
            if (!LoginUtils.isLogin(getContext())) {
                return true;
            }
            ARouter.getInstance().build("/mine/home").navigation();

            if (onClickListener != null) {
                onClickListener.onClick(DragMainIPView.this);
            }

            if (dragEventListener != null) {
                dragEventListener.onClick();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The first scroll or fling switches onTouchEvent to manual dragging for the rest of
            // the gesture.
            isMove = true;
            halfWidth = getWidth() / 2;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            isMove = true;
            halfWidth = getWidth() / 2;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    private int halfWidth;
    private boolean isMove;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requested on every event, so an enclosing parent does not intercept the gesture partway
        // through.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Once isMove is set, the detector receives no further events, so a gesture that has
        // started dragging cannot also produce a tap.
        if (isMove) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Centres the view vertically on the finger, then clamps it. With height 100,
                    // parent top 0 and parent height 1000, rawY 30 gives -20, which is raised to
                    // 50. rawY 1000 gives 950, which is lowered to 900. X never changes.
                    float currentY = event.getRawY() - getHeight() / 2;
                    if (currentY < parent.getTop() + getHeight() / 2) {
                        currentY = parent.getTop() + getHeight() / 2;
                    } else if (currentY > parent.getHeight() - getHeight()) {
                        currentY = parent.getHeight() - getHeight();
                    }
                    setY(currentY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing the flag hands the next gesture back to the detector, so taps work
                    // again.
                    isMove = false;
                    downX = 0;
                    downY = 0;
                    break;

            }
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    boolean isOutside = false;

    /**
     * Meant to be fed the same events by the caller. It resets isOutside on ACTION_DOWN and, on
     * each move, sets it to whether the raw screen point falls outside the image. Other actions
     * leave it unchanged.
     */
    public void processMotionEvent(MotionEvent event) {
        if (event == null) return;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isOutside = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (TouchUtils.isTouchInView(imvBtn, event.getRawX(), event.getRawY())) {
                    isOutside = false;
                } else {
                    isOutside = true;
                }
                break;
        }
    }


    int revealCx = 0;
    int revealCy = 0;
    float finalRadius = 0;

    public void processLongPress(MotionEvent motionEvent) {
        isLongPress = true;
        isPressing = true;
        // The screen size in pixels from the default display sets both the reveal radius and the
        // new layout size.
        Display display = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point dimensions = new Point();
        display.getSize(dimensions);
        int[] location = TouchUtils.getViewLocationInWindow(this);
        // The reveal centre is the view's middle in window coordinates, shifted up by the status
        // bar height.
        revealCx = location[0] + getWidth() / 2;
        revealCy = location[1] + getHeight() / 2;
        revealCy -= SystemTools.getStatusBarHeight(getContext());
        float distanceX = Math.max(revealCx, dimensions.x - revealCx);
        float distanceY = Math.max(revealCy, dimensions.y - revealCy);
        // The radius reaches the farthest screen corner. On a 1080x1920 screen with centre (100,
        // 500), the distances 980 and 1420 give about 1725.
        finalRadius = (float) Math.hypot(distanceX, distanceY);

        // The frame grows to the screen size and loses its drag offset, so the image child is then
        // positioned from the frame's previous window location minus the status bar.
        getLayoutParams().width = dimensions.x;
        getLayoutParams().height = dimensions.y;
        requestLayout();
        lastTransX = getTranslationX();
        lastTransY = getTranslationY();
        setTranslationX(0);
        setTranslationY(0);
        imvBtn.setX(location[0]);
        imvBtn.setY(location[1] - SystemTools.getStatusBarHeight(getContext()));
        // Rewrites the caller's event to ACTION_DOWN, so processMotionEvent starts with isOutside
        // false. The caller's event object is changed as well.
        motionEvent.setAction(MotionEvent.ACTION_DOWN);
        processMotionEvent(motionEvent);
    }

    public void setDragEventListener(DragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    /**
     * Callbacks for users of this view. Only onClick is invoked within this class.
     */
    public interface DragEventListener {
        void onClick();

        void onLongClick();

        void onClose();

        void onPermissionDined();
    }

    public void showText(String content) {
        // Each call replays the pop-in: the badge is shrunk to zero and scaled back to full size
        // over 300 ms.
        infoText.setVisibility(VISIBLE);
        infoText.setScaleX(0);
        infoText.setScaleY(0);
        infoText.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        infoText.setText(content);
    }

    public void hideText() {
        // Hides the badge at once, with no reverse animation.
        infoText.setVisibility(GONE);
    }
}
