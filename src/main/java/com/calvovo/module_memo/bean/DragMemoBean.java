/*
 * Groups what a drag of one memo cell needs: the view holder being dragged, the grid list it sits
 * in and the record it shows. It has no logic, and any field can be replaced through its setter.
 */
package com.calvovo.module_memo.bean;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.ui.gridlist.GridRecyclerView;

public class DragMemoBean {
    private RecyclerView.ViewHolder viewHolder;
    private GridRecyclerView list;
    private RecordBean item;


    /**
     * The second parameter is stored in list despite its name adapter; it is the GridRecyclerView
     * itself.
     */
    public DragMemoBean(RecyclerView.ViewHolder viewHolder, GridRecyclerView adapter, RecordBean memoBean) {
        this.viewHolder = viewHolder;
        this.list = adapter;
        item = memoBean;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public GridRecyclerView getList() {
        return list;
    }

    public void setList(GridRecyclerView list) {
        this.list = list;
    }

    public RecordBean getItem() {
        return item;
    }

    public void setItem(RecordBean item) {
        this.item = item;
    }
}
