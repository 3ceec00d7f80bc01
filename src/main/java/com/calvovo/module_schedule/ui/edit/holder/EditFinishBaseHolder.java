/*
 * Base type for the row holders of the finish-edit list. Each subclass inflates its own layout
 * into the list container once and then refills it on every bind through initViewData.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;

public abstract class EditFinishBaseHolder  extends RecyclerView.ViewHolder{

    public EditFinishBaseHolder(ViewGroup container, int layout) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(container.getContext()).inflate(layout, container, false));
    }

    public abstract void initViewData(int position, ScheduleEntity data, EditFinishView.UpdateEntityChanger changer);
}
