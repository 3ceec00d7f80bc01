package com.calvovo.ui.pagerandindex.base;

import android.content.Context;

import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.common.IBaseViewApi;

import java.util.List;

/** The index part of a pager-and-index view (dots, tabs...), following the pager's page. */
public abstract class BaseViewPagerIndexHolder extends BaseViewHolder implements IBaseViewApi {

    protected BaseViewPagerHolder mViewPagerHolder;

    public BaseViewPagerIndexHolder(Context context) {
        super(context);
    }

    public void setViewPagerHolder(BaseViewPagerHolder viewPagerHolder) {
        this.mViewPagerHolder = viewPagerHolder;
    }

    public abstract void setData(Object data);

    /** The pages (one entry each) the index stands for. */
    public abstract void setData(List list);
}
