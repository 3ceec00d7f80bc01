package com.calvovo.module_schedule.ui.edit.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerViewItemDragHelper extends ItemTouchHelper.Callback {

    private static final String TAG = RecyclerViewItemDragHelper.class.getSimpleName();
    /**
     * 是否在拖拽
     */
    private boolean move = false;

    /**
     * 是否可拖动
     */
    private boolean canMove = true;
    /**
     * 拖动项目位置发生变化监听器
     */
    private OnItemPositionChangedListener itemPositionChangedListener;

    /**
     * 拖动条目数据集
     */
    ArrayList<ScheduleEntity> dataList;

    public RecyclerViewItemDragHelper(OnItemPositionChangedListener itemPositionChangedListener) {
        this.itemPositionChangedListener = itemPositionChangedListener;
    }

    /**
     * The holder most recently given movement flags; its title stops being focusable while dragged
     * and is made focusable again in clearView.
     */
    private ScheduleEditSubTaskAdapter.EditScheduleUnFinishedSubTaskViewHolder holder;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder target) {
        // Rows qualify only as unfinished sub-task holders that report canMove while the helper
        // itself is enabled. They get vertical drag and no swipe, and every other row gets no
        // flags.
        if (target instanceof ScheduleEditSubTaskAdapter.EditScheduleUnFinishedSubTaskViewHolder &&
                ((ScheduleEditSubTaskAdapter.EditScheduleUnFinishedSubTaskViewHolder) target).canMove() &&
                isCanMove()) {
            holder = (ScheduleEditSubTaskAdapter.EditScheduleUnFinishedSubTaskViewHolder) target;
            holder.setTitleFocusable(false);
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return 0;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder target, int actionState) {
        super.onSelectedChanged(target, actionState);

        // Any selection other than the idle state counts as moving; the idle callback after
        // release clears the flag.
        if (target != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            move = true;
        } else {
            move = false;
        }
    }


    //持续多长时间来得到move后返回的那个位置
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    //拖动时候的操作  返回false本次悬停改变位置不成功
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves are refused unless the list uses a DelegateAdapter and both positions fall inside
        // a ScheduleEditSubTaskAdapter, so rows of other sections never swap with sub-tasks.
        if (!(recyclerView.getAdapter() instanceof DelegateAdapter)) {
            return false;
        }

        DelegateAdapter delegateAdapter = (DelegateAdapter) recyclerView.getAdapter();

        int sourcePosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();

        if (!(delegateAdapter.findAdapterByPosition(sourcePosition).second instanceof ScheduleEditSubTaskAdapter)) {
            return false;
        }
        if (!(delegateAdapter.findAdapterByPosition(targetPosition).second instanceof ScheduleEditSubTaskAdapter)) {
            return false;
        }
        ScheduleEditSubTaskAdapter sonAdapter = (ScheduleEditSubTaskAdapter) delegateAdapter.findAdapterByPosition(sourcePosition).second;
        // The global positions are turned into offsets within the sub-task adapter, which is what
        // its data list and notifyItemMoved expect.
        sourcePosition = delegateAdapter.findOffsetPosition(sourcePosition);
        targetPosition = delegateAdapter.findOffsetPosition(targetPosition);
        dataList = sonAdapter.getDataList();

        ScheduleEntity sourceEntity = dataList.get(sourcePosition);
        ScheduleEntity targetEntity = dataList.get(targetPosition);

        boolean isCanMove = judgeCanDrag(sourceEntity, targetEntity);
        if (!isCanMove) {
            return false;
        }
        sonAdapter.notifyItemMoved(sourcePosition, targetPosition);//知会子项目更换
        if (sourcePosition < targetPosition) {
            long tempSort = sourceEntity.getTodosort();
            sourceEntity.setTodosort(targetEntity.getTodosort());
            targetEntity.setTodosort(tempSort);
        } else {
            long tempSort = sourceEntity.getTodosort();
            sourceEntity.setTodosort(targetEntity.getTodosort());
            targetEntity.setTodosort(tempSort);
        }
        Collections.swap(dataList, sourcePosition, targetPosition); //交换拖动两条数据
        return isCanMove;
    }


    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return canMove;
    }

    /**
     * Reports whether a row is currently selected for dragging, as kept by onSelectedChanged.
     */
    public boolean isMoveing() {
        return move;
    }

    public void setMoving(boolean moving) {
        move = moving;
    }

    public boolean isCanMove() {
        return canMove;
    }

    /**
     * Also read by isLongPressDragEnabled, so setting false stops new long-press drags from
     * starting as well as making getMovementFlags return no flags.
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /**
     * 判断子任务列表是否能移动
     */
    private boolean judgeCanDrag(ScheduleEntity sourceEntity, ScheduleEntity targetEntity) {

        // A drag is allowed only when the target is not one of the two marker rows titled
        // add_sub_item_I or finish_current_schedule_I, both rows share the same finish state, and
        // both fromIds parse to zero or more. For example, an unfinished row cannot pass a
        // finished one.
        if (!"add_sub_item_I".equals(targetEntity.getTitle()) && !"finish_current_schedule_I".equals(targetEntity.getTitle())) {
            if (sourceEntity.getFinishstate() == targetEntity.getFinishstate()
                    && StringUtils.parseLong(sourceEntity.getFromId()) >= 0
                    && StringUtils.parseLong(targetEntity.getFromId()) >= 0) {
                return true;
            }
        }
        LogUtil.Log.e(TAG, "sourceFromId " + sourceEntity.toString() + " targetFromId " + targetEntity.toString() + " isCanMove is false");
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (holder != null) {
            holder.setTitleFocusable(true);
        }
        // This runs only after onMove has assigned dataList for an actual move. onMove sets it after
        // both adapter checks pass, and it is cleared here once handled.
        if (dataList != null) {
            dataList = null;
            DelegateAdapter delegateAdapter = (DelegateAdapter) recyclerView.getAdapter();
            int sourcePosition = viewHolder.getAdapterPosition();

            if (delegateAdapter.findAdapterByPosition(sourcePosition) == null) {
                return;
            }
            // The list is read again at the row's final adapter position, after all swaps, before
            // it is displayed and reported.
            ScheduleEditSubTaskAdapter sonAdapter = (ScheduleEditSubTaskAdapter) delegateAdapter.findAdapterByPosition(sourcePosition).second;
            dataList = sonAdapter.getDataList();
            ScheduleEditDataHelper.displaySubTaskList(dataList);
            if (this.itemPositionChangedListener != null) itemPositionChangedListener.onSubTaskPositionChanged(dataList);
            // Cleared again so that a later clearView without a move reports nothing.
            dataList = null;
        }
    }

    /**
     * 拖动项目位置发生变化监听器
     */
    public interface OnItemPositionChangedListener {

        /**
         * Receives the sub-task list after a drag that ended with at least one accepted move.
         */
        void onSubTaskPositionChanged(ArrayList<ScheduleEntity> dataList);
    }
}
