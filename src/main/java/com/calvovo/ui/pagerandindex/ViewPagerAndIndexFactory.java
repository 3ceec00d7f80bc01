package com.calvovo.ui.pagerandindex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;
import com.calvovo.ui.pagerandindex.index.festivalpagerindex.FestivalPagerIndex;
import com.calvovo.ui.pagerandindex.index.flycotablayoutindex.FlycotablayoutPagerIndex;
import com.calvovo.ui.pagerandindex.index.simplepagerindex.SimpleSimplePagerIndex;
import com.calvovo.ui.pagerandindex.viewpager.countdownviewpager.CountDownItemViewPager;
import com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager.FestivalItemViewPager;
import com.calvovo.ui.pagerandindex.viewpager.griditemviewpager.GridItemGridItemViewPager;

/**
 * The place of a pager with its index in a layout. obtain fills it with the pager and index of a
 * type; pages with their own pager and index put them into getmViewPagerAndIndexParentView.
 */
public class ViewPagerAndIndexFactory extends FrameLayout {

    private final ViewPagerAndIndexParentView mViewPagerAndIndexParentView;

    public ViewPagerAndIndexFactory(Context context) {
        this(context, null);
    }

    public ViewPagerAndIndexFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPagerAndIndexParentView = new ViewPagerAndIndexParentView(context);
        addView(mViewPagerAndIndexParentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPagerAndIndexParentView obtain(ViewPagerAndIndexType type) {
        Context context = getContext();
        BaseViewPagerHolder pager;
        BaseViewPagerIndexHolder index;
        boolean indexOnTop;
        switch (type) {
            case FESTIVAL_VIEW_PAGER_AND_INDEX:
                pager = new FestivalItemViewPager(context);
                index = new FestivalPagerIndex(context);
                indexOnTop = true;
                break;
            case COUNT_DOWN_PAGER_AND_INDEX:
                pager = new CountDownItemViewPager(context);
                index = new FlycotablayoutPagerIndex(context);
                indexOnTop = true;
                break;
            case FOCUS_VIEW_PAGER_AND_INDEX:
            default:
                pager = new GridItemGridItemViewPager(context);
                index = new SimpleSimplePagerIndex(context);
                indexOnTop = false;
                break;
        }
        mViewPagerAndIndexParentView.setViewPagerAndPagerIndex(pager, index, indexOnTop);
        return mViewPagerAndIndexParentView;
    }

    public ViewPagerAndIndexParentView getmViewPagerAndIndexParentView() {
        return mViewPagerAndIndexParentView;
    }
}
