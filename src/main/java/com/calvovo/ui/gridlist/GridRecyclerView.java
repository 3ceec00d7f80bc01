package com.calvovo.ui.gridlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.ui.gridlist.adapter.GridRecyclerAdapter;
import com.calvovo.ui.gridlist.holder.GridHolder;

import java.util.List;

/**
 * A paged grid of cards (columns of uneven height). The layout names the cell class and layout:
 * app:gridHolder (a GridHolder subclass with a public (View) constructor), app:gridItemLayout
 * and app:gridSpanCount (2 when left out).
 */
public class GridRecyclerView extends RecyclerView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final GridRecyclerAdapter mAdapter;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Class<?> holderClass = GridHolder.class;
        int itemLayout = 0;
        int spanCount = 2;
        if (attrs != null) {
            String holderName = attrs.getAttributeValue(APP_NS, "gridHolder");
            if (holderName != null) {
                try {
                    holderClass = Class.forName(holderName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            itemLayout = attrs.getAttributeResourceValue(APP_NS, "gridItemLayout", 0);
            spanCount = attrs.getAttributeIntValue(APP_NS, "gridSpanCount", 2);
        }
        setLayoutManager(new StaggeredGridLayoutManager(Math.max(1, spanCount), StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new GridRecyclerAdapter(holderClass, itemLayout);
        mAdapter.bindToRecyclerView(this);
    }

    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener) {
        mAdapter.setOnLoadMoreListener(listener, this);
    }

    /** Appends a page of cards. */
    public void addData(List<MultiItemEntity> data) {
        mAdapter.addData(data);
    }

    public void clearData() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    public void removeData(int position) {
        mAdapter.remove(position);
    }

    public List<MultiItemEntity> getData() {
        return mAdapter.getData();
    }

    public int getCount() {
        return mAdapter.getData().size();
    }

    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    /** Shows the layout while the grid has no cards. */
    public void setEmptyView(int layoutResId) {
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }
}
