package com.calvovo.module_appwidget.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.utils.DrawUtils;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

public class AppWidgetNotificationManager {

    private static final String NOTIFICATION_CHANNEL_ID = "notification_channel";
    /**
     * Read from the application resources when the class initializes, so BaseApplication must
     * already have an instance by the time this class is first touched.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = BaseApplication.getInstance().getString(R.string.app_name);
    /**
     * 通知的id
     */
    private static final int NOTIFY_ID = 98150;

    /**
     * 请求今日日程并显示通知
     */
    public static void sendNotification(Context context) {
        // Captured once so that all three date parameters come from the same instant.
        DateTime time = DateTime.now();
        Map<String, Object> map = new HashMap<>();
        //startDate 当天 yyyyMMdd
        map.put("startDate", time.withTimeAtStartOfDay().toString("yyyyMMdd"));
        //endDate 当天的23:59:59
        map.put("endDate", time.plusDays(1).withTimeAtStartOfDay().plusSeconds(-1).toString("yyyyMMdd"));
        //当前时间
        map.put("theDay", time.toString("yyyyMMdd"));

        //数据的版本标志
        map.put("dataVersion", "SGX_V19");
        //是否过滤掉已经完成的
        map.put("isFilterFinished", !UserInfoPref.getInstance().getDayScheduleShowFinish());
        map.put("hasSubTask", UserInfoPref.getInstance().isShowScheduleTask());
        //可拖拽排序时按创建时间，否则按时间轴
        map.put("sortType", UserInfoPref.getInstance().getMyDayCanDragSort() ? "CREATE_TIME" : "TIME_AXIS");

        // Location is sent as a nested object holding the ad code and the stored city info.
        Map<String, Object> locationMap = new HashMap<>();
        locationMap.put("adcode", LocationUtil.getAdCode());
        locationMap.put("city", UserInfoPref.getInstance().getDressLocationInfo());
        map.put("location", locationMap);

        AppWidgetApi apiService = HttpUtils.createRetrofit(context, AppWidgetApi.class);
        // The map is serialized to a JSON request body. Only onNext acts, so a failed request
        // leaves whatever notification is already showing.
        apiService.getScheduleDayList(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<AppwidgetScheduleDayBean>>() {
            @Override
            public void onNext(BaseResult<AppwidgetScheduleDayBean> appwidgetScheduleDayBeanBaseResult) {
                // An unsuccessful or empty result posts nothing.
                if (appwidgetScheduleDayBeanBaseResult.isSuccessful() && appwidgetScheduleDayBeanBaseResult.isResultNoEmpty()) {
                    List<AppwidgetScheduleDayBean.ViewDataBean> viewData = appwidgetScheduleDayBeanBaseResult.getData().getViewData();
                    // Only the first viewData entry is read; any later entries are ignored.
                    if (viewData != null && viewData.size() > 0 && viewData.get(0) != null) {
                        if (viewData.get(0).getTodos() != null && viewData.get(0).getTodos().size() > 0) {
                            List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> todost = viewData.get(0).getTodos();
                            List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> donetodos = new ArrayList<>();
                            // Finished items are moved out of the response list in place.
                            // Decrementing i re-checks the element that shifted into the freed
                            // slot. Example: finish states [1,1,0] remove index 0 twice, leaving
                            // one unfinished item and two finished ones.
                            for (int i = 0; i < todost.size(); i++) {
                                if (todost.get(i).getFinishState() == 1) {//取出完成的
                                    donetodos.add(todost.remove(i));
                                    i--;
                                }
                            }
                            if (donetodos.size() > 0 && todost.size() == 0) {
                                initNotification(context, null, context.getString(R.string.android_everythingDone));
                            } else {
                                // The position is advanced by the NEXT broadcast with no upper
                                // bound. Running past the end wraps back to the first item and
                                // resets the stored value. Example: with 3 items and a stored
                                // position of 3, it is reset to 0 and item 0 is shown.
                                int index = UserInfoPref.getInstance().getNotificationPosition();
                                if (todost.size() > index) {
                                    initNotification(context, todost.get(index), "");
                                } else {
                                    UserInfoPref.getInstance().putNotificationPosition(0);
                                    initNotification(context, todost.get(0), "");
                                }
                            }
                        } else {
                            initNotification(context, null, context.getString(R.string.planPage_myDay_noDataPromptContent));
                        }

                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });

    }

    /**
     * Removes the notification posted under the shared NOTIFY_ID, if the system service is
     * available.
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * 初始化通知
     */
    private static void initNotification(Context context, AppwidgetScheduleDayBean.ViewDataBean.TodosBean todoBean, String tip) {

        // A new RemoteViews is built on each call, so the state of any earlier post is not carried
        // over.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_appwidget_notification);
        // Empty state: the content block is hidden and only the tip text shows. No next or check
        // buttons are wired in this case.
        if (todoBean == null) {
            contentView.setViewVisibility(R.id.appwidget_notification_content_ll, View.GONE);
            contentView.setViewVisibility(R.id.appwidget_notification_empty_ll, View.VISIBLE);
            contentView.setTextViewText(R.id.appwidget_notification_empty_tv, tip);
            showNotification(context, contentView, NOTIFY_ID);
            return;
        }
        contentView.setViewVisibility(R.id.appwidget_notification_content_ll, View.VISIBLE);
        contentView.setViewVisibility(R.id.appwidget_notification_empty_ll, View.GONE);
        contentView.setTextViewText(R.id.appwidget_notification_title_tv, todoBean.getShortTitle());

        // A parsed value of 0, or an interval type of 0, shows only the "today" label with no
        // clock time.
        long startTime = StringUtils.parseLong(todoBean.getTodoTime());
        if (startTime == 0 || todoBean.getIntervalType() == 0) {
            contentView.setTextViewText(R.id.appwidget_notification_time_tv, context.getString(R.string.habit_today));
        } else {

            try {
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(startTime);

                // Interval type 2 shows a start-end range, with the duration treated as seconds
                // and multiplied by 1000 to get milliseconds. Example: a 09:00 start with a
                // duration of 1800 shows "09:00-09:30" after the today label. Other types show
                // only the start time.
                if (todoBean.getIntervalType() == 2) {
                    String startTimeStr = dateTime.toString("HH:mm");
                    DateTime endTime = dateTime.plus(todoBean.getDuration() * 1000);
                    String endTimeStr = endTime.toString("HH:mm");
                    contentView.setTextViewText(R.id.appwidget_notification_time_tv, context.getString(R.string.habit_today) + startTimeStr + "-" + endTimeStr);
                } else {
                    contentView.setTextViewText(R.id.appwidget_notification_time_tv, context.getString(R.string.habit_today) + dateTime.toString("HH:mm"));
                }

            } catch (Exception e) {
                contentView.setTextViewText(R.id.appwidget_notification_time_tv, "");
            }
        }

        // getBitmap returns null when the item's classify has no color set.
        Bitmap checkBm = getBitmap(context, todoBean);
        contentView.setImageViewBitmap(R.id.appwidget_notification_check_iv, checkBm);


        int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        // Each PendingIntent gets a random request code. With FLAG_UPDATE_CURRENT this keeps the
        // next, check and click intents from merging into one.
        int requestCode = UUID.randomUUID().hashCode();
        Intent intentEditNext = new Intent(context, NotificationBroadcast.class);
        intentEditNext.setAction(NotificationBroadcast.ACTION_NOTIFICATION_NEXT);
        intentEditNext.addCategory(NotificationBroadcast.NOTIFICATION_CATEGORY);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intentEditNext, flag);
        contentView.setOnClickPendingIntent(R.id.appwidget_notification_next_iv, broadcast);

        int requestCode2 = UUID.randomUUID().hashCode();
        Intent intentEditCheck = new Intent(context, NotificationBroadcast.class);
        intentEditCheck.setAction(NotificationBroadcast.ACTION_NOTIFICATION_CHECK);
        intentEditCheck.addCategory(NotificationBroadcast.NOTIFICATION_CATEGORY);
        // The whole item travels as a Serializable extra, and the receiver reads it back under the
        // same key.
        intentEditCheck.putExtra("schedule_bean", todoBean);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, requestCode2, intentEditCheck, flag);
        contentView.setOnClickPendingIntent(R.id.appwidget_notification_check_iv, broadcast2);

        showNotification(context, contentView, NOTIFY_ID);
    }

    private static Bitmap getBitmap(Context context, AppwidgetScheduleDayBean.ViewDataBean.TodosBean todoBean) {
        int isCheck;
        if (todoBean.getTodoType() == 2) {
            isCheck = todoBean.getFinished() == todoBean.getTotality() ? 1 : 0;
        } else {
            isCheck = todoBean.getFinishState();
        }
        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(todoBean.getTodoClassifyId());
        // Without a classify entry that carries extParams and a color, no bitmap is drawn.
        if (classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null) {

            // When nothing is finished, the default color is used for both color arguments. Once
            // any progress exists, the complete color becomes the first argument.
            if (todoBean.getFinished() == 0) {
                Bitmap checkBm = DrawUtils.TYPE_REPEAT.setCurrentStateAndColor(context, isCheck,
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        todoBean.getFinished(), todoBean.getTotality());
                return checkBm;
            } else {
                Bitmap checkBm = DrawUtils.TYPE_REPEAT.setCurrentStateAndColor(context, isCheck,
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()),
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        todoBean.getFinished(), todoBean.getTotality());
                return checkBm;
            }
        }
        return null;
    }


    /**
     * 显示通知，点击通知时发送点击广播
     *
     * @param contentView RemoteViews
     * @param NOTIFY_ID   唯一id
     */
    private static void showNotification(Context context, RemoteViews contentView, int NOTIFY_ID) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        int requestCode = UUID.randomUUID().hashCode();
        Intent intentEdit = new Intent(context, NotificationBroadcast.class);
        intentEdit.setAction(NotificationBroadcast.ACTION_NOTIFICATION_CLICK);
        intentEdit.addCategory(NotificationBroadcast.NOTIFICATION_CATEGORY);
        // Tapping the notification body sends the CLICK action to NotificationBroadcast rather
        // than opening an activity directly.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, intentEdit, flag);
        Notification notification = NotificationUtils.createNotification(context, contentView, contentIntent, NotificationUtils.Type.NOTIFICATION_BAR_SIGN);
        // Posting under a fixed id replaces any notification already shown with that id.
        manager.notify(NOTIFY_ID, notification);
    }

}
