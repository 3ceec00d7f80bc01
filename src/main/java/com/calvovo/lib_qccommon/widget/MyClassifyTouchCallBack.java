/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Long-press dragging turns on
 * only after setSort(true) and is off by default. Each move hands the source and target adapter
 * positions to OnItemTouchListener, whose boolean answer tells ItemTouchHelper whether the move
 * took place. When a drag ends, clearView notifies the main listener and then the optional V2
 * listener, which also receives the ViewHolder.
 */
package com.calvovo.lib_qccommon.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * describe: 分类管理的拖动监听回调
 */

public class MyClassifyTouchCallBack extends ItemTouchHelper.Callback {

    private OnItemTouchListener mListener;
    public OnItemTouchListenerV2 mOnItemTouchListenerV2;
    private boolean sort = false;


    public MyClassifyTouchCallBack(OnItemTouchListener mListener){
        this.mListener = mListener;
    }

    public void setOnItemTouchListenerV2(OnItemTouchListenerV2 onItemTouchListenerV2) {
        mOnItemTouchListenerV2 = onItemTouchListenerV2;
    }

    //设置滑动类型标记
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //首先回调的方法 返回int表示是否监听该方向
        int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;//拖拽
        // A START swipe flag is declared, but isItemViewSwipeEnabled returns false, so the user
        // cannot start a swipe.
        int swipeFlags = ItemTouchHelper.START;//侧滑
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int sourcePosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        // The listener must reorder its data itself; returning true lets ItemTouchHelper treat the
        // move as done.
        return mListener.onMove(sourcePosition,targetPosition);
    }

    //长按拖拽是否可用由 sort 决定
    @Override
    public boolean isLongPressDragEnabled() {
        return sort;
    }

    //重写侧滑不可用
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public void setSort(boolean sort){
        this.sort=sort;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
       // Runs after super has reset the dragged view. Both listeners are optional here, and the V2
       // one is called second.
       if (mListener!=null){
           mListener.onFingerUp();
       }

        if (mOnItemTouchListenerV2!=null){
            mOnItemTouchListenerV2.onFingerUp(viewHolder);
        }
    }

    public interface OnItemTouchListener{
        //返回true表示成功拖动
        boolean onMove(int sourcePosition,int targetPosition);

        void onFingerUp();
    }

    /**
     * 手指抬起回调
     */
    public interface OnItemTouchListenerV2 {
        void onFingerUp(RecyclerView.ViewHolder viewHolder);
    }
}
