/*
 * Lets the user drag a bill row out of a RecyclerView inside a DragParentFrameLayout, either to
 * reorder it or to drop it on a delete target that slides in at the bottom-right corner. startDrag
 * must be called first: it hides the row, lays a bitmap copy of it over the parent, shows the
 * delete view and registers the touch listener that then receives the parent's events. MOVE events
 * shift the copy, toggle the delete state and ask OnItemMoveListener.onMovePre before each slot
 * swap, while UP or CANCEL end the drag through onMoveEnd or onDelete. All drag state lives in
 * fields shared by these steps, and clear resets it; a new drag is refused within 300 ms of the
 * previous one ending.
 */
package com.calvovo.module_accounting.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillMonthlyBean;

public class BillItemTouchDrag {

    /**
     * 监听器
     */
    public interface OnItemMoveListener {

        /**
         * 向左滑动
         */
        int DIRECTION_LEFT = 0;
        /**
         * 向右滑动
         */
        int DIRECTION_RIGHT=1;

        /**
         * 移动之前，返回是否允许移动
         */
        boolean onMovePre(int oldPosition, int toPosition,BillMonthlyBean.BillDailyBean entry);

        /**
         * 移动结束
         */
        void onMoveEnd(int oldPosition,int toPosition,BillMonthlyBean.BillDailyBean entry,int pageNum);

        /**
         * 表示删除
         */
        void onDelete(int oldPosition, int pageNum, BillMonthlyBean.BillDailyBean billEntity);
    }

    /**
     * Used for the scale animations, the release animations and the delay between a finished
     * release animation and clear.
     */
    private final int ANIMATION_TIME=300;
    private final int DIRECTION_TIME=600;
    /**
     * Set by each startDrag call and used to inflate the delete view and convert dp sizes.
     */
    private Context context;

    /**
     * 监听器
     */
    private OnItemMoveListener onItemMoveListener;

    /**
     * 初始状态拖动item
     */
    private int fromPosition;

    /**
     * 当执行上下移动时
     */
    private int toPosition;
    /**
     * 记录每次移动x轴坐标
     */
    private float lastX;

    /**
     * 记录每次移动Y轴坐标
     */
    private float lastY;

    /**
     * 开始拖动View事件
     */
    private boolean isStartDrag=false;
    /**
     * 是否处于抬起动画
     */
    private boolean isUpDrag=false;
    /**
     * 记录最后一次拖拽时间
     */
    private long lastDragTime=0;

    /**
     * 拖动view起始的X轴偏移
     */
    private float startX;
    /**
     * 拖动view起始的Y轴偏移
     */
    private float startY;

    /**
     * 拖动holder
     */
    private RecyclerView.ViewHolder mDragHolder;

    /**
     * 拖动Bean
     */
    private BillMonthlyBean.BillDailyBean mBillEntity;

    /**
     * 拖动view
     */
    private View mDragView;

    /**
     * 初始位置
     */
    private int mOldPosition;

    /**
     * 父容器
     */
    private DragParentFrameLayout mParent;

    /**
     * 子view RecyclerView
     */
    private RecyclerView mRecyclerView;

    /**
     * 父容器 RecyclerView,如果有
     */
    private RecyclerView parentRecycleView;

    /**
     * 标记页码
     */
    private int mPageNum=0;

    /**
     * 标记当前是否处于手动删除状态
     */
    private boolean isActionDelete=false;

    /**
     * 删除的view
     */
    private View mDeleteView;

    /**
     * 删除的外层圈
     */
    private View flCircle;

    /**
     * constructor
     */
    public BillItemTouchDrag() {

    }

    /**
     * 设置监听器
     * @param onItemMoveListener listener
     */
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * startDrag replaces this reference with its own argument, so a value set here holds only
     * until the next drag starts.
     */
    public void setRecyclerView(RecyclerView RecyclerView){
        this.mRecyclerView=RecyclerView;
    }

