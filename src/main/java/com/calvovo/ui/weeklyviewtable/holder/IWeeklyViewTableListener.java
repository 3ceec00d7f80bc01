/*
 * Callbacks the weekly table sends out: week refresh requests with a date range and page index,
 * taps and drags on items, taps on empty cells to create an item, and pager changes. It is generic
 * over the item type so that onModify and onChange hand back the caller's own IData subtype, while
 * the drag callbacks take plain IData.
 */
package com.calvovo.ui.weeklyviewtable.holder;

import android.view.View;

import com.calvovo.ui.common.IBaseViewListener;
import com.calvovo.widget.deleteaddview.impl.IDefaultDADrag;
import com.calvovo.widget.timetable.datacenter.ItemNode;

import java.util.Calendar;

public interface IWeeklyViewTableListener<T extends IData> extends IBaseViewListener {

    //刷新回调，传入一周的起止时间和页码
    void onRefresh(Calendar startCalendar, Calendar endCalendar, int position);

    //修改（点击一个task或event的时候）的回调
    void onModify(T data, int position);

    //修改时间（拖动一个task或event的时候）的回调
    void onChange(T data, int position);

    //点击创建回调
    void addItem(Calendar createCalendar, WeeklyTableViewTimeType timeType);

    //点击更多
    void clickMoreTab();

    boolean showTimeDialog(ItemNode itemNode);


    void onDragDown(IData iData, int position);

    void onDragMove(float rawX, float rawY, IData iData, View dragView, int orientation);

    boolean onDragUp(IData iData, int orientation, IDefaultDADrag.DragUpType type);

    void onItemViewHandle(View view, IData iData, int position);

    //change pager right or left
    void onChangePagerPosition(int i, Calendar weekStartCalendar);


}
