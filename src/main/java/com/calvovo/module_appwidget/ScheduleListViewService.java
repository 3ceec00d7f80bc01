/*
 * Supplies the rows of a home-screen widget's list. The widget host asks the service for a
 * factory. The factory reports the size of the list shared through ScheduleAppWidget and builds
 * one RemoteViews row per position. Each row takes one of three shapes, chosen by the item's type:
 * a quick-add entry, a habit header showing finished over total, or a schedule entry with a title,
 * an optional subtitle, time text and a finish icon. Clicks are set as fill-in intents that carry
 * a click_action code and, for schedules, the schedule bean, so they merge into the collection's
 * click template.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.bean.WidgetSchedule;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.DrawUtils;
import com.calvovo.module_schedule.R;

import org.joda.time.DateTime;

public class ScheduleListViewService extends RemoteViewsService {
    /**
     * Wall-clock time in ms of the last refresh triggered by an out-of-range row. It is kept on
     * the service rather than on the factory, so the 2-second throttle in getViewAt covers every
     * factory this service instance creates.
     */
    private long endTime;
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is built on each call, and every factory reads the same shared list held
        // by ScheduleAppWidget.
        return new ListRemoteViewsFactory(getApplicationContext());
    }

    /**
     * A non-static inner class, so row binding can reach the service's getString and its endTime
     * throttle field.
     */
    private class ListRemoteViewsFactory extends RemoteViewsFactoryWrapper {

        public ListRemoteViewsFactory(Context context) {
            super(context);
        }

        @Override
        public void onDestroy() {
            // Empties the shared list when the host releases the factory, so getCount reports 0
            // until something fills the list again.
            ScheduleAppWidget.getCurLisViewData().clear();
        }

        @Override
        public int getCount() {
            // The host uses this count to decide which positions to request. getViewAt reads the
            // same list later, which is why it checks bounds again.
            return ScheduleAppWidget.getCurLisViewData().size();
        }

        @Override
        public RemoteViews getViewAt(int position) {//直接返回的显示界面
            RemoteViews rv = new RemoteViews(mContext.getPackageName(),
                    R.layout.item_schedule_app_widget);
            try {
                // Returns a blank row instead of failing when the list is missing or has shrunk
                // since getCount, for example after onDestroy cleared it.
                if (ScheduleAppWidget.getCurLisViewData() == null || position >= ScheduleAppWidget.getCurLisViewData().size()) {
                    return rv;
                }
                WidgetSchedule widgetSchedule = ScheduleAppWidget.getCurLisViewData().get(position);
                // type 2: "quick add" entry
                if (2 == widgetSchedule.getType()) {
                    // Uses the schedule-row layout with the header hidden; the time text is
                    // emptied because the quick-add entry has no time.
                    rv.setViewVisibility(R.id.ll_schedule, View.VISIBLE);
                    rv.setViewVisibility(R.id.fl_title, View.GONE);
                    rv.setTextViewText(R.id.tv_schedule_title, ScheduleListViewService.this.getString(R.string.android_quicklyAddSchedule));
                    rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(ScheduleAppWidget.textColor));
                    rv.setTextViewText(R.id.tv_time, "");
                    rv.setTextColor(R.id.tv_time, Color.parseColor(ScheduleAppWidget.textColor));

                    // Looks up a fixed classify entry. The finish icon is drawn from that entry's
                    // default and complete colors only when the entry and its color data exist;
                    // otherwise the icon keeps what the layout gives it. A malformed color string
                    // throws, and the outer catch then returns the row as built so far.
                    ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId("1001");
                    if (classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null) {
                        Bitmap bitmap = DrawUtils.TYPE_REPEAT.setCurrentStateAndColor(ScheduleListViewService.this.getApplicationContext(), DrawUtils.stateUnfinished,
                                Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                                Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()), 0, 1);
                        rv.setImageViewBitmap(R.id.iv_finish, bitmap);
                    }

                    // click_action 2 carries no schedule bean. The same intent is set on both the
                    // whole row and the icon, so either tap produces the quick-add action.
                    Intent add_intent = new Intent();
                    add_intent.putExtra("click_action", 2);
                    add_intent.setAction(ScheduleAppWidget.ACTION_CLICK);
                    rv.setOnClickFillInIntent(R.id.ll_parent, add_intent);
                    rv.setOnClickFillInIntent(R.id.iv_finish, add_intent);
                } else if (4 == widgetSchedule.getType()) {
                    // type 4: habit header
                    rv.setViewVisibility(R.id.ll_schedule, View.GONE);
                    rv.setViewVisibility(R.id.fl_title, View.VISIBLE);

                    // An empty or null title falls back to the localized habit_today string.
                    if (TextUtils.isEmpty(widgetSchedule.getTitle())) {
                        rv.setTextViewText(R.id.tv_title, ScheduleListViewService.this.getString(R.string.habit_today));
                    } else {
                        rv.setTextViewText(R.id.tv_title, widgetSchedule.getTitle());
                    }
                    rv.setTextColor(R.id.tv_title, Color.parseColor(ScheduleAppWidget.pageSizeColor));
                    rv.setTextColor(R.id.tv_count, Color.parseColor(ScheduleAppWidget.pageSizeColor));
                    rv.setTextColor(R.id.tv_unfinish, Color.parseColor(ScheduleAppWidget.pageSizeColor));
                    // Shows finished over total: todayFinish 3 and todayCount 5 give "3" and "/5"
                    // side by side.
                    rv.setTextViewText(R.id.tv_unfinish, widgetSchedule.getTodayFinish() + "");
                    rv.setTextViewText(R.id.tv_count, "/" + widgetSchedule.getTodayCount());
                } else {
                    rv.setViewVisibility(R.id.ll_schedule, View.VISIBLE);
                    rv.setViewVisibility(R.id.fl_title, View.GONE);
                    // Any other type is treated as a schedule item, and its bean must be non-null.
                    // Otherwise the resulting exception is caught below and a partly bound row is
                    // returned.
                    AppwidgetScheduleDayBean.ViewDataBean.TodosBean scheduleBean = widgetSchedule.getScheduleBean();
                    rv.setTextViewText(R.id.tv_schedule_title, scheduleBean.getShortTitle());
                    if (scheduleBean.getFinishState() == 1) {
                        rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(ScheduleAppWidget.textColor));
                        rv.setTextColor(R.id.tv_schedule_subtitle, Color.parseColor(ScheduleAppWidget.textColorGray));
                        rv.setTextColor(R.id.tv_time, Color.parseColor(ScheduleAppWidget.textColorGray));
                    } else {
                        rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(ScheduleAppWidget.textColor));
                        rv.setTextColor(R.id.tv_time, Color.parseColor(ScheduleAppWidget.textColorGray));
                        rv.setTextColor(R.id.tv_schedule_subtitle, Color.parseColor(ScheduleAppWidget.textColorGray));
                    }


                    // The subtitle view is set to GONE when there is no subtitle, rather than
                    // shown blank.
                    if (TextUtils.isEmpty(scheduleBean.getWidgetSubTitle())) {
                        rv.setViewVisibility(R.id.tv_schedule_subtitle, View.GONE);
                    } else {
                        rv.setViewVisibility(R.id.tv_schedule_subtitle, View.VISIBLE);
                        rv.setTextViewText(R.id.tv_schedule_subtitle, scheduleBean.getWidgetSubTitle());
                    }


                    DateTime date = null;
                    long todoTime = StringUtils.parseLong(scheduleBean.getTodoTime());
                    if (todoTime == 0 || scheduleBean.getIntervalType() == 0) {
                        rv.setTextViewText(R.id.tv_time, "");
                    } else {
                        try {
                            date = DateUtils.transformYYYYMMddHHmm2Date(todoTime);
                            int i = scheduleBean.getIntervalType();
                            if (i == 2) {
                                String todoDate = scheduleBean.getTodoDate();
                                DateTime todayTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.getLong(scheduleBean.getTodoTime()));
                                String todoStr = todayTime.toString("yyyyMMdd");
                                if (todoStr.equals(todoDate) && scheduleBean.isShowTime()) {
                                    String startTime = date.toString("HH:mm");
                                    // Duration is in seconds and is scaled to ms for plus. A start
                                    // of 14:30 with duration 3600 gives an end of 15:30 and the
                                    // three-line text "14:30\n-\n15:30". If the end falls on
                                    // another day than todayTime, only the start is shown.
                                    DateTime end = date.plus(scheduleBean.getDuration() * 1000);
                                    boolean sameDay = DateUtils.isSameDay(todayTime, end);
                                    String endTime = end.toString("HH:mm");
                                    if (sameDay) {
                                        rv.setTextViewText(R.id.tv_time, startTime + "\n" + "-" + "\n" + endTime);
                                    } else {
                                        rv.setTextViewText(R.id.tv_time, startTime);
                                    }
                                } else {
                                    rv.setTextViewText(R.id.tv_time, date.toString(""));
                                }
                            } else {
                                rv.setTextViewText(R.id.tv_time, date.toString("HH:mm"));
                            }
                        } catch (Exception e) {
                            rv.setTextViewText(R.id.tv_time, "");
                        }
                    }
                    // The finish icon is drawn from the schedule's classify colors and its
                    // finished and totality counts. The system icon is always prepared, and
                    // isSystem then decides which of the two views is visible.
                    ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(scheduleBean.getTodoClassifyId());

                    AppWidgetShowUtils.setBitmapState(rv, R.id.iv_finish, scheduleBean.getFinishState(), classListBeanByClassifyId, scheduleBean.getFinished(), scheduleBean.getTotality());
                    AppWidgetShowUtils.setSystemBitmapIcon(rv, R.id.iv_system_icon, Color.parseColor("#2899FB"));
                    if(scheduleBean.isSystem()){
                        rv.setViewVisibility(R.id.iv_finish, View.GONE);
                        rv.setViewVisibility(R.id.iv_system_icon, View.VISIBLE);
                    }else{
                        rv.setViewVisibility(R.id.iv_finish, View.VISIBLE);
                        rv.setViewVisibility(R.id.iv_system_icon, View.GONE);
                    }


                    // Tapping the row body sends click_action 0 together with the serialized bean.
                    Bundle extras = new Bundle();
                    extras.putSerializable("schedule_bean", scheduleBean);
                    extras.putInt("click_action", 0);
                    Intent move_intent = new Intent();
                    move_intent.setAction(ScheduleAppWidget.ACTION_CLICK);
                    move_intent.putExtras(extras);
                    rv.setOnClickFillInIntent(R.id.ll_schedule, move_intent);


                    // Tapping the icon sends click_action 1 with the same bean, so the receiver
                    // tells the two taps apart only by click_action.
                    Intent finish_intent = new Intent();
                    finish_intent.putExtra("schedule_bean", scheduleBean);
                    finish_intent.putExtra("click_action", 1);
                    finish_intent.setAction(ScheduleAppWidget.ACTION_CLICK);
                    rv.setOnClickFillInIntent(R.id.iv_finish, finish_intent);
                }
                return rv;
            } catch (Exception e) {
                // Any failure returns the row built so far instead of throwing to the widget host.
                e.printStackTrace();
                // stale list data: refresh the widget, at most once every 2 seconds
                if (e instanceof IndexOutOfBoundsException) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Throttle check: with the last refresh at 4000 ms, a failure at 5000 is
                    // skipped, while one at 6000 refreshes and records 6000.
                    if (currentTimeMillis - ScheduleListViewService.this.endTime >= 2000) {
                        AppWidgetUtils.refreshAppWidgetSchedule();
                        ScheduleListViewService.this.endTime=currentTimeMillis;
                    }
                }
            }
            return rv;
        }

    }
}
