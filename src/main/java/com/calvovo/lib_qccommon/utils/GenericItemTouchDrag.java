/*
 * Drags a RecyclerView item as a floating snapshot and either reorders it or drops it on a delete
 * target. startDrag copies the item into an ImageView laid over it inside the given
 * DragParentFrameLayout, slides a delete view in from the bottom-right corner and the optional add
 * view out, and routes the parent's touches to mOnItemTouchListener. Each move shifts the snapshot
 * by the finger's raw delta, checks how close it is to the delete view, asks the listener through
 * onMovePre to reorder when the snapshot passes another item, and scrolls the list near the top
 * and bottom edges. On up or cancel the snapshot animates to the delete corner, a target child or
 * its rest slot, the listener gets onDelete or onMoveEnd, and clear removes the overlays. The
 * fields are shared drag state; isStartDrag, isUpDrag and lastDragTime keep a new drag from
 * starting until the previous one is reset.
 */
package com.calvovo.lib_qccommon.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;

/**
 * T is the caller's data item for the dragged row; it is held only to be handed back to the
 * listener.
 */
public class GenericItemTouchDrag<T> {

    /**
     * Used as the length of most animations, as the delay before clear() after a drop, and as the
     * minimum gap between the end of one drop and the next startDrag.
     */
    private final int ANIMATION_TIME = 300;

    private final int DIRECTION_TIME = 600;

    private RecyclerView mRecyclerView;

    private OnItemMoveListener<T> onItemMoveListener;

    /**
     * Container that holds the snapshot and the delete view while a drag runs; its touch dispatch
     * is pointed at mOnItemTouchListener.
     */
    private DragParentFrameLayout mParent;

    /**
     * Edge band for auto-scroll, in pixels. startDrag first sets it to the add view's height and
     * then to the dragged item's height. The top band uses the full value and the bottom band half
     * of it.
     */
    private int thresholdHeigth = 0;

    private int thresholdWidth = 0;

    /**
     * Snapshot overlay that follows the finger; it is null after the delayed reset in clear().
     */
    private ImageView mDragView;
    /**
     * Holder of the item being dragged; it is hidden or dimmed during the drag and shown at full
     * alpha again afterwards.
     */
    private RecyclerView.ViewHolder mDragHolder;
    private T mDataBean;

    /**
     * True from startDrag until one second after clear(). While true, new drags are refused and
     * the parent intercepts every touch.
     */
    private boolean isStartDrag = false;

    /**
     * Set on up or cancel so that further events are ignored while the drop animation and the
     * delayed clear run.
     */
    private boolean isUpDrag = false;

    /**
     * Inflated once for each drag and removed in clear(); it is the target tested by isDelete.
     */
    private View mDeleteView;
    /**
     * Part of the delete view that moves 15 px up and left while the snapshot is inside the delete
     * zone.
     */
    private View flCircle;

    /**
     * Raw screen coordinates of the previous event. 0 means there was no previous event, so the
     * first move only records its position.
     */
    private float lastX;
    private float lastY;
    /**
     * Snapshot translation of the slot the item currently rests in. Each accepted reorder shifts
     * it, and drops that don't land on a target return the snapshot here.
     */
    private float startX;
    private float startY;

    /**
     * fromPosition follows the dragged item's adapter position as onMovePre accepts moves.
     * toPosition is the last position the finger hovered over, even when the move was refused.
     */
    private int fromPosition;
    private int toPosition;

    /**
     * Time the last drop animation ended; startDrag ignores calls made within ANIMATION_TIME after
     * it.
     */
    private long lastDragTime = 0;

    /**
     * Reset to 0 here and passed unchanged to onMoveEnd and onDelete.
     */
    private int mPageNum = 0;

    private View mAddView;

    private Context context;

    /**
     * Whether the snapshot was inside the delete zone on the last move. The vibrate, shrink and
     * grow animations run only when this changes.
     */
    private boolean isActionDelete = false;
    private String locationString;
    /**
     * 0 hides the original item during the drag. A positive value instead dims it to this alpha
     * once a move is offered, and the item goes back to alpha 1 on drop.
     */
    private float holderAlpha = 0;

    /**
     * Adapter position at drag start; it is reported as the old position to both onMoveEnd and
     * onDelete.
     */
    private int mOldPosition;

