/*
 * Click listener that keeps the schedule, list, item view holder and layout from when it was built
 * and passes all four to the holder's onStatusClick on each click. Because the fields are final,
 * one listener instance must be created per item bind.
 */
package com.calvovo.module_month.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

import java.util.List;

/**
 * Forwards item clicks to the click handler of {@link MonthScheduleHolder}.
 */
public final class MonthScheduleHolderClickListener implements View.OnClickListener {
    public final MonthScheduleHolder holder;
    public final ScheduleModel model;
    public final List list;
    public final MonthScheduleHolder.ArticleViewHolder viewHolder;
    public final LinearLayout layout;

    public MonthScheduleHolderClickListener(MonthScheduleHolder holder, ScheduleModel model,
            List list, MonthScheduleHolder.ArticleViewHolder viewHolder, LinearLayout layout) {
        this.holder = holder;
        this.model = model;
        this.list = list;
        this.viewHolder = viewHolder;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The arguments are passed in the same order they were stored by the constructor.
        holder.onStatusClick(model, list, viewHolder, layout);
    }
}
