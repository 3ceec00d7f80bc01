/*
 * Drives a drag-and-drop gesture for one RecyclerView row. startDrag snapshots the pressed row
 * into an ImageView floating over a DragParentFrameLayout, slides in a delete target from the
 * bottom-right corner, and makes the parent send its dispatched touches to the anonymous listener
 * below. During ACTION_MOVE the snapshot follows the finger, rows it crosses are offered to
 * OnItemMoveListener.onMovePre, the outer list auto-scrolls near the edges, and overlap with the
 * delete target shrinks the snapshot. On release an animation runs and then calls onDelete or
 * onMoveEnd, after which clear() removes the overlay views and resets the drag fields a second
 * later. All drag state lives in instance fields that serve one drag at a time.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;

/**
 * Generic over the dragged item type T, which is handed back unchanged to the listener callbacks;
 * the only type check is for ScheduleEntity, and it only picks the delete target's label and icon.
 */
public class HomeItemTouchDragV2<T> {

    /**
     * Milliseconds used for most animations, for the delay before clear(), and as the debounce
     * window: startDrag ignores calls made within this long of lastDragTime.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Interval checked by isDirectionAction inside the touch listener.
     */
    private final int DIRECTION_TIME = 600;
    /**
     * Set to the add view's height in startDrag; half of it is the bottom margin that triggers
     * downward auto-scroll. With no add view it stays 0, so scrolling starts only once the
     * snapshot's bottom would pass the parent's bottom edge.
     */
    private int thresholdHeigth = 0;
    /**
     * Assigned in startDrag to one tenth of the parent's width.
     */
    private int thresholdWidth = 0;
    private OnItemMoveListener onItemMoveListener;

