/*
 * Callbacks the count-down card list sends its page: taps and long presses on a schedule item with
 * its position (the long press also passes the card's view), plus load-more and scroll events.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown;

import android.view.View;

import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.ui.common.IBaseViewListener;

/**
 * What the count-down card list reports to its page.
 */
public interface CountDownListener extends IBaseViewListener {
    void onItemClick(int position, ScheduleModel item);

    void onItemLongClick(int position, View itemView, ScheduleModel item);

    void onLoadMore();

    void scroll2Top();

    void scroll2Bottom();
}
