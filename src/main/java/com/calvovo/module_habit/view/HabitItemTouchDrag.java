/*
 * Drives a long-press drag of one RecyclerView row: startDrag puts a bitmap copy of the row into a
 * DragParentFrameLayout, slides a delete target in from the bottom-right corner, slides the add
 * view away, and registers a dispatch-touch listener on that parent. While isStartDrag is true the
 * listener takes the parent's touches. Move events shift the copy, ask the OnItemMoveListener to
 * reorder rows through onMovePre, scroll the list near its edges and check overlap with the delete
 * target. On release or cancel the copy animates to the corner, onto the row under the finger or
 * back to its start. The listener then gets onDelete or onMoveEnd, lastDragTime is stamped, and
 * clear removes the added views and later resets the fields.
 */
package com.calvovo.module_habit.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_habit.R;

/**
 * Handles one drag at a time: startDrag sets the fields, the touch listener reads and updates
 * them, and clear resets them.
 */
public class HabitItemTouchDrag {

    /**
     * Duration in ms of the slide and scale animations, also the delay before clear runs after a
     * drop, and part of the 1300 ms start guard.
     */
    private final int ANIMATION_TIME=300;
    /**
     * Interval in ms that isDirectionAction waits between its stamp and a true result.
     */
    private final int DIRECTION_TIME=600;
    /**
     * Raw screen coordinates of the previous touch event; zero means no earlier event has been
     * recorded for this drag.
     */
    private float lastX;
    private float lastY;
    /**
     * Translation at which the copy covers the row's current slot; the copy returns here on
     * cancel, and startY moves one row height per accepted move.
     */
    private float startX;
    private float startY;
    private View mDragView;
    private DragParentFrameLayout mParent;


