/*
 * Loads one calendar month of schedules off the main thread and hands them to the view, and lays
 * them out as a flat list in which each day's DayScheduleTime header is followed by that day's
 * ScheduleModel items. A header-timestamp-to-position map built from that list drives scrolling to
 * a chosen day. changeSign and addSchedule find a day's block between its header and the next
 * header, then rewrite it in sorted order. The isLoading flag and lastDateTime cap are the only
 * state shared between loads, and Attrs fields set by initCalender are static calendar styling.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInRightAnimation;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.dayschedule.MultiDaySchedule;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DaySchedulePresenter extends BasePresenter<DayScheduleContract.IDayScheduleView>
        implements DayScheduleContract.ICreditCardDetailPresenter {
    /**
     * Holds the latest query subscription, which is also added to mSubscriptions.
     */
    private Subscription subscription;
    /**
     * Set before a query starts and cleared only in onNext or onError; while it is true, further
     * load calls are dropped, not queued.
     */
    private volatile boolean isLoading;
    /**
     * December 1 of next year at midnight, e.g. 2025-12-01 00:00 when created in 2024; initial
     * loads whose month start falls after it are clamped to it.
     */
    private DateTime lastDateTime = new DateTime(Calendar.getInstance().get(Calendar.YEAR) + 1, 12, 1, 0, 0, 0);

    public DaySchedulePresenter(DayScheduleContract.IDayScheduleView iView) {
        super(iView);
    }

    @Override
    public void loadDayScheduleData(Context context, DateTime dateTime, String upOrDown, boolean isInit) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        mSubscriptions.clear();
        DateTime starttime;
        DateTime endtime;
        // Paging loads the month next to dateTime's month: "1" means the following month, any
        // other non-null value the preceding one. For dateTime 15 March and "1", the range is 1
        // April 00:00 to 30 April 23:59:59.999.
        if (!isInit && upOrDown != null) {
            if ("1".equals(upOrDown)) {
                starttime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0).plusMonths(1);
                endtime = starttime.plusMonths(1).plusMillis(-1);
            } else {
                // End is the last millisecond before dateTime's month; adding the millisecond back
                // and stepping one month back gives that earlier month's first instant, e.g. 1 Feb
                // to 28/29 Feb 23:59:59.999 for a March date.
                endtime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0).plusMillis(-1);
                starttime = endtime.plusMillis(1).plusMonths(-1);
            }
        } else {
            // Initial loads, and loads with a null direction, use the month containing dateTime.
            starttime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0);
            if (starttime.getMillis() > lastDateTime.getMillis()) {
                starttime = lastDateTime;
            }
            // Subtracting one millisecond makes the range cover exactly one month with an
            // inclusive end.
            endtime = starttime.plusMonths(1).plusMillis(-1);
        }
        // The start time is copied into an effectively final local so the subscriber can pass it
        // to the view, telling it which month the result belongs to.
        DateTime finalStartTime = starttime;
        // Both bounds are formatted with DateUtils.transformDate2YYYYMMddHHmm; the query runs on
        // BaseApplication.io() and results arrive on the Android main thread.
        subscription = DataSourceUtils
                .queryAllScheduleLists(
                        context,
                        DateUtils.transformDate2YYYYMMddHHmm(
                                starttime),
                        DateUtils.transformDate2YYYYMMddHHmm(
                                endtime))
                .subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<ArrayList<MultiDaySchedule>>() {
                    @Override
                    public void onNext(ArrayList<MultiDaySchedule> list) {
                        // The flag is reset before the view callback, so a new load started from
                        // the callback is not dropped.
                        isLoading = false;
                        // The view reference is checked because the result can arrive after the
                        // view is gone.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.loadDayScheduleDataSuccess(list, upOrDown, finalStartTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * Writes static Attrs fields, so every calendar reading Attrs picks these values up. The light
     * theme uses dark text and blue circles; the dark theme uses mostly white. Lunar text is
     * hidden, and the first weekday comes from the widget preference.
     */
    public void initCalender(Context context, boolean isLightTheme) {
        Attrs.calendarviewBackgroundColor = Color.TRANSPARENT;
        Attrs.solarTextColor = (isLightTheme ? Color.parseColor("#FF232323") : Color.parseColor(
                "#ffffff"));
        Attrs.markCircleColor = (isLightTheme ? Color.parseColor("#A32899FB") : Color.parseColor(
                "#ffffff"));
        Attrs.selectCircleColor = (isLightTheme ? Color.parseColor("#FF2899FB") : Color.parseColor("#ffffff"));
        Attrs.todayCircleColor = context.getResources().getColor(R.color.white);
        Attrs.todayTextColor = (isLightTheme ? Color.parseColor("#ffffff") : Color.parseColor(
                "#FF2899FB"));
        Attrs.hintColor = Color.WHITE;
        Attrs.notThisMonthTextColor = Color.parseColor((isLightTheme ? "#4D3C3C43" : "#80ffffff"));
        Attrs.isShowLunar = false;
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
    }


    /**
     * Flattens day groups in input order into a header per day, with the day's timestamp, followed
     * by the models from ScheduleModel.getScheduleModels, e.g. [H1, day-1 items, H2, day-2 items].
     * Returns null, not an empty list, for null or empty input.
     */
    public List<MultiItemEntity> getScheduleList(ArrayList<MultiDaySchedule> multiDaySchedules) {
        if (multiDaySchedules == null || multiDaySchedules.size() == 0) {
            return null;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        for (MultiDaySchedule m : multiDaySchedules) {
            DayScheduleTime time = new DayScheduleTime();
            time.setTime(m.getDayLong());
            list.add(time);
            list.addAll(ScheduleModel.getScheduleModels(m.getTodoUnitData(), true, false, null));
        }
        return list;
    }

    /**
     * Sorts the given list in place by day timestamp, ascending, and returns the same list;
     * explicit comparisons avoid overflow from subtracting longs.
     */
    public ArrayList<MultiDaySchedule> sortDaySchedule(ArrayList<MultiDaySchedule> array) {
        Collections.sort(array, new Comparator<MultiDaySchedule>() {
            @Override
            public int compare(MultiDaySchedule lhs, MultiDaySchedule rhs) {
                return lhs.getDayLong() == rhs.getDayLong() ? 0 : lhs.getDayLong() < rhs.getDayLong() ? -1 : 1;
            }
        });
        return array;
    }

    public List<DateScheduleEntity> sortScheduleList(List<DateScheduleEntity> array) {
        Collections.sort(array, new Comparator<DateScheduleEntity>() {
            @Override
            public int compare(DateScheduleEntity lhs, DateScheduleEntity rhs) {
                return lhs.getTodotime() == rhs.getTodotime() ? 0 : lhs.getTodotime() < rhs.getTodotime() ? -1 : 1;
            }
        });

        return array;
    }

    /**
     * Maps each header's day timestamp to its index in the flat list, e.g. [H1, a, b, H2, c] gives
     * {t1:0, t2:3}. LinkedHashMap keeps list order for later iteration. A repeated timestamp keeps
     * its first slot but takes the later index. Null for null or empty input.
     */
    public LinkedHashMap<Long, Integer> setPositionMapData(List<MultiItemEntity> lists) {
        if (lists == null || lists.size() == 0) {
            return null;
        }
        LinkedHashMap<Long, Integer> positionMap = new LinkedHashMap<>();
        for (int i = 0; i < lists.size(); i++) {
            MultiItemEntity entity = lists.get(i);
            if (entity instanceof DayScheduleTime) {
                positionMap.put(((DayScheduleTime) entity).getTime(), i);
            }
        }
        return positionMap;
    }

    /**
     * Scrolls the list so the header for the selected day, or a substitute day in the same month,
     * sits at the top, then shows that row's time in schedule_tv_time.
     */
    public void jumpToSelectDay(LinkedHashMap<Long, Integer> positionmap, DateTime dateTime,
                                LinearLayoutManager linearLayoutManager, DayScheduleNewAdapter adapter, TextView schedule_tv_time) {
        if (positionmap == null) {
            return;
        }
        // Integer.MAX_VALUE marks that no day has been chosen yet.
        int minDay = Integer.MAX_VALUE;
        // 0 stays the key when nothing matches, so no scroll happens unless a header has timestamp
        // 0.
        Long selLong = 0l;
        Set<Long> keySet = positionmap.keySet();
        // first day of the same month on or after the selected day
        for (Long temp : keySet) {
            DateTime dateTime1 = new DateTime(temp);
            if (!Utils.isEqualsMonth(dateTime1, dateTime)) {
                continue;
            }
            int day = Utils.getIntervalDay(dateTime1, dateTime);
            if (temp >= dateTime.withTimeAtStartOfDay().getMillis() && Math.abs(day) < minDay) {
                selLong = temp;
                minDay = day;
                break;
            }
        }
        // otherwise fall back to the nearest day of the same month
        if (minDay == Integer.MAX_VALUE) {
            // Runs only when the first pass found nothing, choosing among same-month headers by
            // the interval from Utils.getIntervalDay.
            for (Long temp : keySet) {
                DateTime dateTime1 = new DateTime(temp);
                if (!Utils.isEqualsMonth(dateTime1, dateTime)) {
                    continue;
                }
                int day = Utils.getIntervalDay(dateTime1, dateTime);
                if (Math.abs(day) < minDay) {
                    selLong = temp;
                    minDay = day;
                }
            }
        }
        // The adapter size is checked because the map may describe a list other than the adapter's
        // current data.
        if (positionmap.containsKey(selLong)) {
            linearLayoutManager.scrollToPositionWithOffset(positionmap.get(selLong), 0);
            if (adapter.getData() != null && adapter.getData().size() > positionmap.get(selLong)) {
                MultiItemEntity timeModle = adapter.getItem(positionmap.get(selLong));
                if (timeModle instanceof DayScheduleTime) {
                    DayScheduleNewAdapter.setUpTime(((DayScheduleTime) timeModle).getTime(), schedule_tv_time);
                } else if (timeModle instanceof DateScheduleEntity) {
                    DayScheduleNewAdapter.setUpTime(((DateScheduleEntity) timeModle).getTodotime(), schedule_tv_time);
                }
            }
        }
    }

    /**
     * Finds the first ScheduleModel whose default entity is a DateScheduleEntity with the same
     * fromId as dateEntity. It scrolls that row to about four rows below the top, and after 100
     * ms, once layout has run, slides it in from the right over 800 ms.
     */
    public void jumptoAddDay(final LinearLayoutManager linearLayoutManager, List<MultiItemEntity> data, DateScheduleEntity dateEntity, final RecyclerView recyclerView, Handler mHandler) {
        if (data == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity itemEntity = data.get(i);
            if (itemEntity instanceof ScheduleModel) {
                ScheduleEntity model = ((ScheduleModel) itemEntity).getDefaultEntity();
                if (model instanceof DateScheduleEntity) {
                    if (((DateScheduleEntity) model).getFromId().equals(dateEntity.getFromId())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position != -1) {
            linearLayoutManager.scrollToPositionWithOffset(position - 4, 0);
            final int finalPosition = position;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    //开始播放动画
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    SlideInRightAnimation mAnimation = new SlideInRightAnimation();
                    // getChildAt indexes attached children only, so the adapter position is
                    // shifted by the first visible position; a null view means the row is not on
                    // screen and nothing animates.
                    View view = recyclerView.getChildAt(finalPosition - firstPosition);
                    if (view == null) {
                        return;
                    }
                    Animator[] animators = mAnimation.getAnimators(view);
                    Animator animator;
                    for (int s = 0, len = animators.length; s < len; s++) {
                        animator = animators[s];
                        animator.setDuration(800).start();
                        animator.setInterpolator(new LinearInterpolator());
                    }
                }
            }, 100);

        }
    }

    public void changeSign(BaseQuickAdapter adapter, ScheduleModel modle) {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            TreeSet<ScheduleModel> selectLists = new TreeSet<>();
            int headerPosition = -1;
            boolean canReady = false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String day = DateUtils.format(DateUtils.transformYYYYMMddHHmm2Date(modle.getDefaultEntity().getTodotime()).toDate(), "yyyy-MM-dd");
            long daylong = 0;
            try {
                daylong = format.parse(day).getTime();
            } catch (ParseException e) {
                LogUtil.Log.e(TAG, e.toString());
            }
            List<MultiItemEntity> data = adapter.getData();
            // With finished items hidden, an item whose getfinsishSize is 1 is removed from the
            // list instead of refreshed.
            boolean isShowDone = UserInfoPref.getInstance().getRecordShowFinish();

            //任务左滑完成在未开启显示完成日程时要删除任务
            if (!isShowDone && modle.getfinsishSize() == 1) {
                for (int i = 0; i < data.size(); i++) {
                    MultiItemEntity itemEntity = data.get(i);
                    if (itemEntity instanceof ScheduleModel) {
                        if (((ScheduleModel) itemEntity).getDefaultEntity().getUniqueKey().equals(modle.getDefaultEntity().getUniqueKey())) {
                            boolean time = false;
                            // The header goes too when the item is alone in its day: the previous
                            // row is a header, and the item is last or followed by a header. For
                            // [H1, a, H2, b], removing a at index 1 removes a and H1 and notifies
                            // range 0–1.
                            if (i - 1 >= 0 && data.get(i - 1) instanceof DayScheduleTime
                                    && (i == data.size() - 1 ||
                                    (i < data.size() - 1 && data.get(i + 1) instanceof DayScheduleTime))) {
                                time = true;
                            }
                            if (time) {// 要把时间头一起删了
                                data.remove(itemEntity);
                                // Removing the item first leaves index i-1 unchanged, so it still
                                // points at the header.
                                data.remove(data.get(i - 1));
                                adapter.notifyItemRangeRemoved(i - 1, 2);
                            } else {
                                data.remove(itemEntity);
                                adapter.notifyItemRemoved(i);
                            }
                            return;
                        }
                    }
                }
            }
            // Collects every ScheduleModel between the day's header and the next header into a
            // TreeSet, putting modle in place of the entry with the same unique key.
            int size = 0;
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity itemEntity = data.get(i);
                if (itemEntity instanceof DayScheduleTime) {
                    if (((DayScheduleTime) itemEntity).getTime() == daylong) {
                        canReady = true;
                        headerPosition = i;
                    } else if (canReady) {
                        break;
                    }
                }
                if (canReady) {
                    if (itemEntity instanceof ScheduleModel) {
                        //用传入的schedulemodel替换列表中的同一日程
                        ScheduleModel temp = (ScheduleModel) itemEntity;
                        if (temp.getDefaultEntity().getUniqueKey().equals(modle.getDefaultEntity().getUniqueKey())) {
                            temp = modle;
                        }
                        selectLists.add(temp);
                    }
                }
            }

            size = selectLists.size();
            //按排序后的顺序更新当天的item
            if (size > 0) {
                int afterSize = 0;
                while (true) {
                    modle = selectLists.pollFirst();
                    if (modle != null) {
                        adapter.getData().set(headerPosition + 1 + afterSize, modle);
                        afterSize++;
                    } else {
                        break;
                    }
                }
                adapter.notifyItemRangeChanged(headerPosition + 1, size);
            }
        }
    }

    /**
     * Adds entity to its day's block: the day's current models plus the new one are re-sorted in a
     * TreeSet and written back after the header. The header row is then scrolled near the top and
     * animated. The block is found by a header whose timestamp equals the entity's midnight.
     */
    public void addSchedule(DayScheduleNewAdapter adapter, final ScheduleEntity entity, final LinearLayoutManager linearLayoutManager, final RecyclerView recyclerView, Handler mHandler) {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            TreeSet<ScheduleModel> selectLists = new TreeSet<>();
            int headerPosition = -1;
            boolean canReady = false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String day = DateUtils.format(DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime()).toDate(), "yyyy-MM-dd");
            long daylong = 0;
            try {
                daylong = format.parse(day).getTime();
            } catch (ParseException e) {
                LogUtil.Log.e(TAG, e.toString());
            }
            List<MultiItemEntity> data = adapter.getData();
            int size = 0;
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity itemEntity = data.get(i);
                if (itemEntity instanceof DayScheduleTime) {
                    if (((DayScheduleTime) itemEntity).getTime() == daylong) {
                        canReady = true;
                        headerPosition = i;
                    } else if (canReady) {
                        break;
                    }
                }
                if (canReady) {
                    if (itemEntity instanceof ScheduleModel) {
                        selectLists.add((ScheduleModel) itemEntity);
                    }
                }
            }
            // The new model joins the set, so size is normally the old item count plus one.
            selectLists.add(new ScheduleModel(entity));
            size = selectLists.size();
            if (size > 0) {
                // drop the day's old items; each removal shifts the rest down
                for (int i = 0; i < size - 1; i++) {
                    adapter.getData().remove(headerPosition + 1);
                }
                adapter.getData().addAll(headerPosition + 1, selectLists);
                adapter.notifyItemRangeChanged(headerPosition + 1, size - 1);
                adapter.notifyItemInserted(headerPosition + size);
                // Only the header row, at headerPosition, gets the slide-in animation after the
                // same 100 ms delay.
                if (headerPosition != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(headerPosition - 4, 0);
                    final int finalPosition = headerPosition;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            //开始播放动画
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            SlideInRightAnimation mAnimation = new SlideInRightAnimation();
                            View view = recyclerView.getChildAt(finalPosition - firstPosition);
                            if (view == null) {
                                return;
                            }
                            Animator[] animators = mAnimation.getAnimators(view);
                            Animator animator;
                            for (int s = 0, len = animators.length; s < len; s++) {
                                animator = animators[s];
                                animator.setDuration(800).start();
                                animator.setInterpolator(new LinearInterpolator());
                            }
                        }
                    }, 100);

                }
            }

        }
    }

}
