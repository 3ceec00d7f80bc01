/*
 * Abstract base adapter for schedule rows in one quadrant, holding the edit flag, the quadrant's
 * importance index and the callbacks that subclasses use. Its constructor takes the row layout
 * from the subclass. Each bind routes touches through a GestureDetector: a single tap reaches
 * onItemClick and a long press reaches onItemLongCllick. Both forward to the OnClickListener when
 * one is set.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.library.base.BaseApplication;

import java.util.List;

public abstract class QuadrantListAdapter extends BaseQuickAdapter<ScheduleModel, BaseViewHolder> {
    /**
     * Read by subclasses while binding; changing it does not rebind rows by itself.
     */
    public boolean isEdit;
    private int importantIndex;
    protected OnScheduleSelectListener onScheduleSelectListener;
    protected OnClickListener onClickListener;

    public QuadrantListAdapter(@Nullable List<ScheduleModel> data, int importantIndex, OnScheduleSelectListener onScheduleSelectListener, OnClickListener onClickListener) {
        super(data);
        // generateLayout runs here inside the superclass constructor, before any subclass field is
        // initialized, so implementations must return a fixed layout instead of reading their own
        // fields.
        mLayoutResId = generateLayout();
        this.importantIndex = importantIndex;
        this.onScheduleSelectListener = onScheduleSelectListener;
        this.onClickListener = onClickListener;
    }

    public abstract int generateLayout();

    @Override
    protected void convert(final BaseViewHolder helper, final ScheduleModel item) {
        // A new detector is built on every bind so that its callbacks capture the current holder
        // and item.
        final GestureDetector mGestureDetector = new GestureDetector(BaseApplication.getInstance(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onItemClick(helper, item, QuadrantListAdapter.this);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onItemLongCllick(helper, item);
            }
        });
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the row, so the detector, not the view's
                // own click handling, tells taps from long presses.
                return true;
            }
        });
    }


    /**
     * item点击
     */
    public void onItemClick(BaseViewHolder helper, ScheduleModel item, BaseQuickAdapter adapter) {
        if (onClickListener != null) {
            onClickListener.onClick(helper, item, adapter);
        }
    }

    public void onItemLongCllick(BaseViewHolder helper, ScheduleModel item) {
        if (onClickListener != null) {
            onClickListener.onLongClick(helper, item);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getImportantIndex() {
        return importantIndex;
    }

    /**
     * 选择改变回调监听
     */
    public interface OnScheduleSelectListener {
        void onScheduleSelect(ScheduleModel scheduleModel, boolean isSelect);
    }

    public interface OnClickListener {
        void onLongClick(BaseViewHolder helper, ScheduleModel item);

        void onClick(BaseViewHolder helper, ScheduleModel item, BaseQuickAdapter adapter);

        void onCheckInClick(ScheduleModel item, int importantIndex);
    }
}
