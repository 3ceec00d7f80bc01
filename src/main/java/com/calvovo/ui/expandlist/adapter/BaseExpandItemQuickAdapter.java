package com.calvovo.ui.expandlist.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A multi-type list adapter that also removes and replaces runs of rows (a parent's children
 * follow it and go with it).
 */
public abstract class BaseExpandItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public BaseExpandItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Removes count rows from data position. */
    public void remove(int position, int count) {
        if (position < 0 || count <= 0 || position >= mData.size()) {
            return;
        }
        int end = Math.min(mData.size(), position + count);
        mData.subList(position, end).clear();
        notifyItemRangeRemoved(position + getHeaderLayoutCount(), end - position);
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    /** Puts data in place of the row at position. */
    public void replace(int position, T data) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.set(position, data);
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** Puts the rows of list in place of as many rows from position. */
    public void replaceRand(int position, List<? extends T> list) {
        if (list == null) {
            return;
        }
        int changed = 0;
        for (int i = 0; i < list.size() && position + i < mData.size(); i++) {
            mData.set(position + i, list.get(i));
            changed++;
        }
        if (changed > 0) {
            notifyItemRangeChanged(position + getHeaderLayoutCount(), changed);
        }
    }
}
