/*
 * Feeds a two-page ViewPager with pie-chart bill pages: page 0 is built from the left entry list
 * and page 1 from the right. Each page's StatisticsBillHolder view is created on its first
 * instantiateItem and cached in a field, so later instantiate and destroy cycles add and remove
 * that same view instead of building a new one. The getters and updateAllView work on these cached
 * holders, and both getters return null until the pager has instantiated the matching page.
 */
package com.calvovo.module_user.ui.statistics.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calvovo.module_user.ui.statistics.StatisticsBillHolder;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public final class StatisiticsTabPagerAdapter extends PagerAdapter {
    private final String TAG = StatisiticsTabPagerAdapter.class.getSimpleName();
    /**
     * PagerView 个数
     */
    private int COUNT = 2;

    private ArrayList<PieEntry> leftDatas;
    private ArrayList<PieEntry> rightDatas;
    private StatisticsBillHolder leftHolder;
    private StatisticsBillHolder rightHolder;

    public StatisiticsTabPagerAdapter(ArrayList<PieEntry> leftDatas, ArrayList<PieEntry> rightDatas) {
        this.leftDatas = leftDatas;
        this.rightDatas = rightDatas;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the holder view itself, so a page matches only when the view
        // and the key are the same instance.
        return view.equals(object);
    }

    /**
     * return view to pager
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 0 uses the left cache and position 1 the right, and each holder is built only
        // when its cache field is still null.
        StatisticsBillHolder holder = null;

        if (position == 0) {
            holder = leftHolder;
            if (holder == null) {
                holder = new StatisticsBillHolder(container.getContext(), leftDatas);
                leftHolder = holder;
            }
        }
        if (position == 1) {
            holder = rightHolder;
            if (holder == null) {
                holder = new StatisticsBillHolder(container.getContext(), rightDatas);
                rightHolder = holder;
            }
        }

        Log.d(TAG, "instantiateItem: position:" + position);

        // A cached holder was taken out of the container in destroyItem, so it can be added again
        // here.
        container.addView(holder);

        return holder;
    }

    public StatisticsBillHolder getLeftHolder() {
        return leftHolder;
    }

    public StatisticsBillHolder getRightHolder() {
        return rightHolder;
    }

    /**
     * Removes the cached holder view of the given position from the container.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.d(TAG, "destroyItem: " + position);
        if (position == 0) {
            // Removes the cached holder rather than the passed object; they are the same view
            // because instantiateItem returns the cached instance.
            container.removeView(leftHolder);
        }
        if (position == 1) {
            container.removeView(rightHolder);
        }
    }

    /**
     * 刷新所有视图
     */
    public void updateAllView() {
        // The null checks skip any page the pager has not created yet.
        if (leftHolder != null) leftHolder.updateView();
        if (rightHolder != null) rightHolder.updateView();
    }
}
