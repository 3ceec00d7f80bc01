/*
 * Binds unfinished plans through FocusMultiItemBinder on a draggable adapter base, so it fills
 * rows the same way as the finished list.
 */
package com.calvovo.module_fouces.ui.multi;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.module_fouces.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The unfinished multi-focus plans; the user sorts them by dragging.
 */
public class FocusMultiUnfinishedAdapter extends BaseItemDraggableAdapter<FocusMultiBean, BaseViewHolder> {
    /**
     * Captured by each row's switch callback at bind time, so it should be set before rows are
     * bound.
     */
    private LockCheckedChangeListener lockCheckedChangeListener;

    public FocusMultiUnfinishedAdapter() {
        super(R.layout.item_focus_multi, new ArrayList<>());
    }

    public void setLockCheckedChangeListener(LockCheckedChangeListener lockCheckedChangeListener) {
        this.lockCheckedChangeListener = lockCheckedChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusMultiBean item) {
        FocusMultiItemBinder.convert(helper, item, lockCheckedChangeListener);
    }
}
