/*
 * Provides a floating button, a reveal frame layout that wraps one ImageView, which the user can
 * tap or drag around its parent. When released, it animates to the nearer side edge. onTouchEvent
 * passes touches to a GestureDetector, which reports taps to both the plain click listener and
 * DragEventListener.onClick and marks a drag on the first scroll or fling. Later events in that
 * gesture move the view directly with setX and setY, clamped to the parent, until the finger
 * lifts. A separate long-press branch sends events to processMotionEvent, which tracks whether the
 * finger has left the image and clears content on cancel or on release outside it.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;

import io.codetail.widget.RevealFrameLayout;

public class DragImageView extends RevealFrameLayout {
    private ImageView imvBtn;
    private boolean isLongPress = false;
    private boolean isPressing = false;
    private Rect rect = new Rect();
    private float lastTransX = 0;
    private float lastTransY = 0;
    public DragEventListener dragEventListener;
    private String content;
    private String extra_content;
    private String important;
    private ViewGroup parent;
    private View.OnClickListener onClickListener;
    private GestureDetector gestureDetector;
    private boolean isMove;
    /**
     * Half the view's width, taken when a drag starts, so the view is centred horizontally under
     * the finger.
     */
    private int halfWidth;

    public interface DragEventListener {
        void onLongClick();

        void onClick();

        void onClose();

        void onPermissionDined();
    }

    public DragImageView(@NonNull Context context) {
        this(context, null);
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // simpleOnGestureListener is a field with an initializer, so it is already assigned when
        // this runs.
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        imvBtn = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        imvBtn.setLayoutParams(layoutParams);
        imvBtn.setImageResource(R.drawable.bookkeeping_add);
        addView(imvBtn);
    }

    /**
     * Zero or negative values skip that setting, so passing 0 keeps the current image, background
     * or padding.
     */
    public void setImage(int imageResource, int backgroundResource, int padding) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        imvBtn.setLayoutParams(layoutParams);
        imvBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (padding > 0) {
            imvBtn.setPadding(padding, padding, padding, padding);
        }
        if (imageResource > 0) {

            imvBtn.setImageResource(imageResource);
        }
        if (backgroundResource > 0) {
            imvBtn.setBackgroundResource(backgroundResource);
        }
    }


    public void setImageBitmap(Bitmap bitmap) {
        // Clears the background so only the bitmap is drawn.
        imvBtn.setBackground(null);
        imvBtn.setImageBitmap(bitmap);
    }

    public void setExtra_content(String extra_content) {
        this.extra_content = extra_content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cached for the drag bounds; the drag branch reads it, so dragging assumes the view is
        // attached to a parent.
        parent = (ViewGroup) getParent();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored, not passed to View, so View's own click handling never fires it;
        // taps reach it through the gesture detector instead.
        this.onClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Stops ancestors such as scrolling containers from taking over the gesture while the
            // button is handled.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (isLongPress) {
            if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                isLongPress = false;
                isPressing = false;
            }
            processMotionEvent(event);
            return true;
        } else if (isMove) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // For example, rawX 500 and halfWidth 60 give x 440; x is then clamped to
                    // between 0 and the parent width minus this view's width.
                    float x = event.getRawX() - halfWidth;
                    if (x < 0) {
                        x = 0;
                    } else if (x > parent.getWidth() - getWidth()) {
                        x = parent.getWidth() - getWidth();
                    }
                    setX(x);
                    // Subtracting the full height places the view above the finger. With height
                    // 120 and a parent top of 0, y is held between 60 and the parent height minus
                    // 120.
                    float y = event.getRawY() - getHeight();
                    if (y < parent.getTop() + getHeight() / 2) {
                        y = parent.getTop() + getHeight() / 2;
                    } else if (y > parent.getHeight() - getHeight()) {
                        y = parent.getHeight() - getHeight();
                    }
                    setY(y);
                    break;
                case MotionEvent.ACTION_UP:
                    isMove = false;
                    // snap to the nearer horizontal edge
                    if (event.getRawX() < parent.getWidth() / 2) {
                        // Animates to 18dp in from the left edge over 600ms; the else branch keeps
                        // the same 18dp gap from the right edge.
                        animate().x(DpPxConvertUtil.dip2px(getContext(), 18) + 0).setDuration(600).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    } else {
                        animate().x(parent.getWidth() - getWidth() - DpPxConvertUtil.dip2px(getContext(), 18)).setDuration(600).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isMove = false;
                    break;
            }
            return true;
        }
        // The first scroll or fling sets isMove. After that, events bypass the detector and go to
        // the drag branch above until ACTION_UP or ACTION_CANCEL.
        gestureDetector.onTouchEvent(event);
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onClickListener != null) {
                onClickListener.onClick(DragImageView.this);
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
            // Scroll and fling both start a drag and capture halfWidth, so the next event goes to
            // the drag branch.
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

    public void processLongPress(MotionEvent event) {

    }


    public void setDragEventListener(DragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    int revealCx = 0;
    int revealCy = 0;
    float finalRadius = 0;


    boolean isOutside = false;

    /**
     * DOWN resets isOutside, and each MOVE re-tests whether the raw point lies on the image. UP
     * clears content only when the last MOVE was outside it, and CANCEL always clears content.
     */
    public void processMotionEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                if (!TouchUtils.isTouchInView(imvBtn, event.getRawX(), event.getRawY())) {
                    isOutside = true;
                } else {
                    isOutside = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content = null;
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.Log.i("Touch", "touch outside : " + (isOutside ? "yes" : "no"));
                if (isOutside) {
                    content = null;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                LogUtil.Log.i("Touch", "开始识别音频");
                isOutside = false;
                break;
        }
    }

    public void setImportant(String important) {
        this.important = important;
    }
}