    /**
     * Adapter position when the drag started; it stays fixed during moves and is passed to
     * onMoveEnd as the old position.
     */
    private int mOldPosition;//当前日程位置
    /**
     * Set to the row height in startDrag and used as the edge band for auto-scrolling.
     */
    private int thresholdHeigth = 0;
    /**
     * Set in startDrag to one tenth of the parent width.
     */
    private int thresholdWidth = 0;
    /**
     * True from startDrag until one second after clear; onInterceptTouchEvent returns it, so the
     * parent keeps taking touches during that whole span.
     */
    private boolean isStartDrag = false;
    /**
     * fromPosition is the slot the dragged row holds after the accepted moves; toPosition is the
     * row found under the finger at the last check.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Set on release or cancel so events that arrive during the drop animation are ignored.
     */
    private boolean isUpDrag = false;
    /**
     * Stamped when a drop animation ends; startDrag compares against it.
     */
    private long lastDragTime = 0;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mDragHolder;
    /**
     * Set to 0 in startDrag and clear; passed to onDelete as pageNum and to onMoveEnd as
     * moveDirection.
     */
    private int mPageNum = 0;
    private HabitBean mDragSchedule;
    private Context context;
    private View mDeleteView;
    /**
     * Whether the copy is currently shown shrunk over the delete target; the transitions of this
     * flag make the vibration and the scale animations run once per entry and exit.
     */
    private boolean isActionDelete = false;
    /**
     * At 0 the source row is hidden for the drag; above 0 the row stays visible, takes this alpha
     * once a move is tried, and goes back to 1 when a drop finishes.
     */
    private float holderAlpha=0.0f;  //拖动时ViewHolder itemView 显示的背影
    private View mAddView;
    /**
     * Child of the delete view that is nudged 15 px up and left while the copy overlaps it.
     */
    private View flCircle;
    private OnItemMoveListener onItemMoveListener;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }
    /**
     * Callbacks for the host. onMovePre must return true only when it has actually moved the item,
     * because the helper then treats the dragged row as sitting at toPosition.
     */
    public interface OnItemMoveListener {
        int DIRECTION_LEFT=0;
        int DIRECTION_RIGHT=1;
        void onDelete(RecyclerView.ViewHolder ViewHolder, int oldPosition, int pageNum, HabitBean habit);

        boolean onMovePre( RecyclerView.ViewHolder ViewHolder, int oldPosition, int toPosition, HabitBean habit);

        void onMoveEnd(RecyclerView.ViewHolder sourceViewHolder, int oldPosition, int toPosition, HabitBean habit,int moveDirection);

    }

    /**
     * startDrag overwrites this field with its own RecyclerView argument.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }
    /**
     * 开始拖动
     *
     * @param sourceViewHolder
     * @param parent
     */
    public void startDrag(final RecyclerView.ViewHolder sourceViewHolder,
                          final DragParentFrameLayout parent,  View addView,
                          final RecyclerView mainRecyclerView,
                          HabitBean habit, Context context) {
        // Passes alpha 0, so the source row is hidden while its copy is dragged.
        startDrag(sourceViewHolder,parent,addView,mainRecyclerView,habit,context,0.0f);
    }
    /**
     * 开始拖动
     *  @param sourceViewHolder
     * @param parent
     * @param addView
     * @param mainRecyclerView
     * @param habit
     * @param alpha 0.0-1.0
     */
    public void startDrag(final RecyclerView.ViewHolder sourceViewHolder,
                          final DragParentFrameLayout parent,
                          View addView,
                          final RecyclerView mainRecyclerView,
                          HabitBean habit, Context context,float alpha) {
        // A new drag is refused within 1300 ms of lastDragTime, which the drop handlers set when
        // their animation ends. This keeps a drag from starting while the previous one is still
        // being cleared.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME + 1000){
            return;
        }
        this.mAddView = addView;
        holderAlpha=alpha;
        mDragHolder = sourceViewHolder;
        mDragSchedule = habit;
        // Captured once here; the moves below change only fromPosition.
        mOldPosition = sourceViewHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = mainRecyclerView;
        // Stops the list's ancestors from taking the gesture as a scroll while dragging; clear
        // lifts this again.
        if(mainRecyclerView.getParent()!=null){
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Zeroed so the first move event only records the position and does not jump the copy.
        lastY=0;
        lastX=0;
        mPageNum = 0;
        fromPosition = sourceViewHolder.getAdapterPosition();
        toPosition = fromPosition;


        this.context=context;
        // A new delete view is inflated without attaching it and is added explicitly; clear
        // removes it again.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete_habit, mParent, false);
        TextView mDragFinish = mDeleteView.findViewById(R.id.delete_text);

        mParent.addView(mDeleteView);
        // The circle's id comes from the common library's resources, not from this module.
        flCircle = mDeleteView.findViewById(com.calvovo.lib_qccommon.R.id.flCircle);
        if (mAddView != null) {
            // Slides the add view 160 dp right and down, out of the drop area; addViewBack returns
            // it.
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160f))
                    .translationX(DpPxConvertUtil.dip2px(context, 160f))
                    .setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();
        }
        // With a navigation bar, the parent height is replaced by the screen height minus the
        // parent's top in the window; for example 2000 − 100 gives 1900. This value is only the
        // delete view's starting Y, so it starts below the visible area.
        int[] parentLocation = new int[2];
        mParent.getLocationInWindow(parentLocation);
        DisplayMetrics dm =  context.getResources().getDisplayMetrics();
        int mParentHeight = mParent.getHeight();
        if (RomUtils.isMiui()) {  // 小米
            if (ScreenUtils.isHasMIUIBar(mParent.getContext())) {    // 有导航栏
                mParentHeight = dm.heightPixels - parentLocation[1];
            }
        } else {
            int virtual = ScreenUtils.getVirtualBarHeigh(mParent.getContext());
            if (virtual > 0) {    // 有导航栏
                mParentHeight = dm.heightPixels - parentLocation[1];
            }
        }

        // The delete view starts at the parent's bottom-right corner and animates its translation
        // to 160 dp left of the right edge and 160 dp above the bottom.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, mParentHeight);
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160.0f))
                .translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160.0f))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator()).start();

        // The copy is a plain View with the row's snapshot as its background, sized to the row.
        mDragView = new View(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        // These are the params the parent created in addView; they are changed in place, so the
        // row size takes effect on the next layout.
        ViewGroup.LayoutParams params = mDragView.getLayoutParams();
        params.width = mDragHolder.itemView.getWidth();
        params.height = mDragHolder.itemView.getHeight();

        // The copy is first put at translation 0, then shifted by the screen gap between row and
        // copy so it covers the row exactly. For example, a row at screen y 600 and a copy at y
        // 200 give startY 400.
        ViewCompat.setX(mDragView, 0.0F);
        ViewCompat.setY(mDragView, 0.0F);
        int[] srcLocation = getLocationOnScreen(mDragHolder.itemView);
        int[] targetLocation = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + srcLocation[0] - targetLocation[0];
        startY = ViewCompat.getTranslationY(mDragView) + srcLocation[1] - targetLocation[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);

        // Snapshot of the row from its drawing cache, copied into a new bitmap of the same size
        // and config that is first cleared to transparent. The copy keeps showing the row even
        // after the row is hidden below.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache(false);
        Bitmap bitmap = mDragHolder.itemView.getDrawingCache();
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        bitmap2.eraseColor(0);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap2));

        // The auto-scroll band is one row high.
        thresholdHeigth = params.height;
        thresholdWidth = mParent.getWidth() / 10;
        // From here on, touches dispatched to the parent reach mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // Only alpha 0 hides the row now; a positive alpha is applied later, once a move is tried.
        if (alpha==0.0f) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Event coordinates are relative to the parent. Subtracting the list's screen offset from the
     * parent maps them into list space: a list 50 px below the parent and an event at y 300 query
     * y 250. The result is null when no child is under that point.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent ev) {
        int[] location = getLocationOnScreen(mParent);
        int[] targetLocation = getLocationOnScreen(mRecyclerView);
        View itemView = mRecyclerView.findChildViewUnder(ev.getX() - (targetLocation[0] - location[0]), ev.getY() - (targetLocation[1] - location[1]));
        if (itemView != null) {
            return mRecyclerView.getChildViewHolder(itemView);
        }
        return null;
    }

    /**
     * Visual teardown happens at once: the add view returns, the copy and the delete view are
     * removed, the list's ancestors may intercept again, and the row is shown. The fields are
     * reset only a second later, and mRecyclerView must be non-null here.
     */
    private void clear() {
        addViewBack();
        if(mParent!=null){
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            LogUtil.Log.i("HomeDrag","mDragView.clear");
            mParent.requestLayout();
        }
        if (null != mRecyclerView&&mRecyclerView.getParent()!=null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if(mDragHolder!=null){
            mDragHolder.itemView.setVisibility(View.VISIBLE);

        }
        // Until this runs, isStartDrag is still true, so the parent keeps intercepting and the
        // touch listener still sees the old fields.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStartDrag = false;
                isUpDrag = false;
                mPageNum = 0;
                mDragHolder = null;
                mDragSchedule = null;
                mDragView = null;
                mParent =null;
                mDeleteView=null;

            }
        },1000);
    }



    /**
     * Animates back only when both translations are non-zero, meaning the add view was moved. It
     * is called on release and again from clear.
     */
    private void addViewBack() {
        if (mAddView != null) {
            float translationY = mAddView.getTranslationY();
            float translationX = mAddView.getTranslationX();
            if (translationY != 0 && translationX != 0) {
                mAddView.animate().translationY(0.0f).translationX(0.0f)
                        .setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
            }
        }
    }

    /**
     * Adds the finger's delta to the copy's current translation, so the copy follows the finger by
     * relative motion.
     */
    private void translationTarget(float deltaX, float deltaY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + deltaX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + deltaY);
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * This listener object is shared by every drag; its directionTime survives from one drag to
     * the next.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener(){
        private long directionTime = 0;
        // The first call stamps the time and returns false; a later call returns true once more
        // than 600 ms have passed, and resets the stamp. For example, calls at 0, 400 and 700 ms
        // give false, false, true.
        private boolean isDirectionAction(){
            if (directionTime==0){
                directionTime = System.currentTimeMillis();
                return false;
            }
            if (System.currentTimeMillis()-directionTime>DIRECTION_TIME){
                directionTime = 0;
                return true;
            }
            return false;
        }

        // Measures from the point 70% across and down the copy, near its bottom-right, to the
        // delete view's far corner; under 140 dp counts as overlap. For example, a copy at x 100
        // and 1000 px wide gives leftX 800. It returns false while the delete view is not shown.
        private boolean isDelete(MotionEvent ev) {
            if (!mDeleteView.isShown()) return false;
            float leftX = (float) (ViewCompat.getX(mDragView) + mDragView.getWidth() * 0.7);
            float leftY = (float) (ViewCompat.getY(mDragView) + mDragView.getHeight() * 0.7);
            float rightX = ViewCompat.getX(mDeleteView) + mDeleteView.getWidth();
            float rightY = ViewCompat.getY(mDeleteView) + mDeleteView.getWidth();
            double distanceSquared = Math.pow(rightX - leftX, 2) + Math.pow(rightY - leftY, 2);
            double distance = Math.sqrt(distanceSquared);
            //绝对距离
            if (distance < DpPxConvertUtil.dip2pxFloat(140.0F)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While a drag is active the parent consumes every touch and routes it to
            // onTouchEvent.
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent ev) {
            // After release or cancel, events are dropped until clear's reset; lastX and lastY are
            // not updated then either.
            if (isUpDrag) {
                return;
            }
            switch (ev.getActionMasked()) {
                // Extra pointers are ignored, but the raw position is still recorded at the end.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A zero coordinate is read as no earlier event, so the first move after
                    // startDrag only stores the position.
                    if (lastX == 0||lastY == 0) {
                        break;
                    }
                    translationTarget(ev.getRawX() - lastX, ev.getRawY() - lastY);

                    //重叠
                    if (isDelete(ev)) {
                        // Runs on entry into the delete zone only: a 100 ms vibration, the copy
                        // shrinks to 40%, and the circle shifts.
                        if(!isActionDelete){
                            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                            mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                        }
                        isActionDelete=true;
                    } else {
                        // On leaving the zone the copy regains full size; no reorder is tried on
                        // that event.
                        if(isActionDelete) {
                            mDragView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                        } else {
                            // A reorder is tried only once the copy is more than 30% of its height
                            // away from startY; a 200 px row must move over 60 px. Since startY
                            // follows accepted moves, the distance is measured from the current
                            // slot.
                            if ((Math.abs(mDragView.getTranslationY() - startY))> (0.3f * mDragView.getHeight())) {
                                // The target row is the one under the finger, not under the copy.
                                RecyclerView.ViewHolder targetHolder = getTargetHolder(ev);
                                if (targetHolder != null) {
                                    toPosition = targetHolder.getAdapterPosition();
                                    if (toPosition != fromPosition) {
                                        if (onItemMoveListener != null) {
                                            if(holderAlpha>0.0f) {
                                                mDragHolder.itemView.setAlpha(holderAlpha);
                                            }
                                            // When onMovePre refuses, fromPosition and startY stay
                                            // as they are, so a later move event tries again.
                                            if (onItemMoveListener.onMovePre(mDragHolder, fromPosition, toPosition, mDragSchedule)) {
                                                // startY moves by whole rows: a move from 2 to 5
                                                // with 200 px rows adds 600.
                                                if ((fromPosition < toPosition)) { // 向下拖动
                                                    startY += mDragView.getHeight() * (toPosition - fromPosition);
                                                } else { // 向上拖动
                                                    startY -= mDragView.getHeight() * (fromPosition - toPosition);
                                                }
                                                fromPosition= toPosition;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        isActionDelete=false;
                    }

                    // Auto-scroll runs only on move events, 15 px each. It scrolls up when the
                    // finger is within one row height of the top. It scrolls down when the space
                    // below the finger, minus the copy height, is under half a row: a parent 1600
                    // high, a row 200 high and y 1350 leave 50 < 100.
                    if (ev.getY() < thresholdHeigth) {
                        if (null != mRecyclerView) {
                            mRecyclerView.scrollBy(0, -15);
                        }
                    } else {
                        float v = mParent.getHeight() - ev.getY() - mDragView.getHeight();
                        if (v < thresholdHeigth/2) {
                            if (null != mRecyclerView) {
                                mRecyclerView.scrollBy(0, 15);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    LogUtil.Log.i("HomeDrag","MotionEvent.ACTION_UP");
                    // The add view returns before any checks, even when the drag has already been
                    // cleared.
                    addViewBack();
                    // A null copy means clear's reset already ran; returning here also skips
                    // recording the position.
                    if (mDragView ==null) return;
                    isUpDrag = true;
                    // The delete target slides back out to the bottom-right corner on every
                    // release.
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    // A drop counts as a delete when the copy overlaps the delete view at release.
                    // The listener receives the slot of the last accepted move.
                    if (isDelete(ev)) {
                        // The copy flies off into the bottom-right corner before onDelete is
                        // called.
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if(holderAlpha>0.0f) {
                                            mDragHolder.itemView.setAlpha(1.0f);
                                        }

                                        if (null != onItemMoveListener) {
                                            onItemMoveListener.onDelete(mDragHolder, fromPosition, mPageNum, mDragSchedule);
                                        }
                                        // lastDragTime is stamped at the end of the animation, so
                                        // the start guard counts from here, and clear runs 300 ms
                                        // later.
                                        lastDragTime = System.currentTimeMillis();
                                        if (mDragView ==null){
                                            return;
                                        }
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // The listener is removed because the view's animator
                                        // keeps it; otherwise later animations on the copy would
                                        // run this callback again.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();

                    } else {
                        // The release point is mapped into list coordinates the same way
                        // getTargetHolder does.
                        int[] parentLocation = getLocationOnScreen(mParent);
                        int[] targetLocation = getLocationOnScreen(mRecyclerView);
                        View recyclerItemVeiw = mRecyclerView.findChildViewUnder(ev.getX() - (targetLocation[0] - parentLocation[0]), ev.getY() - (targetLocation[1] - parentLocation[1]));
                        if(recyclerItemVeiw!=null){
                            RecyclerView.ViewHolder holder=mRecyclerView.getChildViewHolder(recyclerItemVeiw);
                            if(holder!=null) {
                                int position = holder.getAdapterPosition();
                                // The adapter's last position is excluded: a drop there falls
                                // through to the return-to-start animation below.
                                if (position != mRecyclerView.getAdapter().getItemCount() - 1) {
                                    int[] locatin = new int[2];
                                    recyclerItemVeiw.getLocationOnScreen(locatin);
                                    // The copy is animated so its screen position matches the row
                                    // under the finger, with the offset found as in startDrag,
                                    // over 300 * 21 / 30 = 210 ms.
                                    int[] newLocation = getLocationOnScreen(recyclerItemVeiw);
                                    int[] tagLocation = getLocationOnScreen(mDragView);
                                    mDragView.animate()
                                            .translationX(ViewCompat.getTranslationX(mDragView) + newLocation[0] - tagLocation[0])
                                            .translationY(ViewCompat.getTranslationY(mDragView) + newLocation[1] - tagLocation[1])
                                            .setDuration(ANIMATION_TIME * 21 / 30)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    if(holderAlpha>0.0f) {
                                                        mDragHolder.itemView.setAlpha(1.0f);
                                                    }
                                                    if (null != onItemMoveListener) {
                                                        // Reports the original position and the final slot
                                                        // reached through accepted moves, with mPageNum
                                                        // passed as the direction.
                                                        onItemMoveListener.onMoveEnd(mDragHolder, mOldPosition, fromPosition, mDragSchedule,mPageNum);
                                                    }
                                                    lastDragTime = System.currentTimeMillis();
                                                    if (mDragView ==null){
                                                        return;
                                                    }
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
                                    // Returning skips the fallback animation and the position
                                    // update at the end.
                                    return;
                                }
                            }
                        }
                        // Fallback drop: the copy returns to startX and startY, which after
                        // accepted moves is the slot of fromPosition, and onMoveEnd is still
                        // called.
                        mDragView.animate().translationX(startX).translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // clear is only posted here, so onMoveEnd below still runs
                                        // before the views are removed.
                                        lastDragTime = System.currentTimeMillis();
                                        if (mDragView ==null){
                                            return;
                                        }
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        if(holderAlpha>0.0f) {
                                            mDragHolder.itemView.setAlpha(1.0f);
                                        }
                                        if (null != onItemMoveListener) {
                                            onItemMoveListener.onMoveEnd(mDragHolder, mOldPosition, fromPosition, mDragSchedule,mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Cancel is handled like a drop with no target: the copy returns to its slot
                    // and onMoveEnd reports the result.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.animate().translationX(startX).translationY(startY)
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    lastDragTime = System.currentTimeMillis();
                                    // There is no null check on the copy before posting clear
                                    // here.
                                    mDragView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clear();
                                        }
                                    }, ANIMATION_TIME);
                                    if(holderAlpha>0.0f) {
                                        mDragHolder.itemView.setAlpha(1.0f);
                                    }
                                    if (null != onItemMoveListener) {
                                        onItemMoveListener.onMoveEnd(mDragHolder, mOldPosition, fromPosition, mDragSchedule,mPageNum);
                                    }
                                    mDragView.animate().setListener(null);
                                }
                            }).start();
                    break;

                // Any other action falls here, including ACTION_DOWN. The drag is then cleared
                // after 300 ms without calling the listener.
                default:
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;

            }
            // Stores the raw position for the next move's delta; this runs for every event that
            // reaches it, including ignored pointer events.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
    };

}
