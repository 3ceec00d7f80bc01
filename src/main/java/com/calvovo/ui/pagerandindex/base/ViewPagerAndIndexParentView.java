package com.calvovo.ui.pagerandindex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvovo.ui.pagerandindex.viewpager.countdownviewpager.CountDownItemViewPager;
import com.calvovo.ui.pagerandindex.viewpager.countdownviewpager.CountDownItemViewPagerListener;
import com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager.FestivalItemBaseViewPagerApi;
import com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager.FestivalItemViewPagerListener;

import java.util.List;

/**
 * Holds a pager and its index, one above the other, linked both ways; pages get their data and
 * listener through it.
 */
public class ViewPagerAndIndexParentView extends LinearLayout {

    private BaseViewPagerHolder mViewPagerHolder;
    private BaseViewPagerIndexHolder mPagerIndexHolder;

    public ViewPagerAndIndexParentView(Context context) {
        this(context, null);
    }

    public ViewPagerAndIndexParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows pager and index (the index under the pager, or above it with indexOnTop). */
    public void setViewPagerAndPagerIndex(BaseViewPagerHolder pager, BaseViewPagerIndexHolder index, boolean indexOnTop) {
        removeAllViews();
        mViewPagerHolder = pager;
        mPagerIndexHolder = index;
        pager.setPagerIndexView(index);
        index.setViewPagerHolder(pager);
        View pagerView = pager.getView();
        View indexView = index.getView();
        detach(pagerView);
        detach(indexView);
        LayoutParams pagerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (indexOnTop) {
            addView(indexView, indexParams);
            addView(pagerView, pagerParams);
        } else {
            addView(pagerView, pagerParams);
            addView(indexView, indexParams);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public BaseViewPagerHolder getViewPagerApi() {
        return mViewPagerHolder;
    }

    public BaseViewPagerIndexHolder getPagerIndexApi() {
        return mPagerIndexHolder;
    }

    /** The data of the pages (the pager's own data type). */
    @SuppressWarnings("unchecked")
    public void setViewPagerData(Object data) {
        if (mViewPagerHolder != null) {
            mViewPagerHolder.setData(data);
        }
    }

    /** The pages' data as a list of them. */
    @SuppressWarnings("unchecked")
    public void setViewPagerData(List datas) {
        if (mViewPagerHolder != null) {
            mViewPagerHolder.setData(datas);
        }
    }

    public void setViewPagerListener(FestivalItemViewPagerListener listener) {
        if (mViewPagerHolder instanceof FestivalItemBaseViewPagerApi) {
            ((FestivalItemBaseViewPagerApi) mViewPagerHolder).setListener(listener);
        }
    }

    public void setViewPagerListener(CountDownItemViewPagerListener listener) {
        if (mViewPagerHolder instanceof CountDownItemViewPager) {
            ((CountDownItemViewPager) mViewPagerHolder).setListener(listener);
        }
    }
}
