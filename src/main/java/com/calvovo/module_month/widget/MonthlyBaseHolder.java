/*
 * Base view holder for the month grid cells. It inflates the given layout into the parent without
 * attaching it. It carries the selection flag, the clicked date and the adapter position, which
 * the adapter and subclasses set.
 */
package com.calvovo.module_month.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_month.bean.MonthlyBaseHolderBean;

import org.joda.time.DateTime;

public abstract class MonthlyBaseHolder extends RecyclerView.ViewHolder {
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    protected DateTime clickDateTime;

    public void setClickDateTime(DateTime clickDateTime) {
        this.clickDateTime = clickDateTime;
    }

    public MonthlyBaseHolder(ViewGroup parent, int layoutResId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Written by the adapter on each bind before initViewData, so subclasses can use it while
     * binding.
     */
    public int position;

    /**
     * 初始化viewholder数据
     *
     * @param monthlyBaseBean
     */
    public abstract void initViewData(MonthlyBaseHolderBean monthlyBaseBean);

    public abstract void onViewRecycled(MonthlyBaseHolder holder);
}
