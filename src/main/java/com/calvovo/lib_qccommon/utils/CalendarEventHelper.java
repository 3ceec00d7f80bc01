/*
 * Reads events from the Android system calendar and turns each one into the app's schedule entries
 * for its lists, widgets and calendar views. The synchronous path starts in
 * querySystemScheduleByTimeInterval. It checks the sync preference and the READ_CALENDAR
 * permission, lists instances in the window from CalendarContract.Instances, then looks up each
 * instance's event row in calendar 1 to build an AppletEntity with subtype, duration, cross-day
 * fields and remark text. Query type 3 splits multi-day events into one copy per week row through
 * calcScheduleCrossWeek. The rest of the class offers async event queries through an
 * AsyncQueryHandler, opening an event in the system calendar, and a search for the boundary
 * between unfinished and finished entries.
 */
package com.calvovo.lib_qccommon.utils;

import android.Manifest;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.CalendarEvent;
import com.calvovo.lib_qccommon.model.InstanceModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarEventHelper {

    /**
     * Log tag used when conversion of an event row fails.
     */
    private static String TAG = CalendarEventHelper.class.getSimpleName();

    private static final String CALENDAR_NAME = "TimeSequence";

    /**
     * Token passed to AsyncQueryHandler operations; the handler hands the same number back to its
     * on*Complete methods, and onDeleteComplete forwards it to DeleteCallback.
     */
    private static final int EVENT_QUERY_TOKEN = 0;

    private static final int EVENT_INSERT_TOKEN = 1;

    private static final int EVENT_UPDATE_TOKEN = 2;

    private static final int EVENT_DELETE_TOKEN = 3;

    private static final int EVENT_DELETE_BEFORE_TODAY_TOKEN = 4;

    private static final int REMINDER_INSERT_TOKEN = 5;

    private static final int REMINDER_UPDATE_TOKEN = 6;

    private static final int REMINDER_DELETE_TOKEN = 7;

    /**
     * Bound into the "(calendar_id = ?)" selection, so event lookups per instance only match rows
     * of calendar 1; an event in any other calendar produces no entity.
     */
    private static final String DEFAULT_CALENDAR_ID = "1";

    private static SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    /**
     * 综合查询接口
     *
     * @param context 上下文
     * @return 未来60天的系统日程列表
     */
    public static List<ScheduleEntity> querySystemSchedule(Context context) {
        DateTime now = DateTime.now();
        // The window runs from this exact moment, not from midnight, to the same clock time 60
        // days later; both ends are converted into the long date form that
        // querySystemScheduleByTimeInterval parses back.
        long begin = DateUtils.tranformSystemToSGXDate(now.getMillis());
        DateTime endDate = now.plusDays(60);
        long end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
        return querySystemScheduleByTimeInterval(context, begin, end);
    }

    /**
     * 以时间为范围查询结果
     */
    public static List<ScheduleEntity> querySystemScheduleByTimeScope(Context context) {
        String scope = null;
        DateTime now = DateTime.now();
        long begin = DateUtils.tranformSystemToSGXDate(now.getMillis());
        DateTime endDate = now;
        // The stored quadrant filter picks the window; any string that matches none of the cases
        // leaves index at -1 and falls through to the 60-day default.
        scope = UserInfoPref.getInstance().getQuadrantFilter();
        int index = -1;
        switch (scope) {
            case "today":
                index = 0;
                break;
            case "tomorrow":
                index = 1;
                break;
            case "three_day":
                index = 2;
                break;
            case "week":
                index = 3;
                break;
            case "month":
                index = 4;
                break;
        }
        long end;
        // Each window starts now and ends at a clock time equal to now's, so "today" is a rolling
        // 24 hours rather than the rest of the calendar day.
        switch (index) {
            case 0:
                // The "tomorrow" window ends two days ahead, and "three_day" ends four days ahead,
                // so both cover today plus the named number of days.
                endDate = now.plusDays(1);
                end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
                return querySystemScheduleByTimeInterval(context, begin, end);
            case 1:
                endDate = now.plusDays(2);
                end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
                return querySystemScheduleByTimeInterval(context, begin, end);
            case 2:
                endDate = now.plusDays(4);
                end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
                return querySystemScheduleByTimeInterval(context, begin, end);
            case 3:
                // Joda weeks start on Monday, so this ends at next Monday at the current clock
                // time; on a Wednesday at 10:00 it adds a week to reach next Wednesday, then steps
                // back to that week's Monday 10:00.
                endDate = now.plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY);
                end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
                return querySystemScheduleByTimeInterval(context, begin, end);
            case 4:
                // Ends on the first of next month at the current clock time; on the 31st,
                // plusMonths gives the last day of the next month, and withDayOfMonth(1) then
                // moves to its first day.
                endDate = now.plusMonths(1).withDayOfMonth(1);
                end = DateUtils.tranformSystemToSGXDate(endDate.getMillis());
                return querySystemScheduleByTimeInterval(context, begin, end);
            default:
                // An unknown scope falls back to the 60-day window.
                return querySystemSchedule(context);
        }
    }

    /**
     * Query type 0 gives one entity per instance and keeps each instance's own start time.
     */
    public static List<ScheduleEntity> querySystemScheduleByTimeInterval(Context context, long begin, long end) {
        return querySystemScheduleByTimeInterval(context, begin, end, 0);
    }

    /**
     * 切换线程查询系统日程，结果在主线程回调
     */
    public static void querySystemScheduleByTimeIntervalIO(final Context context, final long begin, final long end, final int type, final SystemScheduleCallBack callBack) {
        // Runs the blocking provider query on the AsyncTask thread pool and delivers the list to
        // callBack on the main thread; callBack must not be null, because onNext calls it
        // directly.
        Observable.create(new Observable.OnSubscribe<List<ScheduleEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<ScheduleEntity>> subscriber) {
                        subscriber.onNext(querySystemScheduleByTimeInterval(context, begin, end, type));
                    }

                }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<List<ScheduleEntity>>() {
                    @Override
                    public void onNext(List<ScheduleEntity> list) {
                        callBack.systemSchedule(list);
                    }
                });
    }

    // queryType 为 3 时用于跨周日程查询，为 2 时对齐开始时间
    public static List<ScheduleEntity> querySystemScheduleByTimeInterval(Context context, long begin, long end, int queryType) {
        // begin and end are in the long date form that DateUtils.transformYYYYMMddHHmm2Date reads,
        // not epoch millis; an empty list is returned whenever syncing is off, the permission is
        // missing or no instance lies in the window.
        List<ScheduleEntity> schedules = new ArrayList<>();
        if (!UserInfoPref.getInstance().getIsSyncSystemCalendar()) {
            return schedules;
        }

        // A revoked READ_CALENDAR permission also switches the sync preference off, so later calls
        // return early at the check above until the preference is set again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
            return schedules;
        }
        List<InstanceModel> instanceModels = new ArrayList<>();

        DateTime fullQueryStart = DateUtils.transformYYYYMMddHHmm2Date(begin);
        DateTime fullQueryEnd = DateUtils.transformYYYYMMddHHmm2Date(end);
        // Only type 2 moves instance starts forward to the query day; types 0 and 3 keep each
        // instance's provider start.
        boolean needAlignBeginTime = queryType == 2;
        List<InstanceModel> temp = querySystemIntancesByTimeInterval(context, fullQueryStart.getMillis(), fullQueryEnd.getMillis(), needAlignBeginTime);
        LogUtils.dTag("Schedule", "System temp");
        if (null != temp) {
            instanceModels.addAll(temp);
        }
        if (instanceModels.size() == 0) {
            return schedules;
        }
        for (InstanceModel instance : instanceModels) {
            // Type 3 may give several entities per instance, one per week row of a multi-day
            // event; the other types give at most one, which is null when the event has no row in
            // calendar 1 or an all-day instance is skipped.
            if (queryType == 3) {
                List<AppletEntity> entities = queryAndConvert2Schedule(context, instance, fullQueryStart);
                schedules.addAll(entities);
            } else {
                AppletEntity scheduleEntity = querySystemEventsByInstancesModel(context, instance, fullQueryStart);
                schedules.add(scheduleEntity);
            }
        }
        // Removes the nulls left by the per-instance lookup; i is stepped back after each removal
        // so the element that shifts into slot i is checked as well.
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i) == null) {
                schedules.remove(i);
                i--;
            }
        }
        LogUtils.dTag("Schedule", "System convert");
        return schedules;
    }

    /**
     * Month view query, using type 3 so that multi-day events are split per week.
     */
    public static List<ScheduleEntity> querySystemScheduleForMonth(Context context, long begin, long end) {
        return querySystemScheduleByTimeInterval(context, begin, end, 3);
    }

    /**
     * Synchronized on the class, so concurrent callers read the Instances table one at a time;
     * begin and end here are epoch millis, and null is returned when the provider gives no cursor.
     */
    private synchronized static List<InstanceModel> querySystemIntancesByTimeInterval(Context context, long begin, long end, boolean needAlignBeginTime) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = android.provider.CalendarContract.Instances.CONTENT_URI;
        android.net.Uri.Builder builder = uri.buildUpon();
        // The Instances URI takes the window as two path segments, begin and then end, instead of
        // a selection clause; recurring events therefore come back as one row per occurrence
        // inside the window.
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        Cursor instancesCursor = cr.query(builder.build(), null, null, null, null);
        if (instancesCursor == null) {
            return null;
        }
        List<InstanceModel> instanceModels = new ArrayList<>();
        while (instancesCursor.moveToNext()) {
            InstanceModel schedule = new InstanceModel();
            int count = instancesCursor.getColumnCount();

            String eventId = instancesCursor.getString(instancesCursor.getColumnIndex("event_id"));
            schedule.setEventId(eventId);
            String startTemp = instancesCursor.getString(instancesCursor.getColumnIndex("begin"));
            LogUtils.d("TIME START::" + DateUtils.tranformSystemToSGXDate(StringUtils.getLong(startTemp)));
            String endTime = instancesCursor.getString(instancesCursor.getColumnIndex("end"));
            LogUtils.d("TIME END::" + DateUtils.tranformSystemToSGXDate(StringUtils.getLong(endTime)));
            schedule.setEnd(endTime);

            // With alignment, an instance that started before the query day gets the same clock
            // time on the query day: an instance starting Monday 09:00 and a query beginning
            // Wednesday 00:00 gives Wednesday 09:00, which is later, so that becomes the begin; an
            // instance starting Thursday 14:00 compares with Wednesday 14:00, which is earlier, so
            // Thursday is kept. The end value is never changed.
            if (needAlignBeginTime) {
                DateTime startVal = (new DateTime(begin));
                DateTime instanceStartVal = (new DateTime(Long.parseLong(startTemp)));
                DateTime compareDateTime = startVal.withTime(instanceStartVal.getHourOfDay(), instanceStartVal.getMinuteOfHour(), instanceStartVal.getSecondOfMinute(), instanceStartVal.getMillisOfSecond());
                if (compareDateTime.isAfter(instanceStartVal)) {
                    schedule.setBegin(String.valueOf(compareDateTime.getMillis()));
                } else {
                    schedule.setBegin(String.valueOf(instanceStartVal.getMillis()));
                }
            } else {
                schedule.setBegin(startTemp);
            }

            // Day and minute columns are copied as strings without conversion.
            String startDay = instancesCursor.getString(instancesCursor.getColumnIndex("startDay"));
            schedule.setStartDay(startDay);
            String startMinute = instancesCursor.getString(instancesCursor.getColumnIndex("startMinute"));
            schedule.setStartMinute(startMinute);
            String endDay = instancesCursor.getString(instancesCursor.getColumnIndex("endDay"));
            schedule.setEndDay(endDay);
            String endMinute = instancesCursor.getString(instancesCursor.getColumnIndex("endMinute"));
            schedule.setEndMinute(endMinute);
            instanceModels.add(schedule);
        }
        instancesCursor.close();
        return instanceModels;
    }

    /**
     * Builds one entity for an instance from its event row in calendar 1, using the instance's
     * begin and end rather than the event's own times, so each repeat gets its own dates.
     * calendarViewDateTime is the start of the query window and is used for the all-day skip and
     * for the cross-day index. Returns null when nothing matched, the cursor was null, or an
     * all-day instance was skipped.
     */
    private static AppletEntity querySystemEventsByInstancesModel(Context context, InstanceModel instanceModel, DateTime calendarViewDateTime) {
        String[] selectionArgs = new String[]{DEFAULT_CALENDAR_ID};
        AppletEntity appletEntity = null;
        List<AppletEntity> appletEntities = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The event id is appended to the Events URI, and the calendar_id filter is applied as
            // well, so a lookup returns no row unless the event is in calendar 1.
            cursor = context.getContentResolver().query(ContentUris.withAppendedId(Events.CONTENT_URI, Long.parseLong(instanceModel.getEventId())), null, "(calendar_id = ?)", selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            //获取日历事件
            while (cursor.moveToNext()) {
                AppletEntity entity = new AppletEntity();
                entity.setSystemId(StringUtils.parseLong(instanceModel.getEventId()));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                entity.setTitle(title);
                entity.setShorttitle(title);
                entity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getBegin()))));
                entity.setTodotype("d");
                entity.setTodosubtype("d");
                entity.setTodoclassifyid(1999L);
                entity.setImportance(0);
                entity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getBegin()))));
                entity.setEndtime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getEnd()))));
                String rrule = cursor.getString(cursor.getColumnIndex("rrule"));
                boolean repeat = !TextUtils.isEmpty(rrule);
                entity.setRepeatSystem(repeat);
                entity.setSpecialtype("99");
                DateTime beginDate = new DateTime(StringUtils.parseLong(instanceModel.getBegin()));
                DateTime endDate = new DateTime(StringUtils.parseLong(instanceModel.getEnd()));
                String allDay = cursor.getString(cursor.getColumnIndex(Events.ALL_DAY));

                // An all-day instance whose end falls on the same day of the month as the view
                // date and at hour 8 is dropped; any other all-day instance gets subtype "ad". A
                // timed instance with equal begin and end gets subtype "s".
                if ("1".equals(allDay)) {
                    if (!(endDate.getDayOfMonth() == calendarViewDateTime.getDayOfMonth() && endDate.getHourOfDay() == 8)) {
                        entity.setTodosubtype("ad");
                    } else {
                        continue;
                    }
                } else if (beginDate.getMillis() == endDate.getMillis()) {
                    entity.setTodosubtype("s");
                }
                //是否可以明确
                boolean shouldRange = DateUtils.daysBetween(beginDate, endDate) > 0;
                // For multi-day instances, startqueryDay is the day count from the instance begin
                // to the view date. All-day instances store that count, or -1 when it is 0; timed
                // instances store count + 1, so a timed event that started two days before the
                // view date gets index 3.
                if (shouldRange) {// 跨天
                    int startqueryDay = DateUtils.daysBetween(new DateTime(StringUtils.parseLong(instanceModel.getBegin())), calendarViewDateTime);
                    if ("1".equals(allDay)) {
                        entity.setCrossDayIndex(startqueryDay != 0 ? startqueryDay : -1);
                    } else {
                        entity.setCrossDayIndex(startqueryDay + 1);
                    }
                    // Integer division by one day's millis drops the part-day remainder; an
                    // all-day instance spanning 72 hours stores 3, while a timed instance of 26
                    // hours gives 1 and stores 1 + 1 = 2.
                    long duration = (endDate.getMillis() - beginDate.getMillis()) / (24 * 60 * 60 * 1000);
                    if ("1".equals(allDay)) {
                        entity.setRestCrossDayCount((int) duration);
                    } else {
                        entity.setRestCrossDayCount((int) duration + 1);
                    }
                    entity.setViewDateTime(DateUtils.transformDate2YYYYMMddHHmm(beginDate));
                } else {
                    entity.setCrossDayIndex(-1);
                }
                // Duration is stored in whole seconds, e.g. a 90-minute instance gives 5400.
                long duration = (endDate.getMillis() - beginDate.getMillis()) / (1000);
                entity.setDuration(duration);
                entity.setType(1);
                String subTitle = getSubTitle(entity);
                entity.setViewRemark(subTitle);
                String recordSubTitle = getSubTitle(entity, true);
                entity.setRecordRemark(recordSubTitle);
                appletEntities.add(entity);
            }
        } catch (Exception exception) {
            LogUtils.e(TAG, exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        // Only one row is expected for an id, but if several match, the last one built wins; after
        // an exception, whatever was built before it is still returned.
        return appletEntities.size() != 0 ? appletEntities.get(appletEntities.size() - 1) : appletEntity;
    }

    private static List<AppletEntity> queryAndConvert2Schedule(Context context, InstanceModel instanceModel, DateTime calendarViewDateTime) {
        // Same row mapping as querySystemEventsByInstancesModel, but without the all-day skip. A
        // multi-day instance becomes a list of week-row copies, and an empty list rather than null
        // is returned when there is no cursor.
        List<AppletEntity> appletEntities = new ArrayList<>();
        AppletEntity appletEntity = null;
        Cursor cursor = null;
        String[] selectionArgs = new String[]{DEFAULT_CALENDAR_ID};
        try {
            // The id and calendar filter work as in the single-entity lookup, so events outside
            // calendar 1 add nothing to the list.
            cursor = context.getContentResolver().query(ContentUris.withAppendedId(Events.CONTENT_URI, Long.parseLong(instanceModel.getEventId())), null, "(calendar_id = ?)", selectionArgs, null);
            if (cursor == null) {
                return appletEntities;
            }
            //获取日历事件
            while (cursor.moveToNext()) {
                appletEntity = new AppletEntity();
                appletEntity.setSystemId(StringUtils.parseLong(instanceModel.getEventId()));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                appletEntity.setTitle(title);
                appletEntity.setShorttitle(title);
                appletEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getBegin()))));
                appletEntity.setTodotype("d");
                appletEntity.setTodosubtype("d");
                appletEntity.setTodoclassifyid(1999L);
                appletEntity.setImportance(0);
                appletEntity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getBegin()))));
                appletEntity.setEndtime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(StringUtils.parseLong(instanceModel.getEnd()))));
                String rrule = cursor.getString(cursor.getColumnIndex("rrule"));
                boolean repeat = !TextUtils.isEmpty(rrule);
                appletEntity.setRepeatSystem(repeat);
                appletEntity.setSpecialtype("99");

                String allDay = cursor.getString(cursor.getColumnIndex(Events.ALL_DAY));

                // Subtitles are built after the subtype is set, because getSubTitle formats "ad"
                // entries as dates only.
                if ("1".equals(allDay)) {
                    appletEntity.setTodosubtype("ad");
                } else if (appletEntity.getStarttime() == appletEntity.getEndtime()) {
                    appletEntity.setTodosubtype("s");
                }
                appletEntity.setType(1);
                String subTitle = getSubTitle(appletEntity);
                appletEntity.setViewRemark(subTitle);
                String recordSubTitle = getSubTitle(appletEntity, true);
                appletEntity.setRecordRemark(recordSubTitle);
                // Duration is in seconds from the instance's own begin and end, as in the
                // single-entity path.
                DateTime beginDate = new DateTime(StringUtils.parseLong(instanceModel.getBegin()));
                DateTime endDate = new DateTime(StringUtils.parseLong(instanceModel.getEnd()));
                long duration = (endDate.getMillis() - beginDate.getMillis()) / (1000);
                appletEntity.setDuration(duration);
                //是否可以明确   显示跨天日程
                boolean shouldRange = "ad".equals(appletEntity.getTodosubtype()) ? (DateUtils.daysBetween(beginDate, endDate) > 1) : (DateUtils.daysBetween(beginDate, endDate) > 0);
                // An all-day instance that covers a single day already runs from one day into the
                // next, so for "ad" only a span of more than one day counts as multi-day; timed
                // instances count as soon as they cross a day.
                appletEntity.setCrossDayIndex(shouldRange ? 1 : -1);
                if (shouldRange) {// 跨天
                    // The user's widget week-start setting decides where the week rows break, and
                    // each copy is added in place of the single entity.
                    List<AppletEntity> crossEntities = calcScheduleCrossWeek(appletEntity, beginDate, endDate, WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart(), calendarViewDateTime);
                    appletEntities.addAll(crossEntities);
                } else {
                    appletEntity.setCrossDayIndex(-1);
                    appletEntities.add(appletEntity);
                }
            }
        } catch (Exception exception) {
            LogUtils.e(TAG, exception.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appletEntities;
    }

    //调转系统日程到查看详情页
    public static void jump2SystemCalendar(Context context, String systemId, long startTime, long endTime) {
        // Rejects ids that are empty or not numeric with a toast, so the Long.parseLong below only
        // sees numeric text.
        if (TextUtils.isEmpty(systemId) || !RegularUtil.isNumeric(systemId)) {
            com.calvovo.widget.toast.ToastUtils.show(R.string.common_system_schedule_id_err);
            return;
        }

        try {

            // Opens the event by its provider URI; a start or end of 0 leaves that extra out, and
            // non-zero values are converted from the long date form to millis.
            Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, Long.parseLong(systemId));

            Intent it = new Intent(Intent.ACTION_VIEW).setData(uri);

            if (startTime != 0) {
                it.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.transformYYYYMMddHHmm2Date(startTime).getMillis());
            }

            if (endTime != 0) {
                it.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateUtils.transformYYYYMMddHHmm2Date(endTime).getMillis());
            }
            //判断是不是在activity中跳转
            if (!(context instanceof Activity)) {
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(it);

        } catch (Exception e) {
            // Any failure, for example no app able to view the URI, is only printed, so the caller
            // gets no signal.
            e.printStackTrace();
        }

    }

    /**
     * Starts an async query for every event of the given calendar; the handler stores the
     * callback, and the rows arrive later in CalendarEventHandler.onQueryComplete.
     */
    public static void queryUserCalendarEvents(final Context context, final String calendarId,
                                               final QueryCallback callback) {
        final String[] selectionArgs = new String[]{calendarId};
        final CalendarEventHandler handler = new CalendarEventHandler(context.getContentResolver());
        handler.setQueryCallback(callback);
        handler.startQuery(EVENT_QUERY_TOKEN, null, Events.CONTENT_URI, null, "(calendar_id = ?)",
                selectionArgs, null);
    }

    public static void queryUserCalendarEventsByTime(final Context context, final String calendarId,
                                                     long begin, long end, final QueryCallback callback) {
        // begin and end are bound as decimal strings into the dtstart and dtend placeholders, so
        // they must be in the same units as those columns, epoch millis.
        String beginTemp2 = String.valueOf(begin);
        String endtemp2 = String.valueOf(end);
        final String[] selectionArgs = new String[]{calendarId, beginTemp2, endtemp2};
        final CalendarEventHandler handler = new CalendarEventHandler(context.getContentResolver());
        handler.setQueryCallback(callback);
        handler.startQuery(EVENT_QUERY_TOKEN, null, Events.CONTENT_URI, null, "((calendar_id = 1) OR (calendar_id = ?) AND (dtstart >= ?) AND (dtend <= ?))",
                selectionArgs, null);
    }

    public static void queryLocalCalendarEventByTime(final Context context, final long calendarTime, final QueryCallback callback) {
        // The window is one local calendar day: from midnight of calendarTime's day to midnight of
        // the next day. Only events whose dtstart and dtend both fall inside it match.
        DateTime startDateTime = new DateTime(calendarTime);
        String begin = String.valueOf(startDateTime.withTimeAtStartOfDay().getMillis());
        String end = String.valueOf(startDateTime.plusDays(1).withTimeAtStartOfDay().getMillis());
        final String[] selectionArgs = new String[]{begin, end};
        final CalendarEventHandler handler = new CalendarEventHandler(context.getContentResolver());
        handler.setQueryCallback(callback);
        handler.startQuery(EVENT_QUERY_TOKEN, null, Events.CONTENT_URI, null, "((calendar_id = 1) AND (dtstart >= ?) AND (dtend <= ?))",
                selectionArgs, null);
    }

    /**
     * 按月查询本地日历（calendar_id = 1）中的事件
     */
    public static void queryLocalCalendarEventByMonth(final Context context, final long calendarTime, final QueryCallback callback) {
        DateTime startDateTime = new DateTime(calendarTime);
        // withDayOfMonth keeps the time of day, so for a calendarTime on the 15th at 10:30 the
        // window runs from the 1st at 10:30 to the 1st of the next month at 10:30.
        String begin = String.valueOf(startDateTime.withDayOfMonth(1).getMillis());
        String end = String.valueOf(startDateTime.plusMonths(1).withDayOfMonth(1).getMillis());
        final String[] selectionArgs = new String[]{begin, end};
        final CalendarEventHandler handler = new CalendarEventHandler(context.getContentResolver());
        handler.setQueryCallback(callback);
        handler.startQuery(EVENT_QUERY_TOKEN, null, Events.CONTENT_URI, null, "((calendar_id = 1) AND (dtstart >= ?) AND (dtend <= ?))",
                selectionArgs, null);
    }

    /**
     * Declares no methods; it is only stored on the handler.
     */
    public interface QueryCallback {
    }

    /**
     * Receives the new row id, parsed from the last path segment of the URI returned by the
     * insert.
     */
    public interface InsertCallback {
        void insertComplete(long eventId);
    }

    public interface UpdateCallback {
        void updateComplete(int result);
    }

    /**
     * Receives the token of the delete and the number of rows the provider reports deleted.
     */
    public interface DeleteCallback {
        void deleteCallback(int token, int result);
    }

    /**
     * Called on the main thread with the converted list from querySystemScheduleByTimeIntervalIO.
     */
    public interface SystemScheduleCallBack {
        void systemSchedule(List<ScheduleEntity> scheduleEntities);
    }

    /**
     * AsyncQueryHandler runs each provider call on a worker thread and calls the matching
     * on*Complete method on the thread that created the handler, so it must be created on a thread
     * with a Looper. Each callback field is optional and is checked for null before use.
     */
    static class CalendarEventHandler extends AsyncQueryHandler {
        QueryCallback queryCallback;

        InsertCallback insertCallback;

        UpdateCallback updateCallback;

        DeleteCallback deleteCallback;

        CalendarEventHandler(ContentResolver cr) {
            super(cr);
        }

        void setQueryCallback(QueryCallback queryCallback) {
            this.queryCallback = queryCallback;
        }

        void setInsertCallback(InsertCallback insertCallback) {
            this.insertCallback = insertCallback;
        }

        void setUpdateCallback(UpdateCallback updateCallback) {
            this.updateCallback = updateCallback;
        }

        void setDeleteCallback(DeleteCallback deleteCallback) {
            this.deleteCallback = deleteCallback;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null cursor ends the callback with no result; otherwise every row is mapped column
            // by column as strings, except _ID, and the cursor is closed after the loop.
            if (cursor == null) {
                return;
            }
            List<CalendarEvent> calendarEvents = new ArrayList<>();
            while (cursor.moveToNext()) {
                CalendarEvent calendarEvent = new CalendarEvent();
                long id = cursor.getLong(cursor.getColumnIndex(Events._ID));
                calendarEvent.setId(id);
                String title = cursor.getString(cursor.getColumnIndex(Events.TITLE));
                calendarEvent.setTitle(title);

                String dtStart = cursor.getString(cursor.getColumnIndex(Events.DTSTART));
                calendarEvent.setDtStart(dtStart);
                String dtEnd = cursor.getString(cursor.getColumnIndex(Events.DTEND));
                calendarEvent.setDtEnd(dtEnd);
                String calendarId = cursor.getString(cursor.getColumnIndex(Events.CALENDAR_ID));
                calendarEvent.setCalendar_id(calendarId);
                String organizer = cursor.getString(cursor.getColumnIndex(Events.ORGANIZER));
                calendarEvent.setOrganizer(organizer);
                String location = cursor.getString(cursor.getColumnIndex(Events.EVENT_LOCATION));
                calendarEvent.setEvent_location(location);
                String description = cursor.getString(cursor.getColumnIndex(Events.DESCRIPTION));
                calendarEvent.setDescption(description);
                String eventTimezone = cursor.getString(cursor.getColumnIndex(Events.EVENT_TIMEZONE));
                calendarEvent.setEvent_timezone(eventTimezone);
                String eventEndTimezone = cursor.getString(cursor.getColumnIndex(Events.EVENT_END_TIMEZONE));
                calendarEvent.setEvent_end_timezone(eventEndTimezone);
                String duration = cursor.getString(cursor.getColumnIndex(Events.DURATION));
                calendarEvent.setDuration(duration);
                String allDay = cursor.getString(cursor.getColumnIndex(Events.ALL_DAY));
                calendarEvent.setAll_day(allDay);
                String rRule = cursor.getString(cursor.getColumnIndex(Events.RRULE));
                calendarEvent.setRrule(rRule);
                String rDate = cursor.getString(cursor.getColumnIndex(Events.RDATE));
                calendarEvent.setRdate(rDate);
                String availability = cursor.getString(cursor.getColumnIndex(Events.AVAILABILITY));
                calendarEvent.setAvailablity(availability);
                String guestCanModify = cursor.getString(cursor.getColumnIndex(Events.GUESTS_CAN_MODIFY));
                calendarEvent.setGuest_can_modify(guestCanModify);
                String guestCanInviteOthers = cursor.getString(cursor.getColumnIndex(Events.GUESTS_CAN_INVITE_OTHERS));
                calendarEvent.setGuest_can_invite_others(guestCanInviteOthers);
                String guestCanSeeGuests = cursor.getString(cursor.getColumnIndex(Events.GUESTS_CAN_SEE_GUESTS));
                calendarEvent.setGuest_can_see_guest(guestCanSeeGuests);

                calendarEvents.add(calendarEvent);
            }
            cursor.close();
        }

        @Override
        protected void onInsertComplete(int token, Object cookie, Uri uri) {
            // The id is taken from the last path segment of the returned URI; the callback is only
            // called when that segment exists.
            if (uri != null && uri.getLastPathSegment() != null) {
                long insertId = Long.parseLong(uri.getLastPathSegment());
                if (insertCallback != null) {
                    insertCallback.insertComplete(insertId);
                }

            }
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            // Both the token and the row count are passed through, so one DeleteCallback can tell
            // several kinds of delete apart.
            if (deleteCallback != null) {
                deleteCallback.deleteCallback(token, result);
            }
        }
    }

    /**
     * Full remark shown in lists, with the start and end times.
     */
    private static String getSubTitle(AppletEntity appletEntity) {
        return getSubTitle(appletEntity, false);
    }

    /**
     * Builds the remark that starts with the system-schedule label. With justSubtype true, it
     * returns the bare label unless the entry spans several days, in which case the date range is
     * kept in both modes.
     */
    private static String getSubTitle(AppletEntity appletEntity, boolean justSubtype) {
        StringBuilder remarkStr = new StringBuilder(BaseApplication.getStr(R.string.schedule_system));
        StringBuilder tempStr;
        // Start and end are converted from the long date form back to millis so that they can be
        // compared and formatted.
        long startTime = DateUtils.tranformSGXDateToSystem(appletEntity.getStarttime());
        long endTime = DateUtils.tranformSGXDateToSystem(appletEntity.getEndtime());
        // For a zero-length entry, the full mode appends the start date and time, while the record
        // mode keeps only the label.
        if (startTime == endTime) {
            if (!justSubtype) {
                tempStr = new StringBuilder();
                tempStr.append(remarkStr)
                        .append("：")
                        .append(DateTimeUtils.getAllDateTimeStr(new DateTime(startTime)));
                remarkStr = tempStr;
            }
        } else {
            // crossDay is used only by the timed branch below.
            boolean crossDay = (DateUtils.daysBetween(startTime, endTime) > 0);
            //列表副标题展示
            if ("ad".equals(appletEntity.getTodosubtype())) {
                // All-day entries show dates only. The end shown is the day before the stored end,
                // so an event over two whole days reads "start - start+1"; a single-day event
                // shows just its date, and only in full mode.
                tempStr = new StringBuilder();
                tempStr.append(remarkStr)
                        .append("：")
                        .append(DateTimeUtils.getAllDateStr(new DateTime(startTime)));
                if (DateUtils.daysBetween(startTime, endTime) > 1) {
                    tempStr.append(" - ").append(DateTimeUtils.getAllDateStr(new DateTime(endTime).minusDays(1)));
                    remarkStr = tempStr;
                } else if (!justSubtype) {
                    remarkStr = tempStr;
                }
            } else {
                // For a timed entry on one day, the full mode reads "label：start date-time -
                // HH:mm", e.g. "… - 10:30" for a 09:00–10:30 event, while the record mode returns
                // the bare label; a timed entry across days shows the full end date and time in
                // both modes.
                tempStr = new StringBuilder();
                tempStr.append(remarkStr)
                        .append("：")
                        .append(DateTimeUtils.getAllDateTimeStr(new DateTime(startTime)));
                if (crossDay) {
                    //跨天时时分也要展示
                    tempStr.append(" - ").append(DateTimeUtils.getAllDateTimeStr(new DateTime(endTime)));
                    remarkStr = tempStr;
                } else if (!justSubtype) {
                    tempStr.append(" - ").append(DateUtils.format(new Date(endTime), "HH:mm"));
                    remarkStr = tempStr;
                } else {
                    remarkStr = new StringBuilder(BaseApplication.getStr(R.string.schedule_system));
                }
            }
        }
        return remarkStr.toString();
    }

    /**
     * Splits a multi-day entity into the original plus count copies, one per later week row. The
     * original starts at beginDateTime; each copy starts on the first day of a following row and
     * carries the days still left from that point.
     */
    private static List<AppletEntity> calcScheduleCrossWeek(AppletEntity appletEntity, DateTime beginDateTime, DateTime endDateTime, int weekBegin, DateTime calendarViewDateTime) {
        List<AppletEntity> entityList = new ArrayList<>();
        // Whole days between begin and end, with any part day dropped by integer division.
        long duration = (endDateTime.getMillis() - beginDateTime.getMillis()) / (24 * 60 * 60 * 1000);
        // count is the number of extra week rows the span reaches, given by getIntervalWeek for
        // this span and week start; it sets how many copies the loop adds.
        int count = com.necer.ncalendar.utils.Utils.getIntervalWeek(beginDateTime, endDateTime, weekBegin);

        // restCount counts both the first and the last day, so a begin and end three whole days
        // apart gives 4.
        int restCount = (int) duration + 1;
        int currentWeekCount = 7;
        // Joda day-of-week runs from 1 (Monday) to 7 (Sunday); currentWeekCount becomes the number
        // of days after the begin day that are left in its row for the chosen week start.
        int todayOfDayWeek = beginDateTime.getDayOfWeek();
        // For example, with week start 1 and a Wednesday begin (3), currentWeekCount is 4. With
        // week start 2, Thursday (4) gives 1 and Saturday (6) gives 1 + 6 = 7. For any other week
        // start, Sunday (7) keeps the initial 7.
        switch (weekBegin) {
            case 1:
                currentWeekCount = 7 - todayOfDayWeek;
                break;
            case 2:
                if (todayOfDayWeek <= 5) {
                    currentWeekCount = 5 - todayOfDayWeek;
                } else {
                    currentWeekCount = (7 - todayOfDayWeek) + 6;
                }
                break;
            default:
                if (todayOfDayWeek <= 6) {
                    currentWeekCount = 6 - todayOfDayWeek;
                }
                break;
        }
        //全天日程天数 需要减一
        if ("ad".equals(appletEntity.getTodosubtype())) {
            // An all-day event's stored end lies one day beyond its last day, so one day is taken
            // off the count.
            restCount--;
        }
        appletEntity.setRestCrossDayCount(restCount);
        appletEntity.setViewDateTime(DateUtils.transformDate2YYYYMMddHHmm(beginDateTime));
        // The cross-day index counts from the entity's start to the view date plus one, replacing
        // the value of 1 set by the caller.
        appletEntity.setCrossDayIndex(DateUtils.daysBetween(DateUtils.transformYYYYMMddHHmm2Date(appletEntity.getStarttime()), calendarViewDateTime) + 1);




        entityList.add(appletEntity);
        // The offset to the first day of the next row is currentWeekCount + 1; with a Wednesday
        // begin and 4 days left, the first copy starts 5 days later, on the next Monday.
        int temp = currentWeekCount + 1;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // The JSON round trip gives each copy its own object, so setting a copy's view
                // date and remaining count leaves the original and the other copies untouched.
                AppletEntity entity = GsonUtils.fromJson(GsonUtils.toJson(appletEntity), AppletEntity.class);
                // Each later copy starts 7 days after the one before, at offsets 5, 12, 19 in the
                // Wednesday example, and its remaining count is restCount minus that offset.
                temp = currentWeekCount + 1 + (i * 7);
                entity.setViewDateTime(DateUtils.transformDate2YYYYMMddHHmm(beginDateTime.plusDays(temp)));
                entity.setRestCrossDayCount(restCount - temp);
                // The starttime of a copy is the same as the original's, so every copy gets the
                // same cross-day index as the original.
                entity.setCrossDayIndex(DateUtils.daysBetween(DateUtils.transformYYYYMMddHHmm2Date(entity.getStarttime()), calendarViewDateTime) + 1);
                entityList.add(entity);
            }
        }
        return entityList;
    }

    /**
     * 查找未完成与已完成日程分界处的插入位置
     */
    public static int searchInsertIndex(List<ScheduleEntity> scheduleEntities) {
        // Expects the unfinished entries (finishstate 0) first, followed by the finished ones (1),
        // and returns the index of the first finished entry, which is where a new unfinished one
        // goes. An empty or null list gives 0.
        if (null == scheduleEntities || scheduleEntities.size() == 0) {
            return 0;
        }
        // A list whose last entry is unfinished has no finished entries, so the insert point is
        // the end; a list whose first entry is finished gives 0.
        if (scheduleEntities.get(scheduleEntities.size() - 1).getFinishstate() == 0) {
            return scheduleEntities.size();
        }
        if (1 == scheduleEntities.get(0).getFinishstate()) {
            return 0;
        }
        // Lists shorter than 10 are scanned in order. Since the last entry is known to be finished
        // at this point, the scan always returns from inside the loop.
        if (scheduleEntities.size() < 10) {
            for (int i = 0; i < scheduleEntities.size(); i++) {
                if (scheduleEntities.get(i).getFinishstate() == 1) {
                    return i;
                }
            }
        }
        // The binary search looks at each mid together with its two neighbours and stops as soon
        // as it finds a 0 followed by a 1.
        int low = 0;
        int high = scheduleEntities.size() - 1;
        while (low <= high) {
            // The unsigned shift halves low + high without risking a negative int from overflow.
            int mid = (low + high) >>> 1;
            // If mid reaches the start, the boundary follows the unfinished first entry; if it
            // reaches the end, the boundary is at the end. Returning early also keeps
            // mid - 1 and mid + 1 inside the list.
            if (mid == 0) {
                return 1;
            }
            if (mid == scheduleEntities.size() - 1) {
                return scheduleEntities.size();
            }
            ScheduleEntity finishPoint = scheduleEntities.get(mid - 1);
            ScheduleEntity currentPoint = scheduleEntities.get(mid);
            ScheduleEntity nextPoint = scheduleEntities.get(mid + 1);
            boolean pointUnfinish = (currentPoint.getFinishstate() == 0);
            boolean nextPointFinish = (1 == nextPoint.getFinishstate());
            // An unfinished mid followed by a finished entry puts the boundary at mid + 1; if mid
            // is unfinished and the next is too, the boundary lies to the right. With size 12 and
            // the first finished entry at index 3, mid 5 is finished with a finished entry before
            // it, so high becomes 4; mid 2 is unfinished with a finished entry after it, so 3 is
            // returned.
            if (pointUnfinish) {
                if (nextPointFinish) {
                    return mid + 1;
                } else {
                    low = mid + 1;
                }
            } else {
                // A finished mid with an unfinished entry before it is itself the boundary;
                // otherwise the search continues to the left.
                if (finishPoint.getFinishstate() == 0) {
                    return mid;
                } else {
                    high = mid - 1;
                }
            }
        }
        // Reached only if the search narrows to nothing without finding a 0 followed by a 1.
        return 0;
    }


}
