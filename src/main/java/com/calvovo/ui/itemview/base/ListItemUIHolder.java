package com.calvovo.ui.itemview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.ui.common.BaseViewHolder;

/** A list shown by a RecycleViewItemUIFactory: a vertical list the subclass fills. */
public abstract class ListItemUIHolder extends BaseViewHolder {

    protected RecyclerView recyclerView;

    public ListItemUIHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }
}
