/*
 * Groups a day's timestamp with that day's focus records, which are the same record type
 * StaticsChildAdapter shows one row at a time. The list is null until set.
 */
package com.calvovo.module_fouces.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class StaticsBean implements MultiItemEntity, NotProGuard {
    private long day;
    private List<FoucesStaticBean.FoucesListBean> list;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public List<FoucesStaticBean.FoucesListBean> getList() {
        return list;
    }

    public void setList(List<FoucesStaticBean.FoucesListBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