    public void setOnItemMoveListener(OnItemMoveListener<T> onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * startDrag overwrites this with its own recyclerView argument.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Uses holderAlpha 0, so the original item is hidden while it is dragged, and no location
     * string.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, final DragParentFrameLayout parent, View addView, RecyclerView recyclerView, T dataBean, Context context) {
        startDrag(viewHolder, parent, addView, recyclerView, dataBean, context, 0, null);
    }

    /**
     * Needs views that are already laid out, because the snapshot size and the delete and add
     * offsets come from getWidth() and getHeight(). If a drag is in progress or just ended, it
     * returns without doing anything.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, final DragParentFrameLayout parent, View addView, RecyclerView recyclerView, T dataBean, Context context, float holderAlpha, String locationStrings) {
        // Ignores a new drag while the previous one has not been fully reset, or within 300 ms of
        // the last drop animation ending. That previous overlay is still removed by a clear()
        // posted 300 ms after that point.
        if (isStartDrag || System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = holderAlpha;
        this.mDragHolder = viewHolder;
        this.mDataBean = dataBean;
        this.mAddView = addView;
        mOldPosition = viewHolder.getAdapterPosition();
        isStartDrag = true;
        this.mParent = parent;
        mRecyclerView = recyclerView;
        // Keeps the list's ancestors from taking the gesture, for example a scrolling parent,
        // until clear() releases them.
        if (recyclerView.getParent() != null) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        //上一次触及的点的坐标
        lastX = 0f;
        lastY = 0f;
        mPageNum = 0;
        //开始和最后移动到的坐标
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = fromPosition;
        this.context = context;
        this.locationString = locationStrings;
        // Inflated with the parent only for layout params, then added on top so it draws above the
        // list.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        parent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        // heightPixels is the starting Y for the delete view, below the visible area. It uses the
        // parent's height unless a MIUI bar or a virtual navigation bar is reported. In that case
        // it uses the display height minus the parent's top in the window.
        int[] xy = new int[2];
        parent.getLocationInWindow(xy);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int heightPixels = parent.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(parent.getContext())) {
                heightPixels = dm.heightPixels - xy[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(parent.getContext()) > 0) {
                heightPixels = dm.heightPixels - xy[1];
            }
        }
        // The add view slides 160 dp right and down, out of the corner the delete view moves into;
        // addViewBack returns it.
        if (mAddView != null) {
            mAddView.animate()
                    .translationY(DpPxConvertUtil.dip2px(context, 160f))
                    .translationX(DpPxConvertUtil.dip2px(context, 160f))
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            thresholdHeigth = mAddView.getHeight();
        }

        // The delete view starts just past the parent's right and bottom edges. It then animates
        // its translation to 160 dp short of those edges, so its 160 dp corner shows.
        ViewCompat.setX(mDeleteView, parent.getWidth());
        ViewCompat.setY(mDeleteView, heightPixels);

        mDeleteView.animate()
                .translationX(parent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(parent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        // parent.addView gives the new ImageView default layout params; these are resized to the
        // item's size here and take effect on the next layout pass.
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        parent.addView(mDragView);
        ViewGroup.LayoutParams lp = mDragView.getLayoutParams();
        lp.width = mDragHolder.itemView.getWidth();
        lp.height = mDragHolder.itemView.getHeight();

        // The overlay translation is zeroed first, so the screen offsets below map item position
        // to overlay translation directly. For example, an item at screen (40, 500) and an overlay
        // at screen (0, 200) give a translation of (40, 300), which puts the snapshot exactly over
        // the item.
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);

        int[] mDragViewLocation = getLocationOnScreen(mDragHolder.itemView);
        int[] parentLocation = getLocationOnScreen(mDragView);

        float x = ViewCompat.getTranslationX(mDragView) + mDragViewLocation[0] - parentLocation[0];
        float y = ViewCompat.getTranslationY(mDragView) + mDragViewLocation[1] - parentLocation[1];

        startX = x;
        startY = y;

        ViewCompat.setTranslationX(mDragView, x);
        ViewCompat.setTranslationY(mDragView, y);

        // The snapshot is the item's drawing cache, stretched with FIT_XY to the overlay's size.
        viewHolder.itemView.setDrawingCacheEnabled(true);
        viewHolder.itemView.buildDrawingCache();
        mDragView.setScaleType(ImageView.ScaleType.FIT_XY);

        mDragView.setImageDrawable(new BitmapDrawable(viewHolder.itemView.getDrawingCache()));

        // Replaces the add view height set above, so the auto-scroll band equals one item's
        // height.
        thresholdHeigth = lp.height;
        thresholdWidth = parent.getWidth() / 10;
        // From here the parent routes touches to the listener, which drives the rest of the drag.
        parent.setOnDispatchTouchListener(mOnItemTouchListener);
        // With no dimming alpha, the real item is hidden so that only the floating snapshot is
        // seen.
        if (holderAlpha == 0){
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {

        private long directionTime = 0;

        /**
         * 判断是否在短时间内做左右状态的info移动
         *
         * @return
         */
        private boolean isDirectionAction() {
            if (directionTime == 0) {
                directionTime = System.currentTimeMillis();
                return false;
            } else {
                if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
                    directionTime = 0;
                    return true;
                }
                return false;
            }
        }

        // Measures the distance from a point 70% across and down the snapshot to a reference point
        // on the delete view, built from its right edge and its width. A drop counts as a delete
        // when that distance is under 140 dp. For example, a 200x100 snapshot at (100, 400) gives
        // (240, 470). Against (400, 600) the distance is about 206 px, which is under 420 px at
        // density 3, so the drop is a delete.
        private boolean isDelete(MotionEvent e) {
            if (!mDeleteView.isShown()) {
                return false;
            }
            float xPointLeft = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
            float yPointLeft = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
            float xPointRight = mDeleteView.getX() + mDeleteView.getWidth();
            float yPointRight = mDeleteView.getY() + mDeleteView.getWidth();
            double sqrLeft = Math.sqrt(Math.pow(xPointRight - xPointLeft, 2) + Math.pow(yPointRight - yPointLeft, 2));
            return sqrLeft < DpPxConvertUtil.dip2pxFloat(140f);
        }

        // Takes every event while a drag is active, so the children under the finger don't receive
        // it.
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent e) {
            // Once up or cancel has been handled, the rest of the gesture is dropped; lastX and
            // lastY are not updated.
            if (isUpDrag) {
                return;
            }
            switch (e.getActionMasked()) {
                // Extra fingers don't move the snapshot. The raw position recorded after the
                // switch is still that of the first pointer.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                // The move is skipped when either raw coordinate of the previous event was exactly
                // 0.
                case MotionEvent.ACTION_MOVE:
                    //第一次触发DOWN事件时获取
                    if (lastX != 0 && lastY != 0) {
                        //移动mDragView
                        translationTarget(e.getRawX() - lastX, (e.getRawY() - lastY));
                        //靠近删除区域时，删除
                        if (isDelete(e)) {
                            // The vibration and shrink happen only when the snapshot enters the
                            // zone, not on every move inside it.
                            if (!isActionDelete) {
                                VibrateUtil.vibrate(context, 100);
                                mDragView.animate()
                                        .scaleX(0.4f)
                                        .scaleY(0.4f)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setDuration(ANIMATION_TIME)
                                        .start();

                                flCircle.animate()
                                        .translationX(-15f)
                                        .translationY(-15f)
                                        .setDuration(100)
                                        .start();
                            }
                            isActionDelete = true;
                        } else {
                            // On leaving the zone the snapshot grows back. A reorder is not tried
                            // on this same event, because the else branch below runs only when the
                            // snapshot was already outside.
                            if (isActionDelete) {
                                mDragView.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setDuration(ANIMATION_TIME)
                                        .start();

                                flCircle.animate()
                                        .translationX(0)
                                        .translationY(0)
                                        .setDuration(100)
                                        .start();

                            } else {

                                // A reorder is tried only when the snapshot has moved more than
                                // 30% of its height from its rest slot. With a 200 px item that
                                // means more than 60 px up or down.
                                if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.3f) {
                                    RecyclerView.ViewHolder holder = getTargetHolder(e);
                                    if (holder != null) {
                                        toPosition = holder.getAdapterPosition();
                                        // Without a listener nothing is ever reordered. Hovering
                                        // over the item's own position does nothing.
                                        if (toPosition != fromPosition && onItemMoveListener != null) {
                                            // The original row is dimmed only in the mode that
                                            // keeps it visible.
                                            if (holderAlpha > 0f) {
                                                mDragHolder.itemView.setAlpha(holderAlpha);
                                            }
                                            // A true return means the listener moved the item.
                                            // startY then shifts one item height per position moved,
                                            // so the next 30% test and the return animation use
                                            // the new slot. A false return leaves fromPosition
                                            // unchanged, so the swap is retried on the next move.
                                            if (onItemMoveListener.onMovePre(fromPosition, toPosition, mDataBean)) {
                                                //需要变化位置，则设置startY
                                                if (fromPosition < toPosition) {
                                                    // For example, with a 200 px item moving from 2 to
                                                    // 4, startY grows by 400 px. The snapshot is then
                                                    // measured against slot 4.
                                                    startY = startY + mDragView.getHeight() * (toPosition - fromPosition);
                                                } else {
                                                    startY = startY - mDragView.getHeight() * (fromPosition - toPosition);
                                                }
                                                fromPosition = toPosition;
                                            }
                                        }
                                    }
                                }
                            }
                            // Any move outside the delete zone ends up with this flag cleared.
                            isActionDelete = false;
                        }
                        // Auto-scroll moves 15 px for each move event. It scrolls up while the
                        // finger's Y is within one item height of the top. It scrolls down while
                        // the space below the snapshot is under half that. For example, with a
                        // 2000 px parent, a 200 px item and Y at 1750, 2000 - 1750 - 200 = 50,
                        // which is under 100, so the list scrolls down.
                        if (e.getY() < thresholdHeigth) {
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollBy(0, -15);
                            }
                        } else if (mParent.getHeight() - e.getY() - mDragView.getHeight() < thresholdHeigth / 2) {
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollBy(0, 15);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.Log.i("HomeDrag", "MotionEvent.ACTION_UP");
                    // The add view is sent back before the check below, even if no snapshot
                    // exists.
                    addViewBack();
                    if (mDragView == null) {
                        return;
                    }
                    // Blocks the rest of this gesture while the snapshot animates to its final
                    // place.
                    isUpDrag = true;
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // On a delete the snapshot flies off the bottom-right corner. Only after that
                    // does the listener get onDelete with the drag's starting position.
                    if (isDelete(e)) {
                        mDragView.animate()
                                .translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(1.0f);
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete(mOldPosition, mPageNum, mDataBean);
                                        }
                                        // lastDragTime is stamped at the end of the animation, so
                                        // startDrag's 300 ms gate starts when the clear() below is
                                        // scheduled.
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // The view's animator keeps its listener, so it is removed
                                        // here; otherwise later animations on this view would run
                                        // the callback again.
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    } else {
                        // The event's coordinates are shifted by the list's offset inside the
                        // parent to get list coordinates. For example, a list 120 px below the
                        // parent's top turns Y 800 into 680.
                        int[] parentLocation = getLocationOnScreen(mParent);
                        int[] mRecyclerLocation = getLocationOnScreen(mRecyclerView);

                        View child = mRecyclerView.findChildViewUnder(e.getX() - (mRecyclerLocation[0] - parentLocation[0]), e.getY() - (mRecyclerLocation[1] - parentLocation[1]));
                        if (child != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
                            // A drop on any child except the adapter's last item slides the
                            // snapshot onto that child. A drop on the last item, or on no child,
                            // falls through to the return-to-slot animation below.
                            if (viewHolder != null && viewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] location = new int[2];
                                child.getLocationOnScreen(location);
                                int[] childLocation = getLocationOnScreen(child);
                                int[] mDragViewOnScreen = getLocationOnScreen(mDragView);
                                // Adding the child's screen offset from the snapshot to the
                                // current translation lines the snapshot up exactly with the
                                // child.
                                float dragViewX = ViewCompat.getTranslationX(mDragView);
                                float dragViewY = ViewCompat.getTranslationY(mDragView);
                                mDragView.animate()
                                        .translationX(dragViewX + childLocation[0] - mDragViewOnScreen[0])
                                        .translationY(dragViewY + childLocation[1] - mDragViewOnScreen[1])
                                        .setDuration(210)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (holderAlpha > 0f) {
                                                    mDragHolder.itemView.setAlpha(1.0f);
                                                }
                                                if (onItemMoveListener != null) {
                                                    // Reports the start position and the last hovered
                                                    // position, whether or not onMovePre accepted that
                                                    // move.
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDataBean, mPageNum);
                                                }
                                                lastDragTime = System.currentTimeMillis();
                                                mDragView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        clear();
                                                    }
                                                }, ANIMATION_TIME);
                                                mDragView.animate().setListener(null);
                                            }
                                        })
                                        .start();
                                // The early return also skips recording lastX and lastY, which is
                                // harmless because isUpDrag now blocks further events.
                                return;
                            }
                        }
                        // The snapshot returns to startY, which has followed every accepted
                        // reorder, and the listener then gets onMoveEnd.
                        mDragView.animate()
                                .translationX(startX)
                                .translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(1.0f);
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDataBean, mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();

                    }
                    break;
                // Cancel is handled like a drop that isn't on a target: the delete view hides, the
                // snapshot returns to its slot and onMoveEnd is sent.
                case MotionEvent.ACTION_CANCEL:
                    isUpDrag = true;
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    mDragView.animate()
                            .translationX(startX)
                            .translationY(startY)
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    lastDragTime = System.currentTimeMillis();
                                    mDragView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clear();
                                        }
                                    }, ANIMATION_TIME);
                                    if (holderAlpha > 0f) {
                                        mDragHolder.itemView.setAlpha(1.0f);
                                    }
                                    if (onItemMoveListener != null) {
                                        onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDataBean, mPageNum);
                                    }
                                    mDragView.animate().setListener(null);
                                }
                            })
                            .start();
                    break;
                // Any other action slides the delete view out and clears without notifying the
                // listener. This includes ACTION_DOWN.
                default:
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Raw coordinates make the next delta independent of where the parent sits on screen.
            lastX = e.getRawX();
            lastY = e.getRawY();
        }
    };

    /**
     * Maps the event into the list's coordinates in the same way as the drop path. It returns null
     * when the finger is over a gap or outside the list.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent e) {
        int[] parentLocation = getLocationOnScreen(mParent);
        int[] mRecyclerLocation = getLocationOnScreen(mRecyclerView);
        View child = mRecyclerView.findChildViewUnder(e.getX() - (mRecyclerLocation[0] - parentLocation[0]), e.getY() - (mRecyclerLocation[1] - parentLocation[1]));
        if (child != null) {
            return mRecyclerView.getChildViewHolder(child);
        }
        return null;
    }

    /**
     * The views are removed and the item shown at once, but the flags and references are reset
     * only 1000 ms later. Until then isStartDrag still blocks startDrag. It needs mRecyclerView to
     * be non-null in order to post that reset.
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
            // Lets ancestors intercept touches again, undoing the request made in startDrag.
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStartDrag = false;
                isUpDrag = false;
                mPageNum = 0;
                mDragHolder = null;
                mDataBean = null;
                mDragView = null;
                mParent = null;
                mDeleteView = null;
                mAddView = null;
            }
        }, 1000);
    }

    /**
     * Runs only while both translations are non-zero, that is, while the add view is still moved
     * out by startDrag. A second call after the slide back has finished does nothing.
     */
    private void addViewBack() {
        if (mAddView != null && mAddView.getTranslationY() != 0f && mAddView.getTranslationX() != 0f) {
            mAddView.animate()
                    .translationY(0)
                    .translationX(0)
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Adds the finger's raw delta to the snapshot's translation, so the snapshot keeps its offset
     * from the finger.
     */
    private void translationTarget(float offsetX, float offsetY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + offsetX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + offsetY);
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * onMovePre is asked to reorder the data from one position to another and returns true if it
     * did. onMoveEnd reports a finished drag that was not a delete, with the starting and last
     * hovered positions. onDelete reports a drop on the delete target, with the starting position.
     */
    public interface OnItemMoveListener<T> {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        boolean onMovePre(int oldPosition, int newPosition, T data);

        void onMoveEnd(int oldPosition, int newPosition, T data, int pageNum);

        void onDelete(int position, int pageNum, T data);
    }
}
