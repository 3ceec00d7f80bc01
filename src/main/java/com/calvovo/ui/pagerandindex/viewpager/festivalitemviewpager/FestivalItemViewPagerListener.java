package com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager;

import android.view.View;

import com.calvovo.ui.pagerandindex.bean.FestivalBean;

/** Taps on the festival rows (the row's selection is already toggled). */
public interface FestivalItemViewPagerListener {

    void onItemImageClick(FestivalBean festivalBean, View view, int parentIndex, int pagerIndex, int pagerItemIndex);

    void onItemTextClick(FestivalBean festivalBean, View view, int parentIndex, int pagerIndex, int pagerItemIndex);
}
