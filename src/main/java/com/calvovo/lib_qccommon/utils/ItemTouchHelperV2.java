package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.DpPxConvertUtil;

/**
 * An ItemTouchHelper whose drag can also delete: while a row is dragged (startDrag with its data)
 * a delete target shows in the bottom-right corner of the screen; a row let go on it is handed to
 * onDelete. onFingerUp follows every drag. In edit mode rows are only moved, with no delete target.
 */
public abstract class ItemTouchHelperV2 extends ItemTouchHelper {

    private ViewGroup host;
    private View deleteView;
    private Object dragData;
    private boolean editMode;
    private boolean overDelete;
    private boolean dragging;

    public ItemTouchHelperV2(Callback callback) {
        this(new Relay(callback));
    }

    private ItemTouchHelperV2(Relay relay) {
        super(relay);
        relay.owner = this;
    }

    public void isEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void startDrag(Activity activity, RecyclerView.ViewHolder viewHolder, Object dragData) {
        startDrag(activity.findViewById(android.R.id.content), viewHolder, dragData);
    }

    /**
     * The delete target is shown over the given view (a dialog's content, say), or over the frame
     * that holds it when the view is no FrameLayout.
     */
    public void startDrag(View container, RecyclerView.ViewHolder viewHolder, Object dragData) {
        if (viewHolder == null) {
            return;
        }
        this.dragData = dragData;
        overDelete = false;
        if (!(container instanceof FrameLayout) && container.getParent() instanceof FrameLayout) {
            container = (View) container.getParent();   // over a LinearLayout's rows, not after them
        }
        if (!editMode && container instanceof ViewGroup) {
            host = (ViewGroup) container;
            deleteView = LayoutInflater.from(host.getContext()).inflate(R.layout.layout_drag_touch_delete, host, false);
            host.addView(deleteView);
            int size = DpPxConvertUtil.dip2px(host.getContext(), 160);
            deleteView.getLayoutParams().width = size;
            deleteView.setX(host.getWidth() - size);
            deleteView.setY(host.getHeight() - size);
        }
        startDrag(viewHolder);
        if (!dragging) {   // ItemTouchHelper didn't start it: the bin goes at once
            finish();
        }
    }

    public abstract void onDelete(Object dragData);

    public void onFingerUp() {
    }

    /**
     * Whether 70% across and down the dragged row lies within 140dp of the delete target's
     * bottom-right corner.
     */
    private void track(View itemView) {
        if (deleteView == null) {
            return;
        }
        int[] item = new int[2];
        int[] target = new int[2];
        itemView.getLocationOnScreen(item);
        deleteView.getLocationOnScreen(target);
        double x = item[0] + itemView.getWidth() * 0.7 - (target[0] + deleteView.getWidth());
        double y = item[1] + itemView.getHeight() * 0.7 - (target[1] + deleteView.getWidth());
        overDelete = Math.sqrt(x * x + y * y) < DpPxConvertUtil.dip2pxFloat(140f);
    }

    private void finish() {
        if (host != null && deleteView != null) {
            host.removeView(deleteView);
        }
        host = null;
        deleteView = null;
        Object data = dragData;
        dragData = null;
        if (overDelete) {
            overDelete = false;
            onDelete(data);
        }
        onFingerUp();
    }

    /**
     * Hands everything to the caller's callback and watches the drag for the delete target.
     */
    private static class Relay extends Callback {
        private final Callback callback;
        private ItemTouchHelperV2 owner;

        Relay(Callback callback) {
            this.callback = callback;
        }

        /**
         * A row started through startDrag with its data follows the finger even where the callback
         * gives it no drag flags (bits 16-23); such a row is still never moved in the list.
         */
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int flags = callback.getMovementFlags(recyclerView, viewHolder);
            return owner.dragData != null && (flags >> 16 & 0xff) == 0 ? makeMovementFlags(UP | DOWN | LEFT | RIGHT, 0) : flags;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return (callback.getMovementFlags(recyclerView, viewHolder) >> 16 & 0xff) != 0 && callback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            callback.onSelectedChanged(viewHolder, actionState);
            owner.dragging = actionState == ACTION_STATE_DRAG;
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            callback.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            callback.onSwiped(viewHolder, direction);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return callback.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return callback.isItemViewSwipeEnabled();
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            callback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ACTION_STATE_DRAG && isCurrentlyActive) {
                owner.track(viewHolder.itemView);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            callback.clearView(recyclerView, viewHolder);
            owner.finish();
        }
    }
}
