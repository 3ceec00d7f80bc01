/*
 * Lays out up to four child views as a 2×2 grid of quadrants and lets one quadrant grow to fill
 * the whole view, with an animation, while the other three fade out. Children come either from the
 * first four XML children or from an Adapter that inflates and binds one view per data item. While
 * a quadrant grows or shrinks, measure and layout keep each child's current bounds so the animator
 * alone moves it. A drag mode, started by startDrag, floats a bitmap copy of a list item over a
 * parent container and shows a delete target. During the drag, this view consumes all touch events
 * and reports reorders, drops and deletes to an OnDragListener.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TempQuadrantView extends ViewGroup {
    public static final int DURATION_TIME = 300;
    /**
     * Used both as the length of the open and close animations and as the lock window: open,
     * close, measure and layout all compare the current time with lastChangeTime against this
     * value.
     */
    private final int ANIMATION_TIME = 300;
    private ViewGroup mParent;
    private Adapter adapter;
    /**
     * The quadrant that is currently open, or null when the grid is closed; isOpen depends only on
     * this field.
     */
    private View lastView;
    /**
     * Index (0–3) of the open quadrant, or -1 once a close animation has ended.
     */
    private int lastPosition = -1;
    /**
     * Start time of the last open or close animation, in milliseconds.
     */
    private long lastChangeTime = 0;
    private View ltView, rtView, lbView, rbView;
    /**
     * Pixels taken off the width before it is halved, which leaves a gap of this size between the
     * left and right columns.
     */
    private int horizontalMargin;
    private boolean isDragging;//是否为拖动状态
    /**
     * A value of 0 in lastX and lastY means there is no earlier touch point yet, so the next MOVE
     * only records the point and does not move anything.
     */
    private float lastX;
    private float lastY;
    /**
     * Floating snapshot of the dragged item; it lives in mParent only while a drag is in progress.
     */
    private ImageView dragView;
    private View mAddView;
    private View mDeleteView;
    private View flCircle;
    /**
     * True while the drag view is over the delete target, so the vibration and shrink run once on
     * entry and the restore runs once on exit.
     */
    private boolean isActionDelete;
    /**
     * Top-left corner of the dragged item relative to mParent; startY shifts by one item height
     * after each reorder the listener accepts.
     */
    private int startX, startY;
    /**
     * Returns the open quadrant's index, or -1 when nothing is open.
     */
    public int getBigPosition(){
        return lastPosition;
    }

    public TempQuadrantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TempQuadrantView(Context context) {
        this(context, null);
    }

    public TempQuadrantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an adapter, init runs again on each measure until all four quadrant references are set.
        if (adapter == null && (ltView == null || rtView == null || lbView == null || rbView == null)) {
            init();
        }
        // Inside the animation window, each child is measured again at its current measured size,
        // so a layout request cannot snap a growing or shrinking quadrant back to its grid size.
        if (System.currentTimeMillis() - lastChangeTime <= ANIMATION_TIME) {
            List<View> views = allLayoutViews();
            for (int i = 0; i < views.size(); i++) {
                View itemView = views.get(i);
                itemView.measure(MeasureSpec.makeMeasureSpec(itemView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        } else {
            // Example: a width of 1000 with horizontalMargin 20 leaves 980, so each quadrant is
            // measured at 490 wide and at half the height.
            int width = MeasureSpec.getSize(widthMeasureSpec) - horizontalMargin;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY);
            if (isOpen()) {
                //有view打开，打开的view按父布局测量，其余按象限大小测量
                List<View> views = allLayoutViews();
                for (int i = 0; i < views.size(); i++) {
                    // The open quadrant gets the specs of this view itself so that it can fill the
                    // whole area; the others keep their quadrant size.
                    if (i == lastPosition) {
                        lastView.measure(widthMeasureSpec, heightMeasureSpec);
                    } else {
                        View view = views.get(i);
                        view.measure(childWidthSpec, childHeightSpec);
                    }
                }
            } else {
                measureChildren(childWidthSpec, childHeightSpec);
            }
        }

    }

    /**
     * Lays the view out again at the bounds it already has, so a layout pass leaves it wherever
     * the animator last put it.
     */
    private void defalueLayout(View view) {
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        view.layout(left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Inside the animation window, layout only keeps the current bounds; the animation's
        // update listener does the real placement.
        if (System.currentTimeMillis() - lastChangeTime <= ANIMATION_TIME) {
            //如果在动画进行中，此时的测量和onLayout与动画无关
            List<View> views = allLayoutViews();
            for (int j = 0; j < views.size(); j++) {
                defalueLayout(views.get(j));
            }
            return;
        }
        //如果不是动画进行中，则正常处理
        if (isOpen()) {

            //有View打开，则打开的view充满父布局
            List<View> views = allLayoutViews();
            for (View view : views) {
                if (view == lastView) {
                    view.layout(0, 0, getWidth(), getHeight());
                } else {
                    defalueLayout(view);
                }
            }
        } else {
            if (ltView != null) {
                ltView.layout(0, 0, ltView.getMeasuredWidth(), ltView.getMeasuredHeight());
            }
            if (rtView != null) {
                // Right-column children start at (width + margin) / 2. With a width of 1000 and a
                // margin of 20 this is 510, which leaves a 20 px gap after the left column, which
                // ends at 490.
                rtView.layout((width + horizontalMargin) / 2, 0, (width + horizontalMargin) / 2 + rtView.getMeasuredWidth(), rtView.getMeasuredHeight());
            }
            if (lbView != null) {
                // Bottom-row children start at half the measured height; the row has no vertical
                // gap.
                lbView.layout(0, height / 2, lbView.getMeasuredWidth(), height / 2 + lbView.getMeasuredHeight());
            }
            if (rbView != null) {
                rbView.layout((width + horizontalMargin) / 2, height / 2, (width + horizontalMargin) / 2 + rbView.getMeasuredWidth(), height / 2 + rbView.getMeasuredHeight());
            }
        }
    }

    /**
     * Collects or builds the four quadrant views. Without an adapter it takes children 0–3 and
     * gets null for any that are missing. With an adapter it rebuilds all children from the data.
     */
    private void init() {


        if (adapter == null) {
            ltView = getChildAt(0);
            rtView = getChildAt(1);
            lbView = getChildAt(2);
            rbView = getChildAt(3);
        } else {
            // Both the view tree and the adapter's view list are cleared first, so initChildView
            // can append exactly one view per quadrant and list index i matches quadrant i.
            removeAllViews();
            adapter.getChileViews().clear();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                // Only the first four data items get a view; any further items are ignored.
                if (i < 4) {
                    View chileView = adapter.initChildView(i, this);

                    switch (i) {
                        case 0:
                            updatePosition(ltView, chileView);
                            ltView = chileView;
                            break;
                        case 1:
                            updatePosition(rtView, chileView);
                            rtView = chileView;
                            break;
                        case 2:
                            updatePosition(lbView, chileView);
                            lbView = chileView;
                            break;
                        case 3:
                            updatePosition(rbView, chileView);
                            rbView = chileView;
                            break;
                    }
                    addView(chileView);
                }
            }
            // lastView may have been replaced through updatePosition, and moving it to the top of
            // the drawing order keeps it above the other quadrants so it gets the touches.
            if (lastView != null) {
                //保证最后一个点击事件能点上去
                bringChildToFront(lastView);
            }
        }


    }

    /**
     * Gives the new view the bounds of the view it replaces. If the replaced view was the open
     * one, lastView is moved to the new view so the grid stays open.
     */
    private void updatePosition(View old, View newView) {
        if (old != null) {
            if (old == lastView) {
                lastView = newView;
            }
            newView.layout(old.getLeft(), old.getTop(), old.getRight(), old.getBottom());
        }
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public View getAdapterView(int i) {
        if (adapter != null) {
            // Indexes the adapter's live view list; an index past the views that exist throws.
            return (View) adapter.getChileViews().get(i);
        }
        return null;
    }

    /**
     * With an adapter this is the adapter's own list and not a copy. Without one, it is a new
     * four-item list in the order top-left, top-right, bottom-left, bottom-right, and any of its
     * entries may be null.
     */
    public List<View> allLayoutViews() {
        if (adapter != null) {
            return adapter.getChileViews();
        } else {
            ArrayList<View> views = new ArrayList<>();
            views.add(ltView);
            views.add(rtView);
            views.add(lbView);
            views.add(rbView);
            return views;
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void openView(int position) {
        openView(position, null, null);
    }

    /**
     * Does nothing if a quadrant is already open or an open or close started less than
     * ANIMATION_TIME ago. Otherwise it grows the chosen quadrant from its corner to full size,
     * fades the others and marks it as open.
     */
    public void openView(int position, Animator.AnimatorListener listener, ValueAnimator.AnimatorUpdateListener updateListener) {
        setLayerType(LAYER_TYPE_NONE, null);
        if (!isOpen()) {
            if (System.currentTimeMillis() - lastChangeTime < ANIMATION_TIME) {
                //在动画期间，禁用点击
                return;
            }
            View chileView = getViewByPosition(position);
            // The animated value runs from 1 (quadrant size) to 2 (full size); compate maps it to
            // pixels.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 2f);
            valueAnimator.setDuration(ANIMATION_TIME);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // With a width of 1000 and a margin of 20, the quadrant width is 490; at value
                    // 1.5, compate gives 980 − 1000 + 510 × 1.5 = 745, halfway between 490 and
                    // 1000.
                    int currentWidth = compate(value, getWidth(), getWidth() / 2 - horizontalMargin / 2);
                    int curruntHeight = compate(value, getHeight(), getHeight() / 2);
                    switch (position) {
                        case 0:
                            chileView.layout(0, 0, currentWidth, curruntHeight);
                            break;
                        case 1:
                            // Right-hand quadrants grow leftward: the right edge stays at
                            // getWidth() and the left edge moves.
                            chileView.layout(getWidth() - currentWidth, 0, getWidth()  , curruntHeight);
                            break;
                        case 2:
                            chileView.layout(0, getHeight() - curruntHeight, currentWidth, getHeight());
                            break;
                        case 3:
                            chileView.layout(getWidth() - currentWidth, getHeight() - curruntHeight, getWidth()  , getHeight());
                            break;
                    }
                    // Measures the child again at its new bounds so that its own children lay out
                    // at the current animated size.
                    moveMeasure(chileView);

                }
            });
            if (updateListener != null) {
                valueAnimator.addUpdateListener(updateListener);
            }
            if (listener != null) {
                valueAnimator.addListener(listener);
            }
            valueAnimator.start();
            disappearOtherViewsExceptPosition(position);

            // State is set right after start(). lastChangeTime opens the window in which measure
            // and layout keep the animated bounds, and lastView makes isOpen true at once.
            bringChildToFront(chileView);
            lastView = chileView;
            lastPosition = position;
            lastChangeTime = System.currentTimeMillis();
            lastView.findViewById(R.id.round_line_view).setVisibility(GONE);
        }
    }

    public View getChileView(int position) {
        return getAdapter().getChileView(position);
    }

    public void close() {
        close(null, null);
    }

    public void close(Animator.AnimatorListener listener, ValueAnimator.AnimatorUpdateListener updateListener) {
        setLayerType(LAYER_TYPE_NONE, null);
        if (isOpen()) {
            // Calls that arrive while an animation is still running are dropped.
            if (System.currentTimeMillis() - lastChangeTime < ANIMATION_TIME) {
                //在动画期间，禁用点击
                return;
            }

            // If the open quadrant's list uses QuadrantBigAdapter, that adapter is told before the
            // shrink starts.
            RecyclerView.Adapter listAdapter = getCurrentListAdapter();
            if (listAdapter instanceof QuadrantBigAdapter) {
                ((QuadrantBigAdapter) listAdapter).setData2Close();
            }
            lastView.findViewById(R.id.round_line_view).setVisibility(GONE);
            final View chileView = lastView;
            final int right = chileView.getRight();
            final int bottom = chileView.getBottom();
            final int left = chileView.getLeft();
            final int top = chileView.getTop();
            // Runs from 2 back to 1, the reverse of the open animation, using the same corner
            // anchoring.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(2f, 1f);
            valueAnimator.setDuration(ANIMATION_TIME);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int currentWidth = compate(value, getWidth(), getWidth() / 2 - horizontalMargin / 2);
                    int curruntHeight = compate(value, getHeight(), getHeight() / 2);
                    // lastPosition is still valid here, because it is only cleared in
                    // onAnimationEnd.
                    switch (lastPosition) {
                        case 0:
                            chileView.layout(0, 0, currentWidth, curruntHeight);
                            break;
                        case 1:
                            chileView.layout(getWidth() - currentWidth, 0, getWidth(), curruntHeight);
                            break;
                        case 2:
                            chileView.layout(0, getHeight() - curruntHeight, currentWidth, getHeight());
                            break;
                        case 3:
                            chileView.layout(getWidth() - currentWidth, getHeight() - curruntHeight, getWidth(), getHeight());
                            break;
                    }
                    moveMeasure(chileView);
                }
            });
            if (updateListener != null) {
                valueAnimator.addUpdateListener(updateListener);
            }
            // The open state is only cleared when the shrink ends, so isOpen stays true, and
            // further close calls are still treated as closing, until then.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lastView = null;
                    lastPosition = -1;


                }
            });
            if (listener != null) {
                valueAnimator.addListener(listener);
            }
            valueAnimator.start();
            // This must run before the end listener clears lastPosition, so the correct three
            // quadrants fade back in.
            appearOtherViewsExceptPosition(lastPosition);
            lastChangeTime = System.currentTimeMillis();
        }
    }


    private void moveMeasure(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(view.getRight() - view.getLeft(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.getBottom() - view.getTop(), MeasureSpec.EXACTLY));
    }

    public boolean isOpen() {
        return lastView != null;
    }

    /**
     * Indexes 0–3 map to the quadrant fields; any other index falls back to the child at that
     * index.
     */
    private View getViewByPosition(int position) {
        View view = null;
        switch (position) {
            case 0:
                view = ltView;
                break;
            case 1:
                view = rtView;
                break;
            case 2:
                view = lbView;
                break;
            case 3:
                view = rbView;
                break;
            default:
                view = getChildAt(position);
                break;
        }
        return view;
    }

    /**
     * Returns the three quadrants other than the given one, or an empty list for an index outside
     * 0–3.
     */
    private List<View> getOtherViewsExceptPosition(int position) {
        List<View> otherViews = new ArrayList<>(3);
        switch (position) {
            case 0:
                otherViews.add(rtView);
                otherViews.add(lbView);
                otherViews.add(rbView);
                break;
            case 1:
                otherViews.add(ltView);
                otherViews.add(lbView);
                otherViews.add(rbView);
                break;
            case 2:
                otherViews.add(ltView);
                otherViews.add(rtView);
                otherViews.add(rbView);
                break;
            case 3:
                otherViews.add(ltView);
                otherViews.add(rtView);
                otherViews.add(lbView);
                break;
        }
        return otherViews;
    }

    /**
     * Rebuilds the children from the new adapter at once instead of waiting for the next measure.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        init();
        invalidate();
    }

    private View itemView;
    /**
     * Current list position of the dragged item; it is updated after each reorder the listener
     * accepts.
     */
    private int startPosition;
    /**
     * Index of the quadrant in which the drag began, used when the grid is closed.
     */
    private int smallStartPosition;
    private OnDragListener onDragListener;
    /**
     * Adapter position of the item when the drag began.
     */
    private int mOldPosition;


    /**
     * Starts a drag for the given list item. It slides the add view out, adds a delete target and
     * a bitmap copy of the item to mParent, hides the real item, and from then on
     * dispatchTouchEvent handles every event until UP or CANCEL.
     */
    public void startDrag(BaseViewHolder viewHolder, View mAddView, ViewGroup mParent, OnDragListener listener) {
        if (viewHolder == null) {
            return;
        }
        this.mAddView = mAddView;
        hideAddView();
        this.mParent = mParent;
        lastX = 0;
        lastY = 0;
        // Stops ancestors from taking the gesture, such as a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        isDragging = true;
        mDeleteView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_drag_touch_delete, this, false);
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);

        int[] loParent = new int[2];
        mParent.getLocationOnScreen(loParent);
        mOldPosition = viewHolder.getAdapterPosition();
        DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
        // The starting y of the delete target is the parent's height. When a navigation bar is
        // detected, it is the screen height minus the parent's top instead, so the target begins
        // below the visible area.
        int heightPixels = mParent.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(getContext())) {
                heightPixels = dm.heightPixels - loParent[1];
            }
        } else {
            int virtualBarHeigh = ScreenUtils.getVirtualBarHeigh(getContext());
            if (virtualBarHeigh > 0) {
                heightPixels = dm.heightPixels - loParent[1];
            }

        }
        ViewCompat.setX(mDeleteView, dm.widthPixels - loParent[0]);
        ViewCompat.setY(mDeleteView, heightPixels);
        // Slides the delete target in so that it sits 160 dp in from the parent's right and bottom
        // edges.
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();

        dragView = new ImageView(getContext());
        dragView.setLayoutParams(new ViewGroup.LayoutParams(viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight()));
        // Draws the item's drawing cache into a new ARGB_8888 bitmap of the item's size. If there
        // is no cache, the drag view stays empty but is still added.
        viewHolder.itemView.setDrawingCacheEnabled(true);
        viewHolder.itemView.buildDrawingCache();
        Bitmap cache = viewHolder.itemView.getDrawingCache();
        Canvas canvas = new Canvas();
        Bitmap testBit = Bitmap.createBitmap(viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(testBit);
        Paint pait = new Paint();
        pait.setFilterBitmap(true);
        if (cache != null) {
            canvas.drawBitmap(cache, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), pait);

            viewHolder.itemView.destroyDrawingCache();
            dragView.setImageBitmap(testBit);
            dragView.setBackgroundColor(Color.WHITE);

        }


        int[] lo = new int[2];
        viewHolder.itemView.getLocationOnScreen(lo);

        int[] lp2 = new int[2];
        mParent.getLocationOnScreen(lp2);

        // The item's screen position minus the parent's screen position gives the drag view's
        // start point inside mParent.
        startX = lo[0] - lp2[0];
        startY = lo[1] - lp2[1];
        ViewCompat.setX(dragView, startX);
        ViewCompat.setY(dragView, startY);

        if (null != listener) {
            this.onDragListener = listener;

            // Finds the quadrant 10 dp above the item's top-left corner. findChildViewPosition
            // returns 0 when no quadrant contains that point.
            smallStartPosition = findChildViewPosition(startX, startY - (int) Utils.dp2px(getContext(), 10));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dragView.setElevation(3);
        }
        mParent.addView(dragView);
        // The real item only becomes invisible, so it keeps its space in the list while the copy
        // is dragged.
        viewHolder.itemView.setVisibility(INVISIBLE);
        this.itemView = viewHolder.itemView;
        startPosition = viewHolder.getAdapterPosition();

    }


    /**
     * 是否开启全面屏手势
     */
    public boolean isFullWindow() {
        // Reads a global system setting, defaulting to 0 when it is absent; any nonzero value
        // counts as on.
        int isFullWindow = Settings.Global.getInt(getContext().getContentResolver(),
                "force_fsg_nav_bar", 0);
        return isFullWindow != 0;
    }

    private void translationTarget(float x, float y) {
        ViewCompat.setTranslationX(dragView, ViewCompat.getTranslationX(dragView) + x);
        ViewCompat.setTranslationY(dragView, ViewCompat.getTranslationY(dragView) + y);
    }

    /**
     * Moves the add view 160 dp down and to the right, out of the way of the drag.
     */
    private void hideAddView() {
        if (null != mAddView) {
            mAddView.animate()
                    .translationY(DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                    .translationX(DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
    }

    private void showAddView() {
        // The add view only animates back when it was moved on both axes.
        if (null != mAddView && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate()
                    .translationY(0)
                    .translationX(0)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Returns the index of the first quadrant whose bounds, shifted by its translation, contain
     * the point, or 0 when none does.
     */
    private int findChildViewPosition(float touchX, float touchY) {
        List<View> viewList = allLayoutViews();
        for (int i = 0; i < viewList.size(); i++) {
            if (isnside(viewList.get(i), touchX, touchY)) {
                return i;
            }
        }
        return 0;
    }

    private boolean isnside(View view, float x, float y) {
        float tx = ViewCompat.getTranslationX(view);
        float ty = ViewCompat.getTranslationY(view);
        if (x >= view.getLeft() + tx && x <= view.getRight() + tx) {
            if (y >= view.getTop() + ty && y <= view.getBottom() + ty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While dragging, every event is consumed here and children get none.
        if (isDragging) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first MOVE after startDrag only records the point, because both values
                    // are still 0.
                    if (lastX != 0 && lastY != 0) {
                        // Moves the copy by the finger's change since the last event.
                        dragView.setX(ev.getX() - lastX + dragView.getX());
                        dragView.setY(ev.getY() - lastY + dragView.getY());
                        if (isDelete(ev)) {
                            if (!isActionDelete) {
                                ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 100);
                                dragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }
                            isActionDelete = true;
                        } else {
                            if (isActionDelete) {
                                dragView.animate().scaleX(1).scaleY(1).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();

                            } else if (Math.abs(dragView.getTranslationY() - startY) > dragView.getHeight() * 0.3f) {
                                RecyclerView.ViewHolder viewHolder = getTargetHolder(ev);
                                if (viewHolder != null) {
                                    int newPosition = viewHolder.getAdapterPosition();
                                    if (newPosition != startPosition) {
                                        if (null != onDragListener && onDragListener.onMovePre(startPosition, newPosition)) {
                                            if (startPosition < newPosition) {
                                                // Moves the reference point by one item height in
                                                // the drag direction, so the next swap again needs a
                                                // further 30% move.
                                                startY = startY + dragView.getHeight();
                                            } else {
                                                startY = startY - dragView.getHeight();
                                            }
                                            startPosition = newPosition;
                                        }
                                    }
                                }
                            }

                            isActionDelete = false;
                        }
                        // When a quadrant is open, dragging near the top of its list scrolls it up
                        // by 15 px per event, and dragging within one item height of the parent's
                        // bottom scrolls it down by 15 px per event.
                        if (lastView != null) {
                            RecyclerView rv = lastView.findViewById(R.id.recyclerView);
                            if (rv != null) {
                                int[] loParent = getLocationOnScreen(mParent);
                                int[] loRv = getLocationOnScreen(rv);
                                int scrollY = loRv[1] - loParent[1];
                                float newY = ev.getY() - scrollY;
                                if (newY < 0) {
                                    //说明需要向上滚动
                                    if (rv != null) {
                                        rv.scrollBy(0, -15);
                                    }
                                } else {
                                    // Example: with a parent height of 1000, an item height of 100
                                    // and a finger at y 950, 1000 − 950 − 100 = −50 < 0, so the
                                    // list scrolls down.
                                    float heightThreshold = mParent.getHeight() - ev.getY();
                                    float v = heightThreshold - dragView.getHeight();
                                    if (v < 0&&rv!=null) {
                                        rv.scrollBy(0, 15);
                                    }
                                }
                            }
                        }

                    }
                    lastX = ev.getX();
                    lastY = ev.getY();
                    return true;
                case MotionEvent.ACTION_DOWN:
                    // Offsets the copy by the touch point and records it as the last point for the
                    // next MOVE.
                    dragView.setX(ev.getX() + dragView.getX());
                    dragView.setY(ev.getY() + dragView.getY());
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastX = ev.getX();
                    lastY = ev.getY();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                // Ends the drag: it resolves the drop, restores the hidden item and the add view,
                // removes both helper views and resets all drag state.
                case MotionEvent.ACTION_UP:
                    showAddView();
                    mDeleteView.animate().translationX(getWidth()).translationY(getHeight()).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
                    // This is checked before the drag view is removed, since isDelete reads its
                    // position.
                    // A cancelled touch is no drop: it deletes nothing and keeps the item in its quadrant.
                    if (ev.getAction() == MotionEvent.ACTION_UP && isDelete(ev)) {
                        if (null != onDragListener) {
                            onDragListener.onDelete(startPosition);
                        }
                    } else {
                        // When open, the drop reports the list move from the original position to
                        // the last accepted position. When closed, it reports a quadrant move; a
                        // CANCEL passes the start quadrant as the target.
                        if (null != onDragListener) {
                            if (isOpen()) {
                                onDragListener.onDragUp(mOldPosition, startPosition);
                            } else {
                                int targetPosition = ev.getAction() == MotionEvent.ACTION_UP ? findChildViewPosition(ev.getX(), ev.getY()) : smallStartPosition;
                                onDragListener.onDragUp(smallStartPosition,targetPosition);
                            }

                        }
                    }

                    if (null != itemView) {
                        itemView.setVisibility(VISIBLE);
                    }
                    mParent.removeView(mDeleteView);
                    mParent.removeView(dragView);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    dragView = null;
                    isDragging = false;
                    lastX = 0;
                    lastY = 0;
                    // Resetting the listener and positions to 0 means a later drag starts from
                    // fresh state given by the next startDrag.
                    startPosition = 0;
                    smallStartPosition = 0;
                    mOldPosition = 0;
                    onDragListener = null;
                    break;
            }
            lastX = ev.getX();
            lastY = ev.getY();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only counts when the delete target is on screen. It compares a point 70% across and down the
     * copy with the target's bottom-right corner.
     */
    private boolean isDelete(MotionEvent event) {
        if (mDeleteView.isShown()) {
            float ix = (float) (dragView.getX() + dragView.getWidth() * 0.7);
            float iy = (float) (dragView.getY() + dragView.getHeight() * 0.7);
            float tx = mDeleteView.getX() + mDeleteView.getWidth();
            float ty = mDeleteView.getY() + mDeleteView.getWidth();
            double distance = Math.sqrt(Math.pow((tx - ix), 2) + Math.pow((ty - iy), 2));
            // A distance under 140 dp counts as over the delete target; for example, a distance of
            // 100 dp returns true.
            return distance < DpPxConvertUtil.dip2pxFloat(140);

        }
        return false;
    }

    /**
     * 数据适配器
     *
     * @param <T>
     */
    public static abstract class Adapter<T> {
        /**
         * 象限view数据集合
         */
        private List<T> datas;
        /**
         * 象限view集合
         */
        private ArrayList<View> chileViews = new ArrayList<>();

        /**
         * The list is kept as passed, so later changes to it are seen on the next bind.
         */
        public Adapter(List<T> datas) {
            this.datas = datas;
        }

        /**
         * Fills a quadrant view with the data for its position; it is called on first inflation
         * and on each data-change notification.
         */
        public abstract void convert(View child, int position, T data);

        /**
         * Layout resource inflated for every quadrant view.
         */
        public abstract int inflateViewRes();

        /**
         * 初始化Child View
         *
         * @param position 位置
         * @param parent   父容器
         */
        public View initChildView(int position, ViewGroup parent) {
            // Inflates without attaching, binds the data, then appends the view, so the view's
            // index in chileViews is its position only if the list was cleared before.
            View view = LayoutInflater.from(parent.getContext()).inflate(inflateViewRes(), parent, false);
            convert(view, position, getDatas().get(position));
            chileViews.add(view);
            return view;
        }

        public List<T> getDatas() {
            return datas;
        }

        /**
         * Replaces the data and binds the new data into the existing views; no views are added or
         * removed. The new list needs at least as many items as there are views.
         */
        public void setDatas(List<T> datas) {
            this.datas = datas;
            notifiyDataChange();
        }

        protected <V extends View> V getViewById(View view, int viewId) {
            return view.findViewById(viewId);
        }

        /**
         * Binds the data at this position into the view already at the same index.
         */
        public void notifiyDataChange(int position) {
            View child = chileViews.get(position);
            convert(child, position, datas.get(position));
        }

        public void notifiyDataChange() {
            for (int i = 0; i < chileViews.size(); i++) {
                notifiyDataChange(i);
            }
        }

        public ArrayList<View> getChileViews() {
            return chileViews;
        }

        public View getChileView(int position) {
            return chileViews.get(position);
        }
    }

    private void disappearOtherViewsExceptPosition(int position) {
        List<View> otherViews = getOtherViewsExceptPosition(position);
        for (View otherChild : otherViews) {
            // Three keyframes spaced evenly over 300 ms reach 0 at the midpoint, so the fade is
            // done after 150 ms and then holds.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(otherChild, "alpha", 1f, 0f, 0f);
            translationY.setDuration(ANIMATION_TIME);
            translationY.start();
        }
    }

    private void appearOtherViewsExceptPosition(int position) {
        List<View> otherViews = getOtherViewsExceptPosition(position);
        for (View otherChild : otherViews) {
            // Mirrors the fade-out: fully visible after 150 ms, then holds at 1.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(otherChild, "alpha", 0f, 1f, 1f);
            translationY.setDuration(ANIMATION_TIME);
            translationY.start();
        }
    }


    /**
     * Callbacks for a drag. onMovePre returns true to accept a reorder, which lets the view update
     * its tracked position; onDelete and onDragUp are called once when the finger lifts.
     */
    public interface OnDragListener {
        boolean onMovePre(int oldPosition, int newPosition);

        void onDelete(int startPosition);

        void onDragUp(int oldPosition, int targetPosition);
    }

    /**
     * Finds the list item under the finger in the open quadrant's RecyclerView, or null when
     * nothing is open, there is no list, or no item is under the finger.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        if (null == lastView) {
            return null;
        }
        RecyclerView rv = lastView.findViewById(R.id.recyclerView);
        if (rv == null) {
            return null;
        }
        int[] loParent = getLocationOnScreen(mParent);
        int[] loRv = getLocationOnScreen(rv);
        int scrollX = loRv[0] - loParent[0];
        int scrollY = loRv[1] - loParent[1];
        // Subtracts the list's offset from mParent on screen to turn event coordinates into the
        // list's own coordinates.
        float targetX = event.getX() - scrollX;
        float targetY = event.getY() - scrollY;
        View childView = rv.findChildViewUnder(targetX, targetY);
        if (null != childView) {
            return rv.getChildViewHolder(childView);
        }
        return null;
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Returns the adapter of the open quadrant's list, or null when no quadrant is open or it has
     * no list.
     */
    public RecyclerView.Adapter getCurrentListAdapter() {
        if (null == lastView) {
            return null;
        }
        RecyclerView rv = lastView.findViewById(R.id.recyclerView);
        if (rv == null) {
            return null;
        }
        return rv.getAdapter();
    }

    /**
     * Linear interpolation that gives b at value 1 and a at value 2: at 1, 2b − a + (a − b) = b;
     * at 2, 2b − a + 2(a − b) = a.
     */
    private  int compate(float value, int a, int b) {
        return (int) (b * 2 - a + ((a - b) * value));
    }


    private int computeRreverseValue(float value, float a, float b, float c) {
        return (int) ((value - a) * (1 - b) / c);
    }
}