    /**
     * 开始拖动
     * @param context context
     * @param holder view
     * @param parent 根节点
     */
    public void startDrag(Context context, RecyclerView.ViewHolder holder, DragParentFrameLayout parent,RecyclerView RecyclerView,BillMonthlyBean.BillDailyBean billEntity){
        // lastDragTime is stamped when a drag ends, so a drag starting 200 ms after the previous
        // one finished is ignored, while one starting 350 ms after goes ahead.
        if (System.currentTimeMillis()-lastDragTime<300){
            return;
        }
        this.context=context;
        this.mDragHolder = holder;
        this.mBillEntity=billEntity;
        // The adapter position at the start is what every callback receives as the old position,
        // while fromPosition and toPosition track the slot the row moves through.
        this.mOldPosition =holder.getAdapterPosition();
        isStartDrag=true;
        this.mParent = parent;
        this.mRecyclerView=RecyclerView;
        // Keeps the RecyclerView's parent from stealing the gesture until clear releases it.
        this.mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Zero means no previous point is known, so the first MOVE only records coordinates and
        // does not shift the copy.
        lastX=0;
        lastY=0;
        mPageNum=0;
        fromPosition=holder.getPosition();
        toPosition=holder.getPosition();

        // The parent is passed only so the inflated root gets matching layout params; the view is
        // attached explicitly on the next line.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);

        mParent.addView(mDeleteView);

        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] location = new int[2];
        parent.getLocationInWindow(location);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Puts the delete view at the screen's bottom-right corner in parent coordinates, just
        // outside the visible area; with a 1080 px wide screen and the parent at window x 0, x
        // becomes 1080.
        ViewCompat.setX(mDeleteView,metrics.widthPixels-location[0]);
        ViewCompat.setY(mDeleteView,metrics.heightPixels-location[1]);

        // Slides the delete view 160 dp inward on both axes; at 3 px per dp the x target in the
        // example above is 1080 - 480 = 600.
        mDeleteView.animate().translationX(metrics.widthPixels-location[0]-DpPxConvertUtil.dip2px(context,160)).translationY(metrics.heightPixels-location[1]-DpPxConvertUtil.dip2px(context,160)).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        //获取坐标信息
        mDragView = new View((holder.itemView.getContext()));
        mParent.addView(mDragView);
        // addView has already given the copy default layout params, which are resized here to the
        // row's size.
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = holder.itemView.getWidth();
        layoutParams.height = holder.itemView.getHeight();
        //标准位置 左上角
        ViewCompat.setX(mDragView,0);
        ViewCompat.setY(mDragView,0);
        //实际坐标
        int[] points = getLocationOnScreen(holder.itemView);
        int[] mDragPoints = getLocationOnScreen(mDragView);

        startX=ViewCompat.getTranslationX(mDragView)+points[0]-mDragPoints[0];
        startY=ViewCompat.getTranslationY(mDragView)+points[1]-mDragPoints[1];

        ViewCompat.setTranslationX(mDragView,startX);
        ViewCompat.setTranslationY(mDragView,startY);

