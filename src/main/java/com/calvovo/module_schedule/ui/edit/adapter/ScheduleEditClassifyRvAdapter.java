/*
 * Declares a RecyclerView adapter and holder with no data. getItemCount returns 0, so a
 * RecyclerView using this adapter creates and binds no items, and the null from onCreateViewHolder
 * is not reached in normal use.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * Describe：修改的二级分类
 */
public class ScheduleEditClassifyRvAdapter extends RecyclerView.Adapter<ScheduleEditClassifyRvAdapter.ScheduleEditClassifyHolder> {


    @Override
    public ScheduleEditClassifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ScheduleEditClassifyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    public class ScheduleEditClassifyHolder extends RecyclerView.ViewHolder {

        public ScheduleEditClassifyHolder(View itemView) {
            super(itemView);
        }
    }
}
