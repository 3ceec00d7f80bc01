package com.calvovo.ui.pagerandindex.base;

import android.content.Context;
import android.view.View;

import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.common.IBaseViewApi;

import java.util.List;

/** The pager part of a pager-and-index view: its pages show the data given to it. */
public abstract class BaseViewPagerHolder<T> extends BaseViewHolder implements IBaseViewApi {

    protected BaseViewPagerIndexHolder mBaseViewPagerIndexHolder;

    public BaseViewPagerHolder(Context context) {
        super(context);
    }

    /** The pager view (a ViewPager or ViewPager2) an index follows. */
    public abstract View getPagerView();

    public abstract void setData(T data);

    public abstract void setData(List<T> datas);

    public void setPagerIndexView(BaseViewPagerIndexHolder indexHolder) {
        this.mBaseViewPagerIndexHolder = indexHolder;
    }

    public BaseViewPagerIndexHolder getViewPagerIndexHolder() {
        return mBaseViewPagerIndexHolder;
    }
}
