/*
 * Supplies the rows of the important-day app widget's list, reading each row from the shared list
 * that ImportantDayAppWidget holds. The host gets a factory through onGetViewFactory and then asks
 * it for a count and for each row by position. There is no local copy, so data changes show up
 * without onDataSetChanged, and onDestroy clears that shared list. Each row shows a countdown,
 * colours picked from the widget's theme fields, and a fill-in intent for clicks.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;

public class ImportantDayListViewService extends RemoteViewsService {
    /**
     * Time of the last widget refresh that a stale row index set off. It starts at 0, so the first
     * IndexOutOfBoundsException always refreshes, because now minus 0 is at least 2000.
     */
    private long endTime;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(this.getApplicationContext());
    }


    /**
     * Inner, non-static class, so every factory shares the service's endTime throttle.
     */
    private class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
        private Context mContext;

        public ListRemoteViewsFactory(Context context) {
            mContext = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
            // Empties the list that getCount and getViewAt read, so the list reads as empty until
            // the widget provider fills it again.
            ImportantDayAppWidget.getCurLisViewData().clear();
        }

        @Override
        public int getCount() {
            return ImportantDayAppWidget.getCurLisViewData().size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_important_day_app_widget);
            if (ImportantDayAppWidget.getCurLisViewData() != null) {
                try {
                    ImportantDayBean baseBean = ImportantDayAppWidget.getCurLisViewData().get(position);
                    String dayText = "";
                    int countDownDay = baseBean.countDownDay;
                    // A countdown of 0 hides the flag and the day box and shows the "today" text
                    // in their place.
                    if (countDownDay == 0) {
                        remoteViews.setViewVisibility(R.id.qc_tv_count_flag, View.GONE);
                        remoteViews.setViewVisibility(R.id.qc_tv_day, View.GONE);
                        dayText = BaseApplication.getStr(R.string.importantDay_theCoupleLead_today);
                    } else {
                        remoteViews.setViewVisibility(R.id.qc_tv_day, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.qc_tv_count_flag, View.VISIBLE);
                        // Positive values count down to the day and negative values count days
                        // since it. For example, -3 gives the "have passed" flag and the text "3".
                        if (countDownDay > 0) {
                            remoteViews.setTextViewText(R.id.qc_tv_count_flag, getString(R.string.importantDay_countdownDetails_remaining));
                        } else {
                            remoteViews.setTextViewText(R.id.qc_tv_count_flag, getString(R.string.importantDay_countdownDetails_havePassed));
                        }
                        int backOrForwardDay = Math.abs(countDownDay);
                        // Caps very large counts. For example, 123456 is shown as "99999+".
                        if (backOrForwardDay > 99999) {
                            dayText = "99999+";
                        } else {
                            dayText = String.valueOf(Math.abs(backOrForwardDay));
                        }
                    }

                    remoteViews.setTextViewText(R.id.tv_schedule_title, baseBean.title);
                    remoteViews.setTextViewText(R.id.qc_tv_subtitle, baseBean.subTitle);
                    remoteViews.setTextViewText(R.id.tv_time, dayText);
                    // The chosen theme decides between dark text, for 24, and white text with a
                    // white-stroked day box for every other value. A parse failure on the custom
                    // text colour leaves the theme as it is.
                    int skinTheme = ImportantDayAppWidget.themeId;
                    // custom theme with a non-white text color is drawn like the light theme
                    if (ImportantDayAppWidget.themeId == 26) {
                        try {
                            if (Color.parseColor("#ffffff") != Color.parseColor(ImportantDayAppWidget.textColor)) {
                                skinTheme = 24;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (skinTheme == 24) {
                        remoteViews.setTextColor(R.id.tv_schedule_title, Color.BLACK);
                        remoteViews.setTextColor(R.id.qc_tv_subtitle, Color.parseColor("#80000000"));
                        remoteViews.setTextColor(R.id.tv_time, Color.BLACK);
                        remoteViews.setTextColor(R.id.qc_tv_day, Color.BLACK);
                        remoteViews.setTextColor(R.id.qc_tv_count_flag, Color.BLACK);
                        remoteViews.setInt(R.id.qc_tv_day, "setBackgroundResource", R.drawable.shape_white_4_stroke_000000);
                        remoteViews.setInt(R.id.line, "setBackgroundColor", Color.parseColor("#1A000000"));
                    } else {
                        remoteViews.setTextColor(R.id.tv_schedule_title, Color.WHITE);
                        remoteViews.setTextColor(R.id.qc_tv_subtitle, Color.parseColor("#80FFFFFF"));
                        remoteViews.setTextColor(R.id.tv_time, Color.WHITE);
                        remoteViews.setTextColor(R.id.qc_tv_day, Color.WHITE);
                        remoteViews.setTextColor(R.id.qc_tv_count_flag, Color.WHITE);
                        remoteViews.setInt(R.id.qc_tv_day, "setBackgroundResource", R.drawable.shape_white_4_stroke_ffffff);
                        remoteViews.setInt(R.id.line, "setBackgroundColor", Color.parseColor("#29FFFFFF"));
                    }

                    // Fills in the click template the widget set on the list, passing the bean and
                    // click_action 0 under ACTION_CLICK.
                    Intent intent = new Intent();
                    intent.putExtra("BASE_BEAN", baseBean);
                    intent.putExtra("click_action", 0);
                    intent.setAction(ImportantDayAppWidget.ACTION_CLICK);
                    remoteViews.setOnClickFillInIntent(R.id.ll_schedule, intent);


                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a stale index sets off a refresh, and the 2-second window keeps
                    // repeated failing rows from flooding refreshes.
                    if (e instanceof IndexOutOfBoundsException) {
                        // refresh the widget, at most once every 2 seconds
                        long currentTimeMillis = System.currentTimeMillis();
                        if ((currentTimeMillis - endTime) >= 2000) {
                            AppWidgetUtils.refreshAppWidgetCountDown();
                            endTime = currentTimeMillis;
                        }
                    }
                }

            }
            return remoteViews;
        }


        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are just positions (see getItemId), so an id follows the slot and not the item.
            return true;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Shown while rows are still loading.
            return new RemoteViews(mContext.getPackageName(), R.layout.item_widget_empty);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public void onDataSetChanged() {

        }
    }

}
