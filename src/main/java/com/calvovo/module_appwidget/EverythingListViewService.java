/*
 * Supplies the rows of the "everything" widget's collection view straight from the list held
 * statically by EverythingAppWidget, keeping no copy of its own. onGetViewFactory records the
 * binding intent's action, which setLocalStatus and every row's click fill-in intents reuse. Each
 * row is either a header (uiType 1) showing a title and finished/total counts, or an item row with
 * title, subtitle, status icon and two tap targets. onDestroy empties that shared list, so it must
 * be refilled before getCount reports any rows again.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import org.joda.time.DateTime;

public class EverythingListViewService extends RemoteViewsService {

    /**
     * Held on the service, so a later onGetViewFactory call replaces the value that every factory
     * created earlier reads.
     */
    private String action;
    /**
     * Time in milliseconds of the last refresh triggered from getViewAt's catch block; it starts
     * at 0, so the first such failure always refreshes.
     */
    private long endTime;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        action = intent.getAction();
        LogUtils.d("action:" + action);
        return new ListRemoteViewsFactory(getApplicationContext());
    }

    private class ListRemoteViewsFactory extends RemoteViewsFactoryWrapper {

        public ListRemoteViewsFactory(Context context) {
            super(context);
        }

        @Override
        public void onDestroy() {
            // The list is static and shared with EverythingAppWidget, so clearing it here also
            // empties what the widget holds, and getCount returns 0 until it is refilled.
            EverythingAppWidget.getCurLisViewData().clear();
        }

        @Override
        public int getCount() {
            return EverythingAppWidget.getCurLisViewData().size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // The blank row is built first so that the early exit and the catch path still return
            // a non-null view.
            RemoteViews rv = new RemoteViews(mContext.getPackageName(),
                    R.layout.item_everything_app_widget);
            // The shared list can change after getCount was read, so a position past its current
            // end gets the blank row instead of an exception.
            if (EverythingAppWidget.getCurLisViewData() == null
                    || position >= EverythingAppWidget.getCurLisViewData().size()) {
                return rv;
            }
            try {
                AppwidgetEverythingBean.RowsBean bean = EverythingAppWidget.getCurLisViewData().get(position);
                if (1 == bean.getUiType()) {
                    rv.setViewVisibility(R.id.ll_schedule, View.GONE);
                    rv.setViewVisibility(R.id.fl_title, View.VISIBLE);
                    // The title takes the first case that applies: the record name; else the
                    // bookmark name when the date scope is empty; else the date scope when the
                    // bookmark is empty; else both joined, e.g. scope "Today" and bookmark "Work"
                    // give "Today-Work".
                    String parentSubName = AppWidgetShowUtils.getRecordShowName();
                    if (!TextUtils.isEmpty(parentSubName)) {
                        rv.setTextViewText(R.id.tv_title, parentSubName);
                    } else if (TextUtils.isEmpty(AppWidgetShowUtils.getDateScropeName())) {
                        rv.setTextViewText(R.id.tv_title, AppWidgetShowUtils.getBookMarkName(EverythingAppWidget.bookMarkData));
                    } else if (TextUtils.isEmpty(AppWidgetShowUtils.getBookMarkName(EverythingAppWidget.bookMarkData))) {
                        rv.setTextViewText(R.id.tv_title, AppWidgetShowUtils.getDateScropeName());
                    } else {
                        rv.setTextViewText(R.id.tv_title, AppWidgetShowUtils.getDateScropeName() +
                                "-" + AppWidgetShowUtils.getBookMarkName(EverythingAppWidget.bookMarkData));
                    }
                    // getThemeId resolves the theme from themeId, the default 26 and textColor; a
                    // result of 25 gives the header texts white at A4 alpha (about 64%), any other
                    // result black at the same alpha.
                    int themeId = AppWidgetThemesUtils.getThemeId(EverythingAppWidget.themeId, 26, EverythingAppWidget.textColor);
                    if (themeId == 25) {
                        rv.setTextColor(R.id.tv_title, Color.parseColor("#A4FFFFFF"));
                        rv.setTextColor(R.id.tv_count, Color.parseColor("#A4FFFFFF"));
                        rv.setTextColor(R.id.tv_unfinish, Color.parseColor("#A4FFFFFF"));
                    } else {
                        rv.setTextColor(R.id.tv_title, Color.parseColor("#A4000000"));
                        rv.setTextColor(R.id.tv_count, Color.parseColor("#A4000000"));
                        rv.setTextColor(R.id.tv_unfinish, Color.parseColor("#A4000000"));
                    }
                    // Shows, for example, "3" in tv_unfinish and "/10" in tv_count, which read
                    // together as 3/10.
                    rv.setTextViewText(R.id.tv_unfinish, bean.getFinishCount() + "");
                    rv.setTextViewText(R.id.tv_count, "/" + bean.getAllCount());
                } else {
                    rv.setViewVisibility(R.id.ll_schedule, View.VISIBLE);
                    rv.setViewVisibility(R.id.fl_title, View.GONE);
                    // Color.parseColor throws on a malformed selectTextColor, which sends control
                    // to the catch and returns a partly filled row.
                    rv.setInt(R.id.line, "setBackgroundColor", Color.parseColor(EverythingAppWidget.selectTextColor));
                    rv.setTextViewText(R.id.tv_schedule_title, bean.getShortTitle());
                    AppWidgetShowUtils.setLocalStatus(rv, bean, action);
                    DateTime dateTime = null;
                    if (!TextUtils.isEmpty(bean.getTodoTime())) {
                        dateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(bean.getTodoTime()));
                    }
                    ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId("" + bean.getTodoClassifyId());
                    // Type 2 passes the real finished/totality progress, e.g. 2 of 5, while type 1
                    // and every other type pass 0 of 1; only types 1 and 2 force tv_time visible
                    // here, and the subtitle step below may still hide it.
                    if (1 == bean.getTodoType()) {
                        rv.setViewVisibility(R.id.tv_time, View.VISIBLE);
                        AppWidgetShowUtils.setBitmapState(rv, R.id.iv_finish, bean.getFinishState(), classListBeanByClassifyId, 0, 1);
                    } else if (2 == bean.getTodoType()) {
                        rv.setViewVisibility(R.id.tv_time, View.VISIBLE);
                        AppWidgetShowUtils.setBitmapState(rv, R.id.iv_finish, bean.getFinishState(), classListBeanByClassifyId, bean.getFinished(), bean.getTotality());
                    } else {
                        AppWidgetShowUtils.setBitmapState(rv, R.id.iv_finish, bean.getFinishState(), classListBeanByClassifyId, 0, 1);
                    }
                    AppWidgetShowUtils.setSystemBitmapIcon(rv, R.id.iv_system_icon, Color.parseColor("#2899FB"));
                    // System rows hide the finish icon and its tap target and show the system icon
                    // instead.
                    if (bean.isSystem()) {
                        rv.setViewVisibility(R.id.iv_finish, View.GONE);
                        rv.setViewVisibility(R.id.iv_system_icon, View.VISIBLE);
                    } else {
                        rv.setViewVisibility(R.id.iv_finish, View.VISIBLE);
                        rv.setViewVisibility(R.id.iv_system_icon, View.GONE);
                    }
                    // Overdue means the due time is already past and isOneDayTodo returns false
                    // for it; the result picks which color branch below runs.
                    boolean isTimeOut = dateTime != null && DateTime.now().compareTo(dateTime) > 0
                            && !AppWidgetShowUtils.isOneDayTodo(dateTime);
                    if (isTimeOut) {
                        if (bean.getFinishState() == 1) {
                            rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(EverythingAppWidget.textColor));
                        } else {
                            rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(EverythingAppWidget.textColor));
                        }
                        rv.setTextColor(R.id.tv_time, Color.parseColor(EverythingAppWidget.textColorGray));
                    } else {
                        if (bean.getFinishState() == 1) {
                            rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(EverythingAppWidget.textColor));
                            rv.setTextColor(R.id.tv_time, Color.parseColor(EverythingAppWidget.textColorGray));
                        } else {
                            rv.setTextColor(R.id.tv_schedule_title, Color.parseColor(EverythingAppWidget.textColor));
                            rv.setTextColor(R.id.tv_time, Color.parseColor(EverythingAppWidget.textColorGray));
                        }
                    }
                    // The importance mini icon goes to the left of tv_time only when the
                    // preference is on and the row is not a system row; in every other case the
                    // drawable is cleared explicitly.
                    if (UserInfoPref.getInstance().isSubTitleImportanceShow() && !bean.isSystem()) {
                      int resId = ScheduleUtils.getImportanceMiniIcon(bean.getImportance());
                      rv.setTextViewCompoundDrawables(R.id.tv_time, resId, 0, 0, 0);
                    } else {
                      rv.setTextViewCompoundDrawables(R.id.tv_time, 0, 0, 0, 0);
                    }
                    if (!TextUtils.isEmpty(bean.getSubTitle())) {
                        rv.setViewVisibility(R.id.tv_time, View.VISIBLE);
                        rv.setTextViewText(R.id.tv_time, bean.getSubTitle());
                    } else {
                        // With no subtitle, tv_time stays visible but empty while the preference
                        // is on, so the importance icon set above still shows.
                        if (UserInfoPref.getInstance().isSubTitleImportanceShow()) {
                          rv.setTextViewText(R.id.tv_time, "");
                          rv.setViewVisibility(R.id.tv_time, View.VISIBLE);
                        }else{
                          rv.setViewVisibility(R.id.tv_time, View.GONE);
                        }
                    }
                    // Both fill-in intents carry the same bean, with click_action 0 for a tap on
                    // the row body and 1 for a tap on the finish icon, and both reuse the bound
                    // action.
                    Bundle extras = new Bundle();
                    extras.putSerializable("thing_bean", bean);
                    extras.putInt("click_action", 0);
                    Intent fillInIntent = new Intent();
                    fillInIntent.setAction(action);
                    fillInIntent.putExtras(extras);
                    rv.setOnClickFillInIntent(R.id.ll_schedule, fillInIntent);
                    Intent finisItntent = new Intent();
                    finisItntent.putExtra("thing_bean", bean);
                    finisItntent.putExtra("click_action", 1);
                    finisItntent.setAction(action);
                    rv.setOnClickFillInIntent(R.id.iv_finish, finisItntent);
                }
                return rv;
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof IndexOutOfBoundsException) {
                    long tempTime = System.currentTimeMillis();
                    if (tempTime - endTime >= 2000) {
                        AppWidgetUtils.refreshAppWidgetEveryThing();
                        endTime = tempTime;
                    }
                }
            }
            return rv;
        }
    }
}
