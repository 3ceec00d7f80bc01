package com.calvovo.ui.expandlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.ui.expandlist.adapter.ExpandRecyclerAdapter;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.ui.expandlist.listener.LongClickListener;
import com.calvovo.ui.expandlist.listener.SignListener;

import java.util.List;

/**
 * The list of records with their sub-records: parents that unfold their children, completion
 * marks, an empty view and header views. It sets up its own adapter and a vertical layout.
 */
public class ExpandRecycleView extends RecyclerView {

    private final ExpandRecyclerAdapter<ExpandBeanImpl> mAdapter;

    public ExpandRecycleView(Context context) {
        this(context, null);
    }

    public ExpandRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new WrapContentLinearLayoutManager(context, VERTICAL, false));
        mAdapter = new ExpandRecyclerAdapter<>();
        mAdapter.bindToRecyclerView(this);
    }

    /** Raw: the pages read its rows as their own bean type. */
    @Override
    public ExpandRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    /** Shows data, each parent folded or not as collapse says unless the user chose otherwise. */
    public void refreshDatas(List<? extends ExpandBeanImpl> data, boolean collapse) {
        mAdapter.refreshData(data, collapse);
    }

    public void clearDatas() {
        mAdapter.refreshData(null, true);
    }

    public void setCollapse(ExpandBeanImpl data, boolean isCollapse) {
        mAdapter.setCollapse(data, isCollapse);
    }

    public void setAllCollapseStatus(boolean isCollapse) {
        mAdapter.setAllCollapseStatus(isCollapse);
    }

    public boolean isCollapse(String expandId) {
        return mAdapter.isCollapse(expandId);
    }

    public ExpandBeanImpl getPostionItem(int position) {
        return mAdapter.getPositionItem(position);
    }

    /** The row of the item whose id is id, null if none. */
    public ExpandBeanImpl getPositionItem(String id) {
        return mAdapter.getPositionItem(id);
    }

    public ExpandBeanImpl getParentItem(ExpandBeanImpl child) {
        return mAdapter.getParentItem(child);
    }

    public int getItemPosition(ExpandBeanImpl data) {
        return mAdapter.getItemPosition(data);
    }

    public void setEditState(boolean isEdit) {
        mAdapter.setEditState(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    public void setItemListener(ItemListener listener) {
        mAdapter.setItemListener(listener);
    }

    public void setSignListener(SignListener listener) {
        mAdapter.setSignListener(listener);
    }

    public void setItemLongClickListener(LongClickListener listener) {
        mAdapter.setLongClickListener(listener);
    }

    public void setItemUploadListener(ItemListener listener) {
        mAdapter.setItemUploadListener(listener);
    }

    /** Shows layout (inflated into this list) while the list has no rows. */
    public void setEmptyView(int layoutResId) {
        mAdapter.isUseEmpty(true);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public void removeEmptyView() {
        mAdapter.isUseEmpty(false);
        mAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mAdapter.addHeaderView(header);
    }

    public void removeAllHeaderView() {
        mAdapter.removeAllHeaderView();
    }

    /** Fades the top and bottom edges over fadingHeight pixels. */
    public void addFading(int fadingHeight) {
        setFadingEdgeLength(fadingHeight);
        setVerticalFadingEdgeEnabled(true);
    }

    public int getHeaderViewCount() {
        return mAdapter.getHeaderLayoutCount();
    }
}
