/*
 * Binds MultiItemEntity items into a grid RecyclerView and builds the holder for view type 0 by
 * reflection from a holder class given at construction. onCreateViewHolder inflates the current
 * itemLayout and passes the view to createModel, which looks up the holder's View constructor once
 * and caches it. convert then hands each item and its adapter position to GridHolder.bindData.
 * refreshData and deleteData change mData and redraw the whole list.
 */
package com.calvovo.ui.gridlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.ui.expandlist.adapter.BaseExpandItemQuickAdapter;
import com.calvovo.ui.gridlist.holder.GridHolder;

import java.lang.reflect.Constructor;
import java.util.Collection;

public class GridRecyclerAdapter extends BaseExpandItemQuickAdapter<MultiItemEntity, GridHolder> {
    public final static String TAG = GridRecyclerAdapter.class.getSimpleName();
    private int itemLayout;
    private Class<?> holderClazz;
    private Constructor holderConstructor;

    public GridRecyclerAdapter(Class<?> holderClazz, int itemLayout) {
        super(null);
        this.holderClazz = holderClazz;
        this.itemLayout = itemLayout;
        this.addItemType(0, itemLayout);
    }

    /**
     * Affects only views inflated later by onCreateViewHolder; the layout registered for type 0 in
     * the constructor is not changed.
     */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Replaces the whole content, so data must not be null, because Collection.addAll throws on a
     * null argument.
     */
    public <T extends MultiItemEntity> void refreshData(Collection<? extends T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void deleteData(MultiItemEntity data) {
        mData.remove(data);
        notifyDataSetChanged();
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return createModel(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    private GridHolder createModel(View view) {
        try {
            // getConstructor finds only public constructors, so holderClazz needs a public
            // constructor taking a View.
            if (holderConstructor == null) {
                holderConstructor = holderClazz.getConstructor(View.class);
                holderConstructor.setAccessible(true);
            }
            return (GridHolder) holderConstructor.newInstance(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the lookup or the instantiation fails, a plain GridHolder is returned, so the row is
        // still created but without the subclass's binding.
        return new GridHolder(view);
    }

    @Override
    protected void convert(GridHolder helper, MultiItemEntity item) {
        helper.bindData(helper.getAdapterPosition(),item);
    }
}
