/*
 * Adapts RecyclerView drag gestures to an OnItemTouchListener, forwarding moves, deletes and
 * finger-up events to it. Swiping is off, and long-press dragging works only after setSort(true).
 */
package com.calvovo.lib_qccommon.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyTouchCallBack extends ItemMoveDeleteHelper.Callback {

    private OnItemTouchListener mListener;

    /**
     * Starts false, so dragging stays off until setSort(true) is called.
     */
    private boolean sort = false;

    public MyTouchCallBack(OnItemTouchListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        //拖拽支持上下左右，侧滑仅支持 START 方向
        return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (mListener != null) {
            int fromPos = viewHolder.getAdapterPosition();
            int toPos = target.getAdapterPosition();

            // The listener's result tells the helper whether the item moved; e.g. dragging row 2
            // onto row 5 passes (2, 5).
            return mListener.onMove(fromPos, toPos);
        }
        // With no listener set, every move is refused.
        return false;
    }


    @Override
    public void onDelete(Object t) {
        if (mListener != null) {
            mListener.onDelete(t);
        }
    }

    /**
     * Needs no body because swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return sort;
    }

    @Override
    public void onFingerUp() {
        if (mListener != null) {
            mListener.onFingerUp();
        }
    }

    public interface OnItemTouchListener {


        void onFingerUp();

        boolean onMove(int fromPos, int toPos);

        void onDelete(Object o);
    }

}
