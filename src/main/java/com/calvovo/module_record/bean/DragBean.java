/*
 * Bundles what a drag needs to carry into one object: the view holder being dragged, the list it
 * sits in, its ScheduleEntity and its expandable-list item. All four come from the constructor and
 * can be swapped later through setters; the class holds no logic of its own.
 */
package com.calvovo.module_record.bean;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

/**
 * 拖拽的实体类
 */

public class DragBean {
    private RecyclerView.ViewHolder viewHolder;
    private RecyclerView list;
    private ScheduleEntity entity;
    private ExpandBeanImpl item;

    public DragBean(RecyclerView.ViewHolder viewHolder, RecyclerView list, ScheduleEntity entity, ExpandBeanImpl item) {
        this.viewHolder = viewHolder;
        this.list = list;
        this.entity = entity;
        this.item = item;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public RecyclerView getList() {
        return list;
    }

    /**
     * Narrower than the constructor and getter: only an ExpandRecycleView can be set here, though
     * any RecyclerView is accepted at construction.
     */
    public void setList(ExpandRecycleView list) {
        this.list = list;
    }

    public ScheduleEntity getEntity() {
        return entity;
    }

    public void setEntity(ScheduleEntity entity) {
        this.entity = entity;
    }

    public ExpandBeanImpl getItem() {
        return item;
    }

    public void setItem(ExpandBeanImpl item) {
        this.item = item;
    }
}