        //获取BitMap
        holder.itemView.setDrawingCacheEnabled(true);
        holder.itemView.buildDrawingCache();
        Bitmap bitmap = holder.itemView.getDrawingCache();
        //设置背景
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        //添加触摸监听器
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        holder.itemView.setVisibility(View.INVISIBLE);

    }

    /**
     * Registered on the parent by startDrag; it handles every event the parent intercepts while
     * the drag lasts.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener =new DispatchTouchEnable.OnDispatchTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // While a drag is active the parent intercepts all touches and sends them to
            // onTouchEvent; clear turns this off.
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // After the finger lifts, events are ignored until the release animation has finished
            // and clear resets the flag.
            if (isUpDrag){
                return;
            }
            switch (event.getAction()){
                case MotionEvent.ACTION_MOVE:
                    if (lastX!=0&&lastY!=0){
                        //按上一次记录的位置计算偏移
                        translationTarget(event.getRawX()-lastX,event.getRawY()-lastY);
                        // Scale and circle animations run only when the copy enters or leaves the
                        // delete zone, not on every move inside it.
                        if (isDelete(event)){
                            if (!isActionDelete){
                                mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }
                            isActionDelete=true;
                        }else {
                            if (isActionDelete){
                                mDragView.animate().scaleX(1).scaleY(1).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                            }else if (Math.abs(mDragView.getTranslationY()-startY)>mDragView.getHeight()*0.5f){
                                RecyclerView.ViewHolder viewHolder = getTargetHolder(event);
                                if (viewHolder!=null){
                                    toPosition=viewHolder.getPosition();
                                    if (toPosition!=fromPosition){
                                        // A null listener or a false answer from onMovePre rejects
                                        // the swap and toPosition falls back to the current slot.
                                        if (onItemMoveListener != null&&onItemMoveListener.onMovePre(fromPosition,toPosition,mBillEntity)){
                                            // The home slot follows an accepted swap: with a 100
                                            // px tall copy moving from slot 2 to slot 4, startY
                                            // grows by 200 so the half-height test restarts from
                                            // the new slot.
                                            if (fromPosition<toPosition){
                                                startY+=mDragView.getHeight()*(toPosition-fromPosition);
                                            }else {
                                                startY-=mDragView.getHeight()*(fromPosition-toPosition);
                                            }
                                            fromPosition=toPosition;
                                        }else {
                                            toPosition=fromPosition;
                                        }
                                    }
                                }
                            }
                            // Clearing the flag here means the move that leaves the delete zone
                            // only restores the scale; swap checks resume on the next move.
                            isActionDelete=false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends the drag at once and reports accepted swaps.
                    if (mDragView==null){
                        return;
                    }
                    if (onItemMoveListener!=null){
                        onItemMoveListener.onMoveEnd(mOldPosition, toPosition,mBillEntity,mPageNum);
                    }
                    lastDragTime=System.currentTimeMillis();
                    // A cancelled drag is removed at once, with no release animation.
                    clear();
                    return;
                case MotionEvent.ACTION_UP:
                    if (mDragView==null){
                        return;
                    }
                    // Set before any animation starts, so MOVE and UP events arriving during the
                    // release are dropped.
                    isUpDrag=true;

                    // The delete target slides back out toward the parent's bottom-right whether
                    // or not the row is being deleted.
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();

                    if (isDelete(event)){
                        //表示被删除
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Once the copy has flown off, onDelete is reported and
                                        // removal is delayed by ANIMATION_TIME.
                                        if (onItemMoveListener!=null){
                                            onItemMoveListener.onDelete(mOldPosition,mPageNum,mBillEntity);
                                        }
                                        lastDragTime=System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        },ANIMATION_TIME);
                                        // Removing the listener keeps this end handler from firing
                                        // again for later animations on the same animator.
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    }else {
                        // event coordinates are relative to the parent, so the RecyclerView's
                        // offset inside the parent is subtracted; with the parent at screen y 100,
                        // the list at 300 and a touch at y 450, the list sees y 250.
                        int[] points = getLocationOnScreen(mParent);
                        int[] points1 = getLocationOnScreen(mRecyclerView);
                        //找到手指放置位置的view
                        View chView = mRecyclerView.findChildViewUnder(event.getX()-(points1[0]-points[0]), event.getY()-(points1[1]-points[1]));
                        //获取到ViewHolder
                        if (chView != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(chView);
                            // Dropping onto the adapter's last item does not snap to it; the copy
                            // returns to its home slot instead.
                            if (viewHolder!=null&&viewHolder.getAdapterPosition()!=mRecyclerView.getAdapter().getItemCount()-1){
                                int[] location = new int[2];
                                chView.getLocationOnScreen(location);
                                //获取目标坐标
                                int[] targetPoint = getLocationOnScreen(chView);
                                int[] mDragViewPoint=getLocationOnScreen(mDragView);
                                // Snaps the copy onto the child under the finger by adding the
                                // screen-position gap to its current translation, over 210 ms.
                                mDragView.animate().translationX(ViewCompat.getTranslationX(mDragView)+targetPoint[0]-mDragViewPoint[0]).translationY(ViewCompat.getTranslationY(mDragView)+targetPoint[1]-mDragViewPoint[1])
                                        .setDuration(210).setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (onItemMoveListener!=null){
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition,mBillEntity,mPageNum);
                                                }
                                                lastDragTime=System.currentTimeMillis();
                                                mDragView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        clear();
                                                    }
                                                },ANIMATION_TIME);
                                                mDragView.animate().setListener(null);
                                            }
                                        })
                                        .start();
                                // Returning here skips recording lastX and lastY, which the next
                                // startDrag resets anyway.
                                return;
                            }
                        }

                        // startY includes the shifts from accepted swaps, so the copy animates
                        // back to the slot of the last accepted position, not to where the drag
                        // began.
                        mDragView.animate().translationX(startX).translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        lastDragTime=System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        },ANIMATION_TIME);
                                        if (onItemMoveListener!=null){
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition,mBillEntity,mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    }
                    break;
            }
            // Stores raw screen coordinates for the next MOVE delta; raw values are used because
            // the copy itself moves.
            lastX=event.getRawX();
            lastY=event.getRawY();
        }
    };

    /**
     * 判断是否达到删除要求
     */
    private boolean isDelete(MotionEvent event) {
        // A delete view that is not shown, or that has no shown ancestor, never counts as a hit.
        if (!mDeleteView.isShown()) {
            return false;
        }
        // The test point lies 70% across and down the copy; the drop counts as a delete when it is
        // within 140 dp of the delete view's corner, so a point at (380, 500) and a corner at
        // (900, 900) are 656 px apart, no hit at 3 px per dp (420 px).
        float x = (float) (mDragView.getX()+mDragView.getWidth()*0.7);
        float y = (float) (mDragView.getY()+mDragView.getHeight()*0.7);
        float x2 = mDeleteView.getX()+mDeleteView.getWidth();
        float y2 = mDeleteView.getY() +mDeleteView.getWidth();
        //判断到删除圆点的长度
        double pow = Math.sqrt(Math.pow(x2 - x, 2) + Math.pow(y2 - y, 2));
        //判定是否处于删除圆范围
        if (pow < DpPxConvertUtil.dip2pxFloat(140)) {
            return true;
        }
        return false;
    }

    /**
     * 获取目标holder
     * @param event 事件
     * @return holder
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        // Uses the same parent-to-list coordinate conversion as the UP handler; null means no
        // child lies under the finger.
        int[] points = getLocationOnScreen(mParent);
        int[] points1 = getLocationOnScreen(mRecyclerView);
        //找到手指放置位置的view
        View chView = mRecyclerView.findChildViewUnder(event.getX()-(points1[0]-points[0]), event.getY()-(points1[1]-points[1]));
        //获取到ViewHolder
        RecyclerView.ViewHolder childViewHolder =null;
        if (chView==null){
            return null;
        }
        childViewHolder = mRecyclerView.getChildViewHolder(chView);
        return childViewHolder;
    }

    /**
     * 移动拖动View
     * @param x 移动X轴
     * @param y 移动Y轴
     */
    private void translationTarget(float x, float y) {
        // Adds the finger's movement to the current translation, so the copy keeps its offset from
        // the finger for the whole drag.
        ViewCompat.setTranslationX(mDragView,ViewCompat.getTranslationX(mDragView)+x);
        ViewCompat.setTranslationY(mDragView,ViewCompat.getTranslationY(mDragView)+y);
    }

    /**
     * Resets the per-drag state and removes both overlay views; the listener, context and
     * RecyclerView reference are kept for the next drag.
     */
    private void clear(){
        if (mParent!=null){
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (mRecyclerView!=null){
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder!=null){
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        // With isStartDrag false the parent stops intercepting, so later touches reach its
        // children again.
        isStartDrag=false;
        isUpDrag=false;
        mPageNum=0;
        mDragHolder=null;
        mBillEntity=null;
        mDragView=null;
        mParent=null;
        mDeleteView=null;
    }

    /**
     * Returns a new array on each call, so results from several views can be held at the same
     * time.
     */
    private int[] getLocationOnScreen(View view){
        int[] points=new int[2];
        view.getLocationOnScreen(points);
        return points;
    }
}
