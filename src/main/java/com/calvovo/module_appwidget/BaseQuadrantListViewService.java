/*
 * Builds the rows of a quadrant widget's list. Each subclass picks one importance level through
 * getImportance, and the factory reads that level's rows from QuadrantAppWidget on every getCount
 * and getViewAt call instead of keeping its own copy. The intent action seen by onGetViewFactory
 * is kept in a field and reused both as the action of each click fill-in intent and as an argument
 * to AppWidgetShowUtils.setLocalStatus. Each row gets a title, a finish or progress icon tinted
 * with its classify's colors, text colors and subtitle text. An index error while rendering
 * triggers a throttled refresh of the whole widget.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.DrawUtils;
import com.calvovo.module_schedule.R;

import org.joda.time.DateTime;

public abstract class BaseQuadrantListViewService extends RemoteViewsService {
    /**
     * Action of the latest intent passed to onGetViewFactory; every factory this service instance
     * creates reads this one field, so a later bind replaces it for earlier factories too.
     */
    private String action;
    /**
     * Time in milliseconds of the last refresh triggered by an index error; it starts at 0, so the
     * first such error refreshes at once.
     */
    private long endTime;

    /**
     * Selects which list QuadrantAppWidget.getCurLisViewData returns for this service.
     */
    protected abstract int getImportance();
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        action=intent.getAction();
        return new ListRemoteViewsFactory(this.getApplicationContext());
    }

    /**
     * Adapter the widget host calls to count and render rows; it holds no data and rereads the
     * shared list on each call, so the count and a later getViewAt can see different lists if the
     * list changes between them.
     */
    private class ListRemoteViewsFactory implements RemoteViewsFactory {
        private Context mContext;
        public ListRemoteViewsFactory(Context context) {
            mContext = context;
        }

        @Override
        public void onCreate() {

        }

        /**
         * Nothing to reload here, since rows are read live from QuadrantAppWidget.
         */
        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than throwing.
            if(QuadrantAppWidget.getCurLisViewData(getImportance())==null){
                return 0;
            }
            return QuadrantAppWidget.getCurLisViewData(getImportance()).size();
        }

        @Override
        public RemoteViews getViewAt(final int position) {

            RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_quandrant_app_widget);
            // A null list or a position past the current end yields the bare item layout, which
            // covers a list that shrank after getCount was read.
            if(QuadrantAppWidget.getCurLisViewData(getImportance())==null
                    ||position>=QuadrantAppWidget.getCurLisViewData(getImportance()).size()){
                return mRemoteViews;
            }

            try {
                AppwidgetEverythingBean.RowsBean rowsBean = QuadrantAppWidget.getCurLisViewData(getImportance()).get(position);
                mRemoteViews.setViewVisibility(R.id.ll_schedule, View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException for an unparseable string; the
                // catch below handles it and the row keeps whatever was set before the failure.
                mRemoteViews.setInt(R.id.line, "setBackgroundColor", Color.parseColor(QuadrantAppWidget.selectTextColor));

                mRemoteViews.setTextViewText(R.id.tv_schedule_title, rowsBean.getShortTitle());
                AppWidgetShowUtils.setLocalStatus(mRemoteViews,rowsBean,action);
                String todoTime = rowsBean.getTodoTime();
                DateTime dateTime = null;
                String time = null;
                if (!TextUtils.isEmpty(todoTime)) {
                    dateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(todoTime));
                    // Interval type 0 gives month/day, 1 adds hour:minute, and 2 adds hour:minute
                    // plus a dash and an end part derived from the duration; type 2 with a
                    // non-positive duration, or any other type, leaves time null.
                    if(rowsBean.getIntervalType()==0){
                        //全天，显示月/日
                        time = DateUtils.parseTimeStr(dateTime.getMonthOfYear()) + "/" +DateUtils.parseTimeStr(dateTime.getDayOfMonth());

                    }else if(1==rowsBean.getIntervalType()){
                        //指定时间点
                        time = DateUtils.parseTimeStr(dateTime.getMonthOfYear()) + "/" + DateUtils.parseTimeStr(dateTime.getDayOfMonth())+ " " +  DateUtils.parseTimeStr(dateTime.getHourOfDay()) + ":" + DateUtils.parseTimeStr(dateTime.getMinuteOfHour());

                    }else if(2==rowsBean.getIntervalType()){
                        //时间段
                        if(rowsBean.getDuration()>0){
                            String timeSubTitle = StringUtils.parserYYYYMMDDhhmmssToTime(StringUtils.parseLong(todoTime), rowsBean.getDuration());
                            time =
                                    DateUtils.parseTimeStr(dateTime.getMonthOfYear()) + "/" +
                                            DateUtils.parseTimeStr(dateTime.getDayOfMonth())+ " " +
                                            DateUtils.parseTimeStr(dateTime.getHourOfDay()) + ":" +
                                            DateUtils.parseTimeStr(dateTime.getMinuteOfHour()) +"-"+ timeSubTitle;
                        }
                    }
                }
                if (1 == rowsBean.getTodoType()) {//一般todo
                    mRemoteViews.setViewVisibility(R.id.tv_time, View.VISIBLE);
                    if (!TextUtils.isEmpty(time)) {
                        int year = dateTime.getYear();
                        if (year != DateTime.now().getYear()) {
                        }
                    }
                    ClassifyList.ListBean classInfo = ScheduleUtilsNew.getClassListBeanByClassifyId(rowsBean.getTodoClassifyId() + "");
                    if(classInfo != null && classInfo.getExtParams() != null && classInfo.getExtParams().getColor() != null){
                        setBitmapState(mRemoteViews,rowsBean,classInfo,0,1);
                    }
                } else if (2 == rowsBean.getTodoType()) {//循环todo
                    mRemoteViews.setViewVisibility(R.id.tv_time, View.VISIBLE);
                    ClassifyList.ListBean classInfo = ScheduleUtilsNew.getClassListBeanByClassifyId(rowsBean.getTodoClassifyId() + "");
                    if(classInfo != null && classInfo.getExtParams() != null && classInfo.getExtParams().getColor() != null){
                        setBitmapState(mRemoteViews,rowsBean,classInfo,rowsBean.getFinished(),rowsBean.getTotality());
                    }
                } else {// 纪念日
                    ClassifyList.ListBean classInfo = ScheduleUtilsNew.getClassListBeanByClassifyId(rowsBean.getTodoClassifyId() + "");
                    if(classInfo != null && classInfo.getExtParams() != null && classInfo.getExtParams().getColor() != null){
                        setBitmapState(mRemoteViews,rowsBean,classInfo,0,1);
                    }
                }
                if(dateTime!=null && DateTime.now().compareTo(dateTime)>0 && !isOneDayTodo(dateTime)){
                    //todo时间过期的样式
                    if(rowsBean.getFinishState()==1){
                        mRemoteViews.setTextColor(R.id.tv_schedule_title, Color.parseColor(QuadrantAppWidget.textColor));
                    }else{
                        mRemoteViews.setTextColor(R.id.tv_schedule_title, Color.parseColor(QuadrantAppWidget.textColor));
                    }
                    mRemoteViews.setTextColor(R.id.tv_time, Color.parseColor(QuadrantAppWidget.textColorGray));
                }else{
                    if(rowsBean.getFinishState()==1){
                        mRemoteViews.setTextColor(R.id.tv_schedule_title, Color.parseColor(QuadrantAppWidget.textColor));
                        mRemoteViews.setTextColor(R.id.tv_time, Color.parseColor(QuadrantAppWidget.textColorGray));
                    }else{
                        mRemoteViews.setTextColor(R.id.tv_schedule_title, Color.parseColor(QuadrantAppWidget.textColor));
                        mRemoteViews.setTextColor(R.id.tv_time, Color.parseColor(QuadrantAppWidget.textColorGray));
                    }
                }

                if (TextUtils.isEmpty(rowsBean.getSubTitle())) {
                    mRemoteViews.setViewVisibility(R.id.tv_time, View.GONE);
                } else {
                    mRemoteViews.setViewVisibility(R.id.tv_time, View.VISIBLE);
                    mRemoteViews.setTextViewText(R.id.tv_time, rowsBean.getSubTitle());
                }
                // A row click sends click_action 0 and a finish-icon click sends 1, both with the
                // row bean under thing_bean; Android merges these fill-in intents into the
                // pending-intent template set on the collection view.
                Bundle extras = new Bundle();
                extras.putSerializable("thing_bean", rowsBean);
                extras.putInt("click_action", 0);
                Intent fillInIntent = new Intent();
                fillInIntent.setAction(action);
                fillInIntent.putExtras(extras);
                mRemoteViews.setOnClickFillInIntent(R.id.ll_schedule, fillInIntent);

                Intent checkout = new Intent();
                checkout.putExtra("thing_bean", rowsBean);
                checkout.putExtra("click_action", 1);
                checkout.setAction(action);
                mRemoteViews.setOnClickFillInIntent(R.id.iv_finish, checkout);
            }catch (Exception e){
                e.printStackTrace();
                // Only index errors trigger a widget refresh, at most once per 2000 ms. Example:
                // with endTime 10000, an error at 11500 is skipped (gap 1500), and one at 12100
                // refreshes and moves endTime to 12100.
                if(e instanceof IndexOutOfBoundsException){
                    long temTime= System.currentTimeMillis();
                    if(temTime-endTime>=2000){
                        AppWidgetUtils.refreshAppWidgetEveryThing();
                        endTime=temTime;
                    }
                }
            }
            // After a caught failure the partly filled views are still returned, so the host has a
            // view for this position.
            return mRemoteViews;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Placeholder the host shows while a row is being built.
            return new RemoteViews(mContext.getPackageName(), R.layout.item_widget_empty);
        }

        @Override
        public int getViewTypeCount() {
            // Every row uses item_quandrant_app_widget, so there is one view type.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Sets iv_finish for a row: finish state 1 shows matter_icon_hook and 2 shows icon_hook_x,
     * each tinted with the classify's default color; any other state shows a progress bitmap of
     * now out of totail drawn with the default and complete colors. classInfo and its color config
     * must be non-null because the first line dereferences them, which the callers check;
     * unparseable colors throw from Color.parseColor and are caught in getViewAt.
     */
    private void setBitmapState(RemoteViews mRemoteViews,AppwidgetEverythingBean.RowsBean rowsBean,ClassifyList.ListBean classInfo,int now,int totail) {
        Bitmap bitmap= DrawUtils.TYPE_REPEAT.setCurrentStateAndColor(getApplicationContext(), DrawUtils.stateUnfinished, Color.parseColor(classInfo.getExtParams().getColor().getDefaultColor()), Color.parseColor(classInfo.getExtParams().getColor().getCompleteColor()), now,totail);
        if (rowsBean.getFinishState() == 1) {
            if (classInfo != null && classInfo.getExtParams() != null && classInfo.getExtParams().getColor() != null) {
                Bitmap icoHook = BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.matter_icon_hook), Color.parseColor(classInfo.getExtParams().getColor().getDefaultColor()));
                mRemoteViews.setImageViewBitmap(R.id.iv_finish, icoHook);
            }
        } else if (rowsBean.getFinishState() == 2) {
            if (classInfo != null && classInfo.getExtParams() != null && classInfo.getExtParams().getColor() != null) {
                Bitmap icoHook = BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_hook_x), Color.parseColor(classInfo.getExtParams().getColor().getDefaultColor()));
                mRemoteViews.setImageViewBitmap(R.id.iv_finish, icoHook);
            }
        } else {
            mRemoteViews.setImageViewBitmap(R.id.iv_finish, bitmap);
        }
    }

    /**
     * True when dateTime has the same year, month and day of year as now; a null dateTime counts
     * as not today.
     */
    private boolean isOneDayTodo(DateTime dateTime){
        if(dateTime==null){
            return false;
        }
        return DateTime.now().getYear() == dateTime.getYear()&&
                DateTime.now().getMonthOfYear() == dateTime.getMonthOfYear()&&
                DateTime.now().dayOfYear().equals(dateTime.dayOfYear());
    }
}
