/*
 * Binds each plan, in list order, through FocusMultiItemBinder with the lock listener held here.
 * The list starts out empty.
 */
package com.calvovo.module_fouces.ui.multi;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.module_fouces.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The multi-focus plans marked finished, in the server's order.
 */
public class FocusMultiFinishedAdapter extends BaseQuickAdapter<FocusMultiBean, BaseViewHolder> {
    /**
     * Read at each bind and captured by that row's switch callback, so rows bound before it is set
     * report to no one.
     */
    private LockCheckedChangeListener lockCheckedChangeListener;

    public FocusMultiFinishedAdapter() {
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
