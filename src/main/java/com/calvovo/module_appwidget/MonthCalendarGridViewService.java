/*
 * Supplies the cells of a month calendar widget grid from a list shared through
 * MonthCalendarWidget.getCurLisViewData(). getCount and getViewAt read that list afresh on each
 * call, and onDestroy clears it, so whatever fills the list owns its contents and must refill it
 * before the grid reloads. getViewAt turns each entry into one cell: the date and lunar text, a
 * highlight for today that follows the theme, a holiday or work/rest tag, up to two schedule chips
 * with coloured bitmap backgrounds, and a click fill-in intent. The outer endTime field limits how
 * often a full widget refresh is requested after index errors.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.bean.MothCalendarWidgetBean;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 日历GridView对应的服务
 * 为GridView提供数据,并设置数据
 */
public class MonthCalendarGridViewService extends RemoteViewsService {

    /**
     * Time in milliseconds of the last refresh requested from the IndexOutOfBoundsException path;
     * 0 means none yet, so the first such error always triggers one. It lives on the service, so
     * every factory it creates shares it.
     */
    private long endTime = 0;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is made per request, but all of them read the same static list in
        // MonthCalendarWidget.
        return new GridRemoteViewsFactory(getApplicationContext());
    }


    private class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        private Context mContext;

        public GridRemoteViewsFactory(Context context) {
            this.mContext = context;

        }

        /**
         * Nothing is loaded here or in onDataSetChanged; cells come straight from the shared list
         * at render time.
         */
        @Override
        public void onCreate() {

        }

        @Override
        public void onDataSetChanged() {

        }

        @Override
        public void onDestroy() {
            // Clearing the shared list empties it for every reader, so the grid shows no cells
            // until the list is filled again.
            MonthCalendarWidget.getCurLisViewData().clear();
        }

        @Override
        public int getCount() {
            return MonthCalendarWidget.getCurLisViewData().size();
        }





        /**
         * GridView适配器:通过RemoteViews设置GridView的Item
         */
        @Override
        public RemoteViews getViewAt(int position) {
            // The bare item layout is returned unchanged when the list is null or has shrunk below
            // position since getCount ran.
            RemoteViews simpleGridView = new RemoteViews(mContext.getPackageName(), R.layout.item_calendar_app_widget);
            if (MonthCalendarWidget.getCurLisViewData() == null || position >= MonthCalendarWidget.getCurLisViewData().size())
                return simpleGridView;

            // A failed colour parse or index lookup anywhere below jumps to the catch, which still
            // attaches the click intent so the cell stays tappable.
            try {
                //获取对应位置的日期数据
                MothCalendarWidgetBean itemBean = MonthCalendarWidget.getCurLisViewData().get(position);

                //设置公历日期
                simpleGridView.setTextViewText(R.id.date_tv, itemBean.dateNum);
                // Resets any today background that an earlier bind may have left on a reused cell
                // view; the today branch below sets it again.
                simpleGridView.setInt(R.id.date_tv, "setBackgroundColor", Color.TRANSPARENT);
                //农历日期
                simpleGridView.setTextViewText(R.id.date_lunar_tv, itemBean.dateLunarNum);
                UIAdapter.setAdapterWidgetViewVisible(simpleGridView, R.id.date_lunar_tv, false);
                // The holiday tag starts hidden and is shown again only when restdayBean is
                // present.
                simpleGridView.setViewVisibility(R.id.holiday_tv, View.GONE);

                // Cells with no dateTime get only the pageSizeColor text colour and skip the
                // today, holiday and rest-day styling.
                if (itemBean.dateTime != null) {
                    simpleGridView.setTextColor(R.id.date_tv, Color.parseColor(MonthCalendarWidget.textColor));
                    simpleGridView.setTextColor(R.id.date_lunar_tv, Color.parseColor(MonthCalendarWidget.textColorGray));

                    //日期背景
                    boolean isDatetimeToday = Utils.isDatetimeToday(itemBean.dateTime);
                    // For today the date text is replaced by the planPage_now string. The default
                    // is white text on bg_calendar_today, and a saved theme may switch this to a
                    // white background with dark text.
                    if (isDatetimeToday) {
                        int bgId = R.drawable.bg_calendar_today;
                        int textColor = Color.parseColor("#ffffff");
                        String calendarAppWidgetThemesStr = UserInfoPref.getInstance().getCalendarAppWidgetThemesStr();
                        if (!TextUtils.isEmpty(calendarAppWidgetThemesStr)) {
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                            // The theme preference is a JSON object of string values, and only its
                            // "themeId" entry is read.
                            Map<String, String> map = GsonUtils.getInstance().fromJson(calendarAppWidgetThemesStr, type);
                            if (map != null) {
                                String themeIdStr = map.get("themeId");
                                if (themeIdStr != null) {
                                    int themeType = StringUtils.parseInt(themeIdStr);
                                    // themeType comes from the stored JSON, but this test uses
                                    // MonthCalendarWidget.themeId. Example: widget theme 26 with
                                    // textColor "#FF232323" forces themeType to 24, which keeps
                                    // the default white-on-bg_calendar_today look.
                                    if (MonthCalendarWidget.themeId.intValue() == 26) {
                                        try {//主题26且文字颜色不是白色时, 按主题24处理
                                            if (Color.parseColor("#ffffff") != Color.parseColor(MonthCalendarWidget.textColor)) {
                                                themeType = 24;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Every theme value except 24 gets the white background and
                                    // dark text.
                                    if (themeType != 24) {
                                        bgId = R.drawable.bg_calendar_today_white;
                                        textColor = Color.parseColor("#FF232323");
                                    }
                                }
                            }
                        }
                        simpleGridView.setTextViewText(R.id.date_tv, BaseApplication.getStr(R.string.planPage_now));
                        simpleGridView.setTextColor(R.id.date_tv, textColor);
                        simpleGridView.setInt(R.id.date_tv, "setBackgroundResource", bgId);
                    }

                    //节假日
                    if (itemBean.holidayBean != null) {
                        // A festival name replaces the lunar text and is drawn in blue.
                        simpleGridView.setTextViewText(R.id.date_lunar_tv, itemBean.holidayBean.getFestivalName());
                        simpleGridView.setTextColor(R.id.date_lunar_tv, Color.parseColor("#2A94FF"));
                    }
                    //假日调休
                    if (itemBean.restdayBean != null) {
                        simpleGridView.setViewVisibility(R.id.holiday_tv, View.VISIBLE);
                        // Type "1" shows the work tag on red; any other type, including null,
                        // shows the rest tag on blue.
                        if ("1".equals(itemBean.restdayBean.getType())) {
                            simpleGridView.setTextViewText(R.id.holiday_tv, getString(R.string.schedule_work));
                            simpleGridView.setInt(R.id.holiday_tv, "setBackgroundResource", R.drawable.shape_red_fill_360_28dp);
                        } else {
                            simpleGridView.setTextViewText(R.id.holiday_tv, getString(R.string.schedule_rest));
                            simpleGridView.setInt(R.id.holiday_tv, "setBackgroundResource", R.drawable.shape_blue_fill_360);
                        }
                    } else {
                        simpleGridView.setViewVisibility(R.id.holiday_tv, View.GONE);
                    }
                } else {
                    simpleGridView.setTextColor(R.id.date_tv, Color.parseColor(MonthCalendarWidget.pageSizeColor));
                    simpleGridView.setTextColor(R.id.date_lunar_tv, Color.parseColor(MonthCalendarWidget.pageSizeColor));
                }

                //日程布局
                if (itemBean.widgetSchedule != null && itemBean.widgetSchedule.getTodos() != null) {
                    List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> todos = itemBean.widgetSchedule.getTodos();
                    if (todos.size() > 1) {
                        simpleGridView.setViewVisibility(R.id.schedule_item1, View.VISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2, View.VISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item1_bg, View.VISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2_bg, View.VISIBLE);
                        simpleGridView.setTextViewText(R.id.schedule_item1, todos.get(0).getShortTitle());
                        if (todos.size() > 2) {
                            simpleGridView.setTextViewText(R.id.schedule_item2, todos.size() + "+");
                        } else {
                            simpleGridView.setTextViewText(R.id.schedule_item2, todos.get(1).getShortTitle());
                        }

                        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(todos.get(0).getTodoClassifyId());
                        boolean hasClassifyColor = classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null;
                        int resId = hasClassifyColor ? Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()) : Color.TRANSPARENT;
                        int defaultId = hasClassifyColor ? Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()) : Color.TRANSPARENT;
                        if (!TextUtils.isEmpty(todos.get(0).getColour())) {
                            resId = Color.parseColor(todos.get(0).getColour()) & 0x80ffffff;
                            defaultId = Color.parseColor(todos.get(0).getColour());
                        }
                        if (hasClassifyColor || !TextUtils.isEmpty(todos.get(0).getColour())) {
                            if (todos.get(0).getFinishState() == 1) {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), resId, resId);
                                // The explicit 49×16 dp size becomes the drawable's intrinsic
                                // size, which drawableToBitamp uses for the bitmap. Without it a
                                // GradientDrawable reports -1 and Bitmap.createBitmap throws.
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item1_bg,drawableToBitamp(gradientDrawable));
                            } else {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), defaultId, defaultId);
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item1_bg,drawableToBitamp(gradientDrawable));
                            }
                        }
                        ClassifyList.ListBean classListBeanByClassifyId1 = ScheduleUtilsNew.getClassListBeanByClassifyId(todos.get(1).getTodoClassifyId());
                        boolean hasClassifyColor1 = classListBeanByClassifyId1 != null && classListBeanByClassifyId1.getExtParams() != null && classListBeanByClassifyId1.getExtParams().getColor() != null;
                        int resId2 = hasClassifyColor1 ? Color.parseColor(classListBeanByClassifyId1.getExtParams().getColor().getCompleteColor()) : Color.TRANSPARENT;
                        int defaultId2 = hasClassifyColor1 ? Color.parseColor(classListBeanByClassifyId1.getExtParams().getColor().getDefaultColor()) : Color.TRANSPARENT;
                        if (!TextUtils.isEmpty(todos.get(1).getColour())) {
                            resId2 = Color.parseColor(todos.get(1).getColour()) & 0x80ffffff;
                            defaultId2 = Color.parseColor(todos.get(1).getColour());
                        }
                        if (hasClassifyColor1 || !TextUtils.isEmpty(todos.get(1).getColour())) {
                            if (todos.get(1).getFinishState() == 1) {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), resId2, resId2);
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item2_bg,drawableToBitamp(gradientDrawable));
                            } else {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), defaultId2, defaultId2);
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item2_bg,drawableToBitamp(gradientDrawable));
                            }
                        }
                    }else if(todos.size()>0){
                        simpleGridView.setViewVisibility(R.id.schedule_item1, View.VISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2, View.INVISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item1_bg, View.VISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2_bg, View.INVISIBLE);
                        simpleGridView.setTextViewText(R.id.schedule_item1, todos.get(0).getShortTitle());

                        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(todos.get(0).getTodoClassifyId());
                        boolean hasClassifyColor = classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null;
                        int resId = hasClassifyColor ? Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()) : Color.TRANSPARENT;
                        int defaultId = hasClassifyColor ? Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()) : Color.TRANSPARENT;
                        if (!TextUtils.isEmpty(todos.get(0).getColour())) {
                            resId = Color.parseColor(todos.get(0).getColour()) & 0x80ffffff;
                            defaultId = Color.parseColor(todos.get(0).getColour());
                        }
                        if (hasClassifyColor || !TextUtils.isEmpty(todos.get(0).getColour())) {
                            if (todos.get(0).getFinishState() == 1) {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), resId, resId);
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item1_bg,drawableToBitamp(gradientDrawable));
                            } else {
                                GradientDrawable gradientDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 3), defaultId, defaultId);
                                gradientDrawable.setSize(DpPxConvertUtil.dip2px(mContext, 49),DpPxConvertUtil.dip2px(mContext, 16));
                                simpleGridView.setImageViewBitmap(R.id.schedule_item1_bg,drawableToBitamp(gradientDrawable));
                            }
                        }
                    }else{
                        simpleGridView.setViewVisibility(R.id.schedule_item1, View.INVISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2, View.INVISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item1_bg, View.INVISIBLE);
                        simpleGridView.setViewVisibility(R.id.schedule_item2_bg, View.INVISIBLE);
                    }

                    //为每一个Item添加点击事件
                    Intent clickIntent = new Intent();
                    clickIntent.setAction(MonthCalendarWidget.ACTION_CLICK);
                    clickIntent.putExtra("click_action", 0);
                    simpleGridView.setOnClickFillInIntent(R.id.month_calendar_rl, clickIntent);
                }else{
                    simpleGridView.setViewVisibility(R.id.schedule_item1, View.INVISIBLE);
                    simpleGridView.setViewVisibility(R.id.schedule_item2, View.INVISIBLE);
                    simpleGridView.setViewVisibility(R.id.schedule_item1_bg, View.INVISIBLE);
                    simpleGridView.setViewVisibility(R.id.schedule_item2_bg, View.INVISIBLE);

                    //为每一个Item添加点击事件
                    Intent clickIntent = new Intent();
                    clickIntent.setAction(MonthCalendarWidget.ACTION_CLICK);
                    clickIntent.putExtra("click_action", 0);
                    simpleGridView.setOnClickFillInIntent(R.id.month_calendar_rl, clickIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An IndexOutOfBoundsException means the shared list changed while rendering, so a
                // full widget refresh is requested at most once per 2000 ms. Example: errors at
                // 10000 and 11500 ms give one refresh, and a later error at 12000 ms gives
                // another.
                if (e instanceof IndexOutOfBoundsException) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - endTime >= 2000) {
                        AppWidgetUtils.refreshAppWidgetMothCalendar();
                        endTime = currentTime;
                    }
                }
                //为每一个Item添加点击事件
                Intent clickIntent = new Intent();
                clickIntent.setAction(MonthCalendarWidget.ACTION_CLICK);
                clickIntent.putExtra("click_action", 0);
                simpleGridView.setOnClickFillInIntent(R.id.month_calendar_rl, clickIntent);
            }
            return simpleGridView;
        }

        /**
         * Draws the drawable into a transparent ARGB_8888 bitmap of its intrinsic size, so callers
         * must give it a positive size first. A RemoteViews ImageView can take a bitmap, while a
         * GradientDrawable cannot be passed to it directly.
         */
        private Bitmap drawableToBitamp(Drawable drawable) {
            int w = drawable.getIntrinsicWidth() ;
            int h = drawable.getIntrinsicHeight() ;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Placeholder layout shown while a cell is still being built.
            return new RemoteViews(mContext.getPackageName(), R.layout.item_widget_empty);
        }

        @Override
        public int getViewTypeCount() {
            //此处如果存在多种不同的 Item 布局的话, 需要做相应的处理
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The id is the grid slot, not the date, so stable ids follow the cell position across
            // months.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