    /**
     * Raw screen coordinates of the previous touch event. startDrag resets them to 0, and 0 means
     * no previous event, so the first ACTION_MOVE only records a position without moving the
     * snapshot.
     */
    private float lastX;
    private float lastY;
    /**
     * Translation that places the snapshot exactly over its row. It is the spring-back target on
     * release and the base for the 30% row-change threshold, and it shifts by whole rows whenever
     * a move is accepted.
     */
    private float startX;
    private float startY;
    private ImageView mDragView;
    private RecyclerView.ViewHolder mDragHolder;
    private RecyclerView mRecyclerView;
    /**
     * isStartDrag makes the parent intercept touches; isUpDrag makes the listener ignore events
     * once a release or cancel animation has begun. Both stay set until one second after clear().
     */
    private boolean isStartDrag = false;
    private boolean isUpDrag = false;
    /**
     * fromPosition is the dragged item's current slot, advanced each time onMovePre accepts a
     * move; toPosition is the last row found under the finger, even if the move was refused.
     */
    private int fromPosition;
    private int toPosition;
    private T mDragSchedule;
    /**
     * Stamped when a release animation ends; startDrag compares against it for debouncing. The
     * reset in clear() does not touch it.
     */
    private long lastDragTime = 0;
    /**
     * Set only to 0 in this class, in startDrag and in the reset, and passed unchanged to
     * onMoveEnd and onDelete.
     */
    private int mPageNum = 0;
    /**
     * Adapter position at drag start; the end callbacks report this, not fromPosition.
     */
    private int mOldPosition;
    private DragParentFrameLayout mParent;
    private RecyclerView parentRecycleView;
    private Context context;
    private View mAddView;
    private View mDeleteView;
    private TextView tv_delete;
    private View flCircle;
    /**
     * True while the snapshot sits over the delete target, so the vibration and shrink fire only
     * when it enters and the restore only when it leaves.
     */
    private boolean isActionDelete = false;
    /**
     * Alpha passed to startDrag. With 0 the original row is hidden during the drag; with a
     * positive value it stays visible, is set to this alpha when a reorder is attempted, and goes
     * back to 1 in the end callbacks.
     */
    private float holderAlpha = 0;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Uses alpha 0, which hides the original row while the snapshot is dragged.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View addview, RecyclerView recyclerView, T dragSchedule, RecyclerView parentRecycleView, Context context) {
        startDrag(viewHolder, parent, addview, recyclerView, dragSchedule, parentRecycleView, context, 0);
    }

    /**
     * Sets up a drag: records positions, shows the delete target, moves the add view away, builds
     * the snapshot over the row and takes over the parent's touches. The parent and the row must
     * already be laid out, since their sizes and screen positions are read here.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View addview, RecyclerView recyclerView, T dragSchedule, RecyclerView parentRecycleView, Context context, float alpha) {
        // Debounce: a new drag is refused until 300 ms after the previous one ended.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = alpha;
        this.mDragHolder = viewHolder;
        this.mDragSchedule = dragSchedule;
        mOldPosition = viewHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = recyclerView;
        // Stops the RecyclerView's parent from intercepting, so the list does not scroll under the
        // finger; clear() releases this.
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }

        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        this.fromPosition = viewHolder.getAdapterPosition();
        this.toPosition = this.fromPosition;
        this.parentRecycleView = parentRecycleView;
        this.context = context;
        mAddView = addview;
        // A fresh delete target is inflated for every drag and added to the parent; clear()
        // removes it.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete_coomon, mParent, false);
        mParent.addView(mDeleteView);

        flCircle = mDeleteView.findViewById(R.id.flCircle);
        tv_delete = mDeleteView.findViewById(R.id.tv_delete_view);
        ImageView im_delete_icon = mDeleteView.findViewById(R.id.im_delete_icon);
        // A ScheduleEntity whose special type equals the literal "58" gets the hide text, icon and
        // circle background; every other item gets the delete text with the layout's own icon.
        if (mDragSchedule instanceof ScheduleEntity) {
            ScheduleEntity scheduleEntity = (ScheduleEntity) mDragSchedule;
            if ("58".equals(scheduleEntity.getSpecialtype())) {
                tv_delete.setText(StringUtils.getString(R.string.planPage_DragHide_txt));
                im_delete_icon.setImageResource(R.drawable.common_icon_hide_white);
                flCircle.setBackgroundResource(R.drawable.oval_636369);
            } else {
                tv_delete.setText(StringUtils.getString(R.string.planPage_Dragdel_txt));
            }
        } else {
            tv_delete.setText(StringUtils.getString(R.string.planPage_Dragdel_txt));
        }

        // Finds the Y where the delete target starts. It is the parent's height unless a MIUI bar
        // or a virtual navigation bar is reported; then it is screen height minus the parent's top
        // in the window, e.g. 2000 - 200 = 1800.
        int[] position = new int[2];
        mParent.getLocationInWindow(position);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenViewHeight = mParent.getHeight();
        boolean isMIUI = RomUtils.isMiui();
        if (isMIUI) {
            if (ScreenUtils.isHasMIUIBar(mParent.getContext())) {
                screenViewHeight = displayMetrics.heightPixels - position[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(mParent.getContext()) > 0) {
                screenViewHeight = displayMetrics.heightPixels - position[1];
            }
        }
        // Puts the delete target just outside the parent's bottom-right corner, then animates it
        // in. Its translation ends 160 dp left of the right edge and 160 dp up from the bottom: a
        // 1080 px wide parent with 160 dp = 480 px ends at translationX 600.
        float x = mParent.getWidth();
        float y = screenViewHeight;
        ViewCompat.setX(mDeleteView, x);
        ViewCompat.setY(mDeleteView, y);
        mDeleteView.animate().translationX(x - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        // The add view slides 160 dp right and down out of the way; addViewBack slides it back.
        if (mAddView != null) {
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160)).translationX(DpPxConvertUtil.dip2px(context, 160)).setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();
        }
        // The snapshot's background paints the RecyclerView's background, or white if there is
        // none, so transparent parts of the row bitmap are not see-through.
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        Drawable background = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                if (recyclerView.getBackground() != null) {
                    recyclerView.getBackground().draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        mDragView.setBackground(background);

        // The view is attached first so that it has layout params; width and height are then set
        // to the row's size and apply at the next layout.
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = mDragHolder.itemView.getWidth();
        layoutParams.height = mDragHolder.itemView.getHeight();
        // X and Y are zeroed, then the gap between the row's and the snapshot's screen positions
        // is added to the translation. A row at screen y 900 with the snapshot at y 300 gives
        // startY = 0 + 900 - 300 = 600.
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        int[] first = getLocationOnScreen(mDragHolder.itemView);
        int[] second = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + first[0] - second[0];
        startY = ViewCompat.getTranslationY(mDragView) + first[1] - second[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The row is drawn into its drawing cache, and the bitmap is made from that cache before
        // caching is turned off again.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setImageBitmap(bmp);
        mDragHolder.itemView.setDrawingCacheEnabled(false);

        if (mAddView != null) {
            thresholdHeigth = mAddView.getHeight();

        }
        thresholdWidth = mParent.getWidth() / 10;
        // From here on the parent passes its dispatched touches to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // With alpha 0 only the snapshot is visible; clear() makes the row visible again.
        if (alpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
        VibrateUtil.vibrate(context, 100);
    }


    /**
     * Handles every touch the parent forwards during a drag. MOVE drags and reorders; UP and
     * CANCEL animate to an end state and call the listener; any other action tears the drag down.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        private long directionTime = 0;

        // true once DIRECTION_TIME has passed since the first call; the timer then restarts
        private boolean isDirectionAction() {
            if (directionTime == 0) {
                directionTime = System.currentTimeMillis();
                return false;
            }
            if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
                directionTime = 0;
                return true;
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While a drag is active, every event is intercepted so that child views never receive
            // it.
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Once UP or CANCEL has started an end animation, later events are ignored until the
            // reset in clear().
            if (isUpDrag) {
                return;
            }
            switch (event.getActionMasked()) {
                // Secondary pointers are ignored, but the shared code after the switch still
                // records the raw position.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Skips the first move after startDrag, when no previous position has been
                    // recorded yet.
                    if (lastX != 0 && lastY != 0) {
                        // Moves by the raw delta: a finger going from raw y 800 to 812 adds 12 to
                        // the snapshot's translationY.
                        translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);

                        // On entering the delete zone the device vibrates, the snapshot shrinks to
                        // 40%, and the circle moves 15 px up and left.
                        if (isDelete(event)) {
                            if (!isActionDelete) {
                                VibrateUtil.vibrate(context, 100);
                                mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }
                            isActionDelete = true;
                        } else {
                            // On leaving the zone the scale and circle are restored; on that event
                            // no reorder is checked.
                            if (isActionDelete) {
                                mDragView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                            } else {
                                // Reorders only after the snapshot is more than 30% of its height
                                // from startY: with a 200 px snapshot, more than 60 px.
                                if (Math.abs(mDragView.getTranslationY() - startY) > mDragView
                                        .getHeight() * 0.3f) {

                                    RecyclerView.ViewHolder target = getTargetHolder(event);
                                    if (target != null) {
                                        toPosition = target.getAdapterPosition();
                                        if (toPosition != fromPosition && onItemMoveListener != null) {
                                            if (holderAlpha > 0) {
                                                mDragHolder.itemView.setAlpha(holderAlpha);
                                            }

                                            // The listener decides whether the move happens. On
                                            // true, startY and fromPosition move to the new slot;
                                            // on false nothing changes, and the same target is
                                            // offered again on later moves.
                                            boolean result = onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule);

                                            if (result) {
                                                if (fromPosition < toPosition) {
                                                    // Shifts startY by one row height per position moved, on the assumption
                                                    // that rows match the snapshot's height. The 30%
                                                    // threshold and the spring-back target then count
                                                    // from the new slot.
                                                    startY = startY + mDragView.getHeight() * (toPosition - fromPosition);
                                                } else {
                                                    // Upward move: startY goes up by one snapshot height
                                                    // per slot, e.g. from 5 to 3 it moves up two
                                                    // heights.
                                                    startY = startY - mDragView.getHeight() * (fromPosition - toPosition);
                                                }

                                                fromPosition = toPosition;
                                            }
                                        }
                                    }
                                }
                            }

                            isActionDelete = false;
                        }

                        // Auto-scrolls the outer list 15 px per move event, treating event
                        // coordinates as relative to the parent. It scrolls up while the finger is
                        // above the inner RecyclerView's top, and down while the snapshot's bottom
                        // is within half of thresholdHeigth of the parent's bottom.
                        int position[] = getLocationOnScreen(mParent);
                        int coordinateYRv[] = getLocationOnScreen(mRecyclerView);

                        if (event.getY() - (coordinateYRv[1] - position[1]) < 0) {
                            if (parentRecycleView != null) {
                                parentRecycleView.scrollBy(0, -15);
                            }
                        } else if ((mParent.getHeight() - event.getY() - mDragView.getHeight()) < (thresholdHeigth / 2)) {
                            if (parentRecycleView != null) {
                                parentRecycleView.scrollBy(0, 15);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.Log.i("HomeDrag", "MotionEvent.ACTION_UP");
                    // The add view slides back before anything else, even when no drag is active.
                    addViewBack();
                    // With no snapshot there is no drag to end; returning here also skips
                    // recording the position.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;
                    // The delete target slides back out to the parent's corner on every release.
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();

                    // Dropped on the delete target: the snapshot flies to the parent's
                    // bottom-right corner, and when that animation ends onDelete gets the starting
                    // position and clear() runs 300 ms later.
                    if (isDelete(event)) {
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (holderAlpha > 0) {
                                    mDragHolder.itemView.setAlpha(1);
                                }
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule);
                                }
                                // Stamped at the animation's end, so the debounce counts from when
                                // the gesture visibly finishes.
                                lastDragTime = System.currentTimeMillis();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);

                                // A ViewPropertyAnimator keeps its listener for later animations
                                // on the same view, so it is removed here to stop it firing again.
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    } else {
                        int position[] = getLocationOnScreen(mParent);
                        int coordinateYRv[] = getLocationOnScreen(mRecyclerView);

                        // Finds the row under the finger, offsetting by the RecyclerView's
                        // position inside the parent, as getTargetHolder does. Dropping on the
                        // adapter's last item is excluded and falls through to the spring-back.
                        View childViewUnder = mRecyclerView.findChildViewUnder(event.getX() - (coordinateYRv[0] - position[0]), event.getY() - (coordinateYRv[1] - position[1]));
                        if (childViewUnder != null) {
                            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(childViewUnder);
                            if (childViewHolder != null && childViewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] coordinate = new int[2];
                                childViewUnder.getLocationOnScreen(coordinate);
                                int coordinateY[] = getLocationOnScreen(childViewUnder);
                                int coordinateXDragView[] = getLocationOnScreen(mDragView);
                                // Snaps the snapshot onto the row under the finger by adding the
                                // screen-position gap to its translation, over 210 ms.
                                mDragView.animate()
                                        .translationX(ViewCompat.getTranslationX(mDragView) + coordinateY[0] - coordinateXDragView[0])
                                        .translationY(ViewCompat.getTranslationY(mDragView) + coordinateY[1] - coordinateXDragView[1])
                                        .setDuration(ANIMATION_TIME - 90)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {

                                                if (holderAlpha > 0) {
                                                    mDragHolder.itemView.setAlpha(1);
                                                }

                                                if (onItemMoveListener != null) {
                                                    // Reports the starting position and the last row
                                                    // found under the finger, which may differ from
                                                    // fromPosition when onMovePre refused the move.
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                                }
                                                lastDragTime = System.currentTimeMillis();
                                                if (mDragView == null) {
                                                    return;
                                                }
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        clear();
                                                    }
                                                }, ANIMATION_TIME);
                                                mDragView.animate().setListener(null);
                                            }
                                        }).start();
                                return;
                            }
                        }

                        // With no row to snap to, the snapshot springs back to startX/startY,
                        // which already counts any accepted moves, and onMoveEnd is still
                        // reported.
                        mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lastDragTime = System.currentTimeMillis();
                                if (mDragView == null) {
                                    return;
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                if (holderAlpha > 0) {
                                    mDragHolder.itemView.setAlpha(1);
                                }
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                }
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    }
                    break;
                // Cancel springs back the same way as a release with no target; the add view is
                // restored later by clear().
                case MotionEvent.ACTION_CANCEL:
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();

                    mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lastDragTime = System.currentTimeMillis();

                            if (mDragView != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                mDragView.animate().setListener(null);
                            }
                            if (holderAlpha > 0) {
                                mDragHolder.itemView.setAlpha(1);
                            }
                            if (onItemMoveListener != null) {
                                onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                            }

                        }
                    }).start();
                    break;
                // Any other masked action, ACTION_DOWN included, hides the delete target and
                // schedules clear() with no listener callback.
                default:
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Recorded for the next move's delta; the early returns above skip this.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };

    /**
     * Converts the event from parent coordinates to RecyclerView coordinates by subtracting the
     * list's on-screen offset from the parent's. With the parent at screen y 200 and the list at
     * 500, event y 700 becomes 400. Returns null when no child is under that point.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int position[] = getLocationOnScreen(mParent);
        int coordinateYRv[] = getLocationOnScreen(mRecyclerView);

        View childViewUnder = mRecyclerView.findChildViewUnder(event.getX() - (coordinateYRv[0] - position[0]), event.getY() - (coordinateYRv[1] - position[1]));
        if (childViewUnder != null) {
            return mRecyclerView.getChildViewHolder(childViewUnder);
        }

        return null;

    }

    /**
     * Runs the delayed clear() and the field reset on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Removes the snapshot and delete target, restores the row and releases the parent's intercept
     * right away. The field reset waits 1000 ms, so for that second isStartDrag and isUpDrag still
     * hold and touches stay intercepted and ignored.
     */
    private void clear() {
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            LogUtil.Log.i("HomeDrag", "mDragView.clear");
            mParent.requestLayout();
        }
        if (mRecyclerView != null && mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }

        if(mDragHolder!=null){
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        if (handler != null) {
            // The reset leaves positions, lastDragTime and mRecyclerView alone; startDrag assigns
            // them again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isStartDrag = false;
                    isUpDrag = false;
                    mPageNum = 0;
                    mDragHolder = null;
                    mDragSchedule = null;
                    mDragView = null;
                    mParent = null;
                    mAddView = null;
                    mDeleteView = null;
                }
            }, 1000);
        }

    }

    /**
     * Animates the add view back only when both its X and Y translations are non-zero, which is
     * the state startDrag leaves it in; without an add view nothing happens.
     */
    private void addViewBack() {
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * Adds the offsets to the snapshot's current translation, so repeated move deltas add up to
     * the total finger travel.
     */
    private void translationTarget(float offsetX, float offsetY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + offsetX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + offsetY);
    }

    private int[] getLocationOnScreen(View view) {
        int coordinate[] = new int[2];
        view.getLocationOnScreen(coordinate);
        return coordinate;
    }

    /**
     * Callbacks through which the user of this class applies moves and deletions to its own data.
     */
    public interface OnItemMoveListener<T> {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * Called on a move event that has passed the 30% threshold over a row other than
         * fromPosition; return true to accept the move.
         */
        boolean onMovePre(int oldPosition, int position, T obj);

        /**
         * Called after a release that is not on the delete target, or after a cancel, with the
         * starting position and the last row under the finger.
         */
        void onMoveEnd(int oldPosition, int position, T obj, int pageNum);

        /**
         * Called after the delete fly-out, with the position the drag started from.
         */
        void onDelete(int position, int pageNum, T obj);
    }

    /**
     * Hit test for the delete zone, used only while the delete target is shown. It takes a point
     * 70% across and down the snapshot, e.g. (780, 1340) for a 400×200 snapshot at (500, 1200),
     * and a reference point from the delete target's position and width, and reports true when
     * they are less than 140 dp apart.
     */
    private boolean isDelete(MotionEvent event) {
        if (!mDeleteView.isShown()) {
            return false;
        }

        float dragX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
        float dragY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);

        float endX = mDeleteView.getX() + mDeleteView.getWidth();
        float endY = mDeleteView.getY() + mDeleteView.getWidth();


        //距离
        double distance = Math.sqrt(Math.pow(endX - dragX, 2) + Math.pow(endY - dragY, 2));
        return distance < DpPxConvertUtil.dip2pxFloat(140);
    }


}
