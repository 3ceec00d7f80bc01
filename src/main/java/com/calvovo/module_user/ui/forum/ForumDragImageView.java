/*
 * A floating button that the user can drag around inside its parent; on release it slides to the
 * nearer side edge. It wraps one ImageView, created in the constructor and reloaded by applySkin.
 * onTouchEvent first asks the parent not to intercept, then either moves the view while drag mode
 * is on or passes the event to a GestureDetector. A tap notifies the click listener and
 * DragEventListener, while a scroll or fling turns drag mode on. A separate long-press path uses
 * processMotionEvent to track whether the finger has left the inner image.
 */
package com.calvovo.module_user.ui.forum;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_user.R;

import io.codetail.widget.RevealFrameLayout;

public class ForumDragImageView extends RevealFrameLayout implements SkinCompatSupportable {

    private float lastTransX = 0, lastTransY = 0;
    private ViewGroup parent;
    private GestureDetector gestureDetector;
    /**
     * While isLongPress is true, onTouchEvent sends every event to processMotionEvent; ACTION_UP
     * or ACTION_CANCEL resets it together with isPressing.
     */
    private boolean isLongPress = false,isPressing = false;
    private Rect rect=new Rect();
    private ImageView imvBtn;
    private String extra_content;
    int revealCx=0,revealCy=0;
    float finalRadius=0;

