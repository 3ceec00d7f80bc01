/*
 * Helpers for the record screens: they convert between stored bookmark ints and RecordFilterType,
 * turn a range keyword into start and end values, and sort or prune record lists in place. Other
 * helpers open the schedule editor and remove an entry from an adapter. The week, month and
 * system-calendar loaders work in two phases: on a pool thread they emit whatever a cache holds,
 * or an empty result, to the callback on the main thread, and they also start a fresh query (for
 * the system calendar, only when sync is on and permitted). The fresh result is compared with the
 * cache by per-entity keys from generateKey or generateSystemKey. A change rewrites the cache and
 * is delivered with isRefresh true, while an unchanged result is delivered empty with isRefresh
 * false, so one load can call the callback twice.
 */
package com.calvovo.module_record.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CacheUtils;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_month.bean.MonthlyBean;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.expandlist.adapter.BaseExpandItemQuickAdapter;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods; the only state carried between calls is what CacheUtils stores under
 * the SCHEULE_WEEK, SCHEULE_MONTH and SCHEULE_SYSTEM keys.
 */
public class RecordUtils {
    /**
     * Maps a stored bookmark int 0–5 to its filter; any other value, negatives included, falls
     * back to ALL, so an unknown stored value shows everything.
     */
    public static RecordFilterType bookMarkTypeToRecordFilterType(int markType) {
        if (markType == 0) {
            return RecordFilterType.ALL;
        } else if (markType == 1) {
            return RecordFilterType.CLASSIFY;
        } else if (markType == 2) {
            return RecordFilterType.IMPORTANCE;
        } else if (markType == 3) {
            return RecordFilterType.FINISIHSTATE;
        } else if (markType == 4) {
            return RecordFilterType.REPEATTYPE;
        } else if (markType == 5) {
            return RecordFilterType.TIMESETTING;
        }
        return RecordFilterType.ALL;
    }

    /**
     * Inverse of bookMarkTypeToRecordFilterType, so 3 becomes FINISIHSTATE and back again gives 3;
     * null or an unlisted constant gives 0, which maps back to ALL.
     */
    public static int recordFilterTypeToBookMarkType(RecordFilterType markType) {
        if (markType == RecordFilterType.ALL) {
            return 0;
        } else if (markType == RecordFilterType.CLASSIFY) {
            return 1;
        } else if (markType == RecordFilterType.IMPORTANCE) {
            return 2;
        } else if (markType == RecordFilterType.FINISIHSTATE) {
            return 3;
        } else if (markType == RecordFilterType.REPEATTYPE) {
            return 4;
        } else if (markType == RecordFilterType.TIMESETTING) {
            return 5;
        }
        return 0;
    }

