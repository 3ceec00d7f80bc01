/*
 * Builds the schedule data behind the month, list, year and quadrant views. Each query method
 * wraps a native ScheduleHelperUtils callback query in an RxJava Observable that delivers on the
 * Android main thread; every query except queryNotFinishTodoList subscribes on
 * BaseApplication.io(). For the month view, queryTodoUnitDataMonthView widens the month to whole
 * weeks with getWeekStartAndWeekEnd, strips rest-day markers and records holidays and birthdays in
 * getScheduleEntities, buckets entities per day in generateTodoUnitDataMap and regroups those days
 * into week keys in mergeMonthToWeek. List views group entities by calendar day through
 * generateTodoToMap, and quadrant views put records into one bucket per importance level and then
 * prepend locally cached entries. Shared static state is the holidayBeans map, refilled by
 * getHolidays, and ScheduleUtilsNew.sortMap, which scheduleComparator loads from a preference on
 * first use.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.RecordExtraType;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.bean.QueryItem;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.schedule.MonthScheduleComparator;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.QuadrantModelClassifyComparator;
import com.calvovo.lib_qccommon.utils.QuadrantModelComparator;
import com.calvovo.lib_qccommon.utils.QuadrantModelImportanceComparator;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.module_month.bean.MonthlyBean;
import com.calvovo.module_schedule.bean.dayschedule.MultiDaySchedule;
import com.calvovo.module_schedule.bean.quadrant.QuadrantModel;
import com.calvovo.module_schedule.bean.quadrant.QuadrantScheduleEntity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.model.festival.BirthdayBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DataSourceUtils {
    /**
     * Log tag used by the failure callbacks below.
     */
    public static final String TAG = DataSourceUtils.class.getSimpleName();
    /**
     * Raised when generateTodoUnitDataMap starts grouping and lowered once every entity has been
     * placed, just before the week merge.
     */
    private static boolean isGenerate = false;
    /**
     * Date pattern used for the eight-digit day strings in week keys and, parsed as an int, for
     * the SparseArray day keys; eight digits fit an int.
     */
    public static String yyyyMMdd = "yyyyMMdd";
    /**
     * Shared holiday map keyed by yyyyMMdd, refilled by getHolidays and handed by reference to
     * each MonthlyBean built in getScheduleEntities.
     */
    public static HashMap<String, HolidayBean> holidayBeans = new HashMap<>();

    /**
     * 按照日期单独保存
     *
     * @param start
     * @param end
     * @return
     */
    public static Map<String, List<ScheduleEntity>> generateTodoUnitDataMap(final DateTime start, final DateTime end, final List<ScheduleEntity> scheduleList) {
        // Places each entity on one calendar day, keyed by an int yyyyMMdd in a SparseArray, then
        // lets mergeMonthToWeek turn the days into week-keyed lists in grid order. Pass the month
        // bounds here, not a widened grid, because mergeMonthToWeek widens them itself. Null
        // arguments, an empty list or a start after end return an empty map.
        LinkedHashMap<String, List<ScheduleEntity>> todoListEntityMap = new LinkedHashMap<>();
        isGenerate = true;
        //从查询的时间段拆中每一天，保存到map中
        SparseArray<List<ScheduleEntity>> elements = new SparseArray<>();
        if (start == null || end == null || scheduleList == null || scheduleList.size() == 0) return todoListEntityMap;
        if (start.isAfter(end.getMillis()))
            return todoListEntityMap;

        for (ScheduleEntity todoListEntity : scheduleList) {
            //待办事件按完成日期或当天归入对应日期
            if (todoListEntity instanceof TodoEntity && !todoListEntity.getTodosubtype().equals("s") && !todoListEntity.getTodosubtype().equals("d") && !todoListEntity.getTodosubtype().equals("ad")) {
                int selectDay = NumberUtils.parseInt(DateTime.now().toString(yyyyMMdd));
                // 10000000000000 is the smallest 14-digit number, so finishtime must have all
                // fourteen yyyyMMddHHmmss digits before it is parsed with that pattern; a finished
                // entry with a shorter value falls back to today.
                if (todoListEntity.getFinishstate() != 0 && todoListEntity.getFinishtime() > 10000000000000L) {
                    selectDay = NumberUtils.parseInt(DateTime.parse(String.valueOf(todoListEntity.getFinishtime()), DateTimeFormat.forPattern("yyyyMMddHHmmss")).toString(yyyyMMdd));
                    todoListEntity.setTodotime(todoListEntity.getFinishtime());
                } else {
                    todoListEntity.setTodotime(Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss")));
                }
                // SparseArray.get returns null for a day not yet seen, which is when a new list is
                // created for that day.
                if (elements.get(selectDay) != null) {
                    elements.get(selectDay).add(todoListEntity);
                } else {
                    List<ScheduleEntity> todoListEntities = new ArrayList<>();
                    todoListEntities.add(todoListEntity);
                    elements.put(selectDay, todoListEntities);
                }
                continue;
            }
            int selectDay = (int) (todoListEntity.getTodotime() / 1000000);
            // A segment of a multi-day entry (crossDayIndex above zero) is filed under its own
            // display day from viewDateTime rather than under the entry's start day, so each
            // segment lands in the week where it is drawn.
            if (todoListEntity.getCrossDayIndex() > 0 && todoListEntity.getViewDateTime() > 0) {
                selectDay = (int) (todoListEntity.getViewDateTime() / 1000000);
            }
            if (elements.get(selectDay) != null) {
                elements.get(selectDay).add(todoListEntity);
            } else {
                List<ScheduleEntity> todoListEntities = new ArrayList<>();
                todoListEntities.add(todoListEntity);
                elements.put(selectDay, todoListEntities);
            }
        }

        // Entities whose day lies outside the widened week grid are dropped by the merge, which
        // only looks up the grid's days.
        isGenerate = false;
        return mergeMonthToWeek(start, end, elements);
    }


    /**
     * 获得以自然周开始和周结束
     *
     * @param start
     * @param end
     * @return
     */
    public static DateTime[] getWeekStartAndWeekEnd(DateTime start, DateTime end) {
        // Widens a month to whole display weeks. Element 0 is midnight of the first grid day;
        // element 1 is the month's last day, keeping end's time of day, moved forward to the
        // grid's last day. Day numbers are Joda's, Monday 1 through Sunday 7, and the shifts
        // depend on the week-start option in the widget preferences; any option other than 0, 1 or
        // 2 leaves both shifts at zero, giving the bare month.
        DateTime[] dateTimeArray = new DateTime[2];
        // Only start's year and month matter; its day and time are reset to midnight of the 1st.
        DateTime startOfMonth = start.withTimeAtStartOfDay().withTime(0, 0, 0, 0).withDayOfMonth(1);
        //获得本月第一天是周几
        int startDayOfWeek = startOfMonth.dayOfWeek().get();
        //获得本月结束是周几
        int endDayOfWeek = end.dayOfMonth().withMaximumValue().dayOfWeek().get();

        int plusStart = 0;
        int plusEnd = 0;
        // Read on every call, so a changed preference changes the grid on the next query.
        int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        // Option 0: plusStart is -d, so a month opening on day 3 moves back three days to day 7,
        // and one opening on day 7 gets -7, which % 7 turns into no move. plusEnd is 6 - e, raised
        // by 7 when not positive, so the grid always ends on day 6; a month ending on day 7 gains
        // six days.
        if (weekTimeSelectStart == 0) {
            //周一作为第一天
            plusStart = -startDayOfWeek;
            plusEnd = 6 - endDayOfWeek;
            if (plusEnd <= 0)
                plusEnd += 7;
        } else if (weekTimeSelectStart == 1) {
            //周日作为第一天
            plusStart = 1 - startDayOfWeek;
            // Option 1: 1 - d runs from 0 to -6, so the grid starts on day 1 (a month opening on
            // day 4 moves back three days), and 7 - e runs from 0 to 6, ending it on day 7.
            plusEnd = 7 - endDayOfWeek;
        } else if (weekTimeSelectStart == 2) {
            //周六作为第一天
            plusStart = -startDayOfWeek - 1;
            // Option 2: -d - 1 runs from -2 to -8, and Java's % keeps the sign, so day 6 gives -7
            // % 7 = 0 and day 7 gives -8 % 7 = -1, both starting the grid on day 6. 5 - e, raised
            // by 7 when not positive, ends it on day 5.
            plusEnd = 5 - endDayOfWeek;
            if (plusEnd <= 0)
                plusEnd += 7;
        }
        // The % 7 matters where an offset reaches ±7: it turns a full-week shift into none, so a
        // month that already starts or ends on the grid's boundary day gets no extra week.
        DateTime dateTimeStart = startOfMonth.plusDays(plusStart % 7);
        DateTime dateTimeEnd = end.dayOfMonth().withMaximumValue().plusDays(plusEnd % 7);
        dateTimeArray[0] = dateTimeStart;
        dateTimeArray[1] = dateTimeEnd;
        return dateTimeArray;
    }

    /**
     * 按照周数据整理
     *
     * @param dataMap
     * @return
     */
    private static Map<String, List<ScheduleEntity>> mergeMonthToWeek(DateTime start, DateTime end, SparseArray<List<ScheduleEntity>> dataMap) {
        // Walks the grid one day at a time, opening a new week key every seventh day and appending
        // that day's entities to it. The LinkedHashMap therefore keeps weeks in calendar order,
        // and each list keeps day order until it is sorted. Keys have the form
        // startyyyyMMdd-endyyyyMMdd, where end is six days after start.
        Map<String, List<ScheduleEntity>> weekMap = new LinkedHashMap<>();
        //将上月或者下一月的日程统计到周中
        DateTime[] dateTimes = getWeekStartAndWeekEnd(start, end);

        //获得统计过的所有日期
        DateTime timeStart = dateTimes[0];
        DateTime timeEnd = dateTimes[1];
        int index = 0;
        String firstDayOfWeekStr = "";
        // The loop runs while the day's midnight is before timeEnd. Because timeEnd keeps end's
        // time of day, the last grid day is included when that time is after midnight (23:59:59 in
        // the month view) and would be skipped at exactly midnight.
        while (timeStart.isBefore(timeEnd)) {
            if (index % 7 == 0) {
                firstDayOfWeekStr = timeStart.toString(yyyyMMdd) + "-" + timeStart.plusDays(6).toString(yyyyMMdd);
                //判断一周的开始
                weekMap.put(firstDayOfWeekStr, new ArrayList<>());
            }
            //获得统计时间的key值
            String resultCurrentDayString = timeStart.toString(yyyyMMdd);
            // Parsing the eight-digit string gives the same int key that generateTodoUnitDataMap
            // used.
            List<ScheduleEntity> dayData = dataMap.get(Integer.parseInt(resultCurrentDayString));
            if (dayData != null && weekMap.get(firstDayOfWeekStr) != null) {
                weekMap.get(firstDayOfWeekStr).addAll(dayData);
            }
            timeStart = timeStart.plusDays(1);
            index++;
        }
        //查询完毕保存到集合，对集合进行回圈，进行排序
        for (String key : weekMap.keySet()) {
            List<ScheduleEntity> value = weekMap.get(key);
            // The week's last day is read back from the second half of the key and used to cap how
            // many more days each multi-day segment may draw.
            DateTime endTime = DateUtils.parse(key.split("-")[1], "yyyyMMdd");
            if (endTime != null && value != null) {
                resetRestCrossDayCount(value, endTime);
            }
            // MonthScheduleComparator orders the week only after the caps are applied.
            Collections.sort(value, new MonthScheduleComparator());
        }
        return weekMap;
    }


    //重置剩余天数
    private static void resetRestCrossDayCount(List<ScheduleEntity> value, DateTime endTime) {

        // Limits the remaining span of each multi-day segment to the days left in its week. With
        // viewDateTime two days before the week's last day, daysBetween gives 2 and i is 3, so
        // restCrossDayCount becomes min(3, current). Only a positive i changes the count.
        for (ScheduleEntity item : value) {
            if (item.getCrossDayIndex() > 0) {
                int differDay = com.calvovo.lib_qccommon.utils.DateUtils.daysBetween(com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(item.getViewDateTime()), endTime);
                int i = differDay + 1;
                if (i > 0) {
                    item.setRestCrossDayCount(Math.min(i, item.getRestCrossDayCount()));
                }
                LogUtils.d("resetRestCrossDayCount..............." + item.getViewTitle());
            }
        }

    }

    //按照日期排序
    public static Map<String, List<ScheduleEntity>> generateTodoToMap(List<ScheduleEntity> todoListEntities) {
        // Groups entities under a yyyy-MM-dd key derived from validTime, skipping type 2 entries
        // and specialtype 5 ones. Null or empty input returns null rather than an empty map, and
        // the callers check for that. The result is a HashMap, so days have no order; each day's
        // list keeps the input order.
        if (todoListEntities == null || todoListEntities.size() == 0) return null;
        Map<String, List<ScheduleEntity>> map = new HashMap<>();
        for (ScheduleEntity todo : todoListEntities) {
            if (todo.getType() != 2 && !"5".equals(todo.getSpecialtype())) {
                String key = DateUtils.format(com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(todo.getValidTime()).toDate(), "yyyy-MM-dd");
                if (map.containsKey(key)) {
                    map.get(key).add(todo);
                } else {
                    List<ScheduleEntity> todoListEntities1 = new ArrayList<ScheduleEntity>();
                    todoListEntities1.add(todo);
                    map.put(key, todoListEntities1);
                }
            }
        }
        return map;
    }


    /**
     * 查询当前用户所有的活动 包括生日和纪念日
     */
    public static Observable<ArrayList<MultiDaySchedule>> queryAllTodoLists(final Context context, final long startTime, final long endTime) {
        // Deferred: nothing is queried until subscription, which runs on BaseApplication.io(), and
        // the result arrives on the main thread. The native callback emits exactly one list of
        // MultiDaySchedule, empty when nothing matched, and then completes; a failure emits an
        // error carrying the message instead.
        return Observable.create(new Observable.OnSubscribe<ArrayList<MultiDaySchedule>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<MultiDaySchedule>> subscriber) {
                final ArrayList<MultiDaySchedule> mMultiDaySchedules = new ArrayList<>();
                final List<ScheduleEntity> showList = new ArrayList<>();
                ScheduleHelperUtils.queryScheduleForStartDate(startTime, endTime, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(final ArrayList<ScheduleEntity> todoListEntities) {
                        // The list gets the native results before grouping; type 2 and specialtype
                        // 5 entries are left out by generateTodoToMap.
                        showList.addAll(todoListEntities);
                        Map<String, List<ScheduleEntity>> stringListMap = generateTodoToMap(showList);
                        // Parsing a yyyy-MM-dd key with this local formatter yields midnight of
                        // that day in the default time zone, stored as dayLong.
                        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                        if (stringListMap != null) {
                            for (Map.Entry<String, List<ScheduleEntity>> entry : stringListMap.entrySet()) {

                                MultiDaySchedule multiDaySchedule = new MultiDaySchedule();
                                multiDaySchedule.setTodoUnitData(entry.getValue());
                                multiDaySchedule.setDayString(entry.getKey());
                                try {
                                    Date date = dft.parse(entry.getKey());
                                    multiDaySchedule.setDayLong(date.getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Days are appended in HashMap iteration order, not by date.
                                mMultiDaySchedules.add(multiDaySchedule);
                            }
                            subscriber.onNext(mMultiDaySchedules);
                        } else {
                            subscriber.onNext(mMultiDaySchedules);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.Log.e(TAG, "onFail:" + message);
                        subscriber.onError(new Throwable(message));
                    }
                });
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询当前用户所有的工程视图对象
     */
    public static Observable<ArrayList<MultiDaySchedule>> queryAllScheduleLists(final Context context, final long startTime, final long endTime) {
        // Same pipeline as queryAllTodoLists, but uses the view-type query with 0 and filters the
        // native result in place before grouping.
        LogUtils.d(startTime + "," + endTime);
        return Observable.create(new Observable.OnSubscribe<ArrayList<MultiDaySchedule>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<MultiDaySchedule>> subscriber) {
                final ArrayList<MultiDaySchedule> mMultiDaySchedules = new ArrayList<>();
                final List<ScheduleEntity> showList = new ArrayList<>();
                ScheduleHelperUtils.queryScheduleWithViewTypeForStartDate(startTime, endTime, 0, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(final ArrayList<ScheduleEntity> todoListEntities) {
                        // 由于使用是透传的参数, 需要过滤 只要工作类型
                        if (todoListEntities != null && todoListEntities.size() > 0) {

                            for (int i = 0; i < todoListEntities.size(); i++) {
                                ScheduleEntity scheduleEntity = todoListEntities.get(i);
                                // Only types 1, 2001 and 3001 survive. The index steps back after
                                // each removal, so the element shifted into slot i is checked too.
                                if (scheduleEntity.getType() != 1 && scheduleEntity.getType() != 2001 && scheduleEntity.getType() != 3001) {
                                    todoListEntities.remove(i);
                                    i--;
                                } else if (scheduleEntity.getFinishstate() == 1 && !UserInfoPref.getInstance().getRecordShowFinish()) {
                                    todoListEntities.remove(i);
                                    i--;
                                }
                            }
                        }
                        showList.addAll(todoListEntities);
                        Map<String, List<ScheduleEntity>> stringListMap = generateTodoToMap(showList);
                        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                        if (stringListMap != null) {
                            for (Map.Entry<String, List<ScheduleEntity>> entry : stringListMap.entrySet()) {

                                MultiDaySchedule multiDaySchedule = new MultiDaySchedule();
                                multiDaySchedule.setTodoUnitData(entry.getValue());
                                multiDaySchedule.setDayString(entry.getKey());
                                try {
                                    Date date = dft.parse(entry.getKey());
                                    multiDaySchedule.setDayLong(date.getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                mMultiDaySchedules.add(multiDaySchedule);
                            }
                            subscriber.onNext(mMultiDaySchedules);
                        } else {
                            subscriber.onNext(mMultiDaySchedules);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.Log.e(TAG, "onFail:" + message);
                        subscriber.onError(new Throwable(message));
                    }
                });
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询选择的月份
     */

    public static Observable<MonthlyBean> queryTodoUnitDataMonthView(final DateTime selectDate) {
        // Loads the month containing selectDate as whole weeks. The query covers the widened grid,
        // so days of the neighbouring months shown in the first and last rows are fetched too. The
        // emitted MonthlyBean carries the week lists plus the rest-day, holiday and birthday maps.
        return Observable.create(new Observable.OnSubscribe<MonthlyBean>() {
            @Override
            public void call(final Subscriber<? super MonthlyBean> subscriber) {
                //参数条件
                // 将日期格式 转成开始和结束时间
                DateTime dateTime = new DateTime(selectDate).withTimeAtStartOfDay();
                // start is midnight of the 1st and end is the last day at 23:59:59; the grid end
                // keeps that time, so mergeMonthToWeek includes the final grid day.
                final DateTime start = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0).withDayOfMonth(1);
                final DateTime end = start.dayOfMonth().withMaximumValue().withTime(23, 59, 59, 0);
                final DateTime[] weekStartAndWeekEnd = getWeekStartAndWeekEnd(start, end);
                // The native query takes long values produced by transformDate2YYYYMMddHHmm, not
                // epoch milliseconds.
                final long startTime = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(weekStartAndWeekEnd[0]);
                final long endTime = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(weekStartAndWeekEnd[1]);
                LogUtils.d(weekStartAndWeekEnd[0].toString(yyyyMMdd) + "," + weekStartAndWeekEnd[1].toString(yyyyMMdd));
                // 请求数据
                ScheduleHelperUtils.queryMonthViewScheduleForStartDate(startTime, endTime, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(final ArrayList<ScheduleEntity> todoListEntities) {
                        final MonthlyBean monthlyBean = new MonthlyBean();
                        LogUtils.d("queryTodoUnitDataMonthView.........");
                        TraceTimeUtil.startTime("queryTodoUnitDataMonthView onSuccess");
                        // getScheduleEntities must run first: it removes rest-day entries and
                        // fills monthlyBean's side maps before the remaining entities are
                        // bucketed.
                        final List<ScheduleEntity> showList = getScheduleEntities(todoListEntities, monthlyBean);
                        // Given the month bounds rather than the grid; generateTodoUnitDataMap
                        // rebuilds the same grid internally.
                        final Map<String, List<ScheduleEntity>> weekMap = generateTodoUnitDataMap(start, end, showList);
                        HashMap<String, MonthlyBean.TodoBean> map = new HashMap<>();
                        for (Map.Entry<String, List<ScheduleEntity>> item : weekMap.entrySet()) {
                            List<ScheduleEntity> weekEntities = item.getValue();
                            MonthlyBean.TodoBean todoBean = new MonthlyBean.TodoBean(item.getKey(), weekEntities);
                            map.put(item.getKey(),todoBean);
                        }
                        monthlyBean.setTodoMap(map);
                        monthlyBean.setWeeksTodoMap(weekMap);

                        TraceTimeUtil.stopTime("queryTodoUnitDataMonthView onSuccess", "size:" + todoListEntities.size(), true);
                        // Exactly one bean is emitted per subscription, followed by completion.
                        subscriber.onNext(monthlyBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.Log.d("queryTodoUnitDataMonthView", String.valueOf(System.currentTimeMillis()));
                        Log.e(TAG, "onFail:" + message);
                        subscriber.onError(new Throwable(message));
                    }
                });
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 日程和应用归一
     *
     * @param todoListEntities
     * @param monthlyBean
     * @return
     */
    public static List<ScheduleEntity> getScheduleEntities(List<ScheduleEntity> todoListEntities, MonthlyBean monthlyBean) {
        // Filters and orders the month's entities and pulls calendar markers out of them. Finished
        // entries are dropped unless the month view shows completed ones, and the rest are sorted
        // with scheduleComparator. Rest-day markers are moved into a map, specialtype 5 entries
        // stay only when festival display is on, and birthdays are recorded in a map but left in
        // the list.
        List<ScheduleEntity> schList = new ArrayList<>();
        List<ScheduleEntity> appList = new ArrayList<>();
        List<ScheduleEntity> appShow = new ArrayList<>();
        List<ScheduleEntity> taskList = new ArrayList<>();
        boolean showCompleteInMonthView = UserInfoPref.getInstance().getShowCompleteInMonthView();
        for (ScheduleEntity entity : todoListEntities) {
            if (!showCompleteInMonthView && entity.getFinishstate() == 1) {
                continue;
            }
            // Type 1 and type 2 entries go to their own lists, other entries with a specialtype
            // other than 0 go to appShow, and the remainder counts as schedules; taskList is never
            // filled here.
            if (entity.getType() == 1) {
                schList.add(entity);
            } else if (entity.getType() == 2) {
                appList.add(entity);
            } else if (!entity.getSpecialtype().equals("0")) {
                appShow.add(entity);
            } else {
                //自定义应用  视为日程
                schList.add(entity);
            }
        }
        // When the shared holiday map is empty, a festival query is started. The bean receives the
        // same map object, so it sees whatever getHolidays later puts there.
        if (holidayBeans != null && holidayBeans.size() <= 0) {
            getHolidays();
        }
        List<ScheduleEntity> entityList = new ArrayList<>();
        entityList.addAll(schList);
        entityList.addAll(appList);
        entityList.addAll(appShow);
        entityList.addAll(taskList);
        //sort schedule
        Collections.sort(entityList, scheduleComparator);

        HashMap<String, RestdayBean> restDayBeanMap = new HashMap<>();
        // Not a copy: the bean gets the shared static map itself.
        HashMap<String, HolidayBean> holidayBeanHashMap = holidayBeans;
        HashMap<String, BirthdayBean> birthdayBeanHashMap = new HashMap<>();
        //这里将 休息日，法定工作日／节假日／生日 的信息拿出来 ，单独存放处理
        for (int i = 0; i < entityList.size(); i++) {
            ScheduleEntity entity = entityList.get(i);
            if (!"0".equals(entity.getSpecialtype())) {
                // Specialtype 21 and 20 entries become RestdayBean records keyed by yyyyMMdd, with
                // type 0 for 21 and type 1 for 20, and are taken out of the list. A later entry
                // for the same day replaces an earlier one in the map.
                if ("21".equals(entity.getSpecialtype()) || "20".equals(entity.getSpecialtype())) {
                    //节日

                    RestdayBean restdayBean = new RestdayBean();
                    restdayBean.setDateStr(com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime()).toString("yyyyMMdd"));
                    restdayBean.setFestivalDate(entity.getTodotime());
                    restdayBean.setFestivalName(entity.getTitle());
                    if ("21".equals(entity.getSpecialtype())) {
                        //休息日
                        restdayBean.setType("0");
                    } else {
                        //非休息日
                        restdayBean.setType("1");
                    }
                    restDayBeanMap.put(restdayBean.getDateStr(), restdayBean);
                    // Stepping i back after a removal keeps the element that moved into slot i
                    // from being skipped.
                    entityList.remove(i);
                    i--;
                } else if ("5".equals(entity.getSpecialtype())) {
                    // Specialtype 5 entries are kept only while the festival-display preference is
                    // on.
                    if (!UserInfoPref.getInstance().getIsshowFestival()) {
                        entityList.remove(i);
                        i--;
                    }
                } else if ("4".equals(entity.getSpecialtype())) {
                    //生日，保留在列表中
                    BirthdayBean birthdayBean = new BirthdayBean();
                    // Two birthdays on one day share a key, so the map keeps only the later one in
                    // sorted order, while both stay in the list.
                    birthdayBean.setBirthdayStr(com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime()).toString("yyyyMMdd"));
                    birthdayBean.setNickname(entity.getTitle());
                    birthdayBeanHashMap.put(birthdayBean.getBirthdayStr(), birthdayBean);
                }
            }
        }
        monthlyBean.setRestdayMap(restDayBeanMap);
        monthlyBean.setHolidayMap(holidayBeanHashMap);
        monthlyBean.setBirthdayMap(birthdayBeanHashMap);
        return entityList;
    }

    /**
     * Returns true when an enabled applet matches the entity. For specialtype 0 the applet id is
     * compared with the entity's type; otherwise the id's decimal string is compared with the
     * specialtype. A null list, a null entity or only disabled applets give false.
     */
    private static boolean isContains(List<AppLetList> allItemList, ScheduleEntity entity) {
        if (allItemList == null) return false;
        if (entity == null) return false;
        for (AppLetList item : allItemList) {
            if (!item.isState()) continue;
            if ("0".equals(entity.getSpecialtype())) {
                if (item.getAppletId() == entity.getType()) {
                    return true;
                }
            } else {
                if (String.valueOf(item.getAppletId()).equals(entity.getSpecialtype())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Orders by finishstate ascending, then subtype ad first, then validTime ascending, then the
     * user's rank for the entry's kind, then createtime newest first, then parsed fromId largest
     * first, and finally by shorttitle hash codes. A null shorttitle, equal hash codes or a kind
     * missing from the rank map falls through to the next key or to 0.
     */
    private static Comparator<ScheduleEntity> scheduleComparator = new Comparator<ScheduleEntity>() {
        @Override
        public int compare(ScheduleEntity o1, ScheduleEntity o2) {
            int valueOf1 = o1.getFinishstate();
            int valueOf2 = o2.getFinishstate();
            String todoType1 = o1.getTodosubtype();
            String todoType2 = o2.getTodosubtype();
            long validTime1 = o1.getValidTime();
            long validTime2 = o2.getValidTime();
            long createTime1 = o1.getCreatetime();
            long createTime2 = o2.getCreatetime();
            long fromId1 = StringUtils.parseLong(o1.getFromId());
            long fromId2 = StringUtils.parseLong(o2.getFromId());
            // The rank map is shared through ScheduleUtilsNew and built from the default-sort JSON
            // preference by the first comparison that finds it null; while it is set, later
            // changes to that preference are not read here.
            if (ScheduleUtilsNew.sortMap == null){
                String defaultSort = UserInfoPref.getInstance().getDefaultSort();
                Type dataType = new TypeToken<Map<String, Integer>>() {
                }.getType();
                ScheduleUtilsNew.sortMap = GsonUtils.getInstance().fromJson(defaultSort, dataType);
            }
            // Kind key: the specialtype when it is not 0, otherwise 2 for type 2 and 1 for every
            // other type. With ranks 1 → 3 and 2 → 1, sort1 - sort2 is -2 for a type 2 entry
            // against a type 1 entry at the same validTime, so the type 2 entry comes first.
            String stype1 = o1.getType() == 2?"2":"1";
            if (!"0".equals(o1.getSpecialtype())){
                stype1 = o1.getSpecialtype();
            }
            String stype2 = o2.getType() == 2?"2":"1";
            if (!"0".equals(o2.getSpecialtype())){
                stype2 = o2.getSpecialtype();
            }
            Integer sort1 = ScheduleUtilsNew.sortMap.get(stype1);
            Integer sort2 = ScheduleUtilsNew.sortMap.get(stype2);

            if (valueOf1 != valueOf2) {
                // 1. 按完成状态排序
                return valueOf1 < valueOf2 ? -1 : 1;
            } else if (("ad".equals(todoType1) && !"ad".equals(todoType2)) || (!"ad".equals(todoType1) && "ad".equals(todoType2))) {
                //纪念日放到最前面
                return "ad".equals(todoType1) ? -1 : 1;

            } else if (validTime1 != validTime2) {
                // 2. 按日任务时间段 变换后的时间排序
                return validTime1 <= validTime2 ? -1 : 1;
            } else if (sort1 != null && sort2 != null && !sort1.equals(sort2)) {
                //2+ 根据app应用 或者 其他 类型的排序规则排序
                return sort1 - sort2;
            } else if (createTime1 != createTime2) {
                // 3. 根据创建时间倒序排
                return createTime1 > createTime2 ? -1 : 1;

            } else if (fromId1 != fromId2) {
                // 4. 根据scheduleId
                return fromId1 > fromId2 ? -1 : 1;

            } else if (o1.getShorttitle() != null && o2.getShorttitle() != null && o1.getShorttitle().hashCode() != o2.getShorttitle().hashCode()) {
                // 5. 根据日任务名称
                return (o1.getShorttitle().hashCode() <= o2.getShorttitle().hashCode()) ? -1 : 1;

            } else {
                return 0;
            }

        }
    };


    public static void getHolidays() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) return;
        ScheduleHelperUtils.queryFestival(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> todoListEntities) {
                holidayBeans.clear();
                for (int i = 0; i < todoListEntities.size(); i++) {
                    HolidayBean holidayBean = new HolidayBean();
                    holidayBean.setDateStr(com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(todoListEntities.get(i).getTodotime()).toString("yyyyMMdd"));
                    holidayBean.setFestivalDate(todoListEntities.get(i).getTodotime());
                    holidayBean.setFestivalName(todoListEntities.get(i).getTitle());
                    holidayBeans.put(holidayBean.getDateStr(), holidayBean);
                }
            }

            @Override
            public void onFail(String message) {
                LogUtil.Log.e(TAG, message);
            }
        });
    }

    public static Observable<List<ScheduleEntity>> getYearTodoData(DateTime dateTime) {
        // Going to midnight and back one millisecond makes dateTime the last instant of the
        // previous day, which becomes the range end. The start is midnight one year and one day
        // before that, so for a day D the range runs from D minus one year minus two days through
        // the end of D minus one.
        dateTime = dateTime.withTimeAtStartOfDay().plus(-1);
        long start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(dateTime.plusYears(-1).plusDays(-1).withTimeAtStartOfDay());
        long end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(dateTime);
        // The resulting list holds only unfinished type 1 entries, latest first.
        return queryNotFinishTodoList(start, end);
    }

    /**
     * 获取时间段内未完成的日程
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static Observable<List<ScheduleEntity>> queryNotFinishTodoList(final long startTime, final long endTime) {
        // Keeps only unfinished type 1 entries and sorts them with sortListByTodoTime. Unlike the
        // other queries it subscribes on the main thread, so the native query is started from
        // there.
        return Observable.create(new Observable.OnSubscribe<List<ScheduleEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ScheduleEntity>> subscriber) {
                ScheduleHelperUtils.queryNoSystemScheduleForStartDate(startTime, endTime, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ScheduleEntity> todoListEntities) {
                        List<ScheduleEntity> taskList = new ArrayList<>();
                        for (ScheduleEntity todoListEntity : todoListEntities) {
                            //过滤没有完成的数据
                            if (todoListEntity.getType() == 1 && todoListEntity.getFinishstate() == 0) {
                                taskList.add(todoListEntity);
                            }
                        }
                        // Sorted before emission, so subscribers receive the final order.
                        sortListByTodoTime(taskList);
                        subscriber.onNext(taskList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.Log.e(TAG, "onFail:" + message);
                        subscriber.onError(new Throwable(message));
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Covers the calendar month of currentTime, from midnight of the 1st to one millisecond before
     * the next month; through the three-argument overload, cached entries are included.
     */
    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataQuadrantMonth(DateTime currentTime, List<QuadrantModel> mImportances) {
        //参数条件
        // 将日期格式 转成开始和结束时间
        currentTime = currentTime.withTimeAtStartOfDay();
        DateTime start = new DateTime(currentTime.getYear(), currentTime.getMonthOfYear(), 1, 0, 0);
        DateTime end = start.plusMonths(1).plusMillis(-1);
        return queryTodoUnitQuadrantView(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(start), com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(end), mImportances);
    }

    /**
     * Same month range, with isCacheData passed through.
     */
    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataQuadrantMonth(DateTime currentTime, List<QuadrantModel> mImportances, boolean isCacheData) {
        //参数条件
        // 将日期格式 转成开始和结束时间
        currentTime = currentTime.withTimeAtStartOfDay();
        DateTime start = new DateTime(currentTime.getYear(), currentTime.getMonthOfYear(), 1, 0, 0);
        DateTime end = start.plusMonths(1).plusMillis(-1);
        return queryTodoUnitQuadrantView(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(start), com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(end), mImportances, isCacheData);
    }


    /**
     * 查询选择的当前周
     */

    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataWeek(Date selectDate, List<QuadrantModel> mImportances) {
        //参数条件
        //按照星期区分
        DateTime dateTime1 = new DateTime(selectDate);
        // Joda's getDayOfWeek numbers Monday 1, so stepping back today - 1 days reaches Monday;
        // day 4, for example, steps back three days. endDay is one millisecond before the
        // following Monday, whatever the week-start preference is.
        int today = dateTime1.getDayOfWeek();
        DateTime startDay = dateTime1.withTimeAtStartOfDay().plusDays(-(today - 1));
        DateTime endDay = startDay.plusDays(7).plusMillis(-1);
        return queryTodoUnitQuadrantView(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(startDay), com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(endDay), mImportances);
    }

    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataWeek(Date selectDate, List<QuadrantModel> mImportances, boolean isCacheData) {
        //参数条件
        //按照星期区分
        DateTime dateTime1 = new DateTime(selectDate);
        // Same Monday-based week, with isCacheData passed through.
        int today = dateTime1.getDayOfWeek();
        DateTime startDay = dateTime1.withTimeAtStartOfDay().plusDays(-(today - 1));
        DateTime endDay = startDay.plusDays(7).plusMillis(-1);
        return queryTodoUnitQuadrantView(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(startDay), com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(endDay), mImportances, isCacheData);
    }

    /**
     * 查询选择时间段日程
     */

    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitQuadrantView(final long startDay, final long endDay, final List<QuadrantModel> mImportances) {
        // Defaults isCacheData to true, so local cached schedules are added.
        return queryTodoUnitQuadrantView(startDay,endDay,mImportances,true);
    }
    public static Observable<List<QuadrantScheduleEntity>> queryTodoUnitQuadrantView(final long startDay, final long endDay, final List<QuadrantModel> mImportances, boolean isCacheData) {
        // Emits one QuadrantScheduleEntity per importance model, in mImportances order, each
        // holding the records whose importance equals its importantId. Records come from the full
        // record list, are filtered by the quadrant time preference and sorted by the record sort
        // preference, and, when isCacheData is true, are preceded by matching local cached
        // schedules.
        return Observable.create(new Observable.OnSubscribe<List<QuadrantScheduleEntity>>() {
            @Override
            public void call(final Subscriber<? super List<QuadrantScheduleEntity>> subscriber) {
                final List<QuadrantScheduleEntity> list = new ArrayList<>();
                // Buckets are created up front, so every importance level is emitted even when it
                // ends up empty.
                for (QuadrantModel model : mImportances) {
                    QuadrantScheduleEntity scheduleEntity = new QuadrantScheduleEntity();
                    scheduleEntity.object = model;
                    scheduleEntity.importantId = model.getImporntId();
                    scheduleEntity.entities = new ArrayList<>();
                    list.add(scheduleEntity);
                }

                boolean isShowFinish = UserInfoPref.getInstance().getRecordShowFinish();
                // When finished records are hidden, the query asks for unfinished ones only;
                // otherwise no extra type is passed.
                ScheduleHelperUtils.getRecordListWithFilterDate(RecordFilterType.ALL, "", isShowFinish ? null : RecordExtraType.UNFINISH, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(final ArrayList<ScheduleEntity> records) {
                        //start 时间过滤
                        String filterType = UserInfoPref.getInstance().getQuadrantFilter();
                        long start = 0;
                        long end = 0;
                        if ("today".equalsIgnoreCase(filterType)) {
                            start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
                            // Today: midnight to one second before the next midnight.
                            end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay().plusDays(1).plusSeconds(-1));
                        } else if ("tomorrow".equalsIgnoreCase(filterType)) {
                            start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay());
                            end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(2).withTimeAtStartOfDay().plusSeconds(-1));
                        } else if ("week".equalsIgnoreCase(filterType)) {
                            //获取周时间
                            int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
                            int dayOfWeek;
                            // Target first weekday in Joda numbers: 6 for option 2, 1 for option 1
                            // and 7 otherwise, the same first days that getWeekStartAndWeekEnd
                            // gives its grid.
                            if (weekTimeSelectStart == 2) {//周六
                                dayOfWeek = 6;
                            } else if (weekTimeSelectStart == 1) {//周日
                                dayOfWeek = 1;
                            } else {
                                dayOfWeek = 7;
                            }
                            DateTime today = DateTime.now();
                            int weekDay = today.getDayOfWeek();
                            if (dayOfWeek == weekDay) {
                                start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(today.withTimeAtStartOfDay());
                                end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(today.withTimeAtStartOfDay().plusDays(7).plusSeconds(-1));
                            } else {
                                // pDay is how many days ago the target weekday fell: target 7 on
                                // day 3 gives -4, lifted to 3, so the window starts three days
                                // back and runs seven days less one second.
                                int pDay = weekDay - dayOfWeek;
                                pDay = (pDay < 0) ? pDay + 7 : pDay;
                                today = today.plusDays(-pDay).withTimeAtStartOfDay();
                                DateTime end1 = today.plusDays(7).plusSeconds(-1);
                                start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(today);
                                end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(end1);
                            }
                        } else if ("month".equalsIgnoreCase(filterType)) {
                            // Month: midnight of the 1st up to one second before the next month.
                            DateTime dayOfMonth = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
                            start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(dayOfMonth);
                            end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(dayOfMonth.plusMonths(1).plusSeconds(-1));
                        } else if ("three_day".equalsIgnoreCase(filterType)) {
                            // Three days: today and the next two days.
                            start = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
                            end = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(3).withTimeAtStartOfDay().plusSeconds(-1));
                        }
                        // Records are removed from the native list in place, stepping the index
                        // back after each removal.
                        if (start != 0 && end != 0 && records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                final ScheduleEntity scheduleEntity = records.get(i);
                                long cal = scheduleEntity.getTodotime();
                                long selectDay = com.calvovo.lib_qccommon.utils.DateUtils.tranformSGXDateToSystem(cal) + scheduleEntity.getDuration() * 1000L;
                                final long calEnd = com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withMillis(selectDay));
                                cal = 3 == scheduleEntity.getType() ? scheduleEntity.getFinishtime() : scheduleEntity.getTodotime();
                                if (3 != scheduleEntity.getType() && start != 0 && end != 0) {
                                    // Subtype s entries must start inside the window. Other
                                    // non-type-3 entries stay when their span overlaps it, so one
                                    // that starts before start but ends after it is kept.
                                    if ("s".equals(scheduleEntity.getTodosubtype())) {
                                        if (cal < start || cal > end) {
                                            records.remove(i);
                                            i--;
                                        }
                                    } else {
                                        if (cal > end || calEnd < start) {
                                            records.remove(i);
                                            i--;
                                        }
                                    }
                                } else if (3 == scheduleEntity.getType() && scheduleEntity.getFinishstate() == 1) {
                                    if (cal < start || cal > end) {
                                        records.remove(i);
                                        i--;
                                    }
                                }

                            }
                        }
                        // end 时间过滤
                        final List<ScheduleEntity> remarks = new ArrayList<>();
                        // With no records left and no cache wanted, the empty buckets are emitted
                        // at once; otherwise the cache step below still runs even when no records
                        // remain.
                        if (records != null && records.size() > 0) {
                            remarks.addAll(records);
                        } else if (!isCacheData) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                            return;
                        }
                        //按照重要程度区分
                        for (ScheduleEntity t : remarks) {
                            for (QuadrantScheduleEntity entity : list) {
                                if (entity.importantId == t.getImportance()) {
                                    entity.entities.add(new ScheduleModel(t));
                                }
                            }
                        }
                        // Sort type 1 keeps the order as received, while 0, 2 and 3 choose a
                        // comparator per bucket. An exception from a sort is printed, and the next
                        // bucket is still sorted.
                        int allRecordSortType = UserInfoPref.getInstance().getAllRecordSortType();
                        if (allRecordSortType != 1) {
                            if (allRecordSortType == 0) {
                                for (final QuadrantScheduleEntity entity : list) {
                                    try {
                                        Collections.sort(entity.entities,
                                                new QuadrantModelComparator());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (allRecordSortType == 2) {
                                for (final QuadrantScheduleEntity entity : list) {
                                    try {
                                        //根据类型区分
                                        Collections.sort(entity.entities,
                                                new QuadrantModelClassifyComparator());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (allRecordSortType == 3) {
                                for (final QuadrantScheduleEntity entity : list) {
                                    try {
                                        //根据重要程度区分
                                        Collections.sort(entity.entities,
                                                new QuadrantModelImportanceComparator());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Local cached schedules are reversed and then each inserted at index 0,
                        // which restores their original order at the head of the bucket: cache A,
                        // B, C becomes C, B, A, and prepending one by one gives A, B, C followed
                        // by the server records.
                        if (isCacheData){
                            //获取本地列表数据
                            List<ScheduleEntity> localCache = CacheScheduleManager.INSTANCE.getAllCacheSchedule(new QueryItem(-1, UserInfoPref.getInstance().getScheduleFilterType(), -1));
                            Collections.reverse(localCache);
                            for (ScheduleEntity t : localCache) {
                                for (QuadrantScheduleEntity entity : list) {
                                    if (entity.importantId == t.getImportance()) {
                                        ScheduleModel sm = new ScheduleModel(t);
                                        // Marked as local, with the uploading flag looked up in
                                        // the cache manager by createtime.
                                        sm.setLocal(true);
                                        sm.setUploading(CacheScheduleManager.INSTANCE.isUploading(t.getCreatetime()));
                                        if (entity.entities.isEmpty()) {
                                            entity.entities.add(sm);
                                        } else {
                                            entity.entities.add(0, sm);
                                        }
                                    }
                                }
                            }
                        }

                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String message) {
                        // Failures are passed on to the subscriber without logging.
                        subscriber.onError(new Throwable(message));
                    }
                });
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void quadrantSort(List<ScheduleEntity> todoListEntities, final boolean isFinish) {
        if (todoListEntities == null || todoListEntities.size() == 0)
            return;
        //记录按照 任务 纪念日 数据划分规则
        List<ScheduleEntity> subscheduleList = new ArrayList<ScheduleEntity>();
        List<ScheduleEntity> appschduleList = new ArrayList<ScheduleEntity>();
        List<ScheduleEntity> remarkList = new ArrayList<ScheduleEntity>();

        while (todoListEntities.size() > 0) {
            // Taking index 0 until the list is empty moves every entry out, so the caller's own
            // list object ends up holding the regrouped order.
            ScheduleEntity todoListEntity = todoListEntities.remove(0);
            if (todoListEntity.getType() == 2) {
                appschduleList.add(todoListEntity);
            } else if (todoListEntity != null && "s".equals(todoListEntity.getTodosubtype())) {
                subscheduleList.add(todoListEntity);
            } else {
                remarkList.add(todoListEntity);
            }
        }
        if (subscheduleList.size() > 0) {
            //任务按照 任务临期排序
            Collections.sort(subscheduleList, new Comparator<ScheduleEntity>() {
                @Override
                public int compare(ScheduleEntity o1, ScheduleEntity o2) {

                    long validTime1 = o1.getTodotime();
                    long validTime2 = o2.getTodotime();
                    long createTime1 = o1.getCreatetime();
                    long createTime2 = o2.getCreatetime();
                    if (validTime1 != validTime2) {
                        // 2. 按日任务时间段 变换后的时间排序
                        return validTime1 <= validTime2 ? -1 : 1;
                    } else if (createTime1 != createTime2) {
                        // 3. 根据创建时间倒序排
                        return createTime1 > createTime2 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        if (appschduleList.size() > 0) {
            //日程按照创建时间倒叙排
            Collections.sort(appschduleList, new Comparator<ScheduleEntity>() {
                @Override
                public int compare(ScheduleEntity o1, ScheduleEntity o2) {

                    long createTime1 = o1.getCreatetime();
                    long createTime2 = o2.getCreatetime();
                    if (createTime1 != createTime2) {
                        // 3. 根据创建时间倒序排
                        return createTime1 > createTime2 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        if (remarkList.size() > 0) {
            //日程按照创建时间倒叙排 / 完成时间倒叙排
            Collections.sort(remarkList, new Comparator<ScheduleEntity>() {
                @Override
                public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                    if (isFinish) {
                        long finishTime1 = o1.getFinishtime();
                        long finishTime2 = o2.getFinishtime();
                        if (finishTime1 != finishTime2) {
                            return finishTime1 <= finishTime2 ? 1 : -1;
                        } else {
                            return 0;
                        }
                    } else {
                        long createTime1 = o1.getCreatetime();
                        long createTime2 = o2.getCreatetime();
                        if (createTime1 != createTime2) {
                            // 3. 根据创建时间倒序排
                            return createTime1 <= createTime2 ? 1 : -1;
                        } else {
                            return 0;
                        }
                    }
                }
            });
        }
        // Groups are appended in a fixed order: tasks, then type 2 entries, then the rest.
        todoListEntities.addAll(subscheduleList);
        todoListEntities.addAll(appschduleList);
        todoListEntities.addAll(remarkList);
    }

    public static void sortListByTodoTime(List<ScheduleEntity> todoListEntities) {
        Collections.sort(todoListEntities, new Comparator<ScheduleEntity>() {
            @Override
            public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                long validTime1 = o1.getTodotime();
                long validTime2 = o2.getTodotime();
                long createTime1 = o1.getCreatetime();
                long createTime2 = o2.getCreatetime();
                if (validTime1 != validTime2) {
                    // 2. 按日任务时间段 变换后的时间排序
                    return validTime1 <= validTime2 ? 1 : -1;
                } else if (o1.getTodotype().equals("ad") && !o2.getTodotype().equals("ad")) {
                    //纪念日放到前面
                    return -1;
                } else if (!o1.getTodotype().equals("ad") && o2.getTodotype().equals("ad")) {
                    //纪念日放到前面
                    return 1;
                } else if (o1.getTodotype().equals("d") && !o2.getTodotype().equals("d")) {
                    //完成日程
                    return -1;
                } else if (!o1.getTodotype().equals("d") && o2.getTodotype().equals("d")) {
                    //完成日程
                    return 1;
                } else if (createTime1 != createTime2) {
                    // 3. 根据创建时间排
                    return createTime1 > createTime2 ? 1 : -1;
                } else {
                    return 0;
                }
            }
        });
    }

    //本地日程使用负数id，与云端id区分
    public static int getRandomId() {
        // Negates the absolute hash of a random UUID, so the result is never positive: Math.abs
        // leaves Integer.MIN_VALUE negative and negating it overflows back to MIN_VALUE, while a
        // hash of 0 yields 0.
        return -(Math.abs(UUID.randomUUID().hashCode()));
    }
}