    /**
     * A scroll or fling switches the view into drag mode. From then until ACTION_UP or ACTION_CANCEL, onTouchEvent
     * moves the view itself instead of passing events here.
     */
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp( MotionEvent e) {
            // The plain click listener is notified before the DragEventListener; returning true
            // marks the tap as consumed.
            if (onClickListener != null) {
                onClickListener.onClick(ForumDragImageView.this);
            }
            if (dragEventListener!=null){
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
            isMove = true;
            halfWidth = ForumDragImageView.this.getWidth() / 2;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once isMove is set, later events skip the detector because onTouchEvent checks
            // isMove first, so this same gesture goes on to move the view until the finger lifts.
            isMove = true;
            halfWidth = ForumDragImageView.this.getWidth() / 2;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    private View.OnClickListener onClickListener;
    /**
     * isMove is the drag-mode flag: the gesture listener sets it on scroll or fling, and ACTION_UP
     * or ACTION_CANCEL clears it.
     */
    private boolean isMove;
    /**
     * Half the view width in pixels, taken when drag mode starts so the finger stays over the
     * view's horizontal centre; a 144 px wide view gives 72.
     */
    private int halfWidth;

    public ForumDragImageView(Context context) {
        this(context, null);
    }

    public ForumDragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumDragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // simpleOnGestureListener is already assigned here, because field initialisers run after
        // super() returns and before this body.
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        imvBtn=new ImageView(context);
        // The button starts as a w_72 square; setImage later replaces this with w_60 FrameLayout
        // params.
        imvBtn.setLayoutParams(new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.w_72),(int)getResources().getDimension(R.dimen.w_72)));
        imvBtn.setImageDrawable(SkinCompatResources.getDrawable(context,R.drawable.gj_btn_today_blue));
        addView(imvBtn);

    }


    /**
     * normalImg becomes the image and delImg the background; an id of zero or less leaves that
     * part unchanged. Padding is applied on all four sides only when it is positive.
     */
    public void setImage(int normalImg,int delImg,int padding){
        //此处也不够支持前后变化的padding值，应该给两个值
        LayoutParams lp=new FrameLayout.LayoutParams((int)getResources().getDimension(R.dimen.w_60),(int)getResources().getDimension(R.dimen.w_60));
        imvBtn.setLayoutParams(lp);
        imvBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (padding>0){
            imvBtn.setPadding(padding,padding,padding,padding);
            if (normalImg>0){
                imvBtn.setImageResource(normalImg);
            }
            if (delImg>0){
                imvBtn.setBackgroundResource(delImg);
            }
        }else {
            if (normalImg>0){
                imvBtn.setImageResource(normalImg);
            }
            if (delImg>0){
                imvBtn.setBackgroundResource(delImg);
            }
        }

    }

    public void setExtra_content(String extra_content) {
        this.extra_content = extra_content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on attach; the drag clamps and the edge snap read this parent's width, height and
        // top.
        parent = (ViewGroup) getParent();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is stored rather than registered with View. onTouchEvent consumes every
        // event without calling super, so it can only fire from onSingleTapUp.
        onClickListener = l;
    }


    public DragEventListener dragEventListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps ancestors, such as a scrolling container, from taking over a gesture that
            // starts on this view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (isLongPress) {
            // The flags are cleared before processMotionEvent runs, and that call still receives
            // the UP or CANCEL event.
            if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){
                isLongPress=false;
                isPressing=false;
            }
            processMotionEvent(event);
            return true;
        }
        if (isMove) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // X is clamped to 0 through parent width minus view width. For example, raw X
                    // 500 with halfWidth 72 gives 428, which stays as is if it fits.
                    float transX = event.getRawX() - halfWidth;
                    if (transX < 0) {
                        transX = 0;
                    } else if (transX > parent.getWidth() - getWidth()) {
                        transX = parent.getWidth() - getWidth();
                    }
                    setX(transX);
                    // The view sits one full height above the finger, and Y is kept between parent
                    // top plus half the view height and parent height minus view height. For
                    // example, with a 144 px view and a parent at top 0, raw Y 100 gives -44,
                    // which is raised to 72.
                    float transY = event.getRawY() - getHeight();
                    if (transY < parent.getTop() + getHeight() / 2) {
                        transY = parent.getTop() + getHeight() / 2;
                    } else if (transY > parent.getHeight() - getHeight()) {
                        transY = parent.getHeight() - getHeight();
                    }
                    setY(transY);
                    break;
                case MotionEvent.ACTION_UP:
                    isMove = false;
                    // snap to the nearer horizontal edge
                    if (event.getRawX() < parent.getWidth() / 2) {
                        // The finger's raw X, not the view's position, is compared with half the
                        // parent width. The 600 ms animation changes only X, so the dragged Y is
                        // kept.
                        animate()
                                .x(0)
                                .setDuration(600)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();
                    } else {
                        animate()
                                .x(parent.getWidth() - getWidth())
                                .setDuration(600)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel ends drag mode without snapping, so the view stays where it was
                    // last moved.
                    isMove = false;
                    break;
            }
            return true;
        }
        // Events reach the detector only when neither long-press nor drag mode is on; returning
        // true keeps the rest of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }
    private String content;
    private String important;//重要程度
    boolean isOutside = false;



    /**
     * On ACTION_DOWN, isOutside is reset. Each ACTION_MOVE recomputes it from raw coordinates
     * against imvBtn. ACTION_UP clears content only if the finger ended outside, and ACTION_CANCEL
     * always clears it. A null event is ignored.
     */
    public void processMotionEvent(MotionEvent motionEvent) {
        if (null == motionEvent) {
            return;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                LogUtil.Log.i("Touch", "touch outside : " + (isOutside ? "yes" : "no"));
                if (!isOutside){
                    // A release inside the button returns early and keeps content.
                    return;
                }
                content = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                content = null;
                break;
            case MotionEvent.ACTION_DOWN:
                LogUtil.Log.i("Touch", "开始识别音频");
                isOutside = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (TouchUtils.isTouchInView(imvBtn,motionEvent.getRawX(), motionEvent.getRawY())) {
                    isOutside = false;
                } else {
                    isOutside = true;
                }
                break;
        }
    }



    public void setDragEventListener(DragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    public void processLongPress(MotionEvent motionEvent) {

    }

    public void startOpenAnimation(){

    }





    @Override
    public void applySkin() {
        // The null check covers a call made before the constructor has created imvBtn. Otherwise
        // the same drawable is reloaded through SkinCompatResources so the current skin applies.
        if (imvBtn!=null){
            imvBtn.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.gj_btn_today_blue));
        }
    }

    public void setImportant(String important) {
        this.important = important;
    }

    /**
     * onClick fires on a single tap, after any plain click listener set through
     * setOnClickListener.
     */
    public interface DragEventListener{
        void onClick();
        void onLongClick();
        void onClose();
        void onPermissionDined();
    }

}