    /**
     * Turns a range keyword, matched ignoring case, into {start, end} encoded by
     * DateUtils.transformDate2YYYYMMddHHmm; each end is one second before the following midnight.
     * Null or an unknown keyword fails every branch and returns {0, 0}.
     */
    public static long[] getTime(String time) {
        long start = 0, end = 0;
        if ("today".equalsIgnoreCase(time)) {
            start = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
            end = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay().plusDays(1).plusSeconds(-1));
        } else if ("tomorrow".equalsIgnoreCase(time)) {
            start = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay());
            end = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(2).withTimeAtStartOfDay().plusSeconds(-1));
        } else if ("three_day".equalsIgnoreCase(time)) {
            // three_day covers today and the next two days: start of today through one second
            // before midnight three days on.
            start = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
            end = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(3).withTimeAtStartOfDay().plusSeconds(-1));
        } else if ("week".equalsIgnoreCase(time)) {
            // The stored week-start flag picks a Joda day number (Monday 1 through Sunday 7): 2
            // means Saturday, 1 Monday, and anything else Sunday.
            int flag = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
            int weekDay = 7;
            if (flag == 2) {
                weekDay = 6;
            } else if (flag == 1) {
                weekDay = 1;
            }
            DateTime currentTime = DateTime.now();
            int weekStart = currentTime.getDayOfWeek();
            // When today is the week's first day the range starts today; the else branch would
            // give the same result with a zero offset.
            if (weekDay == weekStart) {
                start = DateUtils.transformDate2YYYYMMddHHmm(currentTime.withTimeAtStartOfDay());
                end = DateUtils.transformDate2YYYYMMddHHmm(currentTime.withTimeAtStartOfDay().plusDays(7).plusSeconds(-1));
            } else {
                // Days back to the most recent week start, wrapped into 0–6. Example: today is
                // Wednesday (3) with a Sunday start (7), so 3 − 7 = −4, plus 7 = 3, and the week
                // runs from last Sunday 00:00 to the coming Saturday 23:59:59.
                int daysSinceWeekStart = weekStart - weekDay;
                if (daysSinceWeekStart < 0) {
                    daysSinceWeekStart += 7;
                }
                DateTime firstDay = currentTime.plusDays(-daysSinceWeekStart).withTimeAtStartOfDay();
                DateTime endDay = firstDay.plusDays(7).plusSeconds(-1);
                start = DateUtils.transformDate2YYYYMMddHHmm(firstDay);
                end = DateUtils.transformDate2YYYYMMddHHmm(endDay);
            }
        } else if ("month".equalsIgnoreCase(time)) {
            // First of the current month at midnight; adding one month and subtracting a second
            // lands on the month's last second whatever its length.
            DateTime dateTime1 = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
            DateTime dateTime2 = dateTime1.plusMonths(1).plusSeconds(-1);
            start = DateUtils.transformDate2YYYYMMddHHmm(dateTime1);
            end = DateUtils.transformDate2YYYYMMddHHmm(dateTime2);
        }
        return new long[]{start, end};
    }


    /**
     * Sorts in place by the stored sort type: 0 by time, 2 by classification, 3 by importance; 1
     * and any other value keep the incoming order.
     */
    public static void sortByType(List<RecordFunBean> items) {
        if (UserInfoPref.getInstance().getAllRecordSortType() != 1) {
            if (UserInfoPref.getInstance().getAllRecordSortType() == 0) {
                //时间排序
                try {
                    // An exception from the time comparator is printed and swallowed, so a
                    // comparator failure never reaches the caller.
                    Collections.sort(items, new RecordTimeComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (UserInfoPref.getInstance().getAllRecordSortType() == 2) {
                //分类排序
                Collections.sort(items, new RecordClassifyComparator());
            } else if (UserInfoPref.getInstance().getAllRecordSortType() == 3) {
                //重要程度排序
                Collections.sort(items, new RecordImportanceComparator());
            }
        }
    }

    /**
     * Removes finished entries (finish state 1) in place when finished items are hidden; with
     * finishItemVisible true the list is left untouched.
     */
    public static void tryRemoveFinished(List<RecordFunBean> items, boolean finishItemVisible) {
        if (!finishItemVisible) {
            // An explicit iterator is used so removal during the walk does not throw
            // ConcurrentModificationException.
            Iterator<RecordFunBean> iterator = items.iterator();
            while (iterator.hasNext()) {
                ExpandBeanImpl first = iterator.next();
                if (first instanceof RecordFunBean && ((RecordFunBean) first).getEntity().getFinishstate() == 1) {
                    //如果已完成项不可见,移除所有已完成项
                    iterator.remove();
                }
            }
        }
    }

    //跳转编辑
    public static void jumpAddSchedule(boolean isRepeat, ScheduleEntity entity) {
        // Does nothing unless isRepeat is true.
        if (isRepeat) {
            RepeatEntity repeatEntity = null;
            // Only a DateScheduleEntity carries a repeat setting; any other entity sends a null
            // extra_repeat.
            if (entity instanceof DateScheduleEntity) {
                DateScheduleEntity entity1 = (DateScheduleEntity) entity;
                repeatEntity = entity1.getRepeatEntity();
            }
            ARouter.getInstance().build("/schedule/add_schedule").withString("extra_important", "" + entity.getImportance()).withSerializable("extra_repeat", repeatEntity).
                    withSerializable("extra_shedule", entity).withBoolean("extra_is_cache", true).navigation();
            // After navigating, the tracker service is looked up by route and, if present, records
            // an edit_view event from record; a missing provider is skipped.
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherInfo("edit_view", "record");
            }
        }

    }

    //删除数据
    public static void deleteSchedule(BaseExpandItemQuickAdapter adapter, ScheduleEntity entity) {
        //查找到对应的对象
        List<ExpandBeanImpl> items = adapter.getData();
        //找到后
        for (int i = 0; i < items.size(); i++) {
            // Matches by creation time as the entry's identity; only the first match is removed,
            // and the break also avoids walking indices that shifted after the removal.
            if (items.get(i) instanceof RecordFunBean) {
                if (((RecordFunBean) items.get(i)).getEntity().getCreatetime() == entity.getCreatetime()) {
                    items.remove(i);
                    break;
                }
            }
        }
        // The adapter is notified even when nothing matched.
        adapter.notifyDataSetChanged();
    }


    /**
     * Loads a week range. On a pool thread it reads the cached list for this exact start and end,
     * starts the fresh query, then emits the cached list or an empty one. On the main thread the
     * callback gets that list with isRefresh true only when it is non-empty, and the fresh query
     * reports later through the same callback.
     */
    public static void addScheduleWeekList(long start, long end, ScheduleDataChanged callback) {
        Observable.create(new Observable.OnSubscribe<List<ScheduleEntity>>() {
            @Override
            public void call(Subscriber<? super List<ScheduleEntity>> subscriber) {
                List<ScheduleEntity> cacheData = (List<ScheduleEntity>) CacheUtils.getDiskCache("SCHEULE_WEEK" + start + "#" + end);
                // The fresh query is started before the cached result is emitted; its result
                // arrives through its own subscription.
                queryScheduleWeekList(start, end, callback);
                if (cacheData != null && cacheData.size() > 0) {
                    subscriber.onNext(cacheData);
                } else {
                    subscriber.onNext(new ArrayList<ScheduleEntity>());
                }
            }
        }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ScheduleEntity>>() {
            @Override
            public void call(List<ScheduleEntity> data) {
                callback.setData(data, data.size() > 0);
            }
        });
    }

    /**
     * Runs the native query with view type 2 and decides whether its result differs from the cache
     * under the same key addScheduleWeekList reads. On query failure the callback is not called.
     */
    private static void queryScheduleWeekList(long start, long end, ScheduleDataChanged callback) {
        ScheduleHelperUtils.queryScheduleWithViewTypeForStartDate(start, end, 2, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                Observable.create(new Observable.OnSubscribe<Pair<List<ScheduleEntity>, Boolean>>() {
                    @Override
                    public void call(Subscriber<? super Pair<List<ScheduleEntity>, Boolean>> subscriber) {
                        String key = "SCHEULE_WEEK" + start + "#" + end;
                        List<ScheduleEntity> scheduleEntities1 = (List<ScheduleEntity>) CacheUtils.getDiskCache(key);
                        Boolean isRefresh = true;
                        // Three outcomes. A non-empty result equal to the cache gives an empty
                        // list with isRefresh false. A changed non-empty result is cached and sent
                        // with true. A null or empty result caches an empty list and sends it with
                        // true, so an emptied week is still reported.
                        if (scheduleEntities != null && scheduleEntities.size() > 0) {
                            // Equal size is a cheap first test; only then are keys compared, which
                            // catches changes in fromId, finish state or update time but not in
                            // other fields.
                            if (scheduleEntities1 != null && scheduleEntities1.size() == scheduleEntities.size()) {
                                List<String> newKeys = new ArrayList<>();
                                for (ScheduleEntity entity : scheduleEntities) {
                                    newKeys.add(generateKey(entity));
                                }
                                List<String> oldKeys = new ArrayList<>();
                                for (ScheduleEntity entity : scheduleEntities1) {
                                    oldKeys.add(generateKey(entity));
                                }
                                //比较是否相等
                                if (CollectionUtils.isEqualCollection(newKeys, oldKeys)) {
                                    // Unchanged data: the empty list with false means the cached
                                    // list already delivered still holds.
                                    subscriber.onNext(new Pair<List<ScheduleEntity>, Boolean>(new ArrayList<ScheduleEntity>(), !isRefresh));
                                } else {
                                    CacheUtils.addDiskCache(key, scheduleEntities);
                                    subscriber.onNext(new Pair<List<ScheduleEntity>, Boolean>(scheduleEntities, isRefresh));
                                }
                            } else {
                                CacheUtils.addDiskCache(key, scheduleEntities);
                                subscriber.onNext(new Pair<List<ScheduleEntity>, Boolean>(scheduleEntities, isRefresh));
                            }
                        } else {
                            CacheUtils.addDiskCache(key, new ArrayList<ScheduleEntity>());
                            subscriber.onNext(new Pair<List<ScheduleEntity>, Boolean>(new ArrayList<ScheduleEntity>(), isRefresh));
                        }
                    }

                }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Pair<List<ScheduleEntity>, Boolean>>() {
                            @Override
                            public void call(Pair<List<ScheduleEntity>, Boolean> listBooleanPair) {
                                callback.setData(listBooleanPair.first, listBooleanPair.second);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An exception while reading or writing the cache ends in an empty
                                // list with isRefresh false.
                                callback.setData(new ArrayList<ScheduleEntity>(), false);
                                throwable.printStackTrace();
                            }
                        });
            }

            // Query failures are dropped here; nothing reaches the callback.
            @Override
            public void onFail(String errorInfo) {

            }
        });
    }

    /**
     * Receives week or system lists; isRefresh tells new content apart from an unchanged result.
     */
    public interface ScheduleDataChanged {
        void setData(List<ScheduleEntity> scheduleEntities, boolean isRefresh);
    }


    /**
     * Loads the month containing datetime. Example: any time on day 14 of a 30-day month gives
     * monthSmallTime at day 1 00:00 and monthBigTime at day 30 23:59:59.
     */
    public static void addScheduleMonthList(DateTime datetime, ScheduleMonthDataChanged callback) {
        final DateTime rawDateTime = new DateTime(datetime).withTimeAtStartOfDay();
        final DateTime monthSmallTime = new DateTime(rawDateTime.getYear(), rawDateTime.getMonthOfYear(), 1, 0, 0).withDayOfMonth(1);
        final DateTime monthBigTime = monthSmallTime.dayOfMonth().withMaximumValue().withTime(23, 59, 59, 0);

        // The cache key and query range use the bounds DataSourceUtils.getWeekStartAndWeekEnd
        // returns for the month, while getMonthBean still groups by the month bounds.
        final DateTime[] dateTimes = DataSourceUtils.getWeekStartAndWeekEnd(monthSmallTime, monthBigTime);
        final long start = DateUtils.transformDate2YYYYMMddHHmm(dateTimes[0]);
        final long end = DateUtils.transformDate2YYYYMMddHHmm(dateTimes[1]);
        Observable.create(new Observable.OnSubscribe<MonthlyBean>() {
            @Override
            public void call(Subscriber<? super MonthlyBean> subscriber) {
                // Same two phases as the week loader: the cached list is turned into a
                // MonthlyBean, or an empty bean is sent when nothing is cached, while the fresh
                // query runs.
                List<ScheduleEntity> cacheData = (List<ScheduleEntity>) CacheUtils.getDiskCache("SCHEULE_MONTH" + start + "#" + end);
                queryScheduleMonthList(monthSmallTime, monthBigTime, start, end, callback);
                if (cacheData != null && cacheData.size() > 0) {
                    subscriber.onNext(getMonthBean(monthSmallTime, monthBigTime, cacheData));
                } else {
                    subscriber.onNext(new MonthlyBean());
                }
            }
        }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MonthlyBean>() {
            @Override
            public void call(MonthlyBean bean) {
                // isRefresh is true only when the bean's week map is non-null and non-empty.
                callback.setData(bean, bean.getWeeksTodoMap() != null && !bean.getWeeksTodoMap().isEmpty());
            }
        });

    }

    /**
     * Month counterpart of queryScheduleWeekList with the same three outcomes and key pattern, but
     * a query failure is passed on to callback.fail.
     */
    private static void queryScheduleMonthList(DateTime monthSmallTime, DateTime monthBigTime, long start, long end, ScheduleMonthDataChanged callback) {
        ScheduleHelperUtils.queryMonthViewScheduleForStartDate(start, end, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                Observable.create(new Observable.OnSubscribe<Pair<MonthlyBean, Boolean>>() {
                    @Override
                    public void call(Subscriber<? super Pair<MonthlyBean, Boolean>> subscriber) {
                        String key = "SCHEULE_MONTH" + start + "#" + end;
                        List<ScheduleEntity> scheduleEntities1 = (List<ScheduleEntity>) CacheUtils.getDiskCache(key);
                        Boolean isRefresh = true;
                        if (scheduleEntities != null && scheduleEntities.size() > 0) {
                            if (scheduleEntities1 != null && scheduleEntities1.size() == scheduleEntities.size()) {
                                List<String> newKeys = new ArrayList<>();
                                for (ScheduleEntity entity : scheduleEntities) {
                                    newKeys.add(generateKey(entity));
                                }
                                List<String> oldKeys = new ArrayList<>();
                                for (ScheduleEntity entity : scheduleEntities1) {
                                    oldKeys.add(generateKey(entity));
                                }
                                //比较是否相等
                                if (CollectionUtils.isEqualCollection(newKeys, oldKeys)) {
                                    // Unchanged: an empty bean with false; the bean built from the
                                    // cache still holds.
                                    subscriber.onNext(new Pair<>(new MonthlyBean(), !isRefresh));
                                } else {
                                    CacheUtils.addDiskCache(key, scheduleEntities);
                                    subscriber.onNext(new Pair<>(getMonthBean(monthSmallTime, monthBigTime, scheduleEntities), isRefresh));
                                }
                            } else {
                                CacheUtils.addDiskCache(key, scheduleEntities);
                                subscriber.onNext(new Pair<>(getMonthBean(monthSmallTime, monthBigTime, scheduleEntities), isRefresh));
                            }
                        } else {
                            CacheUtils.addDiskCache(key, new ArrayList<ScheduleEntity>());
                            // getMonthBean returns null for an empty list, so here setData
                            // receives a null bean with isRefresh true.
                            subscriber.onNext(new Pair<>(getMonthBean(monthSmallTime, monthBigTime, new ArrayList<ScheduleEntity>()), isRefresh));
                        }
                    }
                }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<MonthlyBean, Boolean>>() {
                    @Override
                    public void call(Pair<MonthlyBean, Boolean> monthlyBeanBooleanPair) {
                        callback.setData(monthlyBeanBooleanPair.first, monthlyBeanBooleanPair.second);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                callback.fail(msg);
            }
        });

    }

    private static MonthlyBean getMonthBean(DateTime monthSmallTime, DateTime monthBigTime, List<ScheduleEntity> scheduleEntities) {
        if (CollectionUtils.isEmpty(scheduleEntities)) {
            return null;
        }
        MonthlyBean bean = new MonthlyBean();
        List<ScheduleEntity> entities = DataSourceUtils.getScheduleEntities(scheduleEntities, bean);
        Map<String, List<ScheduleEntity>> dataMap = DataSourceUtils.generateTodoUnitDataMap(monthSmallTime, monthBigTime, entities);
        HashMap<String, MonthlyBean.TodoBean> weekTodoMap = new HashMap<>();
        for (Map.Entry<String, List<ScheduleEntity>> entry : dataMap.entrySet()) {
            List<ScheduleEntity> value = entry.getValue();
            MonthlyBean.TodoBean todoBean = new MonthlyBean.TodoBean(entry.getKey(), value);
            weekTodoMap.put(entry.getKey(), todoBean);
        }
        bean.setTodoMap(weekTodoMap);
        bean.setWeeksTodoMap(dataMap);
        return bean;
    }

    /**
     * Month result listener; fail carries the native query's error text.
     */
    public interface ScheduleMonthDataChanged {
        void setData(MonthlyBean monthlyBean, boolean isRefresh);

        void fail(String msg);

    }


    /**
     * Adds system calendar events into orginList, which is changed in place and passed back to
     * changed. With sync off nothing is queried. Without calendar read permission, sync is
     * switched off first. Otherwise cached events are inserted at once and a fresh read follows.
     */
    public static void addScheduleSystemList(final List<ScheduleEntity> orginList, ScheduleDataChanged changed) {
        Observable.create(new Observable.OnSubscribe<List<ScheduleEntity>>() {
            @Override
            public void call(Subscriber<? super List<ScheduleEntity>> subscriber) {
                if (!UserInfoPref.getInstance().getIsSyncSystemCalendar()) {
                    subscriber.onNext(new ArrayList<ScheduleEntity>());
                    return;
                } else if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    // With the preference off, later loads go straight to the empty result until
                    // sync is enabled again.
                    UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                    subscriber.onNext(new ArrayList<ScheduleEntity>());
                    return;
                }
                // System events use CacheUtils.readObject and saveObject under one fixed key, not
                // the range-keyed disk cache.
                List<ScheduleEntity> cacheData = (List<ScheduleEntity>) CacheUtils.readObject("SCHEULE_SYSTEM");
                if (cacheData != null && cacheData.size() > 0) {
                    // Cached events are about to be inserted into orginList, so the fresh read
                    // works on a copy and its events are not added next to the cached ones; the
                    // copy lacks the cached events.
                    querySystemSchedule(new ArrayList<>(orginList), changed);
                    subscriber.onNext(cacheData);
                } else {
                    // With no cache, nothing is inserted in the first phase, so the fresh read can
                    // add into orginList itself.
                    querySystemSchedule(orginList, changed);
                    subscriber.onNext(new ArrayList<ScheduleEntity>());
                }
            }
        }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ScheduleEntity>>() {
            @Override
            public void call(List<ScheduleEntity> scheduleEntities) {
                // Inserts at the index CalendarEventHelper.searchInsertIndex computes for
                // orginList and reports isRefresh true even when nothing was inserted.
                orginList.addAll(CalendarEventHelper.searchInsertIndex(orginList), scheduleEntities);
                changed.setData(orginList, true);
            }
        });

    }

    /**
     * Reads system calendar events, compares them with the cache by generateSystemKey and updates
     * the cache on a change. On the main thread it inserts the result into the given list before
     * calling changed.
     */
    private static void querySystemSchedule(final List<ScheduleEntity> orginList, ScheduleDataChanged changed) {
        Observable.create(new Observable.OnSubscribe<Pair<List<ScheduleEntity>, Boolean>>() {
            @Override
            public void call(Subscriber<? super Pair<List<ScheduleEntity>, Boolean>> subscriber) {
                List<ScheduleEntity> scheduleEntities = CalendarEventHelper.querySystemSchedule(BaseApplication.getInstance());
                List<ScheduleEntity> cacheData = (List<ScheduleEntity>) CacheUtils.readObject("SCHEULE_SYSTEM");
                Boolean isRefresh = true;
                if (scheduleEntities != null && scheduleEntities.size() > 0) {
                    // Same outcomes as the week query: unchanged gives an empty list with false,
                    // while changed or empty results are cached and sent with true.
                    if (cacheData != null && cacheData.size() == scheduleEntities.size()) {
                        List<String> newKeys = new ArrayList<>();
                        for (ScheduleEntity entity : scheduleEntities) {
                            newKeys.add(generateSystemKey(entity));
                        }
                        List<String> oldKeys = new ArrayList<>();
                        for (ScheduleEntity entity : cacheData) {
                            oldKeys.add(generateSystemKey(entity));
                        }
                        //比较是否相等
                        if (CollectionUtils.isEqualCollection(newKeys, oldKeys)) {
                            subscriber.onNext(new Pair<>(new ArrayList<ScheduleEntity>(), !isRefresh));
                        } else {
                            CacheUtils.saveObject("SCHEULE_SYSTEM", (Serializable) scheduleEntities);
                            subscriber.onNext(new Pair<>(scheduleEntities, isRefresh));
                        }
                    } else {
                        CacheUtils.saveObject("SCHEULE_SYSTEM", (Serializable) scheduleEntities);
                        subscriber.onNext(new Pair<>(scheduleEntities, isRefresh));
                    }
                } else {
                    CacheUtils.saveObject("SCHEULE_SYSTEM", new ArrayList<ScheduleEntity>());
                    subscriber.onNext(new Pair<>(new ArrayList<ScheduleEntity>(), isRefresh));
                }
            }
        }).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<List<ScheduleEntity>, Boolean>>() {
            @Override
            public void call(Pair<List<ScheduleEntity>, Boolean> listBooleanPair) {
                // When unchanged, nothing is inserted, so the list passed back holds no events
                // from this read and isRefresh is false.
                orginList.addAll(CalendarEventHelper.searchInsertIndex(orginList), listBooleanPair.first);
                changed.setData(orginList, listBooleanPair.second);
            }
        });
    }

    /**
     * Change-detection key for app entities built from fromId, finish state and update time; a
     * null entity gives an empty key.
     */
    private static String generateKey(ScheduleEntity entity) {
        if (entity == null) {
            return "";
        }
        return (entity.getFromId() + entity.getFinishstate() + entity.getUpdatetime());
    }

    private static String generateSystemKey(ScheduleEntity entity) {
        if (entity == null) {
            return "";
        }
        return (entity.getFromId() + entity.getTitle() + entity.getTodotime() + entity.getDuration() + entity.getStarttime() + entity.getEndtime());
    }


}
