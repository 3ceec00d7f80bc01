/*
 * Callbacks from the ring grid: onItemClick on every ring tap, before any download starts, with
 * the cell's position, adapter and image and progress views; onDownloadSuccess after a ring's file
 * arrives and its downloading flag is cleared.
 */
package com.calvovo.ui.pagerandindex.viewpager.griditemviewpager;

import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

/** Taps on the ring grid, and rings whose download the grid finished. */
public interface GridItemViewPagerListener {

    void onItemClick(int position, BaseQuickAdapter adapter, FoucesRingBean bean, PagerAdapter pagerAdapter,
                     ImageView imageView, CircleProgressBar progressBar);

    void onDownloadSuccess(FoucesRingBean bean, BaseQuickAdapter adapter, PagerAdapter pagerAdapter);
}
