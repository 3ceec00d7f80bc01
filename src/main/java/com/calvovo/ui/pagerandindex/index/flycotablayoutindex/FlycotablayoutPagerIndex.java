/*
 * Builds a sliding title strip, 44dp high, with dark selected titles and faded unselected ones,
 * and binds it to the holder's pager once titles arrive. Binding needs a pager holder that is
 * already set and whose view is a ViewPager2; otherwise the titles are dropped. Titles keep their
 * order, so title i labels page i.
 */
package com.calvovo.ui.pagerandindex.index.flycotablayoutindex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;

import java.util.List;

/** Sliding title tabs over a ViewPager2 pager (one title per page). */
public class FlycotablayoutPagerIndex extends BaseViewPagerIndexHolder {

    private SlidingTabLayout tabLayout;

    public FlycotablayoutPagerIndex(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        tabLayout = new SlidingTabLayout(mContext);
        // 44dp in pixels; on a density of 3.0 this gives 132 px.
        int height = (int) (44 * mContext.getResources().getDisplayMetrics().density);
        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tabLayout.setTextSelectColor(Color.parseColor("#FF232323"));
        tabLayout.setTextUnselectColor(Color.parseColor("#66232323"));
        return tabLayout;
    }

    /**
     * The single-object form does nothing; titles arrive only through the list form.
     */
    @Override
    public void setData(Object data) {
    }

    /** The titles of the pages, in page order. */
    @Override
    public void setData(List titles) {
        if (mViewPagerHolder == null || !(mViewPagerHolder.getPagerView() instanceof ViewPager2) || titles == null) {
            return;
        }
        String[] names = new String[titles.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf(Object) turns a null entry into the text "null" rather than throwing.
            names[i] = String.valueOf(titles.get(i));
        }
        tabLayout.setViewPager((ViewPager2) mViewPagerHolder.getPagerView(), names);
    }
}
