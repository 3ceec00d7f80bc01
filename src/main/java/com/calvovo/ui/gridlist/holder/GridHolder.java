package com.calvovo.ui.gridlist.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A cell of a GridRecyclerView; subclasses show their item in bindData. */
public class GridHolder extends BaseViewHolder {

    public GridHolder(View view) {
        super(view);
    }

    /** Shows item, the cell at position. */
    public void bindData(int position, MultiItemEntity item) {
    }
}
