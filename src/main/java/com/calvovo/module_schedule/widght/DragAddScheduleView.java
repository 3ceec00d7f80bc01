/*
 * A floating add button that can be tapped, dragged within its parent, and snapped to a side edge.
 * It can also be expanded into a long-press mode that reports reveal-animation coordinates.
 * onTouchEvent passes events to a GestureDetector, whose onScroll sets isMove. After that,
 * ACTION_MOVE makes the view follow the finger, and ACTION_UP animates it to the nearest side.
 * Another component calls processLongPress, which sets the long-press mode. Every later event then
 * goes to processMotionEvent until ACTION_UP or ACTION_CANCEL restores the size and translation.
 * The parent is captured in onAttachedToWindow, so dragging works only while the view is attached.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatBackgroundHelper;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.SystemTools;
import com.calvovo.module_schedule.R;

import io.codetail.widget.RevealFrameLayout;

public class DragAddScheduleView extends RevealFrameLayout implements SkinCompatSupportable{
    /**
     * Set in onAttachedToWindow; the drag clamping and edge snapping read its width and height.
     */
    private ViewGroup parent;
    /**
     * Size of the inner button: 50 dp by default (150 px at density 3), changed through
     * setAddBtnRadius.
     */
    private int addViewWidth;
    private int addViewHeight;
    private GestureDetector gestureDetector;
    private View.OnClickListener onClickListener;
    /**
     * Set by onScroll when dragging is allowed; cleared on ACTION_UP and by onFling.
     */
    private boolean isMove;
    /**
     * Half the view width. It is subtracted from the finger's raw x, so the view is centred
     * horizontally under the finger.
     */
    private int halfWidth;
    //长按前的位移，松开后恢复
    private float lastTransX = 0, lastTransY = 0;
    /**
     * Last position passed to setAddBtnLocation; -1 until that is called.
     */
    private float defaultX = -1, defaultY = -1;

    public DragEventListener dragEventListener;

    private boolean isLongPress = false;
    private boolean isPressing = false;
    /**
     * onScroll sets isMove only while isCanDrag is true, so a drag can start only when dragging is
     * allowed. isBatchAdd also stops tap callbacks.
     */
    private boolean isCanDrag = true;

    private boolean isBatchAdd = false;
    private DragEventLongClickListener onDragEventLongClickListener;
    private ImageView imvBtn;
    private String extra_content;
    private String content;
    /**
     * Default icon; resetRes switches back to it.
     */
    private int resId = R.drawable.matter_icon_add4;
    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    /**
     * Bitmap from setAddImage(Bitmap). resetRes recycles it, so the caller must not draw it
     * afterwards.
     */
    private Bitmap mThemeBitmap;

    public DragAddScheduleView(Context context){
        this(context,null);
    }
    public DragAddScheduleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public DragAddScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addViewHeight=addViewWidth=DpPxConvertUtil.dip2px(this.getContext(),50);
        imvBtn = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(addViewWidth, addViewHeight);
        layoutParams.gravity = Gravity.CENTER;
        imvBtn.setLayoutParams(layoutParams);
        // Reads skin attributes for the inner button's background; applySkin reapplies them when
        // the skin changes.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(imvBtn);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        imvBtn.setImageResource(resId);
        addView(imvBtn);

    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        parent = (ViewGroup) getParent();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isBatchAdd) {
                // 批量添加模式下不响应点击
            } else {
                if (onClickListener != null) {
                    onClickListener.onClick(DragAddScheduleView.this);
                }
                if (dragEventListener != null) {
                    dragEventListener.onClick();
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isMove = false;
            halfWidth = getWidth() / 2;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isCanDrag) {
                isMove = true;
                halfWidth = getWidth() / 2;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // In long-press mode every event goes to processMotionEvent and skips dragging and the
        // gesture detector. ACTION_UP or ACTION_CANCEL ends the mode.
        if (isLongPress) {
            if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                isLongPress = false;
                isPressing = false;
            }
            processMotionEvent(event);
            return true;
        }
        // The view only follows the finger after the gesture detector has reported a scroll,
        // which sets isMove. Until then events go only to the detector below.
        if ((isMove && isBatchAdd) || (isMove && isCanDrag)) {
            switch (event.getAction()){
                case MotionEvent.ACTION_MOVE:
                    // Example: parent width 1080, view width 150, halfWidth 75, rawX 1100 gives
                    // 1025. That is above 1080 - 150 = 930, so x is clamped to 930.
                    float x = event.getRawX() - halfWidth;
                    if (x < 0) {
                        x = 0;
                    } else if (x > parent.getWidth() - getWidth()) {
                        x = parent.getWidth() - getWidth();
                    }
                    setX(x);
                    // Subtracting the full height puts the view above the finger. y is kept
                    // between the parent's top plus half the height and the parent's height minus
                    // the view height.
                    float y = event.getRawY() - getHeight();

                    if (y < parent.getTop() +  getHeight() / 2) {
                        y =parent.getTop() + getHeight () / 2 ;
                    } else if (y > parent.getHeight() - getHeight()) {
                        y = parent.getHeight() - getHeight() ;
                    }
                    setY(y);
                    break;
                case MotionEvent.ACTION_UP:
                        // The view snaps to the side whose half the finger is in. Near the bottom
                        // of the screen, it also moves up. Example at density 3 with a 2340 px
                        // screen: below 2340 - 225 = 2115 it moves to y = 2340 - 375 - halfWidth.
                        // Otherwise only x changes, with a 22 dp inset from the edge. The
                        // bottom-left case goes to x = 0 instead.
                        if (isBatchAdd || isCanDrag) {
                        //松手后按位置吸附到左右边缘
                        isMove = false;
                        float vX = event.getRawX() - halfWidth;
                        float vY = event.getRawY() - halfWidth;
                        if (vX < parent.getWidth() / 2) {
                            if(vY > AppUtil.getScreenSize(getContext())[1] -DpPxConvertUtil.dip2px(getContext(),75)){
                                animate().x(0).y(AppUtil.getScreenSize(getContext())[1] -DpPxConvertUtil.dip2px(getContext(),125) - halfWidth).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                            }else {
                                animate().x(DpPxConvertUtil.dip2px(getContext(),22)).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                            }
                        } else {
                            if(vY > AppUtil.getScreenSize(getContext())[1] -DpPxConvertUtil.dip2px(getContext(),75)){
                                animate().x(parent.getWidth() - getWidth()).y(AppUtil.getScreenSize(getContext())[1] -DpPxConvertUtil.dip2px(getContext(),125) - halfWidth).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                            }else {
                                animate().x(parent.getWidth() - getWidth() - DpPxConvertUtil.dip2px(getContext(), 22)).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                            }
                        }
                    }
                    break;
            }
            // The detector still receives each event so taps, scrolls and flings keep being
            // detected while dragging.
            gestureDetector.onTouchEvent(event);
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }


    /**
     * Holds TouchUtils.isTouchOnViewTop for the latest move. On ACTION_UP, true cancels the long
     * click and false finishes it.
     */
    boolean isOutside = false;

    /**
     * Both ACTION_UP and ACTION_CANCEL shrink the view back to the h_62/w_62 dimensions, not to
     * addViewWidth/addViewHeight. They also restore the translation saved in processLongPress. A
     * cancel asks for the reveal to run from finalRadius back to 0, the reverse of startLongClick.
     */
    public void processMotionEvent(MotionEvent event) {

        if (event == null) {
            return;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                isOutside = false;
                break;

            case MotionEvent.ACTION_UP:
                if (isOutside) {
                    if (onDragEventLongClickListener != null)
                        onDragEventLongClickListener.cancleLongClick(revealCx, revealCy, finalRadius, 0);
                } else {
                    if (onDragEventLongClickListener != null)
                        onDragEventLongClickListener.finishLongClick();
                }
                getLayoutParams().height = (int) getResources().getDimension(R.dimen.h_62);
                getLayoutParams().width = (int) getResources().getDimension(R.dimen.w_62);
                requestLayout();
                setTranslationX(lastTransX);
                setTranslationY(lastTransY);
                break;

            case MotionEvent.ACTION_MOVE:
                isOutside = TouchUtils.isTouchOnViewTop(imvBtn, event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onDragEventLongClickListener != null) {
                    onDragEventLongClickListener.cancleLongClick(revealCx, revealCy, finalRadius, 0);
                }
                getLayoutParams().height = (int) getResources().getDimension(R.dimen.h_62);
                getLayoutParams().width = (int) getResources().getDimension(R.dimen.w_62);
                requestLayout();
                setTranslationX(lastTransX);
                setTranslationY(lastTransY);
                break;
        }
    }

    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    /**
     * Reveal centre and radius from processLongPress, reused by both cancel paths to shrink the
     * reveal back.
     */
    int revealCx = 0, revealCy = 0;
    float finalRadius = 0;

    /**
     * Takes the current touch event and enters long-press mode. The reveal centre is the middle of
     * the inner button in window coordinates, minus the status bar height. The radius reaches the
     * farthest screen corner. Example: on a 1080x2340 screen with the centre at (900, 2000), the
     * radius is hypot(900, 2000) ≈ 2193.
     */
    public void processLongPress(MotionEvent event) {
        isLongPress = true;
        isPressing = true;
        Display display = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int[] location = TouchUtils.getViewLocationInWindow(imvBtn);
        revealCx = location[0] + imvBtn.getWidth() / 2;//扩散中心点 位置居中
        revealCy = location[1] + imvBtn.getHeight() / 2 - SystemTools.getStatusBarHeight(getContext());
        int temp1 = Math.max(revealCx, size.x - revealCx);
        int temp2 = Math.max(revealCy, size.y - revealCy);
        finalRadius = (float) Math.hypot(temp1, temp2);//矩形端角

        // Saved before setX/setY below change the translation, so ACTION_UP or ACTION_CANCEL can
        // put the view back where it was.
        lastTransX = getTranslationX();
        lastTransY = getTranslationY();
        if (null != onDragEventLongClickListener)
            onDragEventLongClickListener.startLongClick(revealCx, revealCy, 0, finalRadius);

        // The view grows to a w_360 square and shifts by h_126/h_122, which keeps the enlarged
        // area positioned around the button.
        getLayoutParams().height = (int) getResources().getDimension(R.dimen.w_360);
        getLayoutParams().width = (int) getResources().getDimension(R.dimen.w_360);
        requestLayout();
        setX(getX() + (int) getResources().getDimension(R.dimen.h_126));
        setY(getY() + (int) getResources().getDimension(R.dimen.h_122));
        // The caller's event object is changed to ACTION_DOWN so that processMotionEvent resets
        // isOutside for the new long press.
        event.setAction(MotionEvent.ACTION_DOWN);
        processMotionEvent(event);
    }


    public void setDragEventListener(DragEventListener dragEventListener) {
        this.dragEventListener = dragEventListener;
    }

    public interface DragEventListener{

        void onClick();

        void onLongClick();

        void onClose();
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }

    public void setOnDragEventLongClickListener(DragEventLongClickListener onDragEventLongClickListener) {
        this.onDragEventLongClickListener = onDragEventLongClickListener;
    }

    public interface DragEventLongClickListener {
        /**
         * Centre in screen pixels with start and end radius. Start goes from 0 to the corner
         * distance, and cancel goes the other way.
         */
        void startLongClick(int x, int y, float startRadius, float endRadius);

        void cancleLongClick(int x, int y, float startRadius, float endRadius);

        void finishLongClick();
    }

    public View getBtnView(){
        return imvBtn;
    }

    public void setAddImage(int btnImgRes) {
        imvBtn.setImageResource(btnImgRes);
        // CENTER scaling draws the image at its own size without scaling it to the 50 dp button.
        imvBtn.setScaleType(ImageView.ScaleType.CENTER);

    }

    /**
     * Resizes the inner button and grows the container if the button is now larger. The container
     * never shrinks here. Layout params must already exist, meaning the view has been added to a
     * parent.
     */
    public void setAddBtnRadius(int btnW, int btnH) {
        addViewWidth = btnW;
        addViewHeight = btnH;

        imvBtn.getLayoutParams().width = addViewWidth;
        imvBtn.getLayoutParams().height = addViewHeight;

        if (addViewWidth > getLayoutParams().width || addViewHeight > getLayoutParams().height) {
            getLayoutParams().width = addViewWidth;
            getLayoutParams().height = addViewHeight;
        }
    }

    public void change2BatchAddBtn() {
    }

    public void change2BatchAddBtnFocuse() {
    }

    public void setAddBtnDragable(boolean isCanDrag) {
        this.isCanDrag = isCanDrag;
    }

    /**
     * Positions are absolute x/y in the parent and are stored as the default location.
     */
    public void setAddBtnLocation(float x, float y) {
        defaultX = x;
        defaultY = y;
        setX(defaultX);
        setY(defaultY);
        requestLayout();
    }

    /**
     * The image is switched back to the default before the theme bitmap is recycled, so the
     * ImageView no longer refers to a recycled bitmap.
     */
    public void resetRes() {
        if (imvBtn != null) {
            imvBtn.setImageResource(resId);
            if (mThemeBitmap != null) {
                mThemeBitmap.recycle();
                mThemeBitmap = null;
            }
        }
    }

    /**
     * The reference is kept so that resetRes can recycle this bitmap later.
     */
    public void setAddImage(Bitmap bitmap) {
        if (imvBtn != null) {
            this.mThemeBitmap = bitmap;
            imvBtn.setImageBitmap(mThemeBitmap);
        }
    }
}
