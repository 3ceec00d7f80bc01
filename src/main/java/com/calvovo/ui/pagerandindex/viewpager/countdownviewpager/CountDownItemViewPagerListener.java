/*
 * Receives taps on a count-down template row: one method for the "+" mark, one for the text. Both
 * methods get the template, the row view, its date-group index, its page index and its index
 * within the group.
 */
package com.calvovo.ui.pagerandindex.viewpager.countdownviewpager;

import android.view.View;

import com.calvovo.ui.pagerandindex.bean.CountDownTemBean;

/** Taps on a count-down template (its mark, or its text). */
public interface CountDownItemViewPagerListener {

    void onItemImageClick(CountDownTemBean.TemplateByDateListBean.TemplateListBean templateListBean, View rootView,
                          int parentIndex, int pagerIndex, int pagerItemIndex);

    void onItemTextClick(CountDownTemBean.TemplateByDateListBean.TemplateListBean templateListBean, View rootView,
                         int parentIndex, int pagerIndex, int pagerItemIndex);
}
